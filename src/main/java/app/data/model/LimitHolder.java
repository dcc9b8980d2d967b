/*
 * An ImapResponse holding one public integer limit, filled in after construction with a result
 * code.
 */
package app.data.model;

import app.vvm.protocol.ImapResponse;

public final class LimitHolder extends ImapResponse {
    public int limit;

    public LimitHolder(int result) {
        super(result);
    }
}
