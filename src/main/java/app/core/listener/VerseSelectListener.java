package app.core.listener;

import android.view.View;
import android.widget.AdapterView;

import co.telmefen.activity.ReadActivity;

/**
 * Keeps the flat position of the verse chosen in the go-to dialog.
 */
public class VerseSelectListener implements AdapterView.OnItemSelectedListener {

    public ReadActivity activity;
    public int[] selectedPosition;

    public VerseSelectListener(ReadActivity activity, int[] selectedPosition) {
        this.activity = activity;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes the verses of the chapter in selectedChapter[0]. The stored value is flat:
        // the second verse of a chapter starting at 47 gives 48.
        selectedPosition[0] = activity.chapters.get(activity.selectedChapter[0]).shloks.get(pos).position;
        // GoToOkListener reads it from the activity
        activity.position = selectedPosition[0];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
