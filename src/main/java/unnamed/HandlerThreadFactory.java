/*
 * Supplies a new, unstarted HandlerThread on each get call, named from one of two fixed prefixes
 * plus the name of trackType. Kind 0 selects the async adapter name, and any other kind selects
 * the queueing thread name. The constructor takes trackType first, then kind.
 */
package unnamed;

import android.os.HandlerThread;

import com.google.common.base.Supplier;

public final class HandlerThreadFactory implements Supplier {
  public final int kind;
  public final int trackType;

  public HandlerThreadFactory(int trackType, int kind) {
    this.kind = kind;
    this.trackType = trackType;
  }

  @Override
  public final Object get() {
    int kind = this.kind;
    int trackType = this.trackType;
    switch (kind) {
      case 0:
        return new HandlerThread(
            ThreadNames.withTrackType(trackType, "ExoPlayer:MediaCodecAsyncAdapter:"));
      default:
        return new HandlerThread(
            ThreadNames.withTrackType(trackType, "ExoPlayer:MediaCodecQueueingThread:"));
    }
  }
}
