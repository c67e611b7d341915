/*
 * Handles a chapter pick in the go-to dialog. It stores the chapter index on ReadActivity, sets
 * the pending target to that chapter's first verse, and rebuilds the verse spinner from the
 * chapter's verses. selectedPosition is a one-element array shared with VerseSelectListener, so
 * both listeners write the same target slot.
 */
package app.core.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.core.model.Shlok;

import co.telmefen.R;
import co.telmefen.activity.ReadActivity;

import java.util.ArrayList;

/**
 * Fills the verse spinner of the go-to dialog with the verses of the chosen chapter.
 */
public class ChapterSelectListener implements AdapterView.OnItemSelectedListener {

    public ReadActivity activity;
    public int[] selectedPosition;

    public ChapterSelectListener(ReadActivity activity, int[] selectedPosition) {
        this.activity = activity;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // VerseSelectListener reads this index to find which chapter its verse rows belong to.
        activity.selectedChapter[0] = pos;
        ArrayList<Shlok> chapterShloks = activity.chapters.get(pos).shloks;

        // until a verse is picked, the target is the chapter's first verse
        selectedPosition[0] = chapterShloks.get(0).position;
        activity.position = selectedPosition[0];

        ArrayList<String> verseLabels = new ArrayList<>();
        for (Shlok shlok : chapterShloks) {
            // The labels follow the chapter's verse order, so spinner row n is verse n of the
            // chapter.
            verseLabels.add(activity.getString(R.string.verse).trim() + " " + shlok.verseNo);
        }
        ArrayAdapter<String> verseSelectionAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, verseLabels);
        verseSelectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.verseSpinner.setAdapter(verseSelectionAdapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
