/*
 * An abstract holder for a root view and six text views, each stored in the field that matches its
 * argument position. It declares zero observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SixTextBinding extends ViewDataBinding {

    public final View root;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;
    public final TextView fourthView;
    public final TextView fifthView;
    public final TextView sixthView;

    public SixTextBinding(Object bindingComponent, View root, TextView first, TextView second, TextView third, TextView fourth, TextView fifth, TextView sixth) {
        super(bindingComponent, root, 0);
        this.root = root;
        this.firstView = first;
        this.secondView = second;
        this.thirdView = third;
        this.fourthView = fourth;
        this.fifthView = fifth;
        this.sixthView = sixth;
    }
}
