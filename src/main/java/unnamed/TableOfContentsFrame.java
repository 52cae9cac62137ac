/*
 * Holds an ID3 table-of-contents frame: an element id, root and ordered flags, child element
 * ids and nested child frames. A Parcel round trip relies on writeToParcel and the Parcel
 * constructor using the same order: id, two flag bytes, id array, child count, then each child.
 * Two frames are equal when all five fields match, with the arrays compared element by element.
 * The hash uses only the flags and the id, which stays consistent with equals because equal frames
 * share those fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.Objects;

import java.util.Arrays;

public final class TableOfContentsFrame extends Id3Frame {
   /**
    * The creator argument 4 selects which frame type the shared creator builds.
    */
   public static final Parcelable.Creator<TableOfContentsFrame> CREATOR =
         new ParcelableCreator(4);
   public final String elementId;
   public final boolean isRoot;
   public final boolean isOrdered;
   public final String[] childElementIds;
   public final Id3Frame[] children;

   public TableOfContentsFrame(Parcel parcel) {
      super("CTOC");
      String str = parcel.readString();
       this.elementId = str;
      // Each flag travels as one byte, with any non-zero value read as true.
      this.isRoot = parcel.readByte() != 0;
      this.isOrdered = parcel.readByte() != 0;
      this.childElementIds = parcel.createStringArray();
       // The count written before the children sizes the array, so a count that does not match the
       // number of children written would misread the parcel.
       final int childCount = parcel.readInt();
       final Id3Frame[] id3FrameArr = new Id3Frame[childCount];
       this.children = id3FrameArr;
       for (int i = 0; i < childCount; i++) {
           // Children are read with Id3Frame's class loader so nested frame subclasses can be
           // rebuilt.
           id3FrameArr[i] = (Id3Frame) parcel.readParcelable(Id3Frame.class.getClassLoader());
       }
   }

   @Override
   public final boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o == null) {
         return false;
      } else {
         Class otherClass = o.getClass();
         // Exact class comparison keeps a subclass from equaling this class.
         if(TableOfContentsFrame.class != otherClass) {
            return false;
         } else {
            TableOfContentsFrame other = (TableOfContentsFrame)o;
            return this.isRoot == other.isRoot && this.isOrdered == other.isOrdered && Objects.equals(this.elementId, other.elementId) && Arrays.equals(this.childElementIds, other.childElementIds) && Arrays.equals(this.children, other.children);
         }
      }
   }

   @Override
   public final int hashCode() {
      byte root;
      if(this.isRoot) {
         root = 1;
      } else {
         root = 0;
      }

      // For example, root true, ordered false and a null id give (527 + 1) * 31 = 16368, and
      // then 16368 * 31 + 0 = 507408.
      int result = (527 + root) * 31;
      byte ordered;
      if(this.isOrdered) {
         ordered = 1;
      } else {
         ordered = 0;
      }

      // The arrays are left out of the hash, so frames that differ only in their children share a
      // hash value.
      int elementIdHash = this.elementId != null ? this.elementId.hashCode() : 0;
      return (result + ordered) * 31 + elementIdHash;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.elementId);
      parcel.writeByte((byte) (this.isRoot ? 1 : 0));
      parcel.writeByte((byte) (this.isOrdered ? 1 : 0));
      parcel.writeStringArray(this.childElementIds);
      final Id3Frame[] id3FrameArr = this.children;
      int length = id3FrameArr.length;
      parcel.writeInt(length);
      for (Id3Frame id3Frame : id3FrameArr) {
          // Children are written with flags 0, matching how the constructor reads them back.
          parcel.writeParcelable(id3Frame, 0);
      }
   }

   public TableOfContentsFrame(String elementId, boolean isRoot, boolean isOrdered,
         String[] childElementIds, Id3Frame[] children) {
      super("CTOC");
      this.elementId = elementId;
      this.isRoot = isRoot;
      this.isOrdered = isOrdered;
      this.childElementIds = childElementIds;
      this.children = children;
   }
}
