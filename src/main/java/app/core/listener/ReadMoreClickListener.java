package app.core.listener;

import android.view.View;

import co.telmefen.activity.ReadListActivity;

/**
 * Shows the whole chapter summary on a tap and the short one again on the next.
 */
public class ReadMoreClickListener implements View.OnClickListener {

    public ReadListActivity activity;
    // line count of the short summary, as set in the layout
    public int shortLines;
    /**
     * The short line count is taken from the view in the constructor, so it must be read before
     * any tap expands the summary.
     */
    public boolean expanded;

    public ReadMoreClickListener(ReadListActivity activity) {
        this.activity = activity;
        shortLines = activity.chapterSummaryView.getMaxLines();
    }

    @Override
    public void onClick(View view) {
        if (expanded) {
            activity.chapterSummaryView.setMaxLines(shortLines);
        } else {
            // Integer.MAX_VALUE lifts the line limit.
            activity.chapterSummaryView.setMaxLines(Integer.MAX_VALUE);
        }
        expanded = !expanded;
    }
}
