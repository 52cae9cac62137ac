/*
 * Parcel creator for GeobFrame (created with code 9).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MetadataCreator implements Parcelable.Creator {
    public final int kind;

    public MetadataCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new GeobFrame(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new GeobFrame[size];
    }
}
