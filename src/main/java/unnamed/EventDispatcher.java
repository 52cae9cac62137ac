/*
 * Delivers events to registered listeners in order on the thread that owns the handler's looper.
 * queueEvent stores one runnable per event, bound to a copy of the listener set, and flushEvents
 * drains those runnables through pendingFlush so that an event sent from inside a listener runs
 * after the current one instead of nesting. Each listener sits in a ListenerHolder whose released,
 * pending and flags fields let remove and release deliver any pending flags once before dropping
 * it. Every method except add must run on the looper thread when checkThread is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.common.util.ListenerSet.Event;
import androidx.media3.common.util.ListenerSet.IterationFinishedEvent;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventDispatcher {
  public final IterationFinishedEvent invoker;
  public final Object lock;
  public final Clock clock;
  public final CopyOnWriteArraySet listeners;
  /**
   * Written under lock by release and read under lock by add, so a listener added from another
   * thread after release is ignored.
   */
  public boolean released; // synchronized
  /**
   * Runnables that are being run or are waiting in the current flush loop; its first element stays
   * in place while it runs.
   */
  public final ArrayDeque pendingFlush;
  /**
   * Runnables queued since the last flush, not yet handed to pendingFlush.
   */
  public final ArrayDeque queuedEvents;
  public final HandlerWrapper handler;
  public final boolean checkThread;

  public EventDispatcher(Looper looper, Clock clock, IterationFinishedEvent invoker) {
    this(new CopyOnWriteArraySet(), looper, clock, invoker, true);
  }

  public EventDispatcher(
      CopyOnWriteArraySet listeners,
      Looper looper,
      Clock clock,
      IterationFinishedEvent invoker,
      boolean checkThread) {
    this.clock = clock;
    this.listeners = listeners;
    this.invoker = invoker;
    this.lock = new Object();
    this.pendingFlush = new ArrayDeque<>();
    this.queuedEvents = new ArrayDeque<>();
    handler =
        clock.createHandler(
            looper,
            new HandlerCallback(this));
    this.checkThread = checkThread;
  }

  /**
   * The only method that skips verifyThread, so it may be called from any thread; a null argument
   * throws from getClass before anything is stored.
   */
  public final void add(Object o) { 
    o.getClass();

    synchronized (lock) {
      if (released) {
        return;
      }
      listeners.add(new ListenerHolder(o));
    }
  }

  /**
   * Does nothing when nothing is queued, even if a flush loop is running.
   */
  public final void flushEvents() {
    verifyThread();
    if (!queuedEvents.isEmpty()) {
      HandlerWrapper handler1 = this.handler;
      HandlerWrapper handler2 = this.handler;
      // Posts message 1 at the front of the handler queue only when none is already waiting, so
      // repeated flushes add at most one such message.
      if (!handler1.hasMessages(1)) {
        HandlerWrapper.Message message = handler2.obtainMessage(1);
        message.getClass();
        handler2.sendMessageAtFrontOfQueue(message);
      }

      // If there is no current runnable being flushed, start a flush loop.
      boolean recursiveFlushInProgress = !pendingFlush.isEmpty();
      // Add queued events to pending events
      pendingFlush.addAll(queuedEvents);
      queuedEvents.clear();
      // A nested call finds the outer loop's running item in pendingFlush, only appends its events
      // and returns, and the outer loop then runs them in order.
      if (!recursiveFlushInProgress) {
        while (!pendingFlush.isEmpty()) {
          ((Runnable) pendingFlush.peekFirst()).run();
          // Removing only after run keeps the deque non-empty while a listener runs, which is what
          // makes nested calls defer.
          pendingFlush.removeFirst();
        }
      }
    }
  }

  public final void queueEvent(int eventFlag, Event event) {
    verifyThread();
    // The copy fixes who receives this event, so a listener added or removed after queueing does
    // not change its recipients.
    CopyOnWriteArraySet listenerSnapshot = new CopyOnWriteArraySet(listeners);
    MainTaskRunnable runnable =
        new MainTaskRunnable(
            listenerSnapshot,
            eventFlag,
            event,
            6);
    queuedEvents.add(runnable);
  }

  public final void release() { 
    verifyThread();
    synchronized (lock) {
      released = true;
    }
    // Holders are marked released before the set is cleared, and a holder with pending flags gets
    // them built and delivered exactly once here.
    for (ListenerHolder listenerHolder : (CopyOnWriteArraySet<ListenerHolder>) listeners) {
      listenerHolder.released = true;
      if (listenerHolder.pending) {
        listenerHolder.pending = false;
        invoker.invoke(listenerHolder.listener, listenerHolder.flags.build());
      }
    }
    listeners.clear();
  }

  public final void remove(Object o)  {
    verifyThread();
    // Iterating a CopyOnWriteArraySet allows removal inside the loop; every holder whose listener
    // equals the argument is released and removed, not only the first.
    for (ListenerHolder listenerHolder : (CopyOnWriteArraySet<ListenerHolder>) listeners) {
      if (listenerHolder.listener.equals(o)) {
        listenerHolder.released = true;
        if (listenerHolder.pending) {
          listenerHolder.pending = false;
          invoker.invoke(listenerHolder.listener, listenerHolder.flags.build());
        }
        listeners.remove(listenerHolder);
      }
    }
  }

  /**
   * Runs the new event right away unless a flush loop is already running, in which case it runs
   * after the events ahead of it.
   */
  public final void sendEvent(int eventFlag, Event event) {
    queueEvent(eventFlag, event);
    flushEvents();
  }

  /**
   * With checkThread false no thread check is done at all.
   */
  public final void verifyThread() {
    if (checkThread) {
      Assertions.checkState(Thread.currentThread() == handler.getLooper().getThread());
    }
  }
}
