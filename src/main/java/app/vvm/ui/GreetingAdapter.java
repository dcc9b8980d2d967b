/*
 * Feeds a RecyclerView with greeting rows from a raw list of GreetingEntry objects.
 * GreetingViewHolder looks up each row's views and GreetingClickListener routes taps back to the
 * owning GreetingActionsActivity. Binding writes title, subtitle and a check mark for the selected
 * entry, stores the entry as the row's tag and builds a spoken description. Because items is
 * public, whoever replaces or mutates it must call a notify method for the list to redraw.
 */
package app.vvm.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.GreetingActionsActivity;

import java.util.ArrayList;

public final class GreetingAdapter extends RecyclerView.Adapter<GreetingViewHolder> {
    /**
     * Raw list; each element is cast to GreetingEntry in onBindViewHolder, so an element of any
     * other type fails there with a ClassCastException.
     */
    public ArrayList items;
    public final GreetingActionsActivity activity;

    public GreetingAdapter(GreetingActionsActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * A recorded greeting reached the server (GreetingTaskRunnable 5, after its toast): its row is
     * redrawn.
     */
    public final void onSaveCompleted() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final GreetingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = layoutInflater.inflate(R.layout.greeting_item, parent, false);
        GreetingViewHolder viewHolder = new GreetingViewHolder(this, itemView);

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(GreetingViewHolder holder, int position) {
        app.vvm.greeting.GreetingEntry entry = (app.vvm.greeting.GreetingEntry) this.items.get(position);
        TextView subtitleView = holder.subtitleView;
        TextView titleView = holder.titleView;
        if (titleView != null && subtitleView != null) {
            ImageView iconView = holder.iconView;
            if (iconView != null) {
                titleView.setText(entry.title);
                subtitleView.setText(entry.subtitle);
                // INVISIBLE rather than GONE keeps the check mark's space, so rows line up whether
                // selected or not.
                iconView.setVisibility(entry.selected.booleanValue() ? View.VISIBLE : View.INVISIBLE);
            }
        }

        View itemView = holder.itemView;
        // The entry is kept as the tag so code that is handed only the row view can read the entry
        // back.
        itemView.setTag(entry);
        // selected is unboxed here, so a null value throws. Example: title "Personal", subtitle
        // "Active", selected true gives "Personal Active " followed by the selected-description
        // string; a missing title or subtitle view contributes an empty string.
        if (entry.selected) {
            itemView.setContentDescription(new StringBuilder().append(titleView == null ? "" : titleView.getText()).append(" ").append(subtitleView == null ? "" : subtitleView.getText()).append(" ").append(holder.adapter.activity.getString(R.string.selected_accessibility_description)).toString());
        } else {
            itemView.setContentDescription(new StringBuilder().append(titleView == null ? "" : titleView.getText()).append(" ").append(subtitleView == null ? "" : subtitleView.getText()).append(" ").append(holder.adapter.activity.getString(R.string.not_selected_accessibility_description)).toString());
        }
    }
}
