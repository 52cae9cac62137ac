package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.Editable;

/** The search keypad's controls by index: 0 voice search, 1 space, 2 delete the last letter. */
public class ControlKeyListener implements Runnable {
    public final MediaDispatcher dispatcher;
    public final int index;
    public final int code;

    public ControlKeyListener(MediaDispatcher dispatcher, int index, int code) {
        this.dispatcher = dispatcher;
        this.index = index;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 1:
                Editable query = dispatcher.queryField.getText();
                if (index == 0) {
                    // The spoken text comes back to MainActivity.onActivityResult. Without a
                    // recognizer the field takes focus, so the soft keyboard can be used.
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    try {
                        dispatcher.activity.startActivityForResult(intent, MediaDispatcher.VOICE_REQUEST);
                    } catch (ActivityNotFoundException e) {
                        dispatcher.queryField.requestFocus();
                    }
                } else if (index == 1) {
                    query.append(' ');
                } else if (query.length() > 0) {
                    query.delete(query.length() - 1, query.length());
                }
                return;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
