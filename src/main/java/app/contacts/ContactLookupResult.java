package app.contacts;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * One contact found for a phone number by ContactLookup.findContact: the contact's uri, display
 * name, id, lookup key, photo id, and the number's phone type with its custom label.
 */
public final class ContactLookupResult {
    public final Uri contactUri;
    public final String name;
    public final long id;
    public final String lookupKey;
    public final long photoId;
    public final int type;
    public final String label;
    // The same values under the names the player's lookup observer reads.
    public final String displayName;
    public final int matchType;
    public final String fallbackName;
    public final String photoUrl;

    public ContactLookupResult(Uri contactUri, String name, long id, String lookupKey, long photoId, int type,
            String label) {
        this.contactUri = contactUri;
        this.name = name;
        this.id = id;
        this.lookupKey = lookupKey;
        this.photoId = photoId;
        this.type = type;
        this.label = label;
        // The alias fields copy the primary ones once and are final, so each pair always stays
        // equal.
        this.displayName = name;
        this.matchType = type;
        this.fallbackName = label;
        // photoUrl is built once, here. A photoId of 0 or below gives null, as getPhotoUri() does.
        // A photoId of 42 gives Data.CONTENT_URI with /42 appended.
        this.photoUrl = photoId > 0 ? getPhotoUri().toString() : null;
    }

    public Uri getContactUri() {
        return contactUri;
    }

    /**
     * The contact's photo, or null when it has none.
     */
    public Uri getPhotoUri() {
        return photoId > 0 ? ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, photoId) : null;
    }

    @Override
    public String toString() {
        // name, lookupKey and label are left out of this text.
        return "ContactLookupResult{uri=" + contactUri + ", id=" + id + ", type=" + type + ", photoId=" + photoId + "}";
    }
}
