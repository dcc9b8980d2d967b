/*
 * An ImapResponse carrying only the result and type passed to its superclass constructor.
 */
package app.data.model;

import app.vvm.protocol.ImapResponse;

public final class EmptyModel extends ImapResponse {
    public EmptyModel(int result, byte type) {
        super(result, type);
    }
}
