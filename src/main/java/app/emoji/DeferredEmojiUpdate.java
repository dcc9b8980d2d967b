/*
 * Receives the emoji-support init callback for one view held only weakly, so a pending
 * registration does not keep the view alive. The constructor that is used fixes variant: 0 for an
 * EditText, 1 for a SwitchCompat. EmojiTextWatcher creates the EditText form when emoji loading is
 * still pending.
 */
package app.emoji;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import emojisupport.EmojiInitCallback;

import java.lang.ref.WeakReference;

/**
 * Init callback that holds its view weakly and refreshes it once emoji support reports back.
 */
public final class DeferredEmojiUpdate extends EmojiInitCallback {
    public final WeakReference target;
    public final int variant;

    public DeferredEmojiUpdate(EditText editText) {
        this.variant = 0;
        this.target = new WeakReference(editText);
    }

    public DeferredEmojiUpdate(SwitchCompat view) {
        this.variant = 1;
        this.target = new WeakReference(view);
    }

    @Override
    public final void refreshEditText() {
        switch (this.variant) {
            case 0:
                // get() may return null once the view is collected; reprocessText checks for null
                // and also skips views not attached to a window, then reprocesses the whole text
                // and keeps the selection.
                EditText riv = (EditText) target.get();
                EmojiTextWatcher.reprocessText(riv, 1);
                return;
            default:
                SwitchCompat switchCompat = (SwitchCompat) target.get();
                if (switchCompat != null) {
                    switchCompat.c();
                }
                return;
        }
    }

    @Override
    public void refreshSwitch() {
        // Only variant 1 reacts here, so an EditText callback ignores this method.
        switch (this.variant) {
            case 1:
                SwitchCompat switchCompat = (SwitchCompat) target.get();
                if (switchCompat != null) {
                    switchCompat.c();
                }
                return;
            default:
                return;
        }
    }
}
