/*
 * Builds the bookmark list from rows in the favorites table whose fStatus is '1'. onCreate loads
 * every chapter and its verses once and finds the views. onStart then rebuilds the list each time
 * the activity becomes visible. The id column of each row is used as an index into the loaded
 * verses to get the text, chapter number and verse number for a Bookmark. An empty-state layout
 * appears when nothing matches. Tapping a row goes through BookmarkItemClickListener toward
 * ReadActivity.
 */
package co.telmefen.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ChapterRepository;
import gita.core.listener.BookmarkItemClickListener;
import gita.core.listener.BookmarkNavListener;
import gita.core.adapter.BookmarkAdapter;
import app.core.database.DatabaseHelper;
import gita.core.model.Bookmark;
import app.core.model.Chapter;
import app.core.model.Shlok;

import co.telmefen.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * This Activity is used to display the bookmarked verses.
 */
public class FavListActivity extends AppCompatActivity {

    public DatabaseHelper dbHelper;
    /**
     * The list is created up front so that the first onStart can clear and fill it without a null
     * check having to succeed.
     */
    public List<Bookmark> bookmarks = new ArrayList<>();
    public RelativeLayout emptyView;
    public BottomNavigationView bottomNavigation;
    public ArrayList<Chapter> chapters;
    public ArrayList<Shlok> verses;
    public ListView listView;
    public ChapterRepository loader;

    @Override
    public void onStart() {
        // Clearing first stops entries from being duplicated each time the activity is stopped and
        // started again.
        if (bookmarks != null) bookmarks.clear();
        // dbHelper and verses are set in onCreate, which always runs before onStart, so both exist
        // here.
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM favoriteTableNew WHERE fStatus ='1'", null, null);
        try {
            while (cursor.moveToNext()) {
                // The stored id is a zero-based index into the flat verses list; for example, id 5
                // reads the sixth verse. An id outside 0 to verses.size()-1 throws, and the
                // exception passes through the catch below.
                int index = cursor.getInt(cursor.getColumnIndex("id"));
                String verse = verses.get(index).text;
                String chapterNo = verses.get(index).chapterNo.toString();
                String verseNo = verses.get(index).verseNo;
                Bookmark bookmark = new Bookmark(verse, chapterNo, verseNo, index);
                bookmarks.add(bookmark);
            }

        } catch (Throwable e) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            database.close();
            throw e;
        }
        if (!cursor.isClosed()) cursor.close();
        database.close();
        // A fresh adapter is built over the rebuilt list each time, so rows removed from the table
        // since the last start disappear.
        BookmarkAdapter adapter = new BookmarkAdapter(this, R.layout.fav_item, bookmarks);
        Intent intent = new Intent(getApplicationContext(), ReadActivity.class);
        // When the adapter has no rows, the ListView hides itself and shows the empty-state layout
        // instead.
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BookmarkItemClickListener(this, intent));
        // The list is filled before super.onStart, and the bookmark tab is selected after it so
        // that it stays highlighted on every return.
        super.onStart();
        bottomNavigation.setSelectedItemId(R.id.bottom_bookmark);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_top);
        emptyView = (RelativeLayout) findViewById(R.id.rel_layout);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.bookmark_activity));

        dbHelper = new DatabaseHelper(getApplicationContext());

        listView = (ListView) findViewById(R.id.fav_listview);

        loader = new ChapterRepository();
        chapters = loader.loadChapters(this);
        // Verses are built from the chapters here rather than in onStart, because onStart indexes
        // into them on every start.
        verses = loader.loadVerses(chapters);
        //Navigation bar
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottomNavViewBar);
        bottomNavigation.setSelectedItemId(R.id.bottom_bookmark);
        bottomNavigation.setOnNavigationItemSelectedListener(new BookmarkNavListener(this));

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
