/*
 * Holds an int of bit flags that can be added and tested as a mask, and renders the value as four
 * characters when built with flags.
 */
package unnamed;

public abstract class FlagSet {
    // 1 when built with a flag value; toString then renders that value as four characters.
    public final int kind;
    public int flags;

    public FlagSet(int flags) {
        kind = 1;
        this.flags = flags;
    }

    /**
     * Takes the four bytes from most to least significant as chars, so 0x41424344 gives "ABCD".
     */
    public static String toFourCharString(int value) {
        return "" + (char) (value >> 24 & 0xff) + (char) (value >> 16 & 0xff) + (char) (value >> 8 & 0xff) + (char) (value & 0xff);
    }

    public void addFlags(int addedFlags) {
        this.flags = addedFlags | this.flags;
    }

    /**
     * True only when every bit of the mask is set, so a zero mask always passes.
     */
    public boolean hasFlags(int flagsToCheck) {
        return (flags & flagsToCheck) == flagsToCheck;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return toFourCharString(flags);
            default:
                return super.toString();
        }
    }

    public FlagSet() {
        kind = 0;
    }
}
