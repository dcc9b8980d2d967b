/*
 * Binds each AboutItem to an about_item row and reuses a recycled row when the list passes one in.
 * Each of the three text fields gets its TextView shown, filled and given a FontUtils typeface, or
 * hidden when the field is empty. The body text is parsed as HTML. Type 3 items pass a tap on the
 * body to a ClickDispatcher built with code 0 and the owning activity. Other items let the links
 * inside the HTML be tapped.
 */
package app.vvm.ui;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.AboutVVMActivity;

import java.util.ArrayList;

import androidx.databinding.DataBindingUtil;
import util.FontUtils;
import com.att.mobile.android.vvm.screen.ClickDispatcher;

public final class AboutLinkAdapter extends ArrayAdapter<AboutItem> {

    /**
     * Used only to build the click listener for type 3 rows. The Context given to the superclass
     * supplies the inflater and the fonts.
     */
    public final AboutVVMActivity activity;

    public AboutLinkAdapter(AboutVVMActivity activity2, Context context, ArrayList<AboutItem> arrayList) {
        // Resource id 0 is passed because getView inflates its own rows instead of using the
        // ArrayAdapter default layout.
        super(context, 0, arrayList);
        this.activity = activity2;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        AboutItem aboutItem = (AboutItem) getItem(i);
        View view2 = view;
        // Inflation happens only for a new row. A recycled view already holds the three TextViews
        // looked up below.
        if (view == null) {
            View view3 = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.about_item, viewGroup, false).getRoot();
            view2 = view3;
        }
        TextView textView = (TextView) view2.findViewById(R.id.about_item_title_view);
        TextView textView2 = (TextView) view2.findViewById(R.id.about_item_sub_title_view);
        TextView textView3 = (TextView) view2.findViewById(R.id.about_item_text_view);
        String str = aboutItem.title;
        // A recycled row hides a view whose field is empty, as the layout does.
        if (!TextUtils.isEmpty(str)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
            textView.setTypeface(FontUtils.getTypeface(getContext(), 14));
        } else {
            textView.setVisibility(View.GONE);
        }
        String str2 = aboutItem.subTitle;
        if (!TextUtils.isEmpty(str2)) {
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(str2);
            textView2.setTypeface(FontUtils.getTypeface(getContext(), 14));
        } else {
            textView2.setVisibility(View.GONE);
        }
        String str3 = aboutItem.text;
        if (!str3.isEmpty()) {
            textView3.setVisibility(View.VISIBLE);
            // Type 3 gets a listener for the whole view. Other types drop any listener left over
            // from a recycled row, so taps reach the links through LinkMovementMethod.
            if (aboutItem.type == 3) {
                textView3.setOnClickListener(new ClickDispatcher(0, this.activity));
            } else {
                textView3.setOnClickListener(null);
                textView3.setMovementMethod(LinkMovementMethod.getInstance());
            }
            textView3.setText(Html.fromHtml(str3));
            textView3.setTypeface(FontUtils.getTypeface(getContext(), 14));
        } else {
            textView3.setVisibility(View.GONE);
        }
        return view2;
    }
}
