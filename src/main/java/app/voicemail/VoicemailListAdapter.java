package app.voicemail;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The message list adapter of a list fragment; selectedPosition is the row that opened edit mode.
 */
public abstract class VoicemailListAdapter extends MessageListAdapter implements LinkedAdapter {
    /**
     * -1 means no row has opened edit mode.
     */
    public int selectedPosition = -1;

    public VoicemailListAdapter(AppCompatActivity activity, int filterType) {
        super(activity, filterType);
        // The adapter is its own LinkedAdapter.
        this.linkedAdapter = this;
    }
}
