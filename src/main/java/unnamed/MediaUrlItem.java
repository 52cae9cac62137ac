/*
 * A parcelable media entry holding a name and a URL on top of the superclass value i. Equality,
 * hashing and parcel layout all cover i, name and url.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class MediaUrlItem extends Id3Frame {
    public static final Parcelable.Creator<MediaUrlItem> CREATOR = new ParcelableCreator(17);
    public final String name;
    public final String url;

    /**
     * The read order must match writeToParcel: i first, then name, then url.
     */
    public MediaUrlItem(Parcel parcel) {
        super(parcel.readString());
        this.name = parcel.readString();
        this.url = parcel.readString();
    }

    public MediaUrlItem(String id, String name, String url) {
        super(id);
        this.name = name;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || MediaUrlItem.class != obj.getClass()) return false;
        MediaUrlItem other = (MediaUrlItem) obj;
        // Only objects of exactly this class can be equal. i is compared with equals, so it must
        // be non-null, while name and url may be null.
        return this.id.equals(other.id) && Objects.equals(this.name, other.name) && Objects.equals(this.url, other.url);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * (31 * (i.hashCode() + 527) + hash(name)) + hash(url), with null fields
        // counting as 0, so it agrees with equals.
        int result = (this.id.hashCode() + 527) * 31;
        result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
        return result + (this.url != null ? this.url.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The name is not included in this text.
        return this.id + ": url=" + this.url;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.url);
    }
}
