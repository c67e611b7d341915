/*
 * Fills each bookmark row from a Bookmark. A row view is inflated only when the list offers none
 * to reuse. The label joins the chapter string, the chapter number padded to two digits, the verse
 * string and the verse number.
 */
package gita.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.telmefen.R;
import co.telmefen.activity.FavListActivity;

import gita.core.model.Bookmark;

import java.util.List;
import java.util.Locale;

/**
 * Adapter for the bookmark list: each row shows the chapter and verse number and the verse text.
 */
public class BookmarkAdapter extends ArrayAdapter<Bookmark> {

    public FavListActivity activity;
    public int layoutId;

    /**
     * The layout id is passed to ArrayAdapter and also kept here, because getView inflates the
     * rows itself.
     */
    public BookmarkAdapter(FavListActivity activity, int layoutId, List<Bookmark> bookmarks) {
        super(activity, layoutId, bookmarks);
        this.activity = activity;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The view is inflated against parent with attachToRoot false, so the ListView adds
            // the row itself.
            convertView = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        }
        // chapterNo is a String and is parsed before it is padded, so "4" gives "04". Text that is
        // not a number throws NumberFormatException.
        Bookmark bookmark = getItem(position);
        TextView chapterVerseView = (TextView) convertView.findViewById(R.id.fav_chapter_verse);
        TextView verseView = (TextView) convertView.findViewById(R.id.fav_verse);
        // same label format as the verse of the day screen
        chapterVerseView.setText(activity.getString(R.string.chapter)
                + String.format(Locale.US, "%02d", Integer.parseInt(bookmark.chapterNo))
                + activity.getString(R.string.verse) + bookmark.verseNo);
        verseView.setText(bookmark.verse);
        return convertView;
    }
}
