package unnamed;

/** A button of the live channels dialog: closes it and opens the chosen channel (none: just closes). */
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
        panel.pause();
        throw new UnsupportedOperationException("pending: browse");
    }
}
