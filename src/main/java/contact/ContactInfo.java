package contact;

/**
 * A contact found for a phone number; a null lookupKey means no contact entry.
 */
public final class ContactInfo {
    public String lookupKey;
}
