package app.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds one row per verse with its bookmark (fStatus) and read (readStatus) flags, "0" or "1";
 * SelectionActivity fills the rows on the first start.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "shloks.db";
    public static final String TABLE_NAME = "favoriteTableNew";
    public static final String COLUMN_ID = "id";

    public DatabaseHelper(Context context) {
        // Schema version 1. onUpgrade does nothing, so raising this number alone changes no table.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the verse's flat position. The flags are TEXT and readers compare them with the
        // string "1".
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID + " INTEGER PRIMARY KEY, fStatus TEXT, readStatus TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Only updates an existing row. If the row for id is missing, nothing is written and no row is
     * inserted.
     */
    public void markAsRead(int id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("readStatus", "1");
        db.update(TABLE_NAME, cv, COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    // The caller closes the cursor; it holds the id, fStatus and readStatus of one verse.
    public Cursor queryFavoriteStatus(int id) {
        // The id is bound as an argument rather than joined into the SQL.
        return getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)});
    }
}
