package gita.core.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.telmefen.activity.MainActivity;

/**
 * Pull to refresh on the main screen: fetches the verse of the day again.
 */
public class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public MainActivity activity;

    public MainRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The task sets the verse itself when it ends.
        activity.new FetchVerseTask().execute(new String[0]);
        // The spinner is hidden right after the task starts, not when it finishes.
        activity.swipeRefresh.setRefreshing(false);
    }
}
