package co.telmefen.activity;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.core.ChapterRepository;
import core.app.listener.FavoriteListener;
import core.app.listener.ShareListener;
import app.core.model.Shlok;
import app.core.database.DatabaseHelper;
import app.core.model.Chapter;

import co.telmefen.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 *
 * Class to extend AppCompatActivity to create activity for Verse of the day
 *
 */
public class VOTDActivity extends AppCompatActivity {

    /*
     TextViews to show the verse text, translation, transliteration and commentary,
     position to hold position of verse, chapter and verse no is to show
     chapter and verse no of verse
     */
    public
    TextView shlokView, translationView, transliterationView, commentaryView, transliterationTextView,
            commentaryTextView, chapterVerseView;
    /**
     * Index into the flat verse list loaded below, taken from the "POSITION" extra.
     */
    public int position;

    // ArrayList<Chapter> to hold chapters and ArrayList<Shlok> verses to hold verses
    public ArrayList<Chapter> verseItems;
    public ArrayList<Shlok> verses;
    public Shlok verse;

    // ImageView favIcon to show favorite icon and shareIcon to share verse of the day
    public ImageView favoriteIcon;

    public ImageView shareIcon;

    // TypedArray to get colors of each chapter
    public TypedArray colorArray;

    public View transliterationDivider,commentaryDivider,translationDivider;

    // DatabaseHelper to get and update favorites
    public DatabaseHelper dbHelper;

    // ChapterRepository to get verse and chapters data
    public ChapterRepository verseLoader;

    public String language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_votd);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar_top);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Intialize database helper to get and set favorites
        dbHelper =  new DatabaseHelper(getApplicationContext());

        // get chapters and their verses
        verseLoader = new ChapterRepository();
        verseItems = verseLoader.loadChapters(this);
        verses = verseLoader.loadVerses(verseItems);

        // get verse position from the intent
        position = getIntent().getExtras().getInt("POSITION", Integer.parseInt(getString(R.string.default_verse_id)));

        getSupportActionBar().setTitle(getString(R.string.votd_activity));

    // Position must be within the loaded verse list, or get throws.
    verse = verses.get(position);

        // Intialize text view to show text to their id's
        shlokView = (TextView) findViewById(R.id.shlok);
        translationView = (TextView) findViewById(R.id.translation);
        transliterationView = (TextView) findViewById(R.id.transliteration);
        commentaryView = (TextView) findViewById(R.id.commentary);
        transliterationTextView=(TextView) findViewById(R.id.transliteration_text);
        commentaryTextView=(TextView) findViewById(R.id.commentary_text);
        chapterVerseView = (TextView) findViewById(R.id.chapterVerseNo);

        // Intialize favorite and share image views to their id's
        shareIcon = (ImageView) findViewById(R.id.shlokShare);
        favoriteIcon = (ImageView) findViewById(R.id.shlokFav);

        transliterationDivider=findViewById(R.id.transliteration_divider);
        commentaryDivider=findViewById(R.id.commentary_divider);
        translationDivider=findViewById(R.id.translation_divider);

        // Intialize the typed array holding colors
        colorArray = getResources().obtainTypedArray(R.array.colors);

        // update the favorite icon
        updateFavIcon(verse.id);
    /*
        get the preferences from language_option file
         */
        SharedPreferences langPref = getSharedPreferences("language_option", MODE_PRIVATE);
        // get the current language
        String defValue = "en";
        language = langPref.getString("myLanguage", defValue);

        // Get verse color from color array
        final int color = colorArray.getColor(verse.chapterNo - 1, 0);
        colorArray.recycle();

        // set verse data to be displayed in UI
        shlokView.setText(verse.text);
        translationView.setText(verse.translation);

        //tint the dividers with the chapter color
        Drawable translationUnderline = translationDivider.getBackground().mutate();
        Drawable transliterationUnderline = transliterationDivider.getBackground().mutate();
        Drawable commentaryUnderline = commentaryDivider.getBackground().mutate();

        if (translationUnderline instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) translationUnderline;
            gradientDrawable.setColor(color);
        }

        if (transliterationUnderline instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) transliterationUnderline;
            gradientDrawable.setColor(color);
        }

        if (commentaryUnderline instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) commentaryUnderline;
            gradientDrawable.setColor(color);
        }
    /*
        change data in language to match the choice of user,selection made from settings
         */
        if (language.equals("hi")){
            transliterationView.setVisibility(View.GONE);
            transliterationTextView.setVisibility(View.GONE);
            transliterationDivider.setVisibility(View.GONE);

            commentaryView.setText(verse.commentary);
        }
        else if(language.equals("mr")){
            transliterationView.setVisibility(View.GONE);
            transliterationTextView.setVisibility(View.GONE);
            transliterationDivider.setVisibility(View.GONE);

            commentaryDivider.setVisibility(View.GONE);
            commentaryView.setVisibility(View.GONE);
            commentaryTextView.setVisibility(View.GONE);
        }
        else{
            transliterationTextView.setVisibility(View.VISIBLE);
            transliterationView.setVisibility(View.VISIBLE);
            transliterationDivider.setVisibility(View.VISIBLE);

            transliterationView.setText(verse.transliteration);

            commentaryDivider.setVisibility(View.VISIBLE);
            commentaryView.setVisibility(View.VISIBLE);
            commentaryTextView.setVisibility(View.VISIBLE);

            commentaryView.setText(verse.commentary);
        }

        // set the chapter and verse number to be displayed
        String chapterVerseNo = getString(R.string.chapter) + String.format(Locale.US, "%02d", verse.chapterNo) + getString(R.string.verse) + verse.verseNo;
        chapterVerseView.setText(chapterVerseNo);

        // Intialize onclick event on share button
        shareIcon.setOnClickListener(new ShareListener(VOTDActivity.this, verse));
        // Intialize onclick event on favorite button
        favoriteIcon.setOnClickListener(new FavoriteListener(VOTDActivity.this, verse));
    }

    /**
     * Recives the verse id to check whether the verse is marked as favorite or not and accordingly update the image resource
     *
     * @param idx int verse id
     */
    public final void updateFavIcon(int idx) {
        Cursor cursor = dbHelper.queryFavoriteStatus(idx);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // check wthether the verse is marked as favorite or not
            while (cursor.moveToNext()) {
                verse.favoriteStatus = cursor.getString(cursor.getColumnIndex("fStatus"));

                if (verse.favoriteStatus != null && verse.favoriteStatus.equals("1")) {
                    // set the verse as favorite
                    favoriteIcon.setImageResource(R.drawable.ic_baseline_bookmark_24);
                } else if (verse.favoriteStatus != null && verse.favoriteStatus.equals("0")) {
                    // set the verse as not favorite
                    favoriteIcon.setImageResource(R.drawable.ic_baseline_bookmark_border_24);
                }
            }
        }  finally {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
            // The readable database is closed after each query, and this runs on every onStart as
            // well as in onCreate.
            db.close();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // update the favorites icons
        updateFavIcon(verse.id);
    }

    @Override
    public void onBackPressed() {

        finish();
        overridePendingTransition(0, 0);
    }


        @Override
        public boolean onSupportNavigateUp() {
            // Up behaves like back, finishing without a transition animation.
            onBackPressed();
            return super.onSupportNavigateUp();
        }
}
