/*
 * Forwards text changes from library widgets to their own update routines, the widget chosen by
 * mode and cast from target. Mode 1 drives a material TextInputLayout after each edit; any mode
 * other than 0 and 1 drives an appcompat SearchView while its text changes; mode 0 does nothing in
 * any callback.
 */
package app.vvm.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import androidx.appcompat.widget.SearchView;

import androidx.core.content.ContextCompat;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.EnterExistingPasswordActivity;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewTextWatcher implements TextWatcher {
    public final KeyEvent.Callback target;
    public final int mode;

    public ViewTextWatcher(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void onChangeA(int start, int before, int count, CharSequence text) {
    }

    private final void onChangeB(int start, int before, int count, CharSequence text) {
    }

    private final void beforeChangePassword(int start, int before, int count, CharSequence text) {
    }

    private final void beforeChangeLayout(int start, int before, int count, CharSequence text) {
    }

    private final void beforeChangeSearch(int start, int before, int count, CharSequence text) {
    }

    private final void checkEditable(Editable editable) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        KeyEvent.Callback t = this.target;
        switch (mode) {
            // Mode 1 falls through into the empty default, which adds nothing.
            case 1:
                TextInputLayout layout = (TextInputLayout) t;
                layout.u(!layout.z0, false);
                // The two follow-up calls run only when the layout's k and s flags are set, and
                // each receives the edited text.
                if (layout.k) {
                    layout.n(editable);
                }

                if (layout.s) {
                    layout.v(editable);
                }
            default:
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        int currentMode = this.mode;
        switch (currentMode) {
            case 0:

        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            default:
                // Any mode other than 0 or 1 treats target as a SearchView; a widget of another
                // type fails the cast.
                SearchView searchView = (SearchView) this.target;
                // The current query text is stored on the view, and whether it is empty drives the
                // rest: w receives the negation, and the visibility below stays 8 (View.GONE)
                // unless U is set, N_3 is clear and the text is empty, in which case u is hidden
                // and the other view shown with 0 (View.VISIBLE).
                boolean empty = TextUtils.isEmpty(searchView.V = searchView.p.getText());
                searchView.w(!empty);
                boolean voiceEnabled = searchView.U;
                int visibility = 8;
                if (voiceEnabled && !searchView.N_3 && empty) {
                    searchView.u.setVisibility(8);
                    visibility = 0;
                }
                searchView.w.setVisibility(visibility);
                searchView.s();
                searchView.v();
                text.toString();
                break;
        }

    }
}
