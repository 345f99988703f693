// Stand-in for SQLCipher for Android (net.sqlcipher): hands on to android.database.sqlite; it does not encrypt.
package net.sqlcipher;

/**
 * Stands in for SQLCipher's net.sqlcipher.Cursor (the type its SQLiteDatabase hands back from a
 * query). The stand-in's cursors are Android's own; see net.sqlcipher.database.SQLiteDatabase.
 */
public interface Cursor extends android.database.Cursor {
}
