package model;

import app.contacts.ContactLookupResult;

/**
 * One row of a voicemail list: the message id (or the newest one of a contact), the caller's number
 * and the contact found for it, once the lookup has run.
 */
public class VoicemailItem {
    /**
     * -1 marks an item without a database id.
     */
    public long id = -1;
    public String phoneNumber;
    /**
     * Null until the lookup has run, or when it found no contact.
     */
    public ContactLookupResult contact;

    /**
     * The contact's name, or null while no contact is known for the number.
     */
    public String getDisplayName() {
        return this.contact == null ? null : this.contact.name;
    }
}
