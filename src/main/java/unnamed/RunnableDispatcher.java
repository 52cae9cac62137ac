/*
 * Runs the Runnable stored at a given position in the shared tasks list, so code that produces int
 * indices can start tasks by index; andThen chains a second consumer through the backported
 * default-method helper rather than the platform default.
 */
package unnamed;


import java.util.ArrayList;
import java.util.function.IntConsumer;

public final class RunnableDispatcher implements IntConsumer {
    public final ArrayList tasks;
    public final int mode;

    /**
     * The list is kept by reference, so tasks added to it later are still reachable by index.
     */
    public RunnableDispatcher(int mode, ArrayList tasks) {
        this.mode = mode;
        this.tasks = tasks;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int index) {
        switch (mode) {
            case 0:
                ((Runnable) tasks.get(index)).run();
                break;
            case 1:
                ((Runnable) tasks.get(index)).run();
                break;
            default:
                ((Runnable) tasks.get(index)).run();
                break;
        }
    }

    public IntConsumer andThen(IntConsumer consumer) {
        return IntConsumer.super.andThen(consumer);
    }
}
