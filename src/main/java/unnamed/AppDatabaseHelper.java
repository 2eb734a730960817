/*
 * A SQLiteOpenHelper for the app_info.db file at schema version 1. onCreate runs when the file is
 * first opened, and onUpgrade runs only if a later version number is passed to the constructor.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the app lists (AppInfoStore).
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {

    public AppDatabaseHelper(Context context) {
        super(context, "app_info.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
