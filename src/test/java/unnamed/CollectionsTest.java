/*
 * Checks small utility types by setting their fields directly: a long-keyed sparse array with a
 * deleted marker, flag sets built on an int, a latch that stays open until reset, a dispatcher
 * that runs a task by index, and a reflective handle to Throwable.addSuppressed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Collections and flags: the sparse array, flag sets, the latch, the dispatcher and addSuppressed. */
public class CollectionsTest {

    @Test
    public void sparseArrayClonesCompactsAndPrints() {
        SparseObjectArray fresh = new SparseObjectArray();
        assertEquals("{}", fresh.clone().toString());

        // Hand-built state: four slots but size 3, the garbage flag set, slot 1 holding the
        // DELETED marker and slot 2 the map itself, so the slot with key 4 lies past size.
        SparseObjectArray map = new SparseObjectArray();
        map.keys = new long[] {1, 2, 3, 4};
        map.values = new Object[] {"a", SparseObjectArray.DELETED, map, null};
        map.size = 3;
        map.garbage = true;
        SparseObjectArray copy = (SparseObjectArray) map.clone();
        // toString drops the DELETED slot and prints the self-reference as (this Map), and size
        // falls from 3 to 2; the clone made before it still has size 3 and the marker, so cloning
        // does not compact.
        assertEquals("{1=a, 3=(this Map)}", map.toString());
        assertEquals(2, map.size);
        assertEquals(3, copy.size);
        assertSame(SparseObjectArray.DELETED, copy.values[1]);
    }

    @Test
    public void flagSetsAddTestAndNameFlags() {
        FlagSet buffer = new FlagSet() {};
        buffer.addFlags(0x1);
        buffer.addFlags(0x4);
        // 0x5 is 0x1 | 0x4, the two bits that were added, while 0x2 was never added.
        assertTrue(buffer.hasFlags(0x5));
        assertFalse(buffer.hasFlags(0x2));
        assertEquals("ftyp", new FlagSet(0x66747970) {}.toString());
    }

    @Test
    public void conditionFlagLatchesUntilReset() throws Exception {
        ConditionFlag flag = new ConditionFlag();
        Thread waiter = new Thread(() -> {
            try {
                flag.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        waiter.start();
        // The first signal returns true and releases the waiting thread; a second signal before
        // reset returns false.
        assertTrue(flag.signal());
        assertFalse(flag.signal());
        // The join is capped at 5 seconds, so a latch that never opens makes the isAlive check
        // fail instead of hanging the test.
        waiter.join(TimeUnit.SECONDS.toMillis(5));
        assertFalse(waiter.isAlive());
        flag.reset();
        assertTrue(flag.signal());
    }

    @Test
    public void dispatcherRunsTasksByIndexAndChains() {
        List<String> ran = new ArrayList<>();
        ArrayList<Runnable> tasks = new ArrayList<>();
        // The dispatcher gets the list before any task is added, and it still runs the tasks added
        // later to that same list.
        RunnableDispatcher dispatcher = new RunnableDispatcher(0, tasks);
        tasks.add(() -> ran.add("first"));
        tasks.add(() -> ran.add("second"));
        // accept(1) runs the task at index 1, and the chained consumer then gets the same index.
        dispatcher.andThen(i -> ran.add("then " + i)).accept(1);
        assertEquals(Arrays.asList("second", "then 1"), ran);
    }

    @Test
    public void reflectedAddSuppressedAddsTheSuppressedThrowable() throws Exception {
        Exception main = new Exception("main");
        Exception other = new Exception("other");
        // addSuppressedMethod is invoked as a Method, with main as the target and other as the
        // argument.
        ThrowableReflection.addSuppressedMethod.invoke(main, other);
        assertSame(other, main.getSuppressed()[0]);
    }
}
