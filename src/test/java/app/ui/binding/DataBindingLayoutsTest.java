/*
 * Checks the generated data-binding classes under Robolectric. The main test inflates every layout
 * in LAYOUTS and checks four things: the binding class name, the root's lookup back to its
 * binding, that pending bindings clear, and that each View field is set and each included binding
 * points back to its parent. The other tests give DataBinderMapperImpl roots with a wrong, missing
 * or unknown tag, and follow one binding's font codes through executePendingBindings.
 */
package app.ui.binding;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.att.mobile.android.vvm.DataBinderMapperImpl;
import com.att.mobile.android.vvm.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.FontUtils;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {
    /**
     * Comma-separated entries, each a layout resource name and a class prefix split by one space.
     * The generated class must be named prefix plus Binding, so about_item gives FourTextBinding.
     */
    private static final String LAYOUTS = "about_item FourText,about_vvm ListToolbar,about_vvm_att SixTextToolbar,"
            + "account_setup_error MessageDetail,account_setup_loading LoadingScreen,account_setup_unknownbox SettingsForm,"
            + "activity_welcome PagerFragment,aggregated Aggregated,aggregated_toolbar ToolbarText,alert_dialog ButtonsCheckBox,"
            + "att_visual_voicemail_title TripleTextList,audio_recorder PlayerControls,call_voice_mail ScrollView,"
            + "change_password EditFieldsToolbar,configure_all_done TwoButtons,cricket_visual_voicemail_title TextPair,"
            + "custom_preference_item TextPairSwitch,custom_preference_switch_item TextPairSimple,custom_toast TextPairSwitch,"
            + "enter_existing_password ToolbarForm,fragment_dialog_with_swirly TextPairTwo,goto_settings_permission_fragment ListFooter,"
            + "greeting_item TextLabelList,greeting_types ProgressList,inbox Inbox,inbox_toolbar ToolbarTitle,"
            + "inbox_toolbar_longpress ViewGroupText,initial_permission_fragment ButtonDetail,message_aggregated_item TwoText,"
            + "message_item ThreeText,message_item_delete ThreeTextAlt,message_list_fragment RecyclerSpinnerContent,"
            + "open_source_notice ButtonText,permission_activity Empty,permission_disclaimer_dialog VoicemailDetail,player Pager,"
            + "player_action_bar ButtonBar,playerpage ListDetail,preferences ToolbarContainer,setup_error_missing_msisdn VisualVoicemail,"
            + "text_with_bullet ItemHeader,tool_bar Toolbar,two_vertical_buttons_layout TwoVerticalButtons,welcome VoicemailItem";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyLayoutInflatesAsItsBindingWithViewsAndIncludesSet() throws Exception {
        // mContainingBinding is private in ViewDataBinding, so it is opened by reflection to read
        // which binding an included binding belongs to.
        Field containing = ViewDataBinding.class.getDeclaredField("mContainingBinding");
        containing.setAccessible(true);
        String[] entries = LAYOUTS.split(",");
        // Guards the list itself: a lost comma or an extra entry changes this count of 44.
        assertEquals(44, entries.length);
        for (String entry : entries) {
            String[] parts = entry.split(" ");
            // Looks up the resource id by name in the R.layout class, and an unknown name throws
            // NoSuchFieldException, which fails the test.
            int id = R.layout.class.getField(parts[0]).getInt(null);
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), id, null, false);
            String expected = parts[1] + "Binding";
            assertEquals(parts[0], expected, binding.getClass().getSimpleName());
            // The root must map back to this same binding instance through getBinding.
            assertSame(parts[0], binding, DataBindingUtil.getBinding(binding.getRoot()));
            binding.executePendingBindings();
            assertFalse(parts[0], binding.hasPendingBindings());
            // Walks from the concrete class up to, but not including, ViewDataBinding, so the
            // fields of a generated subclass and of its base class are both checked.
            for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) continue;
                    Object value = field.get(binding);
                    if (View.class.isAssignableFrom(field.getType())) {
                        assertNotNull(parts[0] + "." + field.getName(), value);
                    } else if (ViewDataBinding.class.isAssignableFrom(field.getType())) {
                        assertNotNull(parts[0] + "." + field.getName(), value);
                        // An include's binding must have this binding as its containing binding.
                        assertSame(parts[0] + "." + field.getName(), binding, containing.get(value));
                    }
                }
            }
        }
    }

    @Test
    public void aRootWithTheWrongTagIsRefused() {
        // Inflated with the plain inflater, the toolbar root keeps its layout tag, which the
        // message below shows as layout/tool_bar_0.
        View toolbar = LayoutInflater.from(context).inflate(R.layout.tool_bar, null);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        try {
            mapper.getDataBinder(null, toolbar, R.layout.about_item);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for about_item is invalid. Received: layout/tool_bar_0", e.getMessage());
        }
        // With the tag removed, even the matching layout id fails with view must have a tag.
        toolbar.setTag(null);
        try {
            mapper.getDataBinder(null, toolbar, R.layout.tool_bar);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        // A layout id the mapper does not know gives null rather than an exception.
        assertNull(mapper.getDataBinder(null, toolbar, R.layout.abc_action_bar_title_item));
    }

    @Test
    public void pendingBindingsRunOnceAndApplyTheFontCodes() {
        MessageDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.account_setup_error, null, false);
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        // Code 16 goes to the title, and code 14 goes to the footer and into the included toolbar
        // and buttons.
        assertSame(FontUtils.getTypeface(context, 16), binding.titleView.getTypeface());
        assertSame(FontUtils.getTypeface(context, 14), binding.footerView.getTypeface());
        assertSame(FontUtils.getTypeface(context, 14), binding.toolbarBinding.titleView.getTypeface());
        assertSame(FontUtils.getTypeface(context, 14), binding.buttonsLayout.acceptButton.getTypeface());
        // The two codes must give different typefaces, or the checks above could not tell them
        // apart.
        assertNotSame(FontUtils.getTypeface(context, 16), FontUtils.getTypeface(context, 14));
        // With no pending change, a second executePendingBindings does not reapply the font over
        // this null typeface.
        binding.titleView.setTypeface(null);
        binding.executePendingBindings();
        assertNotSame(FontUtils.getTypeface(context, 16), binding.titleView.getTypeface());
    }
}
