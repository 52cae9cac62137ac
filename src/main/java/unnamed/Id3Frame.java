/*
 * The media3 ID3 frame base, made Parcelable so frames can travel in a Parcel and nest inside a
 * table-of-contents frame.
 */
package unnamed;

import android.os.Parcelable;

public abstract class Id3Frame extends androidx.media3.extractor.metadata.id3.Id3Frame implements Parcelable {

    public Id3Frame(String id) {
        super(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
