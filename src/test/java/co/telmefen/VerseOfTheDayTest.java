/*
 * Drives the verse-of-the-day screen under Robolectric. Each test opens it from the home screen
 * with a chosen language, then checks three things: which parts of the verse show, that the
 * bookmark icon adds the verse to the bookmark list and removes it again, and that sharing sends
 * the verse text. The helpers home, prefs, follow, next and launch are inherited from AppRun.
 */
package co.telmefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import co.telmefen.activity.FavListActivity;
import co.telmefen.activity.MainActivity;
import co.telmefen.activity.ReadActivity;
import co.telmefen.activity.VOTDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerseOfTheDayTest extends AppRun {

    /**
     * Stores the language before readMore so that the screen opened next sees it. Each call opens
     * another VOTDActivity from the same home screen, so one test can compare several languages.
     */
    public VOTDActivity open(MainActivity main, String language) {
        prefs("language_option").edit().putString("myLanguage", language).apply();
        main.readMore(null);
        return follow(VOTDActivity.class);
    }

    @Test
    public void showsWhatTheLanguageAllows() {
        MainActivity main = home();
        VOTDActivity english = open(main, "en");
        assertEquals("Chapter 04 Verse 2", english.chapterVerseView.getText().toString());
        assertEquals(english.verse.transliteration, english.transliterationView.getText().toString());
        assertEquals(english.verse.commentary, english.commentaryView.getText().toString());
        // Hindi hides the transliteration but keeps the commentary. Marathi, below, hides both and
        // still shows the translation.
        VOTDActivity hindi = open(main, "hi");
        assertEquals(View.GONE, hindi.transliterationView.getVisibility());
        assertEquals(View.VISIBLE, hindi.commentaryView.getVisibility());
        VOTDActivity marathi = open(main, "mr");
        assertEquals(View.GONE, marathi.transliterationView.getVisibility());
        assertEquals(View.GONE, marathi.commentaryView.getVisibility());
        assertEquals(marathi.verse.translation, marathi.translationView.getText().toString());
    }

    @Test
    public void bookmarkTogglesBothWaysAndOpensTheReader() {
        MainActivity main = home();
        VOTDActivity votd = open(main, "en");
        votd.favoriteIcon.performClick();
        assertEquals(R.drawable.ic_baseline_bookmark_24, shadowOf(votd.favoriteIcon.getDrawable()).getCreatedFromResId());
        main.bottomNavigation.setSelectedItemId(R.id.bottom_bookmark);
        FavListActivity bookmarks = follow(FavListActivity.class);
        // Exactly one row shows the click added the verse once, and its stored verse must match
        // the text the screen holds.
        assertEquals(1, bookmarks.listView.getAdapter().getCount());
        assertEquals(votd.verse.text, bookmarks.bookmarks.get(0).verse);
        // Tapping row 0 must start ReadActivity with the position and verse id this test expects
        // for the bookmarked verse.
        bookmarks.listView.performItemClick(null, 0, 0);
        Intent read = next();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(16, read.getIntExtra("POSITION", -1));
        assertEquals("2", read.getStringExtra("VERSEID"));

        // A second click removes the bookmark and brings back the outlined icon.
        votd.favoriteIcon.performClick();
        assertEquals(R.drawable.ic_baseline_bookmark_border_24, shadowOf(votd.favoriteIcon.getDrawable()).getCreatedFromResId());
        // The count is checked on a newly launched list screen with no extras, not on the one
        // opened earlier.
        bookmarks = launch(FavListActivity.class, null);
        assertEquals(0, bookmarks.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, bookmarks.emptyView.getVisibility());
    }

    @Test
    public void shareHandsOnTheVerse() {
        VOTDActivity votd = open(home(), "en");
        votd.shareIcon.performClick();
        // The started intent carries the send intent under EXTRA_INTENT, as an intent built by
        // Intent.createChooser does.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text doubles as the failure message, so a failed check prints what was
        // actually sent.
        assertTrue(text, text.contains("Chapter 04 Verse 2") && text.contains(votd.verse.text));
    }
}
