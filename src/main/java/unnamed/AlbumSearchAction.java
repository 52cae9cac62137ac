package unnamed;

/**
 * The album search of the music panel, for panel.query: as a load it fetches the first page (or
 * the next one when more is set), as a callback it shows the album grid, and as a Runnable (the
 * "more" button) it asks for the next page.
 */
public class AlbumSearchAction implements MusicQueryAction, ResultConsumer, Runnable {
    public final MusicPanel panel;
    public final boolean more;

    public AlbumSearchAction(MusicPanel panel, boolean more) {
        this.panel = panel;
        this.more = more;
    }

    @Override
    public Object searchMusic(LoadTask task) {
        PageToken next = more && panel.searchTask != null ? panel.searchTask.next : null;
        return panel.resourceLoader.execute(task, new DispatchTask(panel.query, next, 7));
    }

    /** Adds the page to the albums so far and shows them, with a "more" button while pages remain. */
    @Override
    public void accept(Object value) {
        AlbumResults results = (AlbumResults) value;
        if (!more || panel.searchTask == null) panel.searchTask = new SearchTask();
        panel.searchTask.albums.addAll(results.albums);
        panel.searchTask.next = results.next;
        panel.showAlbumGrid("Álbuns encontrados", panel.searchTask.albums);
        if (results.next != null) {
            panel.contentLayout.addView(panel.createButton("Mostrar mais álbuns", "music-more-albums", new AlbumSearchAction(panel, true)));
        }
    }

    @Override
    public void run() {
        panel.runAsync("Buscando álbuns completos...", this, this);
    }
}
