package unnamed;

/** A button of the live channels dialog: closes it and plays the chosen channel (none: just closes). */
public class ChannelChoice implements Runnable {
    public final SportsPanel panel;
    public final MediaItem channel;

    public ChannelChoice(SportsPanel panel, MediaItem channel) {
        this.panel = panel;
        this.channel = channel;
    }

    @Override
    public void run() {
        if (panel.activeDialog != null) panel.activeDialog.dismiss();
        panel.activeDialog = null;
        if (channel == null) return;
        // The screen stops while the channel plays on a player screen of its own.
        panel.pause();
        panel.activity.startPlayback(channel, null, false, 0L);
    }
}
