/*
 * The Parcel creator the ID3 frames share; kind picks the frame it builds: 4 TableOfContentsFrame,
 * 9 GeobFrame, 17 MediaUrlItem.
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
        // Any kind other than 4 or 9, including 17, builds a MediaUrlItem.
        return switch (kind) {
            case 4 -> new TableOfContentsFrame(parcel);
            case 9 -> new GeobFrame(parcel);
            default -> new MediaUrlItem(parcel);
        };
    }

    @Override
    public Object[] newArray(int size) {
        // newArray keeps the same kind mapping, so the arrays hold the type that createFromParcel
        // returns.
        return switch (kind) {
            case 4 -> new TableOfContentsFrame[size];
            case 9 -> new GeobFrame[size];
            default -> new MediaUrlItem[size];
        };
    }
}
