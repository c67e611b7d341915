/*
 * Builds each chapter row from a Chapter and the verse status table: the number padded to two
 * digits, the title, the translation and a read count. On every getView call the count queries the
 * database once for each of the chapter's verses. The count and the chapter's verse total fill the
 * read_count string, so a chapter of 5 verses with 3 read passes 3 and 5.
 */
package gita.core.adapter;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.core.database.DatabaseHelper;
import app.core.model.Chapter;
import app.core.model.Shlok;

import co.telmefen.R;
import co.telmefen.activity.ChapterListActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter for the chapter list: each row shows the chapter number, title, translation and how many
 * of its verses are read.
 */
public class ChapterAdapter extends ArrayAdapter<Chapter> {

    public ChapterListActivity activity;
    public int layoutId;
    public DatabaseHelper dbHelper;

    public ChapterAdapter(ChapterListActivity activity, int layoutId, ArrayList<Chapter> chapters) {
        super(activity, layoutId, chapters);
        this.activity = activity;
        this.layoutId = layoutId;
        // The helper is built from the application context, not the activity, and is reused by
        // every getView call.
        dbHelper = new DatabaseHelper(activity.getApplicationContext());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        }
        Chapter chapter = getItem(position);
        TextView numberView = (TextView) convertView.findViewById(R.id.list_chapter_number);
        TextView titleView = (TextView) convertView.findViewById(R.id.list_chapter_title);
        TextView translationView = (TextView) convertView.findViewById(R.id.list_chapter_translation);
        TextView readView = (TextView) convertView.findViewById(R.id.list_chapter_read);

        numberView.setText(String.format(Locale.US, "%02d", chapter.number));
        titleView.setText(chapter.title);
        translationView.setText(chapter.translation);

        // count the chapter's verses whose readStatus is "1"
        int read = 0;
        for (Shlok shlok : chapter.shloks) {
            // A verse's query may return any number of rows, and each row whose readStatus is "1"
            // counts. A null or other value is skipped, since "1".equals accepts null. Each cursor
            // is closed before the next verse is queried.
            Cursor cursor = dbHelper.queryFavoriteStatus(shlok.id);
            while (cursor.moveToNext()) {
                if ("1".equals(cursor.getString(cursor.getColumnIndex("readStatus")))) {
                    read++;
                }
            }
            cursor.close();
        }
        // Both numbers are format arguments of the read_count string: first the read count, then
        // the verse total.
        readView.setText(activity.getString(R.string.read_count, read, chapter.shloks.size()));
        return convertView;
    }
}
