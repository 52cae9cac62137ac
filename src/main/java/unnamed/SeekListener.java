package unnamed;

import android.widget.SeekBar;

public class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicViewFactory factory;
    public final int code;

    public SeekListener(MusicViewFactory factory, int code) {
        this.factory = factory;
        this.code = code;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        throw new UnsupportedOperationException("pending: music");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        throw new UnsupportedOperationException("pending: music");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        throw new UnsupportedOperationException("pending: music");
    }
}
