/*
 * Describes a pooled array type by kind: 0 means byte arrays with 1-byte elements, and any other
 * kind means int arrays with 4-byte elements. Each kind gives its length reader, element size and
 * pool name.
 */
package unnamed;

public final class ArrayPoolType {
    public final int kind;

    public ArrayPoolType(int kind) {
        this.kind = kind;
    }

    public final int getLength(Object data) {
        switch (this.kind) {
            case 0:
                return ((byte[]) data).length;
            default:
                return ((int[]) data).length;
        }
    }

    public final int getElementSize() {
        switch (this.kind) {
            case 0:
                return 1;
            default:
                return 4;
        }
    }

    public final String getName() {
        switch (this.kind) {
            case 0:
                return "ByteArrayPool";
            default:
                return "IntegerArrayPool";
        }
    }
}
