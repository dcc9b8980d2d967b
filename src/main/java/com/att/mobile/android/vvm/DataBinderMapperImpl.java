/*
 * Turns a layout's inflated root view into its typed binding object, and maps a root tag back to
 * its layout id. getDataBinder looks the layout id up in layoutIdToType to get a type from 1 to
 * 44, then compares the root's tag with that type's portrait ("layout/") or landscape
 * ("layout-land/") tag string to pick a binding class. Some variants use a one-argument
 * constructor; the rest are assembled from the slot array of ViewDataBindingAccess.mapBindings,
 * then marked dirty, tag-cleared, attached to the root and invalidated. getLayoutId runs the table
 * backwards through LAYOUT_NAMES and LAND_LAYOUTS, so all four must agree on type numbers.
 */
package com.att.mobile.android.vvm;

import app.util.text.VvmLogger;

import app.ui.binding.ButtonBarBinding;
import app.ui.binding.ButtonDetailBinding;
import app.ui.binding.ButtonSummaryBinding;
import app.ui.binding.ButtonTextBinding;
import app.ui.binding.ButtonsCheckBoxBinding;
import app.ui.binding.ContentToolbarBinding;
import app.ui.binding.EditFieldsToolbarBinding;
import app.ui.binding.EmptyBinding;
import app.ui.binding.FourTextBinding;
import app.ui.binding.InboxBinding;
import app.ui.binding.AggregatedBinding;
import app.ui.binding.ItemHeaderBinding;
import app.ui.binding.ListDetailBinding;
import app.ui.binding.ListFooterAltBinding;
import app.ui.binding.ListFooterBinding;
import app.ui.binding.ListToolbarBinding;
import app.ui.binding.LoadingScreenBinding;
import app.ui.binding.MainScreenBinding;
import app.ui.binding.MessageDetailBinding;
import app.ui.binding.PagerBinding;
import app.ui.binding.PagerFragmentBinding;
import app.ui.binding.PlayerControlsAltBinding;
import app.ui.binding.PlayerControlsBinding;
import app.ui.binding.ProgressListBinding;
import app.ui.binding.RecyclerSpinnerContentBinding;
import app.ui.binding.ScrollViewBinding;
import app.ui.binding.SettingsFormBinding;
import app.ui.binding.SixTextToolbarBinding;
import app.ui.binding.TextLabelListBinding;
import app.ui.binding.TextPairBaseBinding;
import app.ui.binding.TextPairBinding;
import app.ui.binding.TextPairSimpleBinding;
import app.ui.binding.TextPairSwitchBinding;
import app.ui.binding.TextPairTwoBinding;
import app.ui.binding.ThreeTextAltBinding;
import app.ui.binding.ThreeTextBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.ToolbarContainerBinding;
import app.ui.binding.ToolbarFormBinding;
import app.ui.binding.ToolbarTextBinding;
import app.ui.binding.ToolbarTitleBinding;
import app.ui.binding.TripleTextListBinding;
import app.ui.binding.TwoButtonsBinding;
import app.ui.binding.TwoVerticalButtonsBinding;
import app.ui.binding.TwoTextBinding;
import app.ui.binding.ViewGroupTextBinding;
import app.ui.binding.VisualVoicemailBinding;
import app.ui.binding.VoicemailDetailBinding;
import app.ui.binding.VoicemailItemAltBinding;
import app.ui.binding.VoicemailItemBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingAccess;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.QuickContactBadge;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.att.mobile.android.infra.utils.LoadingSpinner;
import com.att.mobile.android.vvm.screen.VVMRecyclerView;
import com.att.mobile.android.vvm.ui_components.CompoundTextWithBullet;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: each lookup reads only the static layoutIdToType table and the two
 * static name lists, so any number of instances give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the binding type handled in getDataBinder
    public static final SparseIntArray layoutIdToType = new SparseIntArray(44);
    static {
        // Types start at 1 and run to 44 without gaps. Type 0 is kept free because
        // SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as
        // "not a layout of this mapper". A new layout needs a key here, a matching case in
        // getDataBinder and a LAYOUT_NAMES entry at position type - 1.
        layoutIdToType.put(0x7f0c001c, 1);
        layoutIdToType.put(0x7f0c001d, 2);
        layoutIdToType.put(0x7f0c001e, 3);
        layoutIdToType.put(0x7f0c001f, 4);
        layoutIdToType.put(0x7f0c0020, 5);
        layoutIdToType.put(0x7f0c0021, 6);
        // The keys are not contiguous. An id that falls between two listed keys but is not itself
        // listed maps to 0, so getDataBinder returns null for it instead of throwing.
        layoutIdToType.put(0x7f0c0023, 7);
        layoutIdToType.put(0x7f0c0024, 8);
        layoutIdToType.put(0x7f0c0025, 9);
        layoutIdToType.put(0x7f0c0026, 10);
        layoutIdToType.put(0x7f0c0027, 11);
        layoutIdToType.put(0x7f0c0028, 12);
        layoutIdToType.put(0x7f0c0029, 13);
        layoutIdToType.put(0x7f0c002a, 14);
        layoutIdToType.put(0x7f0c002b, 15);
        layoutIdToType.put(0x7f0c002c, 16);
        layoutIdToType.put(0x7f0c002e, 17);
        layoutIdToType.put(0x7f0c002f, 18);
        layoutIdToType.put(0x7f0c0030, 19);
        layoutIdToType.put(0x7f0c0043, 20);
        layoutIdToType.put(0x7f0c0045, 21);
        layoutIdToType.put(0x7f0c0046, 22);
        layoutIdToType.put(0x7f0c0047, 23);
        layoutIdToType.put(0x7f0c0048, 24);
        layoutIdToType.put(0x7f0c0049, 25);
        layoutIdToType.put(0x7f0c004a, 26);
        layoutIdToType.put(0x7f0c004b, 27);
        layoutIdToType.put(0x7f0c004c, 28);
        // Keys are put in ascending order, so the SparseIntArray index order and the type order
        // match. getLayoutId does not depend on this, because it reads each type with valueAt
        // rather than deriving it from the index.
        layoutIdToType.put(0x7f0c0061, 29);
        layoutIdToType.put(0x7f0c0062, 30);
        layoutIdToType.put(0x7f0c0063, 31);
        layoutIdToType.put(0x7f0c0064, 32);
        layoutIdToType.put(0x7f0c0094, 33);
        layoutIdToType.put(0x7f0c0095, 34);
        layoutIdToType.put(0x7f0c0096, 35);
        layoutIdToType.put(0x7f0c0097, 36);
        layoutIdToType.put(0x7f0c0098, 37);
        layoutIdToType.put(0x7f0c0099, 38);
        layoutIdToType.put(0x7f0c00ab, 39);
        layoutIdToType.put(0x7f0c00b0, 40);
        layoutIdToType.put(0x7f0c00b2, 41);
        layoutIdToType.put(0x7f0c00b3, 42);
        layoutIdToType.put(0x7f0c00b4, 43);
        // The 44th entry fills the capacity passed to the constructor, and the highest type
        // matches both the last case label and the length of LAYOUT_NAMES.
        layoutIdToType.put(0x7f0c00b5, 44);
    }

    /**
     * Returns the other mappers whose layouts the data binding library should search besides the
     * 44 listed here.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
      // The capacity of 1 matches the single mapper added below.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);

      // A new androidx base adapters mapper is created on each call, so callers get a fresh list
      // and a fresh instance each time.
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
    }

    /**
     * Builds the binding for one root view. Result by input: an unknown layout id gives null; a
     * known id whose root has no tag throws RuntimeException; a known id whose tag matches none of
     * its variants throws IllegalArgumentException; otherwise it returns a new binding. The
     * component argument is not read; each constructor receives null in its place.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a layout id absent from the table gives 0, skips the whole block and reaches
        // the null return at the end. The key put with type 12 gives 12, which selects the
        // audio_recorder case.
        int localizedLayoutId = layoutIdToType.get(layoutId);
        // Only a positive type reaches the tag check, so a view for a layout this mapper does not
        // own is not required to carry a tag.
        if(localizedLayoutId > 0) {
            // The root tag is read once, before any case clears tags on the bound views, so the
            // clearing below cannot affect which variant is chosen.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout without a tag cannot be resolved to a variant, so it fails
                // outright rather than returning null as an unknown layout does.
                throw new RuntimeException("view must have a tag");
            }
            // Each case ends in a return or a throw, so no case falls through to the next. A type
            // with no case, which the table does not contain, would drop out to the null return.
            switch(localizedLayoutId) {
                case  1: {
                    // The literal is the receiver of equals, so a null or non-String tag simply
                    // fails the comparison. Matching is exact: "layout/about_item_1" or a
                    // landscape form does not match this case.
                    if ("layout/about_item_0".equals(tag)) {
                        // The simple variants hand the whole root to a one-argument constructor
                        // and do no slot mapping, dirty marking or tag clearing here.
                        return new FourTextBinding(view);
                    }
                    // The message is built by VvmLogger.concat from the tag and a fixed text
                    // naming the layout, so a failing tag shows up in the exception text.
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for about_item is invalid. Received: "));
                }
                case  2: {
                    if ("layout/about_vvm_0".equals(tag)) {
                        return new ListToolbarBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for about_vvm is invalid. Received: "));
                }
                case  3: {
                    if ("layout/about_vvm_att_0".equals(tag)) {
                        return new SixTextToolbarBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for about_vvm_att is invalid. Received: "));
                }
                case  4: {
                    if ("layout/account_setup_error_0".equals(tag)) {
                        // This variant includes other layouts, so MessageDetailBinding.INCLUDES is
                        // passed and the code reads slots 0 to 9 from the result. Each slot is
                        // cast to the type this layout places there; if the layout changes a
                        // view's class, the cast throws ClassCastException.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 10, MessageDetailBinding.INCLUDES, MessageDetailBinding.VIEW_IDS);
                        RelativeLayout castedBindings0 = ((RelativeLayout) bindings[0]);
                        // Slots 4 and 5 hold binding objects for included layouts, not views, so
                        // they are cast to binding classes and handed to the constructor as such.
                        TwoVerticalButtonsBinding include5 = ((TwoVerticalButtonsBinding) bindings[5]);
                        LinearLayout castedBindings7 = ((LinearLayout) bindings[7]);
                        ScrollView castedBindings6 = ((ScrollView) bindings[6]);
                        ToolbarBinding include4 = ((ToolbarBinding) bindings[4]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        CompoundTextWithBullet castedBindings8 = ((CompoundTextWithBullet) bindings[8]);
                        CompoundTextWithBullet castedBindings9 = ((CompoundTextWithBullet) bindings[9]);
                        TextView castedBindings2 = ((TextView) bindings[2]);
                        // Arguments are not in slot order: the constructor receives slots 0, 5, 4,
                        // 1, 8, 9 and 2, in that order. Slots 6 and 7 are cast but not passed, and
                        // slot 3 is read only after construction.
                        MessageDetailBinding instance = new MessageDetailBinding(null, view ,castedBindings0, include5, include4, castedBindings1, castedBindings8, castedBindings9, castedBindings2);
                        // -1L has all 64 bits set, so every bit of the dirty field reads as set
                        // before the first binding pass.
                        instance.dirtyFlags = -1L;
                        // Tags on bound views are cleared once the binding exists. The root's tag
                        // was already read above, so clearing cannot change which variant was
                        // chosen.
                        instance.container.setTag(null);
                        // Link the included layout bindings back to their parent
                        ViewDataBinding buttonsBinding = instance.buttonsLayout;
                        // A null slot casts to null without error, so the included binding is
                        // linked only when mapBindings actually produced one.
                        if (buttonsBinding != null) {
                            ViewDataBindingAccess.setContainedBinding(instance, buttonsBinding);
                        }
                        // Slot 3 is not passed to the constructor; it is cast here only so its tag
                        // can be cleared.
                        LinearLayout castedBindings3 = ((LinearLayout) bindings[3]);
                        castedBindings3.setTag(null);
                        // The toolbar include from slot 4 is linked after the button include from
                        // slot 5; both links come before the root is attached.
                        ViewDataBinding titleBinding = instance.toolbarBinding;
                        if (titleBinding != null) {
                            ViewDataBindingAccess.setContainedBinding(instance, titleBinding);
                        }
                        instance.titleView.setTag(null);
                        instance.footerView.setTag(null);
                        // Attaches the finished binding to the root through ViewDataBindingAccess;
                        // several other cases use a keyed tag on the view for the same step.
                        ViewDataBindingAccess.setRootTag(instance, view);
                        // invalidateAll is called only after the binding is built, linked and
                        // attached.
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for account_setup_error is invalid. Received: "));
                }
                case  5: {
                    if ("layout/account_setup_loading_0".equals(tag)) {
                        return new LoadingScreenBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for account_setup_loading is invalid. Received: "));
                }
                case  6: {
                    if ("layout/account_setup_unknownbox_0".equals(tag)) {
                        // No includes here, so null is passed in their place while slots 0 to 6
                        // are mapped using SettingsFormBinding.VIEW_IDS.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 7, null, SettingsFormBinding.VIEW_IDS);
                        Button castedBindings3 = ((Button) bindings[3]);
                        ImageView castedBindings4 = ((ImageView) bindings[4]);
                        LinearLayout castedBindings6 = ((LinearLayout) bindings[6]);
                        RelativeLayout castedBindings0 = ((RelativeLayout) bindings[0]);
                        ScrollView castedBindings5 = ((ScrollView) bindings[5]);
                        // Local names do not follow slots here: castedBindings1 is slot 2 and
                        // castedBindings2 is slot 1. The constructor therefore receives slots 3,
                        // 0, 2 and 1, in that order. Slots 4, 5 and 6 are cast only.
                        TextView castedBindings1 = ((TextView) bindings[2]);
                        TextView castedBindings2 = ((TextView) bindings[1]);
                        SettingsFormBinding instance = new SettingsFormBinding(null, view ,castedBindings3, castedBindings0, castedBindings1, castedBindings2);
                        instance.dirtyFlags = -1L;
                        ((Button) instance.primaryText).setTag(null);
                        ((RelativeLayout) instance.contentView).setTag(null);
                        instance.secondaryText.setTag(null);
                        instance.tertiaryText.setTag(null);
                        // The binding is stored under the R.id.dataBinding key. View.setTag(int,
                        // Object) keeps keyed tags apart from the plain tag, so the plain tag
                        // cleared above is not overwritten.
                        view.setTag(R.id.dataBinding, instance);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for account_setup_unknownbox is invalid. Received: "));
                }
                case  7: {
                    if ("layout/activity_welcome_0".equals(tag)) {
                        // Two slots: slot 1, the ViewPager2, goes to the constructor, and slot 0
                        // is cast afterwards only to clear its tag.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 2, null, PagerFragmentBinding.VIEW_IDS);
                        ViewPager2 castedBindings1 = ((ViewPager2) bindings[1]);
                        PagerFragmentBinding instance = new PagerFragmentBinding(null, view ,castedBindings1);
                        instance.dirtyFlags = -1L;
                        FrameLayout castedBindings0 = ((FrameLayout) bindings[0]);
                        castedBindings0.setTag(null);
                        // Attaches through ViewDataBindingAccess.setRootTag, as case 4 does,
                        // rather than the keyed tag used in case 6.
                        ViewDataBindingAccess.setRootTag(instance, view);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for activity_welcome is invalid. Received: "));
                }
                case  8: {
                    if ("layout/aggregated_0".equals(tag)) {
                        return new AggregatedBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for aggregated is invalid. Received: "));
                }
                case  9: {
                    if ("layout/aggregated_toolbar_0".equals(tag)) {
                        // Twelve slots are mapped but only slots 2, 1 and 0 go to the constructor,
                        // in that order. The other nine casts still check the view class in each
                        // slot.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 12, null, ToolbarTextBinding.sViewsWithIds);
                        ImageView castedBindings4 = ((ImageView) bindings[4]);
                        ImageView castedBindings11 = ((ImageView) bindings[11]);
                        TextView castedBindings2 = ((TextView) bindings[2]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        Toolbar castedBindings0 = ((Toolbar) bindings[0]);
                        ImageView castedBindings7 = ((ImageView) bindings[7]);
                        ImageView castedBindings6 = ((ImageView) bindings[6]);
                        LinearLayout castedBindings5 = ((LinearLayout) bindings[5]);
                        ImageView castedBindings9 = ((ImageView) bindings[9]);
                        LinearLayout castedBindings8 = ((LinearLayout) bindings[8]);
                        LinearLayout castedBindings3 = ((LinearLayout) bindings[3]);
                        ImageView castedBindings10 = ((ImageView) bindings[10]);
                        ToolbarTextBinding instance = new ToolbarTextBinding(null, view ,castedBindings2, castedBindings1, castedBindings0);
                        // This binding class exposes its dirty field as mDirtyFlags rather than
                        // dirtyFlags, so the name must match the class when this pattern is
                        // copied.
                        instance.mDirtyFlags = -1L;
                        instance.titleView.setTag(null);
                        instance.subtitleView.setTag(null);
                        ((Toolbar) instance.container).setTag(null);
                        view.setTag(R.id.dataBinding, instance);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for aggregated_toolbar is invalid. Received: "));
                }
                case  10: {
                    if ("layout/alert_dialog_0".equals(tag)) {
                        return new ButtonsCheckBoxBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for alert_dialog is invalid. Received: "));
                }
                case  11: {
                    if ("layout/att_visual_voicemail_title_0".equals(tag)) {
                        // Slots 1, 2 and 3 go to the constructor in order, and slot 0 is cleared
                        // separately. Slot 4 is cast but is neither passed nor cleared.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 5, null, TripleTextListBinding.sViewsWithIds);
                        LinearLayout castedBindings4 = ((LinearLayout) bindings[4]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        TextView castedBindings2 = ((TextView) bindings[2]);
                        TextView castedBindings3 = ((TextView) bindings[3]);
                        TripleTextListBinding instance = new TripleTextListBinding(null, view ,castedBindings1, castedBindings2, castedBindings3);
                        instance.mDirtyFlags = -1L;
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        castedBindings0.setTag(null);
                        instance.firstText.setTag(null);
                        instance.secondText.setTag(null);
                        instance.thirdText.setTag(null);
                        ViewDataBindingAccess.setRootTag(instance, view);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for att_visual_voicemail_title is invalid. Received: "));
                }
                case  12: {
                    // Portrait and landscape variants of one layout id get different binding
                    // classes, chosen only by the tag prefix. The two tag strings cannot both
                    // match, so the order of the checks does not change the result.
                    if ("layout-land/audio_recorder_0".equals(tag)) {
                        return new PlayerControlsAltBinding(view);
                    }
                    if ("layout/audio_recorder_0".equals(tag)) {
                        return new PlayerControlsBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for audio_recorder is invalid. Received: "));
                }
                case  13: {
                    if ("layout/call_voice_mail_0".equals(tag)) {
                        return new ScrollViewBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for call_voice_mail is invalid. Received: "));
                }
                case  14: {
                    // Portrait is checked before landscape here, the reverse of case 12. Because
                    // the strings are exact and distinct, this ordering has no effect.
                    if ("layout/change_password_0".equals(tag)) {
                        return new EditFieldsToolbarBinding(view);
                    }
                    if ("layout-land/change_password_0".equals(tag)) {
                        return new ContentToolbarBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for change_password is invalid. Received: "));
                }
                case  15: {
                    if ("layout/configure_all_done_0".equals(tag)) {
                        // Of ten slots, the constructor receives slots 9, 7, 4 and 5, in that
                        // order. Slot 0 is cast afterwards only to clear its tag, and the
                        // remaining casts only check the view classes.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 10, null, TwoButtonsBinding.VIEW_IDS);
                        Button castedBindings9 = ((Button) bindings[9]);
                        TextView castedBindings8 = ((TextView) bindings[8]);
                        ImageView castedBindings6 = ((ImageView) bindings[6]);
                        TextView castedBindings7 = ((TextView) bindings[7]);
                        LinearLayout castedBindings4 = ((LinearLayout) bindings[4]);
                        LinearLayout castedBindings1 = ((LinearLayout) bindings[1]);
                        TextView castedBindings2 = ((TextView) bindings[2]);
                        TextView castedBindings3 = ((TextView) bindings[3]);
                        LinearLayout castedBindings5 = ((LinearLayout) bindings[5]);
                        TwoButtonsBinding instance = new TwoButtonsBinding(null, view ,castedBindings9, castedBindings7, castedBindings4, castedBindings5);
                        instance.dirtyFlags = -1L;
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        castedBindings0.setTag(null);
                        ViewDataBindingAccess.setRootTag(instance, view);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for configure_all_done is invalid. Received: "));
                }
                case  16: {
                    if ("layout/cricket_visual_voicemail_title_0".equals(tag)) {
                        // Four slots are mapped. Slots 1 and 2 are passed and cleared, slot 0 is
                        // cleared, and slot 3 is cast only.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 4, null, TextPairBinding.VIEW_IDS);
                        LinearLayout castedBindings3 = ((LinearLayout) bindings[3]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        TextView castedBindings2 = ((TextView) bindings[2]);
                        TextPairBinding instance = new TextPairBinding(null, view ,castedBindings1, castedBindings2);
                        instance.dirtyFlags = -1L;
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        castedBindings0.setTag(null);
                        instance.firstText.setTag(null);
                        instance.secondText.setTag(null);
                        ViewDataBindingAccess.setRootTag(instance, view);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for cricket_visual_voicemail_title is invalid. Received: "));
                }
                case  17: {
                    if ("layout/custom_preference_item_0".equals(tag)) {
                        return new TextPairSwitchBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for custom_preference_item is invalid. Received: "));
                }
                case  18: {
                    if ("layout/custom_preference_switch_item_0".equals(tag)) {
                        // The constructor gets slot 2 as its first argument and slot 1 as its
                        // second, taken through castedBindings1 and castedBindings3. Slot 3 must
                        // be a SwitchMaterial, but it is only cast.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 4, null, TextPairSimpleBinding.VIEW_IDS);
                        TextView castedBindings1 = ((TextView) bindings[2]);
                        SwitchMaterial castedBindings2 = ((SwitchMaterial) bindings[3]);
                        TextView castedBindings3 = ((TextView) bindings[1]);
                        TextPairSimpleBinding instance = new TextPairSimpleBinding(null, view ,castedBindings1, castedBindings3);
                        instance.dirtyFlags = -1L;
                        instance.primaryText.setTag(null);
                        instance.secondaryText.setTag(null);
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        castedBindings0.setTag(null);
                        ViewDataBindingAccess.setRootTag(instance, view);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for custom_preference_switch_item is invalid. Received: "));
                }
                case  19: {
                    if ("layout/custom_toast_0".equals(tag)) {
                        // Null is passed for both includes and the id map; the code then reads
                        // slots 0 and 1.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 2, null, null);
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        // TextPairSwitchBinding is also returned by case 17 through its
                        // one-argument constructor. Here the four-argument constructor is used
                        // with slot 0, a LinearLayout, and slot 1, a TextView.
                        TextPairSwitchBinding instance = new TextPairSwitchBinding(null, view ,castedBindings0, castedBindings1);
                        instance.dirtyFlags = -1L;
                        ((LinearLayout) instance.divider).setTag(null);
                        instance.titleText.setTag(null);
                        view.setTag(R.id.dataBinding, instance);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for custom_toast is invalid. Received: "));
                }
                case  20: {
                    if ("layout/enter_existing_password_0".equals(tag)) {
                        return new ToolbarFormBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for enter_existing_password is invalid. Received: "));
                }
                case  21: {
                    if ("layout/fragment_dialog_with_swirly_0".equals(tag)) {
                        // Slot 3 must be a LoadingSpinner for its cast to succeed, though only the
                        // two TextViews in slots 1 and 2 go to the constructor.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 4, null, TextPairTwoBinding.VIEW_IDS);
                        LoadingSpinner castedBindings3 = ((LoadingSpinner) bindings[3]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        TextView castedBindings2 = ((TextView) bindings[2]);
                        TextPairTwoBinding instance = new TextPairTwoBinding(null, view ,castedBindings1, castedBindings2);
                        instance.dirtyFlags = -1L;
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        castedBindings0.setTag(null);
                        instance.primaryText.setTag(null);
                        instance.secondaryText.setTag(null);
                        ViewDataBindingAccess.setRootTag(instance, view);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for fragment_dialog_with_swirly is invalid. Received: "));
                }
                case  22: {
                    // Landscape and portrait tags map to ListFooterAltBinding and
                    // ListFooterBinding respectively. goto_settings_permission_fragment is in
                    // LAND_LAYOUTS, so getLayoutId accepts both tags as well.
                    if ("layout-land/goto_settings_permission_fragment_0".equals(tag)) {
                        return new ListFooterAltBinding(view);
                    }
                    if ("layout/goto_settings_permission_fragment_0".equals(tag)) {
                        return new ListFooterBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for goto_settings_permission_fragment is invalid. Received: "));
                }
                case  23: {
                    if ("layout/greeting_item_0".equals(tag)) {
                        // Slot 5 is cast to plain View, which any view passes. The constructor
                        // receives slots 1, 0 and 2, in that order.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 6, null, TextLabelListBinding.VIEW_IDS);
                        View castedBindings5 = ((View) bindings[5]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        ImageView castedBindings4 = ((ImageView) bindings[4]);
                        LinearLayout castedBindings3 = ((LinearLayout) bindings[3]);
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        TextView castedBindings2 = ((TextView) bindings[2]);
                        TextLabelListBinding instance = new TextLabelListBinding(null, view ,castedBindings1, castedBindings0, castedBindings2);
                        instance.dirtyFlags = -1L;
                        instance.titleView.setTag(null);
                        ((LinearLayout) instance.container).setTag(null);
                        instance.subtitleView.setTag(null);
                        view.setTag(R.id.dataBinding, instance);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for greeting_item is invalid. Received: "));
                }
                case  24: {
                    // Both variants of greeting_types return bindings built from the view alone.
                    // Landscape yields MainScreenBinding and portrait yields ProgressListBinding.
                    if ("layout-land/greeting_types_0".equals(tag)) {
                        return new MainScreenBinding(view);
                    }
                    if ("layout/greeting_types_0".equals(tag)) {
                        return new ProgressListBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for greeting_types is invalid. Received: "));
                }
                case  25: {
                    if ("layout/inbox_0".equals(tag)) {
                        return new InboxBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for inbox is invalid. Received: "));
                }
                case  26: {
                    if ("layout/inbox_toolbar_0".equals(tag)) {
                        // Slot types match case 9 except that slots 4 and 8 are swapped. The
                        // constructor again takes slots 1, 2 and 0, here in ascending text order.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 12, null, ToolbarTitleBinding.viewIdMap);
                        ImageView castedBindings8 = ((ImageView) bindings[8]);
                        ImageView castedBindings11 = ((ImageView) bindings[11]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        TextView castedBindings2 = ((TextView) bindings[2]);
                        Toolbar castedBindings0 = ((Toolbar) bindings[0]);
                        ImageView castedBindings6 = ((ImageView) bindings[6]);
                        ImageView castedBindings5 = ((ImageView) bindings[5]);
                        LinearLayout castedBindings4 = ((LinearLayout) bindings[4]);
                        ImageView castedBindings9 = ((ImageView) bindings[9]);
                        LinearLayout castedBindings7 = ((LinearLayout) bindings[7]);
                        LinearLayout castedBindings3 = ((LinearLayout) bindings[3]);
                        ImageView castedBindings10 = ((ImageView) bindings[10]);
                        ToolbarTitleBinding instance = new ToolbarTitleBinding(null, view ,castedBindings1, castedBindings2, castedBindings0);
                        instance.dirtyFlags = -1L;
                        instance.titleView.setTag(null);
                        instance.subtitleView.setTag(null);
                        // Unlike case 9, the toolbar is read from a field typed so that no cast is
                        // needed before clearing its tag.
                        instance.toolbar.setTag(null);
                        view.setTag(R.id.dataBinding, instance);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for inbox_toolbar is invalid. Received: "));
                }
                case  27: {
                    if ("layout/inbox_toolbar_longpress_0".equals(tag)) {
                        // Six slots: the constructor receives slot 1, a TextView, and slot 0, a
                        // Toolbar. The ImageViews and LinearLayout are cast only.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 6, null, ViewGroupTextBinding.viewIdMap);
                        ImageView castedBindings5 = ((ImageView) bindings[5]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        Toolbar castedBindings0 = ((Toolbar) bindings[0]);
                        ImageView castedBindings3 = ((ImageView) bindings[3]);
                        LinearLayout castedBindings2 = ((LinearLayout) bindings[2]);
                        ImageView castedBindings4 = ((ImageView) bindings[4]);
                        ViewGroupTextBinding instance = new ViewGroupTextBinding(null, view ,castedBindings1, castedBindings0);
                        instance.dirtyFlags = -1L;
                        ((TextView) instance.contentView).setTag(null);
                        ((Toolbar) instance.containerView).setTag(null);
                        view.setTag(R.id.dataBinding, instance);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for inbox_toolbar_longpress is invalid. Received: "));
                }
                case  28: {
                    if ("layout/initial_permission_fragment_0".equals(tag)) {
                        // Both branches of this case do the same work on eight slots, passing
                        // slots 2, 5, 3, 4 and 1. They differ only in the binding class and in
                        // which class supplies the id map.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 8, null, ButtonDetailBinding.viewIdMap);
                        TextView castedBindings2 = ((TextView) bindings[2]);
                        ImageView castedBindings7 = ((ImageView) bindings[7]);
                        LinearLayout castedBindings6 = ((LinearLayout) bindings[6]);
                        Button castedBindings5 = ((Button) bindings[5]);
                        TextView castedBindings3 = ((TextView) bindings[3]);
                        TextView castedBindings4 = ((TextView) bindings[4]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        ButtonDetailBinding instance = new ButtonDetailBinding(null, view ,castedBindings2, castedBindings5, castedBindings3, castedBindings4, castedBindings1);
                        instance.dirtyFlags = -1L;
                        instance.hintText.setTag(null);
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        castedBindings0.setTag(null);
                        instance.submitButton.setTag(null);
                        ((TextView) instance.iconView).setTag(null);
                        instance.inputOneEdit.setTag(null);
                        instance.inputTwoEdit.setTag(null);
                        ViewDataBindingAccess.setRootTag(instance, view);
                        instance.invalidateAll();
                        return instance;
                    }
                    // Landscape variant: the slot handling is identical to the portrait branch
                    // above, so a change to one branch usually needs the same change in the other.
                    if ("layout-land/initial_permission_fragment_0".equals(tag)) {
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 8, null, ButtonSummaryBinding.viewIdMap);
                        TextView castedBindings2 = ((TextView) bindings[2]);
                        ImageView castedBindings7 = ((ImageView) bindings[7]);
                        LinearLayout castedBindings6 = ((LinearLayout) bindings[6]);
                        Button castedBindings5 = ((Button) bindings[5]);
                        TextView castedBindings3 = ((TextView) bindings[3]);
                        TextView castedBindings4 = ((TextView) bindings[4]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        ButtonSummaryBinding instance = new ButtonSummaryBinding(null, view ,castedBindings2, castedBindings5, castedBindings3, castedBindings4, castedBindings1);
                        instance.dirtyFlags = -1L;
                        instance.hintText.setTag(null);
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        castedBindings0.setTag(null);
                        instance.submitButton.setTag(null);
                        ((TextView) instance.iconView).setTag(null);
                        instance.inputOneEdit.setTag(null);
                        instance.inputTwoEdit.setTag(null);
                        ViewDataBindingAccess.setRootTag(instance, view);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for initial_permission_fragment is invalid. Received: "));
                }
                case  29: {
                    if ("layout/message_aggregated_item_0".equals(tag)) {
                        // Seven slots are mapped. The constructor takes slot 2 and then slot 1,
                        // and three ImageViews and a LinearLayout are cast only.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 7, null, TwoTextBinding.viewIdMap);
                        LinearLayout castedBindings4 = ((LinearLayout) bindings[4]);
                        TextView castedBindings2 = ((TextView) bindings[2]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        ImageView castedBindings5 = ((ImageView) bindings[5]);
                        ImageView castedBindings3 = ((ImageView) bindings[3]);
                        ImageView castedBindings6 = ((ImageView) bindings[6]);
                        TwoTextBinding instance = new TwoTextBinding(null, view ,castedBindings2, castedBindings1);
                        instance.dirtyFlags = -1L;
                        instance.primaryText.setTag(null);
                        instance.secondaryText.setTag(null);
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        castedBindings0.setTag(null);
                        ViewDataBindingAccess.setRootTag(instance, view);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for message_aggregated_item is invalid. Received: "));
                }
                case  30: {
                    if ("layout/message_item_0".equals(tag)) {
                        // Fourteen slots are mapped, including a ViewFlipper at slot 9 and a
                        // FrameLayout at slot 4. Only slots 3, 2 and 1 go to the constructor, in
                        // descending order.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 14, null, ThreeTextBinding.viewIdMap);
                        LinearLayout castedBindings7 = ((LinearLayout) bindings[7]);
                        LinearLayout castedBindings8 = ((LinearLayout) bindings[8]);
                        TextView castedBindings3 = ((TextView) bindings[3]);
                        ImageView castedBindings5 = ((ImageView) bindings[5]);
                        TextView castedBindings2 = ((TextView) bindings[2]);
                        ImageView castedBindings11 = ((ImageView) bindings[11]);
                        ImageView castedBindings10 = ((ImageView) bindings[10]);
                        ImageView castedBindings12 = ((ImageView) bindings[12]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        ViewFlipper castedBindings9 = ((ViewFlipper) bindings[9]);
                        ImageView castedBindings6 = ((ImageView) bindings[6]);
                        FrameLayout castedBindings4 = ((FrameLayout) bindings[4]);
                        ImageView castedBindings13 = ((ImageView) bindings[13]);
                        ThreeTextBinding instance = new ThreeTextBinding(null, view ,castedBindings3, castedBindings2, castedBindings1);
                        instance.dirtyFlags = -1L;
                        // Tags are cleared on the three texts and on slot 0, and the binding is
                        // attached through setRootTag, the same sequence as case 31.
                        instance.firstText.setTag(null);
                        instance.secondText.setTag(null);
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        castedBindings0.setTag(null);
                        instance.thirdText.setTag(null);
                        ViewDataBindingAccess.setRootTag(instance, view);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for message_item is invalid. Received: "));
                }
                case  31: {
                    if ("layout/message_item_delete_0".equals(tag)) {
                        // Like case 30, this case passes slots 3, 2 and 1. Here slot 6 must be a
                        // QuickContactBadge and slot 4 a CheckBox for their casts to succeed.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 10, null, ThreeTextAltBinding.viewIdMap);
                        LinearLayout castedBindings8 = ((LinearLayout) bindings[8]);
                        LinearLayout castedBindings9 = ((LinearLayout) bindings[9]);
                        TextView castedBindings3 = ((TextView) bindings[3]);
                        QuickContactBadge castedBindings6 = ((QuickContactBadge) bindings[6]);
                        CheckBox castedBindings4 = ((CheckBox) bindings[4]);
                        TextView castedBindings2 = ((TextView) bindings[2]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        ImageView castedBindings7 = ((ImageView) bindings[7]);
                        FrameLayout castedBindings5 = ((FrameLayout) bindings[5]);
                        ThreeTextAltBinding instance = new ThreeTextAltBinding(null, view ,castedBindings3, castedBindings2, castedBindings1);
                        instance.dirtyFlags = -1L;
                        instance.firstText.setTag(null);
                        instance.secondText.setTag(null);
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        castedBindings0.setTag(null);
                        instance.thirdText.setTag(null);
                        ViewDataBindingAccess.setRootTag(instance, view);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for message_item_delete is invalid. Received: "));
                }
                case  32: {
                    if ("layout/message_list_fragment_0".equals(tag)) {
                        // Six slots are mapped; the constructor takes slots 5, 1, 2 and 3, in that
                        // order. Slot 5 must be the project's VVMRecyclerView and slot 3 a
                        // LoadingSpinner.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 6, null, RecyclerSpinnerContentBinding.viewIdMap);
                        ImageView castedBindings4 = ((ImageView) bindings[4]);
                        VVMRecyclerView castedBindings5 = ((VVMRecyclerView) bindings[5]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        LinearLayout castedBindings2 = ((LinearLayout) bindings[2]);
                        LoadingSpinner castedBindings3 = ((LoadingSpinner) bindings[3]);
                        RecyclerSpinnerContentBinding instance = new RecyclerSpinnerContentBinding(null, view ,castedBindings5, castedBindings1, castedBindings2, castedBindings3);
                        instance.dirtyFlags = -1L;
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        castedBindings0.setTag(null);
                        // Only emptyView and slot 0 have their tags cleared; the recycler, layout
                        // and spinner keep theirs.
                        instance.emptyView.setTag(null);
                        ViewDataBindingAccess.setRootTag(instance, view);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for message_list_fragment is invalid. Received: "));
                }
                case  33: {
                    if ("layout/open_source_notice_0".equals(tag)) {
                        // open_source_notice has a single variant and is built from the root view
                        // alone.
                        return new ButtonTextBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for open_source_notice is invalid. Received: "));
                }
                case  34: {
                    if ("layout/permission_activity_0".equals(tag)) {
                        // A single slot is mapped with null includes and a null id map. The
                        // binding gets the root and the value 0 rather than any child view.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 1, null, null);
                        EmptyBinding instance = new EmptyBinding(null, view ,0);
                        instance.dirtyFlags = -1L;
                        FrameLayout castedBindings0 = ((FrameLayout) bindings[0]);
                        // Slot 0 is the only view whose tag is cleared before the root is
                        // attached.
                        castedBindings0.setTag(null);
                        ViewDataBindingAccess.setRootTag(instance, view);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for permission_activity is invalid. Received: "));
                }
                case  35: {
                    if ("layout/permission_disclaimer_dialog_0".equals(tag)) {
                        return new VoicemailDetailBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for permission_disclaimer_dialog is invalid. Received: "));
                }
                case  36: {
                    if ("layout/player_0".equals(tag)) {
                        // Slot 1, a ViewPager2, and slot 0, a LinearLayout, are passed in that
                        // order. indicatorLayout's tag is cleared, and the binding is then stored
                        // under the R.id.dataBinding key.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 2, null, PagerBinding.VIEW_IDS);
                        ViewPager2 castedBindings1 = ((ViewPager2) bindings[1]);
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        PagerBinding instance = new PagerBinding(null, view ,castedBindings1, castedBindings0);
                        instance.dirtyFlags = -1L;
                        instance.indicatorLayout.setTag(null);
                        view.setTag(R.id.dataBinding, instance);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for player is invalid. Received: "));
                }
                case  37: {
                    if ("layout/player_action_bar_0".equals(tag)) {
                        // Four slots with null includes and a null id map. The constructor takes
                        // slots 3, 2, 1 and 0, in descending order, and each of the four has its
                        // tag cleared below.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 4, null, null);
                        Button castedBindings3 = ((Button) bindings[3]);
                        TextView castedBindings2 = ((TextView) bindings[2]);
                        Button castedBindings1 = ((Button) bindings[1]);
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        ButtonBarBinding instance = new ButtonBarBinding(null, view ,castedBindings3, castedBindings2, castedBindings1, castedBindings0);
                        instance.dirtyFlags = -1L;
                        instance.leftButton.setTag(null);
                        instance.messageView.setTag(null);
                        instance.rightButton.setTag(null);
                        instance.buttonBar.setTag(null);
                        view.setTag(R.id.dataBinding, instance);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for player_action_bar is invalid. Received: "));
                }
                case  38: {
                    if ("layout/playerpage_0".equals(tag)) {
                        // The largest layout: 34 slots are cast, but the constructor takes only
                        // nine TextViews, from slots 3, 8, 2, 1, 4, 7, 5, 9 and 6 in that order.
                        // The other slots, among them a SeekBar, a Toolbar and two
                        // ConstraintLayouts, are cast and left alone.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 34, null, ListDetailBinding.VIEW_IDS);
                        ImageView castedBindings26 = ((ImageView) bindings[26]);
                        TextView castedBindings3 = ((TextView) bindings[3]);
                        ImageView castedBindings19 = ((ImageView) bindings[19]);
                        LoadingSpinner castedBindings30 = ((LoadingSpinner) bindings[30]);
                        ImageView castedBindings15 = ((ImageView) bindings[15]);
                        ImageView castedBindings20 = ((ImageView) bindings[20]);
                        ImageView castedBindings33 = ((ImageView) bindings[33]);
                        TextView castedBindings8 = ((TextView) bindings[8]);
                        LinearLayout castedBindings17 = ((LinearLayout) bindings[17]);
                        TextView castedBindings2 = ((TextView) bindings[2]);
                        ImageView castedBindings18 = ((ImageView) bindings[18]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        TextView castedBindings4 = ((TextView) bindings[4]);
                        ImageView castedBindings25 = ((ImageView) bindings[25]);
                        ImageView castedBindings31 = ((ImageView) bindings[31]);
                        LinearLayout castedBindings13 = ((LinearLayout) bindings[13]);
                        TextView castedBindings7 = ((TextView) bindings[7]);
                        ImageView castedBindings12 = ((ImageView) bindings[12]);
                        ConstraintLayout castedBindings11 = ((ConstraintLayout) bindings[11]);
                        LinearLayout castedBindings28 = ((LinearLayout) bindings[28]);
                        ImageView castedBindings16 = ((ImageView) bindings[16]);
                        LinearLayout castedBindings32 = ((LinearLayout) bindings[32]);
                        TextView castedBindings5 = ((TextView) bindings[5]);
                        ConstraintLayout castedBindings10 = ((ConstraintLayout) bindings[10]);
                        ImageView castedBindings22 = ((ImageView) bindings[22]);
                        SeekBar castedBindings29 = ((SeekBar) bindings[29]);
                        ImageView castedBindings27 = ((ImageView) bindings[27]);
                        QuickContactBadge castedBindings21 = ((QuickContactBadge) bindings[21]);
                        TextView castedBindings9 = ((TextView) bindings[9]);
                        TextView castedBindings6 = ((TextView) bindings[6]);
                        Toolbar castedBindings14 = ((Toolbar) bindings[14]);
                        ImageView castedBindings23 = ((ImageView) bindings[23]);
                        LinearLayout castedBindings24 = ((LinearLayout) bindings[24]);
                        ListDetailBinding instance = new ListDetailBinding(null, view ,castedBindings3, castedBindings8, castedBindings2, castedBindings1, castedBindings4, castedBindings7, castedBindings5, castedBindings9, castedBindings6);
                        instance.dirtyFlags = -1L;
                        // The nine passed TextViews and slot 0 have their tags cleared; tags on
                        // the other 24 cast views are left unchanged.
                        instance.titleView.setTag(null);
                        instance.subtitleView.setTag(null);
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        castedBindings0.setTag(null);
                        instance.durationText.setTag(null);
                        instance.dateText.setTag(null);
                        instance.sizeText.setTag(null);
                        instance.statusText.setTag(null);
                        instance.typeText.setTag(null);
                        instance.actionText.setTag(null);
                        instance.footerText.setTag(null);
                        ViewDataBindingAccess.setRootTag(instance, view);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for playerpage is invalid. Received: "));
                }
                case  39: {
                    if ("layout/preferences_0".equals(tag)) {
                        return new ToolbarContainerBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for preferences is invalid. Received: "));
                }
                case  40: {
                    if ("layout/setup_error_missing_msisdn_0".equals(tag)) {
                        // Includes come from VisualVoicemailBinding.INCLUDES, and the id map
                        // argument is null. The code reads slots 1 through 9, with the included
                        // bindings at slots 9 and 8.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 10, VisualVoicemailBinding.INCLUDES, null);
                        // The local is named include5 but is read from slot 9; likewise include3
                        // below is slot 8. Go by the slot index, not the name.
                        TwoVerticalButtonsBinding include5 = ((TwoVerticalButtonsBinding) bindings[9]);
                        TextView castedBindings7 = ((TextView) bindings[7]);
                        TextView castedBindings4 = ((TextView) bindings[4]);
                        TextView castedBindings5 = ((TextView) bindings[5]);
                        TextView castedBindings6 = ((TextView) bindings[6]);
                        TextView castedBindings3 = ((TextView) bindings[3]);
                        TextPairBaseBinding include3 = ((TextPairBaseBinding) bindings[8]);
                        TextView castedBindings2 = ((TextView) bindings[2]);
                        RelativeLayout castedBindings1 = ((RelativeLayout) bindings[1]);
                        // Constructor arguments in slot terms are 9, 7, 4, 5, 6, 3, 8, 2 and 1.
                        VisualVoicemailBinding instance = new VisualVoicemailBinding(null, view ,include5, castedBindings7, castedBindings4, castedBindings5, castedBindings6, castedBindings3, include3, castedBindings2, castedBindings1);
                        instance.dirtyFlags = -1L;
                        // Link the included layout bindings back to their parent
                        ViewDataBinding buttonsBinding = instance.buttonsBinding;
                        if (buttonsBinding != null) {
                            ViewDataBindingAccess.setContainedBinding(instance, buttonsBinding);
                        }
                        RelativeLayout castedBindings0 = ((RelativeLayout) bindings[0]);
                        castedBindings0.setTag(null);
                        instance.titleView.setTag(null);
                        instance.subtitleView.setTag(null);
                        instance.detailView.setTag(null);
                        instance.statusView.setTag(null);
                        instance.footerView.setTag(null);
                        // The second include is linked only after seven view tags are cleared,
                        // whereas case 4 links its two includes around a single tag clear; both
                        // finish linking before setRootTag.
                        ViewDataBinding titleBinding = instance.titleBinding;
                        if (titleBinding != null) {
                            ViewDataBindingAccess.setContainedBinding(instance, titleBinding);
                        }
                        instance.bodyView.setTag(null);
                        instance.container.setTag(null);
                        ViewDataBindingAccess.setRootTag(instance, view);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for setup_error_missing_msisdn is invalid. Received: "));
                }
                case  41: {
                    if ("layout/text_with_bullet_0".equals(tag)) {
                        // Slot 2 is cast to plain View and is not passed. The constructor receives
                        // slots 1 and 0, in that order.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 3, null, ItemHeaderBinding.VIEW_IDS);
                        View castedBindings2 = ((View) bindings[2]);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        RelativeLayout castedBindings0 = ((RelativeLayout) bindings[0]);
                        ItemHeaderBinding instance = new ItemHeaderBinding(null, view ,castedBindings1, castedBindings0);
                        instance.dirtyFlags = -1L;
                        ((TextView) instance.contentView).setTag(null);
                        ((RelativeLayout) instance.containerView).setTag(null);
                        view.setTag(R.id.dataBinding, instance);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for text_with_bullet is invalid. Received: "));
                }
                case  42: {
                    if ("layout/tool_bar_0".equals(tag)) {
                        // Two slots with null includes and a null id map: slot 1, the title
                        // TextView, and slot 0, the Toolbar. This is also the binding class that
                        // case 4 casts its slot 4 include to.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 2, null, null);
                        TextView castedBindings1 = ((TextView) bindings[1]);
                        Toolbar castedBindings0 = ((Toolbar) bindings[0]);
                        ToolbarBinding instance = new ToolbarBinding(null, view ,castedBindings1, castedBindings0);
                        instance.dirtyFlags = -1L;
                        instance.titleView.setTag(null);
                        instance.toolbar.setTag(null);
                        view.setTag(R.id.dataBinding, instance);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for tool_bar is invalid. Received: "));
                }
                case  43: {
                    if ("layout/two_vertical_buttons_layout_0".equals(tag)) {
                        // Portrait passes slot 2 and then slot 1 as the two buttons, with 0 as the
                        // last argument. The landscape branch below passes slot 1 and then slot 2,
                        // with 1. Example: in portrait, slot 2's Button lands in the second
                        // constructor position; in landscape, slot 1's does.
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 3, null, null);
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        Button castedBindings2 = ((Button) bindings[2]);
                        Button castedBindings1 = ((Button) bindings[1]);
                        TwoVerticalButtonsBinding instance = new TwoVerticalButtonsBinding(null, view ,castedBindings0, castedBindings2, castedBindings1, 0);
                        instance.mDirtyFlags = -1L;
                        instance.buttonContainer.setTag(null);
                        instance.acceptButton.setTag(null);
                        instance.declineButton.setTag(null);
                        view.setTag(R.id.dataBinding, instance);
                        instance.invalidateAll();
                        return instance;
                    }
                    // Apart from the button order and the final 1, this branch repeats the
                    // portrait steps, including the mDirtyFlags field name.
                    if ("layout-land/two_vertical_buttons_layout_0".equals(tag)) {
                        Object[] bindings = ViewDataBindingAccess.mapBindings(view, 3, null, null);
                        LinearLayout castedBindings0 = ((LinearLayout) bindings[0]);
                        Button castedBindings1 = ((Button) bindings[1]);
                        Button castedBindings2 = ((Button) bindings[2]);
                        TwoVerticalButtonsBinding instance = new TwoVerticalButtonsBinding(null, view ,castedBindings0, castedBindings1, castedBindings2, 1);
                        instance.mDirtyFlags = -1L;
                        instance.buttonContainer.setTag(null);
                        instance.acceptButton.setTag(null);
                        instance.declineButton.setTag(null);
                        view.setTag(R.id.dataBinding, instance);
                        instance.invalidateAll();
                        return instance;
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for two_vertical_buttons_layout is invalid. Received: "));
                }
                case  44: {
                    // Both variants of welcome are built from the view alone: portrait yields
                    // VoicemailItemBinding, landscape yields VoicemailItemAltBinding.
                    if ("layout/welcome_0".equals(tag)) {
                        return new VoicemailItemBinding(view);
                    }
                    if ("layout-land/welcome_0".equals(tag)) {
                        return new VoicemailItemAltBinding(view);
                    }
                    throw new IllegalArgumentException(VvmLogger.concat(tag, "The tag for welcome is invalid. Received: "));
                }
            }
        }
        // Reached only for layout ids missing from the table, since every case returns or throws.
        return null;
    }

    /**
     * Overload for layouts given as several root views. An empty array gives null. For a known
     * layout, the first root must carry a tag or a RuntimeException is thrown. Every path that
     * does not throw returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
       // Checked before anything is indexed, so views[0] below cannot go out of bounds.
       if(views.length == 0) {
            return null;
       }
       final int localizedLayoutId = layoutIdToType.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is read; the tags of the other roots are not examined.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Both unknown layouts and tagged known layouts end here with null.
        return null;
    }

    // The layout names in type order (type 1 is about_item); those with a landscape variant too.
    private static final String[] LAYOUT_NAMES = {"about_item", "about_vvm", "about_vvm_att", "account_setup_error",
            "account_setup_loading", "account_setup_unknownbox", "activity_welcome", "aggregated", "aggregated_toolbar",
            "alert_dialog", "att_visual_voicemail_title", "audio_recorder", "call_voice_mail", "change_password",
            "configure_all_done", "cricket_visual_voicemail_title", "custom_preference_item", "custom_preference_switch_item",
            "custom_toast", "enter_existing_password", "fragment_dialog_with_swirly", "goto_settings_permission_fragment",
            "greeting_item", "greeting_types", "inbox", "inbox_toolbar", "inbox_toolbar_longpress", "initial_permission_fragment",
            "message_aggregated_item", "message_item", "message_item_delete", "message_list_fragment", "open_source_notice",
            "permission_activity", "permission_disclaimer_dialog", "player", "player_action_bar", "playerpage", "preferences",
            "setup_error_missing_msisdn", "text_with_bullet", "tool_bar", "two_vertical_buttons_layout", "welcome"};
    /**
     * Arrays.asList gives a fixed-size list, and contains is a linear scan over these seven names.
     * Each name matches a case in getDataBinder that also checks a "layout-land/" tag.
     */
    private static final List<String> LAND_LAYOUTS = java.util.Arrays.asList("audio_recorder", "change_password",
            "goto_settings_permission_fragment", "greeting_types", "initial_permission_fragment", "two_vertical_buttons_layout", "welcome");

    /** Returns the layout id a root tag names, or 0 for a tag of no layout here. */
    @Override
    public int getLayoutId(String tag) {
        // The tag != null test in the loop condition means a null tag skips the loop and yields 0.
        // The loop runs once per table entry, at most 44 times.
        for (int index = 0; tag != null && index < layoutIdToType.size(); index++) {
            // Types start at 1, so subtracting 1 indexes LAYOUT_NAMES from 0. Example: type 1
            // gives index 0, "about_item"; type 44 gives index 43, "welcome".
            String name = LAYOUT_NAMES[layoutIdToType.valueAt(index) - 1];
            // Example: tag "layout-land/welcome_0" fails the portrait test for every entry. At
            // type 44, name "welcome" is in LAND_LAYOUTS and the landscape string matches, so the
            // key put with type 44 is returned. The same tag with "inbox" would fail, because
            // inbox is not in LAND_LAYOUTS.
            if (tag.equals("layout/" + name + "_0") || (LAND_LAYOUTS.contains(name) && tag.equals("layout-land/" + name + "_0"))) {
                // The key, not the type, is returned, so the result can be passed straight back
                // into getDataBinder as its layoutId.
                return layoutIdToType.keyAt(index);
            }
        }
        // 0 is returned when no entry matches, for example for "layout/inbox_1" or any tag lacking
        // the "layout" prefix.
        return 0;
    }

    /** The layouts here bind no variables, so only the "_all" id (0) has a name. */
    @Override
    public String convertBrIdToString(int localId) {
        // Example: convertBrIdToString(0) returns "_all", and any other id, such as 3, returns
        // null.
        return localId == 0 ? "_all" : null;
    }
}
