package core.app.listener;

import android.content.Intent;
import android.view.View;

import app.core.model.Shlok;

import co.telmefen.R;
import co.telmefen.activity.VOTDActivity;

import java.util.Locale;

/**
 * Click listener for the share icon of the verse of the day: sends the chapter and verse number
 * with the verse text as plain text.
 */
public class ShareListener implements View.OnClickListener {

    public VOTDActivity activity;
    public Shlok verse;

    public ShareListener(VOTDActivity activity, Shlok verse) {
        this.activity = activity;
        this.verse = verse;
    }

    /**
     * The label pads the chapter to two digits with Locale.US, so chapter 4 verse 2 gives "04"
     * whatever the device locale. The shared text is the label, a blank line, then the verse.
     */
    @Override
    public void onClick(View view) {
        // same label as the one shown above the verse
        String chapterVerseNo = activity.getString(R.string.chapter) + String.format(Locale.US, "%02d", verse.chapterNo)
                + activity.getString(R.string.verse) + verse.verseNo;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, chapterVerseNo + "\n\n" + verse.text);
        // The chooser lets the user pick the target app on every share.
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_via)));
    }
}
