package gita.core.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import co.telmefen.R;
import co.telmefen.activity.ChapterListActivity;
import co.telmefen.activity.FavListActivity;
import co.telmefen.activity.MainActivity;
import co.telmefen.activity.MoreActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom bar of the four main screens; the tab of the screen itself does nothing.
 */
public class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public Activity activity;
    public int currentItemId;

    public BottomNavListener(Activity activity, int currentItemId) {
        this.activity = activity;
        this.currentItemId = currentItemId;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The screens reselect their own tab on start, which also lands here.
        if (itemId == currentItemId) {
            // Returning true keeps the item shown as selected.
            return true;
        }
        // Any item not matched below, the settings tab included, opens MoreActivity.
        Class<?> target;
        if (itemId == R.id.bottom_home) {
            target = MainActivity.class;
        } else if (itemId == R.id.bottom_read) {
            target = ChapterListActivity.class;
        } else if (itemId == R.id.bottom_bookmark) {
            target = FavListActivity.class;
        } else {
            target = MoreActivity.class;
        }
        Intent intent = new Intent(activity, target);
        // If the target is already in the task, the screens above it are closed and it is brought
        // forward instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Home stays below the other tabs, which replace one another.
        if (!(activity instanceof MainActivity)) {
            activity.finish();
        }
        // This is called after the start and the finish, so the switch shows no animation.
        activity.overridePendingTransition(0, 0);
        return true;
    }
}
