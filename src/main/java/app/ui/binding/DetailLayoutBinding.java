/*
 * Holds the nine detail TextViews of the player page binding, each reachable under two field
 * names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the playerpage binding: its nine detail texts, under the numbered names the subclass
 * uses and the names the mapper uses.
 */
public abstract class DetailLayoutBinding extends ViewDataBinding {
    public final TextView detailText1, detailText2, detailText3, detailText4, detailText5, detailText6, detailText7, detailText8, detailText9;
    public final TextView titleView, subtitleView, durationText, dateText, sizeText, statusText, typeText, actionText, footerText;

    public DetailLayoutBinding(Object bindingComponent, View root, TextView text1, TextView text2, TextView text3, TextView text4,
                               TextView text5, TextView text6, TextView text7, TextView text8, TextView text9) {
        // The 0 is the count of local observable fields ViewDataBinding tracks; this binding
        // declares none.
        super(bindingComponent, root, 0);
        // Each chained assignment stores one view in both fields, paired by position: text1 is
        // detailText1 and titleView, through text9 as detailText9 and footerText, so setting
        // either name's text changes the same view.
        titleView = detailText1 = text1;
        subtitleView = detailText2 = text2;
        durationText = detailText3 = text3;
        dateText = detailText4 = text4;
        sizeText = detailText5 = text5;
        statusText = detailText6 = text6;
        typeText = detailText7 = text7;
        actionText = detailText8 = text8;
        footerText = detailText9 = text9;
    }
}
