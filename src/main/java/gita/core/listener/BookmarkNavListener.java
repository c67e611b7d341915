/*
 * Bottom bar handler for the bookmark screen; its own tab bottom_bookmark does nothing.
 */
package gita.core.listener;

import co.telmefen.R;
import co.telmefen.activity.FavListActivity;

public class BookmarkNavListener extends BottomNavListener {

    public BookmarkNavListener(FavListActivity activity) {
        super(activity, R.id.bottom_bookmark);
    }
}
