package app.voicemail;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.att.mobile.android.vvm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import app.util.AsyncExecutor;
import edit.EditModeHelper;
import model.MessageItem;
import model.VoicemailItem;

/**
 * The base of the voicemail list adapters: the rows' items, the selection of edit mode, and the
 * caller's name and photo, taken from the contact cache, from the item, or looked up in the
 * background (ContactWidgetTask).
 */
public abstract class BaseVoicemailAdapter extends MessageAdapterBase {
    // phone number -> {name, photo uri or "", "0"}
    public static final HashMap contactCache = new HashMap();
    // Each background lookup tags the row's name view with its own number, so a reused row is
    // told apart.
    public static int lookupCount;

    /**
     * Used for string resources in bindStatus and the contact rows.
     */
    public final Context context;
    public final int filterType;
    /**
     * May be set to null; the list then has no rows.
     */
    public List items = new ArrayList();
    public boolean editMode;
    public EditModeHelper editModeHelper;
    public LinkedAdapter linkedAdapter;
    // The selected rows by message id, or by phone number for contact rows.
    public final LinkedHashSet selected = new LinkedHashSet();

    public BaseVoicemailAdapter(Context context, int filterType) {
        this.context = context;
        this.filterType = filterType;
    }

    public abstract void updateSelectionState(VoicemailViewHolder holder, VoicemailItem item);

    public abstract void bindItem(VoicemailViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Message rows select by id. Subclasses that override this change which getSelected method is
     * usable.
     */
    public Object selectionKey(VoicemailItem item) {
        return item.id;
    }

    public final void toggleSelection(VoicemailItem item) {
        Object key = selectionKey(item);
        // remove returns false when the key is absent, so one call adds or removes.
        if (!this.selected.remove(key)) {
            this.selected.add(key);
        }
        // Every row is redrawn, so every select icon reflects the new set.
        notifyDataSetChanged();
    }

    public final boolean isSelected(VoicemailItem item) {
        return this.selected.contains(selectionKey(item));
    }

    public final int getSelectedCount() {
        return this.selected.size();
    }

    /**
     * Only for id-keyed adapters. toArray into Long[] throws ArrayStoreException if the set holds
     * phone numbers.
     */
    @Override
    public Long[] getSelectedIds() {
        return (Long[]) this.selected.toArray(new Long[0]);
    }

    @Override
    public String[] getSelectedPhoneNumbers() {
        // Only for adapters keyed by phone number, such as ContactMessageAdapter.
        return (String[]) this.selected.toArray(new String[0]);
    }

    /**
     * Leaves edit mode: the selection is cleared and the rows are drawn again.
     */
    public final void clearSelection() {
        this.editMode = false;
        this.selected.clear();
        notifyDataSetChanged();
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Unread rows show the caller in bold.
     */
    public final void bindReadState(VoicemailViewHolder holder, boolean read) {
        if (holder.contactNameView != null) {
            holder.contactNameView.setTypeface(null, read ? Typeface.NORMAL : Typeface.BOLD);
        }
    }

    /**
     * The status icon tells saved and unread messages.
     */
    public final void bindStatus(VoicemailViewHolder holder, MessageItem item) {
        if (holder.statusIcon == null) {
            return;
        }
        // Saved wins over unread. A read, unsaved row gets 0 and its icon is hidden.
        int description = item.savedState == 4 ? R.string.acc_message_saved : item.readStatus == 1 ? 0 : R.string.acc_message_unread;
        holder.statusIcon.setVisibility(description == 0 ? View.GONE : View.VISIBLE);
        holder.statusIcon.setImageResource(item.savedState == 4 ? R.drawable.saved : R.drawable.unread);
        holder.statusIcon.setContentDescription(description == 0 ? null : this.context.getString(description));
    }

    public static void bindContactView(VoicemailViewHolder holder, VoicemailItem item) {
        String name = item.getDisplayName();
        if (holder.contactNameView != null) {
            holder.contactNameView.setText(TextUtils.isEmpty(name) ? item.phoneNumber : name);
        }
    }

    /**
     * A cached row skips the background lookup. Entry 1 must not be null; "" means no photo, and
     * the image is left as it is.
     */
    public static boolean bindCachedContact(VoicemailViewHolder holder, VoicemailItem item) {
        String[] cached = (String[]) contactCache.get(item.phoneNumber);
        if (cached == null) {
            return false;
        }
        if (holder.contactNameView != null) {
            holder.contactNameView.setText(cached[0]);
        }
        if (holder.photoView != null && !cached[1].isEmpty()) {
            holder.photoView.setImageURI(Uri.parse(cached[1]));
        }
        return true;
    }

    /**
     * Position is not used; only rows that already carry a contact are bound here.
     */
    public static boolean bindContactFromList(int position, VoicemailItem item, VoicemailViewHolder holder) {
        if (item.contact == null) {
            return false;
        }
        bindContactView(holder, item);
        return true;
    }

    /**
     * Shows the number until the background lookup has found the contact.
     */
    public static void loadContact(VoicemailViewHolder holder, VoicemailItem item, boolean unused) {
        bindContactView(holder, item);
        if (holder.contactNameView != null) {
            // The task gets the same count so it can tell whether the row still belongs to it.
            // Without a name view the count is not advanced, and the task gets the last one.
            holder.contactNameView.setTag(++lookupCount);
        }
        // The boolean argument has no effect.
        AsyncExecutor.execute(new ContactWidgetTask(lookupCount, item, holder));
    }
}
