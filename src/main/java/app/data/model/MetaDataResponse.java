/*
 * An ImapResponse with a raw HashMap field that stays null until a caller assigns it.
 */
package app.data.model;

import app.vvm.protocol.ImapResponse;

import java.util.HashMap;

public final class MetaDataResponse extends ImapResponse {
    public HashMap map;

    public MetaDataResponse(int result, byte type) {
        super(result, type);
    }
}
