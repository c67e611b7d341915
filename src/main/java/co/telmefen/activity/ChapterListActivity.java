/*
 * Shows the chapters loaded by ChapterRepository in a ListView, below a toolbar and above a bottom
 * navigation bar that stays on the read tab. onCreate builds the chapter list, the adapter, a
 * header row and the listeners. Tapping a chapter row passes an intent for ReadListActivity and
 * the same chapter list to ChapterItemClickListener. Back and up navigation both return to
 * MainActivity.
 */
package co.telmefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ChapterRepository;
import gita.core.listener.ChapterItemClickListener;
import gita.core.listener.ChapterNavListener;
import gita.core.adapter.ChapterAdapter;
import app.core.model.Chapter;

import co.telmefen.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class ChapterListActivity extends AppCompatActivity {

    public BottomNavigationView bottomNavigation;
    public ArrayList<Chapter> chapters;
    public ListView listView;
    public ChapterAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is created in onCreate, which always runs before onResume, so it is set
        // here; the refresh redraws rows that may depend on state changed while another screen was
        // in front.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward
        // and the activities above it are finished, instead of a second copy being stacked on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        // Passing 0 for both animations makes the switch happen without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_top);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.chapter_list_activity));

        //Navigation bar
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottomNavViewBar);
        // onStart selects the same tab again, so the read tab is also highlighted when the
        // activity returns to view, not only when it is first created.
        bottomNavigation.setSelectedItemId(R.id.bottom_read); // READ is default

        bottomNavigation.setOnNavigationItemSelectedListener(new ChapterNavListener(this));

        ChapterRepository loader = new ChapterRepository();
        chapters = loader.loadChapters(this);

        listView = (ListView) findViewById(R.id.list_view_chapter);

        adapter = new ChapterAdapter(this, R.layout.custom_list_chapter, chapters);

        //List header
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.chapter_list_header, listView, false);
        // Passing false makes the header unselectable. The header takes list position 0, so
        // positions given to the click listener are one higher than chapter indices. It is added
        // before setAdapter, which older Android versions require.
        listView.addHeaderView(header, null, false);

        /*Progress bar*/
        TextView progressText = (TextView) findViewById(R.id.progress_text);
        TextView progressPercent = (TextView) findViewById(R.id.progress_percent);

        listView.setAdapter(adapter);

        final ArrayList<Chapter> chapterEntity = chapters;
        Intent intent = new Intent(this, ReadListActivity.class);
        listView.setOnItemClickListener(new ChapterItemClickListener(this, intent, chapterEntity));
    }

    @Override
    public void onStart() {
        super.onStart();
        bottomNavigation.setSelectedItemId(R.id.bottom_read);
    }

    /**
     * Takes a View so it can be used as a click handler from a layout. Unlike back navigation it
     * does not finish this activity, so back from the summary returns here.
     */
    public void readGitaSummary(View view) {

        Intent i = new Intent(this, GitaSummaryActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed has already started MainActivity and finished this activity, so the super
        // call only supplies the return value.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
