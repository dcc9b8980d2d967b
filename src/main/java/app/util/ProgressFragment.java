/*
 * Dialog fragment showing a loading spinner with an optional message. The message field is read
 * only once, when the view is created, so it has to be set before the fragment is shown, and the
 * spinner is started as soon as the layout is inflated.
 */
package app.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.att.mobile.android.infra.utils.LoadingSpinner;

public class ProgressFragment extends DialogFragment {
    public String message;
    public LoadingSpinner spinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = DataBindingUtil.inflate(
                inflater,
                2131492933,
                container, false
        ).getRoot();

        spinner = view.findViewById(2131296517);
        TextView messageView = view.findViewById(2131296944);

        // INVISIBLE rather than GONE keeps the text's space in the layout, so the spinner does not
        // shift when no message is given.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.INVISIBLE);
        } else {
            messageView.setText(message);
        }

        // The spinner animation is started manually.
        spinner.start();

        // requireDialog throws IllegalStateException when the fragment is not showing as a dialog.
        Window window = requireDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }
}
