/*
 * SQLiteOpenHelper at schema version 1 with a single text column. onCreate makes the table,
 * insertRows bulk-loads rows in one transaction, and query reads them back. Table and column names
 * always pass through quote, so any name is taken as an identifier.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * The junk clean database: the folders of each app's caches, ad junk and leftovers, as the junk
 * server sends them. Its table and column carry the names the code gives them; it starts empty.
 */
public class JunkDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "junk_clean.db";
    private static final String TABLE = StringDecoder.decode("");
    private static final String COLUMN = StringDecoder.decode("");

    public JunkDatabase(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps a repeat onCreate from failing on an existing table.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + quote(TABLE) + " (" + quote(COLUMN) + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The rows of the table that match the selection, or null when it cannot be read. */
    public Cursor query(String table, String selection, String[] selectionArgs) {
        // The cursor belongs to the caller, who must close it. Any RuntimeException, such as a
        // missing table, gives null, so callers must null-check.
        try {
            return getReadableDatabase().query(quote(table), null, selection, selectionArgs, null, null, null);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * One transaction makes the batch atomic and far faster than committing row by row. An
     * exception thrown in the loop skips setTransactionSuccessful, so endTransaction rolls back
     * the whole batch. An empty list commits nothing.
     */
    public void insertRows(String table, List<ContentValues> valuesList) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues values : valuesList) {
                db.insert(quote(table), null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * SQL identifier quoting doubles inner quotes, so the name a"b becomes "a""b". A null name
     * throws NullPointerException.
     */
    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
