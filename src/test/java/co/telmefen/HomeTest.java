/*
 * Robolectric tests of the home screen, each starting with the first-run path in home(). They
 * cover the date, greeting, verse of the day and its label, the stored fetch date, the start card
 * and progress. They also cover refreshing and a failed fetch, the intents the buttons send, the
 * double back press, and the bottom bar going through all four tabs. Background tasks run inline,
 * so a fetch has finished before the next assertion.
 */
package co.telmefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.ChapterRepository;

import co.telmefen.activity.ChapterListActivity;
import co.telmefen.activity.FavListActivity;
import co.telmefen.activity.MainActivity;
import co.telmefen.activity.MoreActivity;
import co.telmefen.activity.ReadActivity;
import co.telmefen.activity.VOTDActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppRun {

    // The content-host stand-in serves chapter 4 verse 2, the flat verse 16.
    public String servedVerse() {
        // The expected text comes from the flattened verse list that the repository builds from
        // the app's chapters, so the test follows the bundled data rather than a literal string.
        ChapterRepository repository = new ChapterRepository();
        return repository.loadVerses(repository.loadChapters(app)).get(16).text;
    }

    @Test
    public void homeShowsDateGreetingVerseOfTheDayStartCardAndProgress() {
        MainActivity main = home();
        // The date line is formatted in the default locale, while the stored dateOfVerse is
        // checked against the same pattern in Locale.US.
        assertEquals(new SimpleDateFormat("EEEE, MMMM d").format(new Date()), main.<android.widget.TextView>findViewById(R.id.date_main).getText().toString());
        assertEquals("Namaste", main.greetingText.getText().toString());
        assertEquals(servedVerse(), main.verseText.getText().toString());
        assertEquals("Chapter 04 Verse 2", main.chapterVerseNo.getText().toString());
        assertEquals(new SimpleDateFormat("EEEE, MMMM d", Locale.US).format(new Date()), prefs("prefs").getString("dateOfVerse", null));
        assertEquals("Start here", main.lastReadLabel.getText().toString());
        assertEquals("0% Complete", main.progressText.getText().toString());
        // A second start that day shows the stored verse and fetches none.
        prefs("prefs").edit().putString("verseData", "stored").apply();
        assertEquals("stored", launch(MainActivity.class, null).verseText.getText().toString());
    }

    @Test
    public void swipeFetchesAgainAndAFailedFetchShowsTheDefaultVerse() {
        MainActivity main = home();
        // onPostExecute is called directly with a body that begins with an HTML tag. The app
        // treats this as a failed fetch: it shows a toast and falls back to the default verse,
        // chapter 2 verse 3.
        main.new FetchVerseTask().onPostExecute("<html>Not Found</html>null");
        assertEquals(app.getString(R.string.no_response_votd), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.default_verse), main.verseText.getText().toString());
        assertEquals("Chapter 02 Verse 3", main.chapterVerseNo.getText().toString());

        main.swipeRefresh.setRefreshing(true);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, as a pull would call it. It must fetch again and clear the spinner.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(main.swipeRefresh, "mListener").onRefresh();
        idle();
        assertEquals(servedVerse(), main.verseText.getText().toString());
        assertFalse(main.swipeRefresh.isRefreshing());
    }

    @Test
    public void buttonsOpenTheReaderTheVerseOfTheDayAndTheSupportLink() {
        MainActivity main = home();
        main.continueReading(null);
        Intent read = next();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // With nothing read yet, continueReading opens the reader at flat position 0.
        assertEquals(0, read.getIntExtra("POSITION", -1));
        main.readMore(null);
        Intent votd = next();
        assertEquals(VOTDActivity.class.getName(), votd.getComponent().getClassName());
        // readMore passes flat verse 16 and chapter index 3, which is the zero-based form of
        // chapter 4.
        assertEquals(16, votd.getIntExtra("POSITION", -1));
        assertEquals(3, votd.getIntExtra("CHAPTERID", -1));
        // The support button sends ACTION_VIEW with the link string resource as its data.
        main.supportPatreon(null);
        Intent link = next();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(app.getString(R.string.patreon_link), link.getDataString());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwice() {
        MainActivity main = home();
        // The first back press only shows a toast and leaves the screen open; the second one
        // finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bottomBarOpensEachTabFromEachScreen() {
        // Walks home, chapters, bookmarks, more and back to home, opening each started screen in
        // turn. The chapter list finishes when it leaves its tab, and home is not finished.
        // MoreActivity calls its bar bottomNavBar.
        home().bottomNavigation.setSelectedItemId(R.id.bottom_read);
        ChapterListActivity chapters = follow(ChapterListActivity.class);
        chapters.bottomNavigation.setSelectedItemId(R.id.bottom_bookmark);
        assertTrue(chapters.isFinishing());
        follow(FavListActivity.class).bottomNavigation.setSelectedItemId(R.id.bottom_setting);
        follow(MoreActivity.class).bottomNavBar.setSelectedItemId(R.id.bottom_home);
        follow(MainActivity.class);
    }
}
