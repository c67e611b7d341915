package gita.core.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import co.telmefen.activity.FavListActivity;

import gita.core.model.Bookmark;

/**
 * Opens the reader at the bookmarked verse that was tapped.
 */
public class BookmarkItemClickListener implements AdapterView.OnItemClickListener {

    public FavListActivity activity;
    public Intent intent;

    public BookmarkItemClickListener(FavListActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * The one intent is reused for every click; each click overwrites all three extras before
     * starting it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has no header, so the position is the bookmark's index
        Bookmark bookmark = activity.bookmarks.get(position);
        intent.putExtra("POSITION", bookmark.index);
        // Bookmarks store chapter numbers from 1, but CHAPTERID counts from 0, so chapter "3" is
        // sent as 2.
        intent.putExtra("CHAPTERID", Integer.parseInt(bookmark.chapterNo) - 1);
        intent.putExtra("VERSEID", bookmark.verseNo);
        activity.startActivity(intent);
        // 0, 0 turns off the transition animation.
        activity.overridePendingTransition(0, 0);
    }
}
