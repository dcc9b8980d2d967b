package app.paging.fetch;

import java.util.List;

/**
 * What the player's view model posts: the messages (MessageEntity rows), the position to show, the
 * refresh reason (the event id that caused a refresh) and the mailbox (filter type) they were read
 * from.
 */
public final class LoadResult {

    /** The observer dispatches on the ordinal: 0 initial, 1 refresh, 2 final. */
    public enum State { INITIAL, REFRESH, FINAL }

    /**
     * REFRESH always carries position 0, and only REFRESH carries a non-zero reason.
     */
    public final State state;
    public final List items;
    public final int position;
    public final int reason;
    public final int mailboxId;

    public LoadResult(State state, List items, int position, int reason, int mailboxId) {
        this.state = state;
        this.items = items;
        this.position = position;
        this.reason = reason;
        this.mailboxId = mailboxId;
    }
}
