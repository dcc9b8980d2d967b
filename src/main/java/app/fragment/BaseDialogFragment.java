package app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * androidx DialogFragment under the names R8 gave its members in the app's dialogs.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    // DialogFragment's mDialog, current once the dialog is started.
    public Dialog dialog;

    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.dialog = getDialog();
        onStarted();
    }

    public void onStarted() {
    }

    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public String string(int resId) {
        return getString(resId);
    }

    public String formatString(int resId, Object... args) {
        return getString(resId, args);
    }
}
