/*
 * Supplies a new, unstarted HandlerThread on each get call, named from one of two fixed prefixes
 * plus threadIndex. Kind 0 selects the async adapter name, and any other kind selects the queueing
 * thread name. The constructor takes threadIndex first, then kind.
 */
package unnamed;

import android.os.HandlerThread;

import com.google.common.base.Supplier;

public final class HandlerThreadFactory implements Supplier {
  public final int kind;
  public final int threadIndex;

  public HandlerThreadFactory(int threadIndex, int kind) {
    this.kind = kind;
    this.threadIndex = threadIndex;
  }

  @Override
  public final Object get() {
    int kind = this.kind;
    int threadIndex = this.threadIndex;
    switch (kind) {
      case 0:
        return new HandlerThread(
            ThreadNames.withIndex(threadIndex, "ExoPlayer:MediaCodecAsyncAdapter:"));
      default:
        return new HandlerThread(
            ThreadNames.withIndex(threadIndex, "ExoPlayer:MediaCodecQueueingThread:"));
    }
  }
}
