package fragments;

import app.vvm.ui2.MessageActionListener;

/**
 * The edit toolbar's buttons: MessageActionListener under the name the long-click code uses (mode
 * 0 save, 1 unsave, 2 delete, 3 back).
 */
public class EditActionListener extends MessageActionListener {
    public EditActionListener(VoicemailEditFragment fragment, int mode) {
        super(fragment, mode);
    }
}
