/*
 * Holds the title, subtitle and check-mark views of one greeting row, looked up once when the row
 * is created so onBindViewHolder can reuse them. It also makes the row focusable, sets fonts and
 * attaches a mode-1 GreetingClickListener, so every tap on any row is handed to the activity's
 * onGreetingClicked.
 */
package app.vvm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import util.FontUtils;

import com.att.mobile.android.vvm.R;

public final class GreetingViewHolder extends RecyclerView.ViewHolder {
    public final TextView subtitleView;
    public final TextView titleView;
    public final GreetingAdapter adapter;
    public final ImageView iconView;

    public GreetingViewHolder(GreetingAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // A focusable row can take keyboard and accessibility focus, which pairs with the content
        // description written when binding.
        view.setFocusable(true);
        this.titleView = (TextView) view.findViewById(R.id.greet_title);
        this.subtitleView = (TextView) view.findViewById(R.id.greet_subtitle);
        this.iconView = (ImageView) view.findViewById(R.id.greet_check_image_view);
        // Style 1 is Typeface.BOLD applied on top of font 9; the subtitle takes font 14 with no
        // style.
        this.titleView.setTypeface(FontUtils.getTypeface(adapter.activity, 9), 1);
        this.subtitleView.setTypeface(FontUtils.getTypeface(adapter.activity, 14));
        view.setOnClickListener(new GreetingClickListener(adapter.activity, 1));
    }
}
