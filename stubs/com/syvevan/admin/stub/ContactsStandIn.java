// Stand-in for the phone's contacts provider (ContactsContract, authority com.android.contacts): contacts and their phone numbers, in memory.
package com.syvevan.admin.stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The contacts the contact picker hands out: a contact's row under
 * ContactsContract.Contacts.CONTENT_URI (its own Uri, content://com.android.contacts/contacts/{id})
 * and its numbers under CommonDataKinds.Phone.CONTENT_URI, selected by contact_id. Register it for
 * ContactsContract.AUTHORITY (in a Robolectric test: Robolectric.setupContentProvider) and add
 * the contacts on the phone.
 */
public class ContactsStandIn extends ContentProvider {

    private final List<Object[]> contacts = new ArrayList<>();
    private final List<Object[]> phones = new ArrayList<>();

    /** Adds a contact with its numbers and returns its Uri, as the picker returns it. */
    public synchronized Uri add(String name, String... numbers) {
        long id = contacts.size() + 1;
        contacts.add(new Object[]{id, name});
        for (String number : numbers) {
            phones.add(new Object[]{phones.size() + 1L, id, number});
        }
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        // Selection and sortOrder are ignored, except a contact_id filter on phones, unlike the
        // real contacts provider, which applies both as SQL.
        List<String> path = uri.getPathSegments();
        if (path.size() >= 1 && path.get(0).equals("contacts")) {
            List<Object[]> rows = new ArrayList<>();
            for (Object[] contact : contacts) {
                if (path.size() == 1 || path.get(1).equals(String.valueOf(contact[0]))) {
                    rows.add(contact);
                }
            }
            return answer(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                    projection, rows);
        }
        if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
            // The one selection the app makes: "contact_id = ?".
            String contactId = selection != null && selection.contains(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                    && selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : null;
            List<Object[]> rows = new ArrayList<>();
            for (Object[] phone : phones) {
                if (contactId == null || contactId.equals(String.valueOf(phone[1]))) {
                    rows.add(phone);
                }
            }
            return answer(new String[]{ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    projection, rows);
        }
        return null;
    }

    /** The rows with the columns the projection names, in its order (all columns when it names none). */
    private static Cursor answer(String[] columns, String[] projection, List<Object[]> rows) {
        String[] asked = projection != null ? projection : columns;
        MatrixCursor cursor = new MatrixCursor(asked);
        for (Object[] row : rows) {
            Object[] values = new Object[asked.length];
            for (int i = 0; i < asked.length; i++) {
                values[i] = row[Arrays.asList(columns).indexOf(asked[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Null for every Uri, unlike the real contacts provider, which returns the rows' MIME
        // types.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
