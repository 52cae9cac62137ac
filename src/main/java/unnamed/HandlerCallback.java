/*
 * Handles message 1 of an EventDispatcher: each listener that got events since its last callback
 * receives the collected flags once, stopping early when another message 1 is already queued.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.media3.common.FlagSet;

import java.util.concurrent.CopyOnWriteArraySet;

public final class HandlerCallback implements Handler.Callback {
    public final EventDispatcher owner;

    public HandlerCallback(EventDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) owner.listeners) {
            if (!holder.released && holder.pending) {
                FlagSet flags = holder.flags.build();
                holder.flags = new IntSetBuilder(0);
                holder.pending = false;
                owner.invoker.invoke(holder.listener, flags);
            }
            if (owner.handler.hasMessages(1)) {
                break;
            }
        }
        return true;
    }
}
