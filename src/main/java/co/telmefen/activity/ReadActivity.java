/*
 * Shows verses one per page in a ViewPager2 and records reading progress: each selected page is
 * marked read in the database and saved as LASTREAD in the prefs file. onCreate loads the chapters
 * and the flat verse list, opens the pager at the POSITION extra, and builds one title per verse,
 * so a title's index matches its pager position. A toolbar menu item opens a top-pinned dialog
 * with chapter and verse spinners, whose listeners share one small array, and an OK handler that
 * receives the dialog.
 */
package co.telmefen.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ChapterRepository;
import app.core.adapter.ReadPagerAdapter;
import app.core.database.DatabaseHelper;
import app.core.listener.ChapterSelectListener;
import app.core.listener.GoToOkListener;
import app.core.listener.VerseSelectListener;
import app.core.model.Chapter;
import app.core.model.Shlok;

import co.telmefen.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReadActivity extends AppCompatActivity {

    /**
     * Flat list of all verses in pager order. An index here equals the pager position and the
     * index into verseTitles.
     */
    public ArrayList<Shlok> shloks;

    /**
     * Pager index to open, taken from the POSITION extra; defaults to 0.
     */
    public int position;
    public DatabaseHelper databaseHelper;
    public SharedPreferences prefs;
    /**
     * One editor is reused for every LASTREAD write; each apply saves in the background.
     */
    public SharedPreferences.Editor prefsEditor;
    
    public ViewPager2 pager;
    public FragmentStateAdapter pagerAdapter;

    public final int[] selectedChapter = {0};
    public final boolean[] chapterSelected = {true};
    public final boolean[] verseSelected = {true};
    /**
     * Title of the page selected last; stays empty until the first page-selected callback.
     */
    public String currentTitle = "";
    public ChapterRepository chapterRepository;

    public Spinner chapterSpinner;
    public Spinner verseSpinner;

    /**
     * Filled in onCreate with one entry per verse, so onPageSelected can look up titles by page
     * index.
     */
    public ArrayList<String> verseTitles;
    public ArrayList<Chapter> chapters;
    /**
     * One label per chapter, numbered by list index plus one, for the chapter spinner.
     */
    public List<String> chapterNames;
    public List<String> chapterLabels;

    public ImageView dialogOkButton;

    /**
     * Up navigation goes through onBackPressed, so it finishes without animation too.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Finishes without animation and returns to whichever screen started this one.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_read);
        
        prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        databaseHelper = new DatabaseHelper(this.getApplicationContext());
        chapterRepository = new ChapterRepository();
        verseTitles = new ArrayList<>();

        // The verses are built from the loaded chapters, so the chapters must load first.
        chapters = chapterRepository.loadChapters(this);
        // Create Shlok Class Object shloks which holds all the details for the individual shloks
        shloks = chapterRepository.loadVerses(chapters);
        Toolbar myChildToolbar = findViewById(R.id.toolbar_top);
        setSupportActionBar(myChildToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Assumes the starting intent carries extras, because getExtras() is dereferenced
        // directly.
        position = getIntent().getExtras().getInt("POSITION",0);

        //set title with chapter and verse number
        String ch_number = String.format(Locale.US,"%02d", getIntent().getExtras().getInt("CHAPTERID",0)+1);
        // The first title uses the CHAPTERID extra plus one, zero-padded, and the VERSEID string
        // as given. For example, CHAPTERID 2 and VERSEID "14" give chapter text + "03" + verse
        // text + "14". Later titles come from verseTitles.
        String[] v_number = {getIntent().getExtras().getString("VERSEID", "1")};
        String[] verseTitle = {getString(R.string.chapter) + ch_number + getString(R.string.verse) + v_number[0]};
        getSupportActionBar().setTitle(verseTitle[0]);

        // Marks the starting verse as read and saves it as last read before the pager is set up.
        databaseHelper.markAsRead(position);
        // * Updating currently read verse in preference file
        prefsEditor.putInt("LASTREAD", position);
        prefsEditor.apply();

        pager = (ViewPager2) findViewById(R.id.pager);
        // Instantiate a ViewPager2 and a PagerAdapter.
        pagerAdapter = new ReadPagerAdapter( this , ReadActivity.this, shloks);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(position);

        // * Chapter names for the spinner
        chapterNames = new ArrayList<>();
        for (int i = 0; i < chapters.size(); i++) {
            // For example, index 0 gives chapter text + "01".
            chapterNames.add(getString(R.string.chapter) + String.format(Locale.US, "%02d", i + 1));
        }

        for(int i=0;i<shloks.size();i++){

            // Each verse's chapterNo is formatted as stored, with no offset added, and the verse
            // number is appended as is.
            String ch_no = String.format(Locale.US,"%02d", shloks.get(i).chapterNo);
            String title = getString(R.string.chapter) + ch_no + getString(R.string.verse) + shloks.get(i).verseNo;

            verseTitles.add(title);

        }

        chapterLabels = new ArrayList<>();

        // Register an OnPageChangeCallback on the ViewPager2 to get the callback while swiping pages.
        ViewPager2 viewPager = pager;
        ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Runs on each page change: it marks that verse read, shows its title and overwrites
            // LASTREAD, so the prefs hold the page shown most recently. pos indexes verseTitles,
            // which holds one title per page.
            @Override
            public void onPageSelected(int pos) {
                //Setting title to currently read verse
                databaseHelper.markAsRead(pos);
                currentTitle = verseTitles.get(pos);
                getSupportActionBar().setTitle(currentTitle);
                // * Updating currently read verse in preference file
                prefsEditor.putInt("LASTREAD", pos);
                prefsEditor.apply();
            }
        };

        // Registered only after setCurrentItem has moved the pager to the starting page.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Returning true lets the inflated menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shlok_details_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every other item, including the up button, falls through to the superclass.
        if(item.getItemId() == R.id.goTo){

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_spinner);
            Window window = dialog.getWindow();
            dialogOkButton = dialog.findViewById(R.id.dialog_ok_button);

            // Pins the dialog window to the top at full width, 100 pixels down from the top edge.
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.TOP;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.y = 100;
            window.setAttributes(wlp);

            chapterSpinner = dialog.findViewById(R.id.chapter_select1);
            verseSpinner = dialog.findViewById(R.id.verse_select1);

            // * Chapter selection spinner
            ArrayAdapter<String> chapterSelectionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, chapterNames);
            chapterSelectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            chapterSpinner.setAdapter(chapterSelectionAdapter);

            // Shared between both spinner listeners
            int[] selectedPosition = new int[1];
            // A one-element array lets both spinner listeners read and write the same int. A new
            // array is made each time the dialog opens, so every opening starts at 0.
            chapterSpinner.setOnItemSelectedListener(new ChapterSelectListener(ReadActivity.this, selectedPosition));

            verseSpinner.setOnItemSelectedListener(new VerseSelectListener(ReadActivity.this, selectedPosition));
            //close dialogue box on clicking OK
            dialogOkButton.setOnClickListener(new GoToOkListener(ReadActivity.this, dialog));

            dialog.show();

        }

        // Returns the superclass result even after the goTo item has been handled.
        return super.onOptionsItemSelected(item);
    }

}
