/*
 * Serves as one click listener for three screens, with mode choosing the action and the four
 * captured objects cast to whatever that action needs. Mode 0 hides the keyboard for a search
 * field, dismisses a dialog and shows the top bar with a label. Mode 1 validates a playlist name,
 * creates or renames the playlist, optionally adds a track, saves and opens it. Any other mode
 * applies a chosen track override to the player and closes its dialog.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;

import com.google.common.collect.ImmutableList;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object view;
    /**
     * Its meaning depends on mode: a dialog builder, a playlist id that may be null, or a track
     * group.
     */
    public final Object argument;
    /**
     * Its meaning depends on mode: a label, a track that may be null, or a track override.
     */
    public final Object extra;

    public ClickHandler(Object target, Object view, Object argument, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.view = view;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void onClick(View clickedView)
    {
        int mode = this.mode;
        Object extra = this.extra;
        Object argument = this.argument;
        Object view = this.view;
        Object target = this.target;
        switch (mode) {
            case 0:
                InputMethodManager inputMethodManager = (InputMethodManager) ((ScreenHolder) target).host.activity.getSystemService("input_method");
                inputMethodManager.hideSoftInputFromWindow(((SearchQueryField) view).getWindowToken(), 0);
                ((AlertDialogBuilder) argument).dialog.dismiss();
                ((ScreenHolder) target).host.showTopBar(((Label) extra));
                return;
            case 1:
                String strB;
                MusicPanel musicPanel = (MusicPanel) target;
                EditText editText = (EditText) view;
                String str = (String) argument;
                Track track = (Track) extra;
                LibraryStore store = musicPanel.library;
                try {
                    // A blank or whitespace-only name sets an error on the field and leaves the
                    // dialog open.
                    if (editText.getText().toString().trim().isEmpty()) {
                        editText.setError("Informe um nome");
                        return;
                    }
                    // A null id means a new playlist is created and its returned id is used from
                    // here on; otherwise the existing id is renamed.
                    if (str == null) {
                        strB = store.createPlaylist(editText.getText().toString());
                    } else {
                        strB = str;
                        String newName = editText.getText().toString();
                        Playlist playlist = store.playlists.get(str);
                        // An unknown id skips the rename, yet the track is still added and the
                        // playlist still shown; for example "  Rock  " is stored as "Rock", and a
                        // 150-character name keeps its first 100 characters.
                        if (playlist != null && !newName.trim().isEmpty()) {
                            // Names are trimmed and cut to 100 characters
                            playlist.name = newName.trim().substring(0, Math.min(100, newName.trim().length()));
                        }
                    }
                    if (track != null) {
                        store.addTrack(strB, track);
                    }
                    musicPanel.saveState();
                    musicPanel.dialog.dismiss();
                    musicPanel.showPlaylist(strB);
                    return;
                } catch (IllegalArgumentException e) {
                    editText.setError(e.getMessage());

                    return;
                }
            default:
                TrackSelectionDialog trackSelectionDialog = (TrackSelectionDialog) target;
                Player player = (Player) view;
                TrackGroup trackGroup = (TrackGroup) argument;
                TrackOverride trackOverride = (TrackOverride) extra;
                // When this check fails the click does nothing and the dialog stays open.
                if (player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    TrackSelectionParameters parameters = player.getTrackSelectionParameters();
                    parameters.getClass();
                    // Starts from the current parameters so other settings are kept, then
                    // restricts the group to the one chosen track index and makes sure its track
                    // type is enabled.
                    TrackSelectionParameters.Builder trackParametersBuilderBuildUpon = parameters.buildUpon();
                    trackParametersBuilderBuildUpon.setOverrideForType(new TrackSelectionOverride(trackGroup, ImmutableList.of(Integer.valueOf(trackOverride.trackIndex))));
                    trackParametersBuilderBuildUpon.setTrackTypeDisabled(trackOverride.groupInfo.getType(), false);
                    player.setTrackSelectionParameters(trackParametersBuilderBuildUpon.build());
                    String label = trackOverride.label;
                    // Only kind 0 copies the chosen label into slot 1 of the menu labels; other
                    // kinds leave the labels unchanged.
                    switch (trackSelectionDialog.kind) {
                        case 0:
                            trackSelectionDialog.controls.menu.labels[1] = label;
                            break;
                        default:
                            break;
                    }
                    trackSelectionDialog.owner.dialog.dismiss();
                    return;
                }

                return;
        }
    }
}
