package app.vvm.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.InboxActivity;

import app.ui.binding.RecyclerSpinnerBinding;
import app.util.VvmUtils;
import app.voicemail.BaseVoicemailAdapter;
import app.voicemail.ContactMessageAdapter;
import app.voicemail.MessageAdapterBase;
import app.voicemail.VoicemailAdapter;
import edit.EditModeHelper;

/**
 * One tab's message list (message_list_fragment): the rows of its filter type (1 unsaved, 3 saved)
 * as the host's MessagesViewModel posts them, one per caller (ContactMessageAdapter) or, for one
 * caller's screen, one per message; or the empty text when there are none. Its host (the inbox)
 * carries out the edit actions and hears the item count of each load.
 */
public class MessageListFragment extends Fragment {
    public static final String ARG_FILTER_TYPE = "filterType";
    public static final String ARG_TAB_INDEX = "tabIndex";

    public MessageAdapterBase adapter;
    public MessageActionHandler actionHandler;
    public RangeChangeListener rangeListener;
    public int tabIndex;
    /**
     * 1 (unsaved) until the arguments say otherwise; a missing filterType argument also gives 1.
     */
    public int filterType = 1;
    public RecyclerSpinnerBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            this.filterType = args.getInt(ARG_FILTER_TYPE, 1);
            this.tabIndex = args.getInt(ARG_TAB_INDEX, 0);
        }
        // The host must be an InboxActivity; it serves as both action handler and range listener.
        InboxActivity host = (InboxActivity) requireActivity();
        this.actionHandler = host;
        this.rangeListener = host;
        this.binding = DataBindingUtil.inflate(inflater, R.layout.message_list_fragment, container, false);
        // No phone number in the view model means the all-callers list, grouped one row per
        // caller.
        boolean grouped = host.viewModel.phoneNumber == null;
        BaseVoicemailAdapter listAdapter = grouped ? new ContactMessageAdapter(host, this.filterType)
                : new VoicemailAdapter((AppCompatActivity) host, this.filterType);
        // Each adapter gets its own helper bound to this fragment.
        listAdapter.editModeHelper = new EditModeHelper(this);
        this.adapter = listAdapter;
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(host));
        this.binding.recyclerView.setAdapter(listAdapter);
        // Observer mode 0 for the grouped list, 1 for one row per message; bound to the view's
        // lifecycle, so updates stop with the view.
        host.viewModel.getMessages(this.filterType).observe(getViewLifecycleOwner(), new MessageListObserver(this, grouped ? 0 : 1));
        return this.binding.getRoot();
    }

    /**
     * The empty text shows while the list has no rows.
     */
    public void showEmpty(boolean empty) {
        // Does nothing before onCreateView has inflated the binding.
        if (this.binding != null) {
            this.binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            this.binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Leaves edit mode: no row stays selected.
     */
    public void finishSelection() {
        VvmUtils.logInfo("f", "finishSelection");
        ((BaseVoicemailAdapter) this.adapter).clearSelection();
    }

    /**
     * requireContext throws when the fragment is not attached.
     */
    public Context getHostContext() {
        return requireContext();
    }
}
