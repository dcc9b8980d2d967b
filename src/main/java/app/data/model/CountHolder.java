/*
 * An ImapResponse subclass that carries one mutable integer count beside its result code.
 */
package app.data.model;

import app.vvm.protocol.ImapResponse;

public final class CountHolder extends ImapResponse {
    public int count;

    public CountHolder(int result) {
        super(result);
    }
}
