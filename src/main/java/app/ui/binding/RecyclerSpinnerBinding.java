/*
 * An abstract holder for four views supplied by the subclass constructor: a VVMRecyclerView, a
 * TextView, a LinearLayout and a LoadingSpinner, each kept in a public final field. It declares
 * zero observable fields to the base class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.mobile.android.infra.utils.LoadingSpinner;
import com.att.mobile.android.vvm.screen.VVMRecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerSpinnerBinding extends ViewDataBinding {

    public final VVMRecyclerView recyclerView;
    public final TextView emptyView;
    public final LinearLayout progressLayout;
    public final LoadingSpinner spinner;

    public RecyclerSpinnerBinding(Object bindingComponent, View root, VVMRecyclerView list, TextView empty, LinearLayout progress, LoadingSpinner spinnerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = list;
        this.emptyView = empty;
        this.progressLayout = progress;
        this.spinner = spinnerView;
    }
}
