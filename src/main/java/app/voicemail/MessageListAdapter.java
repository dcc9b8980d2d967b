package app.voicemail;

import android.content.Context;

/**
 * The adapters whose items are message rows (MessageEntity), as the list observer fills them.
 */
public abstract class MessageListAdapter extends BaseVoicemailAdapter {
    /**
     * Adds no state; the list observer fills items.
     */
    public MessageListAdapter(Context context, int filterType) {
        super(context, filterType);
    }
}
