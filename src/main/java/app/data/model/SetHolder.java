/*
 * An ImapResponse holding three raw HashSet fields for flags, keys and values, each null until a
 * caller assigns it.
 */
package app.data.model;

import app.vvm.protocol.ImapResponse;

import java.util.HashSet;

public final class SetHolder extends ImapResponse {
    public HashSet flags;
    public HashSet keys;
    public HashSet values;

    public SetHolder(int result, byte type) {
        super(result, type);
    }
}
