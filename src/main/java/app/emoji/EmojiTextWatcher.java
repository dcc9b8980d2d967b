package app.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import emojisupport.EmojiService;

/**
 * A {@link TextWatcher} implementation that handles updating the {@link Editable} for an {@link EditText} to add emojis.
 * <p>
 * Delegates to {@link EmojiService} to get the actual emojis.
 */
public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public final boolean allowUninitialized;
    public boolean enabled;
    public DeferredEmojiUpdate delayedWatcher;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        allowUninitialized = false;
        enabled = true;
    }

    /**
     * Only mode 1 does anything, and only for a view attached to a window. The selection is read
     * before processing and put back afterwards; a negative bound means it is absent, so only the
     * bounds present are restored.
     */
    public static void reprocessText(EditText editText, int mode) {
        if (mode == 1 && editText != null && editText.isAttachedToWindow()) {

            Editable e = editText.getEditableText();
            int start = Selection.getSelectionStart(e);
            int end = Selection.getSelectionEnd(e);
            EmojiService proc = EmojiService.getInstance();
            // A null editable is processed over the range 0..0.
            proc.process(e, 0,
                    e == null ? 0 : e.length());
            // Restore Selection
            if (start >= 0 && end >= 0) {
                Selection.setSelection(e, start, end);
            } else if (start >= 0) {
                Selection.setSelection(e, start);
            } else if (end >= 0) {
                Selection.setSelection(e, end);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Check if this editText is in EditMode
        // It makes no sense to run in edit mode view
        if (editText.isInEditMode() || !enabled) {
            return;
        }

        // Return if emoji support isn't initialized
        if (!allowUninitialized && EmojiService.instance == null) {
            return;
        }
        // Only handle changes that don't shrink the text
        if (before > count) {
            return;
        }
        if (!(sequence instanceof Spannable)) {
            return;
        }

        final Spannable spannable = (Spannable) sequence;
        final int cursorLoc;
        // States 0 and 3 defer work to an init callback; state 1 processes only the inserted
        // range, e.g. start 5 and count 2 give 5..7. Any other state does nothing.
        switch (EmojiService.getInstance().getLoadState()) {
            case 0:
            case 3:
                // One callback is created lazily and reused for every later edit on this watcher.
                EmojiService.getInstance().registerInitCallback(delayedWatcher == null ? delayedWatcher = new DeferredEmojiUpdate(editText) : delayedWatcher);
                break;
            case 1:
                cursorLoc = start + count;
                EmojiService.getInstance().process(spannable, start, cursorLoc);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
