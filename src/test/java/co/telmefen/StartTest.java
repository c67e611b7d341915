/*
 * Robolectric tests of starting the app: the first run seeds the status table and shows the
 * language grid, and later starts skip that screen. They also check that the saved theme and font
 * scale apply at launch, that verse positions run on across chapters, and that status rows are
 * kept per verse.
 */
package co.telmefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;

import app.core.ChapterRepository;
import app.core.database.DatabaseHelper;
import app.core.model.Chapter;
import app.core.model.Shlok;

import co.telmefen.activity.MainActivity;
import co.telmefen.activity.SelectionActivity;
import co.telmefen.activity.SplashActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {

    @Test
    public void firstRunPicksLanguageThenLaterStartsGoHome() {
        launch(SplashActivity.class, null);
        SelectionActivity selection = follow(SelectionActivity.class);
        // The splash has filled favoriteTableNew before the language screen opens, and the test
        // fixes its row count.
        Cursor rows = new DatabaseHelper(app).getReadableDatabase().rawQuery("SELECT * FROM favoriteTableNew", null);
        assertEquals(641, rows.getCount());
        rows.close();
        GridLayoutManager grid = selection.gridLayoutManager;
        assertEquals(3, selection.gridRecyclerView.getAdapter().getItemCount());
        // The grid has three items. The span lookup gives item 0 two spans and item 2 one.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(2));

        // Tapping item 2 stores the code "mr" and the label "Marathi". After an idle the item
        // shows as selected.
        selection.gridRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals("mr", prefs("language_option").getString("myLanguage", null));
        assertEquals("Marathi", prefs("language_option").getString("language_option", null));
        assertEquals(true, selection.gridRecyclerView.findViewHolderForAdapterPosition(2).itemView.isSelected());

        // The welcome button clears language_not_selected, so the later splash goes straight to
        // MainActivity.
        selection.welcomeButton.performClick();
        assertFalse(prefs("prefs").getBoolean("language_not_selected", true));
        follow(MainActivity.class);
        launch(SplashActivity.class, null);
        follow(MainActivity.class);
    }

    @Test
    public void startAppliesSavedThemeAndFontScale() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("theme_option", "Dark").apply();
        prefs("font_size").edit().putFloat("myFontScale", 1.125f).apply();
        // Not idled: Robolectric cannot recreate the finished screen for the new night mode.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1.125f, splash.getResources().getConfiguration().fontScale, 0.001f);
    }

    @Test
    public void versePositionsRunOnAcrossChaptersAndStatusIsPerVerse() {
        ChapterRepository repository = new ChapterRepository();
        ArrayList<Chapter> chapters = repository.loadChapters(app);
        ArrayList<Shlok> verses = repository.loadVerses(chapters);
        assertEquals(18, chapters.size());
        Shlok firstOfSecond = chapters.get(1).shloks.get(0);
        // Positions run on across chapters: the first verse of chapter 2 sits at chapter 1's verse
        // count, and its id indexes the same object in the flattened list.
        assertEquals(chapters.get(0).shloks.size(), firstOfSecond.position);
        assertEquals(firstOfSecond, verses.get(firstOfSecond.id));
        // The default verse names a verse that the data holds.
        Shlok defaultVerse = verses.get(Integer.parseInt(app.getString(R.string.default_verse_id)));
        assertEquals(app.getString(R.string.default_verse), defaultVerse.text);
        assertEquals(app.getString(R.string.default_verse_verseId), defaultVerse.verseNo);

        home();
        DatabaseHelper db = new DatabaseHelper(app);
        // home() runs first so that the status table exists. markAsRead(9) sets only readStatus of
        // verse 9; verse 10 stays "0", and fStatus of verse 9 is unchanged.
        db.markAsRead(9);
        assertEquals("1", status(db, 9, "readStatus"));
        assertEquals("0", status(db, 10, "readStatus"));
        assertEquals("0", status(db, 9, "fStatus"));
    }

    static String status(DatabaseHelper db, int id, String column) {
        // Reads the first row for the id; with no row, moveToFirst fails and getString throws. The
        // cursor is closed when the block ends.
        try (Cursor cursor = db.queryFavoriteStatus(id)) {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(column));
        }
    }
}
