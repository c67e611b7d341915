/*
 * Bottom navigation listener for MoreActivity, built by passing R.id.bottom_setting to
 * BottomNavListener.
 */
package app.core.listener;

import co.telmefen.R;
import co.telmefen.activity.MoreActivity;

import gita.core.listener.BottomNavListener;

public class MoreNavListener extends BottomNavListener {

    public MoreNavListener(MoreActivity activity) {
        super(activity, R.id.bottom_setting);
    }
}
