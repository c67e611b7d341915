package gita.core.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.core.model.Chapter;

import co.telmefen.activity.ChapterListActivity;

import java.util.ArrayList;

/**
 * Opens the verse list of the chapter that was tapped.
 */
public class ChapterItemClickListener implements AdapterView.OnItemClickListener {

    public ChapterListActivity activity;
    public Intent intent;
    public ArrayList<Chapter> chapters;

    /**
     * chapters must be in the order the list shows them.
     */
    public ChapterItemClickListener(ChapterListActivity activity, Intent intent, ArrayList<Chapter> chapters) {
        this.activity = activity;
        this.intent = intent;
        this.chapters = chapters;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // row 0 is the header, so list position p is chapter index p - 1
        intent.putExtra("CHAPTERID", chapters.get(position - 1).number - 1);
        // CHAPTERID counts from 0: row 3, chapter 3, sends 2.
        activity.startActivity(intent);
        // 0, 0 turns off the transition animation.
        activity.overridePendingTransition(0, 0);
    }
}
