/*
 * Bottom bar handler for the chapter list; its own tab bottom_read does nothing.
 */
package gita.core.listener;

import co.telmefen.R;
import co.telmefen.activity.ChapterListActivity;

public class ChapterNavListener extends BottomNavListener {

    public ChapterNavListener(ChapterListActivity activity) {
        super(activity, R.id.bottom_read);
    }
}
