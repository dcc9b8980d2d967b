package app.util;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.att.mobile.android.infra.utils.LoadingSpinner;

public class ProgressFragment extends c0.j {
    public String message;
    public LoadingSpinner spinner;

    @Override
    public View B(LayoutInflater inflater, ViewGroup container) {
        View view = W.b_2.b(
                2131492933,
                inflater,
                container
        ).c;

        spinner = view.findViewById(2131296517);
        TextView messageView = view.findViewById(2131296944);

        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.INVISIBLE);
        } else {
            messageView.setText(message);
        }

        // The spinner animation is started manually.
        spinner.start();

        Window window = f0.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }
}
