package app.voicemail;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What the list fragment's edit actions ask of its adapter: the selected message ids, or the
 * selected contacts' numbers.
 */
public abstract class MessageAdapterBase extends RecyclerView.Adapter {
    /**
     * Only the method that matches the adapter's selection key type works.
     */
    public abstract Long[] getSelectedIds();

    public abstract String[] getSelectedPhoneNumbers();
}
