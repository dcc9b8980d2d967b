/*
 * Base holder for a progress-and-list screen. It keeps the retry button, loading spinner, empty,
 * error, subtitle and footer texts, the RecyclerView and the ViewFlipper that subclasses fill from
 * their mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.att.mobile.android.infra.utils.LoadingSpinner;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressListBaseBinding
extends ViewDataBinding {
    public ProgressListBaseBinding(Object Any, View view, Button button, LoadingSpinner loadingSpinner, TextView textView, TextView textView2, RecyclerView recyclerView, TextView textView3, TextView textView4, ViewFlipper viewFlipper) {
        // The 0 tells ViewDataBinding this binding observes no local fields.
        super(Any, view, 0);
        // Constructor parameters arrive in a different order from the field declarations, so each
        // assignment must keep its pairing.
        this.retryButton = button;
        this.progressSpinner = loadingSpinner;
        this.emptyText = textView;
        this.errorText = textView2;
        this.recyclerList = recyclerView;
        this.subtitleText = textView3;
        this.footerText = textView4;
        this.viewFlipper = viewFlipper;
    }

    public final TextView emptyText;
    public final TextView errorText;
    public final TextView footerText;
    public final Button retryButton;
    public final RecyclerView recyclerList;
    public final LoadingSpinner progressSpinner;
    public final TextView subtitleText;
    public final ViewFlipper viewFlipper;
}
