/*
 * A reusable latch: await blocks until signal sets the flag, and reset re-arms it.
 */
package unnamed;

public final class ConditionFlag {
    public boolean signaled;

    public synchronized void await() throws InterruptedException {
        // The loop re-checks the flag after each wakeup, including spurious ones.
        while (!signaled) {
            wait();
        }
    }

    public synchronized void reset() {
        signaled = false;
    }

    /**
     * Returns false when already signaled, so only the first caller wakes the waiters.
     */
    public synchronized boolean signal() {
        if (signaled) {
            return false;
        }
        signaled = true;
        notifyAll();
        return true;
    }
}
