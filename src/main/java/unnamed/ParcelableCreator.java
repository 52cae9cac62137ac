/*
 * Parcel creator for TableOfContentsFrame (created with code 4).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new TableOfContentsFrame(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new TableOfContentsFrame[size];
    }
}
