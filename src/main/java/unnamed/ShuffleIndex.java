/*
 * Holds a permutation of indices together with its inverse, which maps each value back to its
 * position. withInsertions returns a new instance with insertionCount new values scattered at
 * random positions. The new values take 0 to count−1, and every existing value is shifted up by
 * count.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class ShuffleIndex {
    public final Random random;
    public final int[] shuffledIndices;
    public final int[] inverseIndices;

    public ShuffleIndex() {
        this(new Random());
    }

    public ShuffleIndex(Random random) {
        this(new int[0], random);
    }

    /**
     * Fills inverseIndices[value] = position. The array must be a permutation of 0 to length−1, or
     * an index goes out of bounds.
     */
    public ShuffleIndex(int[] shuffledIndices, Random random) {
        this.shuffledIndices = shuffledIndices;
        this.random = random;
        this.inverseIndices = new int[shuffledIndices.length];
        for (int i = 0; i < shuffledIndices.length; i++) {
            this.inverseIndices[shuffledIndices[i]] = i;
        }
    }

    public final ShuffleIndex withInsertions(int insertionCount) {
        int[] insertionPoints = new int[insertionCount];
        int[] insertionValues = new int[insertionCount];
        // Each insertion point is drawn independently from 0 to length inclusive. insertionValues
        // is built with an inside-out Fisher–Yates shuffle, so it becomes a random permutation of
        // 0 to count−1.
        for (int insertion = 0; insertion < insertionCount; insertion++) {
            insertionPoints[insertion] = this.random.nextInt(this.shuffledIndices.length + 1);
            int swapIndex = this.random.nextInt(insertion + 1);
            insertionValues[insertion] = insertionValues[swapIndex];
            insertionValues[swapIndex] = insertion;
        }
        // Sorting lets the merge below walk the old array once, and points that are equal produce
        // consecutive insertions.
        Arrays.sort(insertionPoints);
        int[] newShuffled = new int[this.shuffledIndices.length + insertionCount];
        int outputIndex = 0;
        int insertionIndex = 0;
        int oldIndex = 0;
        while (outputIndex < this.shuffledIndices.length + insertionCount) {
            if (insertionIndex >= insertionCount || oldIndex != insertionPoints[insertionIndex]) {
                int nextOldIndex = oldIndex + 1;
                int value = this.shuffledIndices[oldIndex];
                newShuffled[outputIndex] = value;
                if (value >= 0) {
                    // Existing values move up by insertionCount to make room for the new low
                    // values. For example, old [1, 0] with one insertion at point 1 becomes [2, 0,
                    // 1].
                    newShuffled[outputIndex] = value + insertionCount;
                }
                oldIndex = nextOldIndex;
            } else {
                newShuffled[outputIndex] = insertionValues[insertionIndex];
                insertionIndex++;
            }
            outputIndex++;
        }
        // The new instance gets its own Random, seeded from this one.
        return new ShuffleIndex(newShuffled, new Random(this.random.nextLong()));
    }
}
