/*
 * Abstract list base marked RandomAccess; subclasses supply the capacity and reversal setters.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessListBase extends BaseList implements RandomAccess {
    public abstract void setCapacity(int capacity);

    public abstract void setReversed(boolean reversed);
}
