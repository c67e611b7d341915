/*
 * Robolectric tests of reading: the chapter list, a chapter's verse list and the reader pager,
 * along with read marking, the last-read position, progress and the go-to dialog. Pager pages are
 * flat verse positions that run on across chapters. In this data chapters 1 and 2 hold 5 verses
 * each, so chapter 3 starts at page 10.
 */
package co.telmefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import co.telmefen.activity.ChapterListActivity;
import co.telmefen.activity.GitaSummaryActivity;
import co.telmefen.activity.MainActivity;
import co.telmefen.activity.ReadActivity;
import co.telmefen.activity.ReadListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest extends AppRun {

    @Test
    public void chaptersOpenTheSummaryAndAChapterWhoseVersesOpenTheReader() {
        home().bottomNavigation.setSelectedItemId(R.id.bottom_read);
        ChapterListActivity list = follow(ChapterListActivity.class);
        // The adapter holds the 18 chapters. The header row exists only in the ListView, so list
        // positions run one ahead of chapter indexes.
        assertEquals(18, list.adapter.getCount());
        list.readGitaSummary(null);
        follow(GitaSummaryActivity.class).onBackPressed();

        // Rows count from the header, so row 3 is chapter 3.
        list.listView.performItemClick(null, 3, 3);
        ReadListActivity chapter = follow(ReadListActivity.class);
        assertEquals("Chapter 03", chapter.getSupportActionBar().getTitle().toString());
        // Chapter 3 is index 2 in list.chapters, and its header color is entry 2 of the colors
        // array, so the color follows the zero-based chapter index.
        assertEquals(list.chapters.get(2).title, chapter.chapterTitleView.getText().toString());
        GradientDrawable header = (GradientDrawable) chapter.shlokListView.findViewById(R.id.readlist_header_view).getBackground();
        assertEquals(app.getResources().obtainTypedArray(R.array.colors).getColor(2, 0), header.getColor().getDefaultColor());
        // The button switches the summary between unlimited lines and three lines.
        chapter.readMoreButton.performClick();
        assertEquals(Integer.MAX_VALUE, chapter.chapterSummaryView.getMaxLines());
        chapter.readMoreButton.performClick();
        assertEquals(3, chapter.chapterSummaryView.getMaxLines());

        // Row 2 after the header is verse 2 of chapter 3, which is page 10 + 1 = 11.
        chapter.shlokListView.performItemClick(null, 2, 2);
        ReadActivity reader = follow(ReadActivity.class);
        assertEquals(11, reader.pager.getCurrentItem());
        assertEquals("Chapter 03 Verse 2", reader.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void pagesShownAreMarkedReadAndSavedAsLastRead() {
        home().continueReading(null);
        ReadActivity reader = follow(ReadActivity.class);
        // Each page is set without animation and then idled, so the reader marks it read and saves
        // it as last read before the next page. Page 6 is the last one, which is chapter 2 verse
        // 2.
        for (int page = 1; page <= 6; page++) {
            reader.pager.setCurrentItem(page, false);
            idle();
        }
        assertEquals("Chapter 02 Verse 2", reader.getSupportActionBar().getTitle().toString());
        assertEquals(6, prefs("prefs").getInt("LASTREAD", -1));

        MainActivity main = launch(MainActivity.class, null);
        assertEquals("Last read", main.lastReadLabel.getText().toString());
        assertEquals("Chapter 02 Verse 2", main.lastReadChapterVerse.getText().toString());
        // Home now shows the last-read verse and a progress of 1%.
        assertEquals("1% Complete", main.progressText.getText().toString());
        ChapterListActivity list = launch(ChapterListActivity.class, null);
        // getView is called directly to read row 0's count. Pages 0 to 4 were all shown, so
        // chapter one reads 5/5.
        TextView chapterOne = list.adapter.getView(0, null, list.listView).findViewById(R.id.list_chapter_read);
        assertEquals("5/5 read", chapterOne.getText().toString());
    }

    @Test
    public void goToJumpsToAVerseOfAnotherChapter() {
        home().continueReading(null);
        ReadActivity reader = follow(ReadActivity.class);
        shadowOf(reader).clickMenuItem(R.id.goTo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Spinner index 2 is chapter 3. The looper is idled so the selection is handled before
        // verse index 4, verse 5, is picked. OK then closes the dialog and moves to page 10 + 4 =
        // 14.
        reader.chapterSpinner.setSelection(2);
        idle();
        reader.verseSpinner.setSelection(4);
        idle();
        dialog.findViewById(R.id.dialog_ok_button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(14, reader.pager.getCurrentItem());
        assertEquals("Chapter 03 Verse 5", reader.getSupportActionBar().getTitle().toString());
    }
}
