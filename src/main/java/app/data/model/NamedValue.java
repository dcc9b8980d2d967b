/*
 * An ImapResponse carrying one string label, null until assigned, beside result and type.
 */
package app.data.model;

import app.vvm.protocol.ImapResponse;

public final class NamedValue extends ImapResponse {
    public String label;

    public NamedValue(int result, byte type) {
        super(result, type);
    }
}
