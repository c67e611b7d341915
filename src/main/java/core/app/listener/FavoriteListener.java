package core.app.listener;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.core.database.DatabaseHelper;
import app.core.model.Shlok;

import co.telmefen.activity.VOTDActivity;

/**
 * Click listener for the favorite icon of the verse of the day: flips the verse's bookmark
 * status in the database and refreshes the icon.
 */
public class FavoriteListener implements View.OnClickListener {

    public VOTDActivity activity;
    public Shlok verse;

    public FavoriteListener(VOTDActivity activity, Shlok verse) {
        this.activity = activity;
        this.verse = verse;
    }

    @Override
    public void onClick(View view) {
        // "1" becomes "0", anything else becomes "1"
        String newStatus = "1".equals(verse.favoriteStatus) ? "0" : "1";
        // verse.favoriteStatus is not changed here, so the next tap's toggle depends on it being
        // refreshed elsewhere.
        ContentValues values = new ContentValues();
        values.put("fStatus", newStatus);
        SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
        // Only an existing row is updated. With no row for verse.id nothing changes and the icon
        // stays as it was.
        db.update(DatabaseHelper.TABLE_NAME, values, DatabaseHelper.COLUMN_ID + " = ?",
                new String[]{String.valueOf(verse.id)});
        db.close();
        // read the status back so the icon follows the database
        activity.updateFavIcon(verse.id);
    }
}
