/*
 * Parcel creator for MediaUrlItem (created with code 17).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class qm0 implements Parcelable.Creator {
    public final int kind;

    public qm0(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new MediaUrlItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new MediaUrlItem[size];
    }
}
