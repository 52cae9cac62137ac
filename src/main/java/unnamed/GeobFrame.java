/*
 * Holds an ID3 GEOB (general encapsulated object) frame: a MIME type, a filename, a description
 * and raw payload bytes. It can be written to and rebuilt from an Android Parcel, and it has
 * value-based equality and hashing over all four fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.Objects;

import java.util.Arrays;

public final class GeobFrame extends Id3Frame {
    /**
     * Android uses this creator to rebuild frames from a Parcel.
     */
    public static final Parcelable.Creator<GeobFrame> CREATOR = new ParcelableCreator(9);
    public final String mimeType;
    public final String filename;
    public final String description;
    public final byte[] data;

    /**
     * Reads the three strings and then the byte array in exactly the order writeToParcel writes
     * them. Changing the order on only one side would misalign every field after it.
     */
    public GeobFrame(Parcel parcel) {
        super("GEOB");
        String mimeType = parcel.readString();
        this.mimeType = mimeType;
        this.filename = parcel.readString();
        this.description = parcel.readString();
        this.data = parcel.createByteArray();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same runtime class, so only another GeobFrame can compare equal.
        if (obj == null || GeobFrame.class != obj.getClass()) {
            return false;
        }
        GeobFrame other = (GeobFrame) obj;
        String mimeType = this.mimeType;
        String otherMimeType = other.mimeType;
        // The strings use null-safe Objects.equals. The payload is compared by content with
        // Arrays.equals, not by reference.
        return Objects.equals(mimeType, otherMimeType) && Objects.equals(this.filename, other.filename) && Objects.equals(this.description, other.description) && Arrays.equals(this.data, other.data);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String mimeType = this.mimeType;
        int descriptionHash = 0;
        int mimeTypeResult = (527 + (mimeType != null ? mimeType.hashCode() : 0)) * 31;
        String filename = this.filename;
        int filenameResult = (mimeTypeResult + (filename != null ? filename.hashCode() : 0)) * 31;
        String description = this.description;
        if (description != null) {
            descriptionHash = description.hashCode();
        }
        return Arrays.hashCode(this.data) + ((filenameResult + descriptionHash) * 31);
    }

    @Override
    public final String toString() {
        // Leaves out the payload bytes.
        return this.id + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mimeType);
        parcel.writeString(this.filename);
        parcel.writeString(this.description);
        parcel.writeByteArray(this.data);
    }

    /**
     * Stores the given array reference without copying it.
     */
    public GeobFrame(String mimeType, String filename, String description, byte[] data) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }
}
