/*
 * An abstract base that stores the nine views shared by both voicemail row bindings; its
 * constructor only assigns them. Subclasses pass views already located by mapBindings.
 * detailLayout may be null, because VoicemailItemAltBinding passes null for it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailContentBinding extends ViewDataBinding {

    public final Button actionButton;

    public final LinearLayout detailLayout;

    public final TextView dateText;

    public final TextView durationText;

    public final TextView sizeText;

    public final TextView statusText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView typeText;

    public DetailContentBinding(Object _bindingComponent, View _root, Button actionButton, TextView titleText, TextView subtitleText, LinearLayout detailLayout, TextView durationText, TextView dateText, TextView sizeText, TextView statusText, TextView typeText) {
        // Zero is the number of local observable fields. This matches subclasses whose
        // onFieldChange always returns false.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailLayout = detailLayout;
        this.durationText = durationText;
        this.dateText = dateText;
        this.sizeText = sizeText;
        this.statusText = statusText;
        this.typeText = typeText;
    }

}
