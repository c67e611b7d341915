/*
 * Language choice screen. It shows a two-column grid of cards built from two parallel lists, with
 * the first cell spanning the full width. On the first launch, it seeds the favoriteTableNew table
 * with 641 rows whose status columns are all "0". The firstStart flag in the prefs file guards the
 * seeding, so later launches skip it. The welcome button is given a listener and an intent for
 * MainActivity with CLEAR_TOP set.
 */
package co.telmefen.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.adapter.ThemeGridAdapter;
import app.core.database.DatabaseHelper;
import app.core.listener.WelcomeClickListener;

import co.telmefen.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectionActivity extends AppCompatActivity {


    public ImageButton welcomeButton;

    public RecyclerView gridRecyclerView;
    public GridLayoutManager gridLayoutManager;
    // * Variables for database
    public DatabaseHelper databaseHelper;
    public SharedPreferences prefs;
    public ProgressBar progressBar;

    /**
     * Parallel to languageDescriptions: entry i in each list describes the same card, so the two
     * lists must stay the same length.
     */
    public ArrayList<String> languageNames = new ArrayList<>(Arrays.asList("English", "हिंदी", "मराठी"));
    public ArrayList<String> languageDescriptions = new ArrayList<>(Arrays.asList("Commentary\nIncluded", "Commentary\nIncluded", "Only\nTranslation"));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selection1);
        progressBar = findViewById(R.id.progressLoad);
        welcomeButton = findViewById(R.id.welcomeButton);

        // * Database Initialization
        databaseHelper = new DatabaseHelper(this);
        prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install with no saved prefs runs the seeding. The flag is
        // cleared only after the inserts finish and the database is closed.
        if(prefs.getBoolean("firstStart", true)){

            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // One ContentValues object is reused. Each put overwrites the same keys, so every
            // insert carries the current id with both status columns set to "0".
            ContentValues cv = new ContentValues();

            // * Enter shlok data in database
            for(int i = 0; i < 641; i++){
                // Inserts ids 0 through 640. SQLiteDatabase.insert returns -1 on a conflict
                // instead of throwing, so a row that already exists keeps its statuses.
                cv.put("id", Integer.valueOf(i));
                cv.put("fStatus", "0");
                cv.put("readStatus", "0");
                db.insert("favoriteTableNew", null, cv);
            }
            db.close();

            // * Update sharedprefs to not being first start
            SharedPreferences.Editor editor = getSharedPreferences("prefs",MODE_PRIVATE).edit();
            editor.putBoolean("firstStart", false);
            editor.apply();


        }

        // * Grid Layout Recycler view code
        gridRecyclerView = findViewById(R.id.recycler_view_grid);

        // Two columns. The lookup below gives position 0 both of them, so the first item fills a
        // row on its own and later items pair up; for example, positions 1 and 2 share the second
        // row.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                if (position == 0) {
                    return 2; // span two cells
                } else {
                    return 1; // span one cell
                }
            }
        });
        gridRecyclerView.setLayoutManager(gridLayoutManager);
        ThemeGridAdapter languageGridAdapter = new ThemeGridAdapter(this, languageNames, languageDescriptions);
        gridRecyclerView.setAdapter(languageGridAdapter);


        prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);

        Intent intent= new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity in the task forward and removes the activities
        // above it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // * Click listeners
        welcomeButton.setOnClickListener(new WelcomeClickListener(SelectionActivity.this, intent));
    }
}
