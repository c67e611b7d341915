/*
 * Fills one row per verse of a chapter. At each bind it reads the verse's read and bookmark flags
 * from the database row whose id is the verse's id. Rows are recycled, so every bind sets both
 * visibilities to VISIBLE or GONE instead of only showing marks.
 */
package app.core.adapter;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.database.DatabaseHelper;
import app.core.model.Shlok;

import co.telmefen.R;
import co.telmefen.activity.ReadListActivity;

import java.util.ArrayList;

/**
 * Adapter for the verses of one chapter: each row shows the verse number and text, a "Read" label
 * once the verse is read and a mark when it is bookmarked.
 */
public class ShlokListAdapter extends ArrayAdapter<Shlok> {

    public ReadListActivity activity;
    public int layoutId;
    public DatabaseHelper dbHelper;

    public ShlokListAdapter(ReadListActivity activity, int layoutId, ArrayList<Shlok> shloks) {
        super(activity, layoutId, shloks);
        this.activity = activity;
        this.layoutId = layoutId;
        dbHelper = new DatabaseHelper(activity.getApplicationContext());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        }
        Shlok shlok = getItem(position);
        TextView verseNoView = (TextView) convertView.findViewById(R.id.list_shlok_verse_no);
        TextView textView = (TextView) convertView.findViewById(R.id.list_shlok_text);
        TextView readView = (TextView) convertView.findViewById(R.id.list_shlok_read);
        ImageView bookmarkView = (ImageView) convertView.findViewById(R.id.list_shlok_bookmark);

        // trim drops spacing around the verse string, so exactly one space separates it from the
        // number.
        verseNoView.setText(activity.getString(R.string.verse).trim() + " " + shlok.verseNo);
        textView.setText(shlok.text);

        // read and bookmark state of this verse, "1" when set
        String readStatus = "0";
        String fStatus = "0";
        // A query runs on every bind. When no row exists for the id, both flags stay "0" and no
        // mark shows. id is the primary key, so at most one row comes back.
        Cursor cursor = dbHelper.queryFavoriteStatus(shlok.id);
        while (cursor.moveToNext()) {
            readStatus = cursor.getString(cursor.getColumnIndex("readStatus"));
            fStatus = cursor.getString(cursor.getColumnIndex("fStatus"));
        }
        // queryFavoriteStatus leaves closing the cursor to its caller.
        cursor.close();

        // Comparing from the "1" literal also treats a null column value as not set.
        readView.setVisibility("1".equals(readStatus) ? View.VISIBLE : View.GONE);
        bookmarkView.setVisibility("1".equals(fStatus) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
