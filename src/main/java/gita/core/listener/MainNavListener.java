/*
 * Bottom bar handler for home; bottom_home does nothing, and home stays open below other tabs.
 */
package gita.core.listener;

import co.telmefen.R;
import co.telmefen.activity.MainActivity;

public class MainNavListener extends BottomNavListener {

    public MainNavListener(MainActivity activity) {
        super(activity, R.id.bottom_home);
    }
}
