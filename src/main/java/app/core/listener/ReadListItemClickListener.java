package app.core.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.core.model.Shlok;

import co.telmefen.activity.ReadListActivity;

import java.util.ArrayList;

/**
 * Opens the reader at the verse that was tapped.
 */
public class ReadListItemClickListener implements AdapterView.OnItemClickListener {

    public ReadListActivity activity;
    /**
     * The same intent is reused for every tap, and its extras are overwritten each time.
     */
    public Intent intent;
    public ArrayList<Shlok> shloks;

    public ReadListItemClickListener(ReadListActivity activity, Intent intent, ArrayList<Shlok> shloks) {
        this.activity = activity;
        this.intent = intent;
        this.shloks = shloks;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // row 0 is the chapter header, so list position p is verse p - 1
        Shlok shlok = shloks.get(position - 1);
        // POSITION is the flat index the reader pages by.
        intent.putExtra("POSITION", shlok.position);
        // Sent zero-based, so chapter 3 is sent as 2.
        intent.putExtra("CHAPTERID", shlok.chapterNo - 1);
        intent.putExtra("VERSEID", shlok.verseNo);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
