/*
 * Looks up a phone number in the device contacts provider through the PhoneLookup filter URI,
 * either copying the first match into a ContactLookupResult or handing the positioned cursor back
 * to the caller. A static label map is filled once, when the class is first loaded, from string
 * resources via the application context, so VVMApplication.appContext must be set before any
 * member here is touched. Both lookups catch exceptions, log them only when logging is enabled,
 * and return null for blank input, no match or failure.
 */
package app.util;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;
import android.util.Log;

import com.att.mobile.android.vvm.VVMApplication;

import java.util.HashMap;

import app.contacts.ContactLookupResult;
import app.util.text.VvmLogger;

/**
 * Contact Lookup Class that contains utility functions for fetching contact info using telephone
 * number.
 */

public abstract class ContactLookup {
    /**
     * Raw, public and mutable: the static initializer below fills it, and any caller can read or
     * change it afterwards.
     */
    public static final HashMap labelMap = new HashMap();

    // Maps phone number type codes to their localized labels.
    static {
        // Runs once at class load; a null application context at that point would make the
        // getString call throw and class initialization would fail.
        Context context = VVMApplication.appContext;
        // The calls nest, so the innermost putLabel (with 0 and 2) runs first and each call's
        // result is passed into the call enclosing it; the outermost result becomes the key of a
        // final put whose value is a plain string resource.
        labelMap.put(VvmLogger.putLabel(context, 2131886658, labelMap,
                VvmLogger.putLabel(context, 2131886656, labelMap,
                VvmLogger.putLabel(context, 2131886655, labelMap,
                VvmLogger.putLabel(context, 2131886654, labelMap,
                VvmLogger.putLabel(context, 2131886653, labelMap,
                VvmLogger.putLabel(context, 2131886652, labelMap,
                VvmLogger.putLabel(context, 2131886651, labelMap,
                VvmLogger.putLabel(context, 2131886649, labelMap,
                VvmLogger.putLabel(context, 2131886648, labelMap,
                VvmLogger.putLabel(context, 2131886647, labelMap,
                VvmLogger.putLabel(context, 2131886645, labelMap,
                VvmLogger.putLabel(context, 2131886644, labelMap,
                VvmLogger.putLabel(context, 2131886642, labelMap,
                VvmLogger.putLabel(context, 2131886641, labelMap,
                VvmLogger.putLabel(context, 2131886640, labelMap,
                VvmLogger.putLabel(context, 2131886639, labelMap,
                VvmLogger.putLabel(context, 2131886657, labelMap,
                VvmLogger.putLabel(context, 2131886646, labelMap, VvmLogger.putLabel(context, 2131886650, labelMap, VvmLogger.putLabel(context, 2131886643, labelMap, 0, 2), 1), 3), 19), 8), 9),
                10), 5), 4), 11), 12), 20), 7), 13), 6), 14), 15), 16), 17), 18), context.getString(2131886659));
    }

    /**
     * Returns a contact result for a provided phone number. Returns null if
     * invalid/no result found.
     *
     * @param phoneNumber the phone number to look up
     * @return null or ContactLookupResult
     */
    public static ContactLookupResult findContact(String phoneNumber) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the provider; a
        // string of spaces still does, unlike in getContactInfoByPhoneNumber.
        if (TextUtils.isEmpty(phoneNumber)) {
            return null;
        }

        Cursor phoneLookupCursor = null;

        try {
            // Uri.encode escapes characters such as '+' and '#' so the number stays one path
            // segment of the filter URI, and the projection asks only for the six columns read
            // below. There is no permission check here, so a missing READ_CONTACTS grant surfaces
            // as an exception and ends in the catch.
            phoneLookupCursor = VVMApplication.appContext.getContentResolver().query(
                    Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                            Uri.encode(phoneNumber)), new String[]{
                            PhoneLookup.DISPLAY_NAME, PhoneLookup.PHOTO_ID,
                            PhoneLookup._ID, PhoneLookup.LOOKUP_KEY,
                            PhoneLookup.TYPE, PhoneLookup.LABEL},
                    null, null, null);

            // Only the first row is used, even when several contacts share the number; moveToFirst
            // is false for an empty cursor, which falls through to return null.
            if (phoneLookupCursor != null && phoneLookupCursor.moveToFirst()) {
                long contactPhotoId = phoneLookupCursor.getLong(phoneLookupCursor
                        .getColumnIndex(PhoneLookup.PHOTO_ID));
                String contactDisplayName = phoneLookupCursor.getString(phoneLookupCursor
                        .getColumnIndex(PhoneLookup.DISPLAY_NAME));
                long contacId = phoneLookupCursor.getLong(phoneLookupCursor
                        .getColumnIndex(PhoneLookup._ID));
                String contactLookupKey = phoneLookupCursor.getString(phoneLookupCursor
                        .getColumnIndex(PhoneLookup.LOOKUP_KEY));
                int contactPhoneType = phoneLookupCursor.getInt(phoneLookupCursor
                        .getColumnIndex(PhoneLookup.TYPE));
                String contactPhoneLabel = phoneLookupCursor.getString(phoneLookupCursor
                        .getColumnIndex(PhoneLookup.LABEL));
                // The contact's URI is its row id appended to the Contacts content URI, e.g. id 42
                // gives that URI ending in /42.
                Uri contactLookupUri = ContentUris.withAppendedId(
                        Contacts.CONTENT_URI, contacId);

                // Every value is copied out of the cursor before the finally block closes it, so
                // the result stays valid after return.
                ContactLookupResult contactsResult = new ContactLookupResult(
                        contactLookupUri, contactDisplayName,
                        contacId, contactLookupKey, contactPhotoId, contactPhoneType,
                        contactPhoneLabel);
                return contactsResult;
            }
        } catch (Exception ex) {
            if (VVMApplication.isLogEnabled) {
                Log
                        .e(
                                "VVM_" + VVMApplication.logPrefix + "/ContactUtils",
                                "getContact: error getting contact ",
                                ex);
            }
        } finally {
            // Runs on every path, including the early return with a result, so this method never
            // hands a cursor out.
            if (phoneLookupCursor != null) {
                phoneLookupCursor.close();
            }
        }

        return null;
    }

    /**
     * Returns a cursor with the associated contact information for a given phone number.
     * The cursor needs to be manually closed by the caller.
     */
    public static Cursor getContactInfoByPhoneNumber(String contactNumber) {
        // Stricter than findContact: null, empty and whitespace-only numbers are all rejected.
        if (contactNumber == null || contactNumber.trim().length() == 0) {
            return null;
        }

        try {
            // Checks the grant up front and returns null when it is denied, instead of letting the
            // query throw.
            if (VVMApplication.appContext.checkSelfPermission(
                    Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_DENIED) {
                return null;
            }

            // A null projection returns every column of the PhoneLookup row.
            Cursor contactInfoResult = VVMApplication.appContext.getContentResolver().query(
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                            Uri.encode(contactNumber)),
                    null,
                    null,
                    null,
                    null
            );

            // On success the caller owns the cursor, already positioned on the first row, and must
            // close it; an empty cursor is closed here instead and null is returned.
            if (contactInfoResult != null && contactInfoResult.moveToFirst()) {
                return contactInfoResult;
            }
            if (contactInfoResult != null) {
                contactInfoResult.close();
            }
        } catch (Exception ex) {
            if (VVMApplication.isLogEnabled) {
                android.util.Log
                        .e(VvmUtils.logTag("ContactUtils"),
                                "getContactInfoByPhoneNumber: error getting contact ", ex);
            }
        }

        return null;
    }

}
