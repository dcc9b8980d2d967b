/*
 * An ImapResponse with a raw ArrayList of items that stays null until a caller assigns it.
 */
package app.data.model;

import app.vvm.protocol.ImapResponse;

import java.util.ArrayList;

public final class ItemList extends ImapResponse {
    public ArrayList items;

    public ItemList(int result, byte type) {
        super(result, type);
    }
}
