/*
 * Home screen. onCreate applies the saved theme, language and font scale before inflating the
 * layout. It then starts Firebase, a Google sign-in client and crash data collection, loads
 * chapters and verses, and shows a verse of the day. That verse is read from the "prefs"
 * SharedPreferences when its stored date equals today; otherwise FetchVerseTask downloads JSON on
 * a worker thread, saves it and displays it. onStart refreshes the last-read card, the progress
 * bar counted from the favorites table and the greeting taken from the stored sign-in account.
 */
package co.telmefen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.core.ChapterRepository;
import gita.core.listener.MainNavListener;
import gita.core.listener.MainRefreshListener;
import app.core.database.DatabaseHelper;
import app.core.model.Chapter;
import app.core.model.Shlok;

import co.telmefen.R;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Used when no LASTREAD value is stored. onStart treats index 0 as nothing read yet.
     */
    public static final int DEFAULT_INDEX = 0;
    public TextView lastReadChapterVerse;
    public TextView lastReadVerseText;
    public TextView progressText;
    public TextView verseText;
    public TextView chapterVerseNo;
    public TextView greetingText;
    /**
     * These three hold the verse-of-the-day position until prefs or the fetch task overwrite them.
     * readMore reads them.
     */
    public String verseNo = "01";
    public Integer verseId = 0;
    public Integer chapterNo = 1;
    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press always takes
     * the toast branch. That also means backToast is always set before the branch that cancels it
     * can run.
     */
    public long backPressedTime;
    public Toast backToast;
    public int lastReadIndex;
    public TextView lastReadLabel;
    public ProgressBar progressBar;
    public DatabaseHelper dbHelper;
    /**
     * Indexed by chapter number minus one; chapter 1 maps to index 0.
     */
    public TypedArray colors;
    public ArrayList<Chapter> chapters;
    public ArrayList<Shlok> verses;
    public SwipeRefreshLayout swipeRefresh;
    public BottomNavigationView bottomNavigation;
    /**
     * Both hold mutated copies of the card backgrounds, so recoloring one card does not change
     * other views that share the same drawable resource.
     */
    public Drawable votdBackground;
    public Drawable lastReadBackground;
    public String verseData;

    // Continue Reading Button
    public void continueReading(View view) {
        Intent i = new Intent(getApplicationContext(), ReadActivity.class);
        // lastReadIndex is set in onStart, which runs before any click. CHAPTERID is zero-based;
        // for example, chapter 3 is sent as 2.
        i.putExtra("POSITION", verses.get(lastReadIndex).position);
        i.putExtra("CHAPTERID", verses.get(lastReadIndex).chapterNo - 1);
        i.putExtra("VERSEID", verses.get(lastReadIndex).verseNo);
        startActivity(i);
        overridePendingTransition(0, 0);
    }

    // Double click Back button to close the app.
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms records that time. A second press at 12000 gives 13000 >
        // 12000, so the app exits. A press at 14000 instead shows the toast again and restarts the
        // window.
        if (backPressedTime + 3000 > System.currentTimeMillis()) {
            backToast.cancel();
            super.onBackPressed();
            finish();
        } else {
            backToast = Toast.makeText(getApplicationContext(), getString(R.string.twice_back), Toast.LENGTH_SHORT);
            backToast.show();
            backPressedTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set Theme
        String theme = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("theme_option", "Light");

        if (theme != null) {
            switch (theme) {
                case "System default":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
                case "Dark":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
                case "Light":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
            }
        }
        //Set language
        SharedPreferences pref = this.getSharedPreferences("language_option", Context.MODE_PRIVATE);
        String language = pref.getString("myLanguage", "");
        // The saved language code goes into the default locale and into the configurations of both
        // the activity and the application resources, so strings loaded through either context use
        // the same language.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources res = getResources();


        Configuration conf = res.getConfiguration();
        Context context = getApplicationContext();
        Resources contextRes = context.getResources();
        Configuration config = contextRes.getConfiguration();
        // The application configuration is copied before setLocale is called on it, so the change
        // goes only through updateConfiguration.
        Configuration configuration = new Configuration(config);

        conf.setLocale(locale);
        res.updateConfiguration(conf, res.getDisplayMetrics());
        configuration.setLocale(locale);
        contextRes.updateConfiguration(configuration, contextRes.getDisplayMetrics());

        // Writes back the value it just read, leaving the preference unchanged.
        SharedPreferences.Editor editor = getSharedPreferences("language_option", MODE_PRIVATE).edit();
        editor.putString("myLanguage", language);
        editor.apply();

        //Set fontScale
        SharedPreferences pref1 = this.getSharedPreferences("font_size", Context.MODE_PRIVATE);
        float fontScale1 = pref1.getFloat("myFontScale", 1.0f);
        Configuration conf1 = getResources().getConfiguration();
        Configuration myConf= new Configuration(conf1);
        myConf.fontScale = fontScale1;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager windowMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowMgr.getDefaultDisplay().getMetrics(dm);
        // scaledDensity controls the size of sp units. For example, a density of 2.0 with a scale
        // of 1.25 gives 2.5, so all sp text grows by a quarter.
        dm.scaledDensity = myConf.fontScale * dm.density;
        getBaseContext().getResources().updateConfiguration(myConf, dm);


        SharedPreferences.Editor editor1 = this.getSharedPreferences("font_size", Context.MODE_PRIVATE).edit();
        editor1.putFloat("myFontScale", fontScale1);
        editor1.apply();

        // The layout is inflated only after the theme, locale and font scale are applied, so its
        // views are built with them.
        setContentView(R.layout.activity_main);

        //GoogleSignIn
        // Initialize FirebaseApp
        FirebaseApp.initializeApp(getApplicationContext());

        Objects.requireNonNull(GoogleSignInOptions.DEFAULT_SIGN_IN, "null reference");
        new GoogleSignInClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN);

        //CrashAnalytics
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        FirebaseCrashlytics firebaseCrashlytics = firebaseApp.componentRuntime.get(FirebaseCrashlytics.class);
        Objects.requireNonNull(firebaseCrashlytics, "FirebaseCrashlytics component is not present.");
        CrashlyticsCore firebaseCrashlyticsCore = firebaseCrashlytics.core;
        Boolean collectionEnabled = Boolean.TRUE;
        DataCollectionArbiter collectionSettings = firebaseCrashlyticsCore.dataCollectionArbiter;
        // collectionEnabled is always TRUE here, so only the non-null branches run. The manifest
        // flag is cleared, collection is set to enabled, and the preference key is stored as true.
        synchronized (collectionSettings) {
            if (collectionEnabled != null) {
                collectionSettings.setInManifest = false;
            }

            Boolean enabled;
            if (collectionEnabled != null) {
                enabled = collectionEnabled;
            } else {
                FirebaseApp app = collectionSettings.firebaseApp;
                app.checkNotDeleted();
                enabled = collectionSettings.storedDataCollectionEnabled(app.applicationContext);
            }

            SharedPreferences.Editor edit = collectionSettings.sharedPreferences.edit();
            collectionSettings.crashlyticsDataCollectionEnabled = enabled;
            if (collectionEnabled != null) {
                edit.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                edit.remove("firebase_crashlytics_collection_enabled");
            }
            // commit writes synchronously, so the stored flag is on disk before the task state
            // below is updated.
            edit.commit();
            // If automatic collection is on, the pending task completes once; taskResolved stops a
            // second trySetResult. If collection is off, a completed task is replaced with a new
            // one so that later waiters wait again.
            synchronized (collectionSettings.taskLock) {
                if (collectionSettings.isAutomaticDataCollectionEnabled()) {
                    if (!collectionSettings.taskResolved) {
                        collectionSettings.dataCollectionEnabledTask.trySetResult(null);
                        collectionSettings.taskResolved = true;
                    }
                } else if (collectionSettings.taskResolved) {
                    collectionSettings.dataCollectionEnabledTask = new TaskCompletionSource<>();
                    collectionSettings.taskResolved = false;
                }
            }
        }

        Context mContext = getApplicationContext();
        dbHelper = new DatabaseHelper(mContext);
        ChapterRepository loader = new ChapterRepository();
        TextView date = (TextView) findViewById(R.id.date_main);
        verseText = (TextView) findViewById(R.id.verse_text);
        chapterVerseNo = (TextView) findViewById(R.id.chapter_verse_no);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        lastReadChapterVerse = (TextView) findViewById(R.id.chapter_verse_no1);
        lastReadVerseText = (TextView) findViewById(R.id.verse_text1);
        lastReadLabel = (TextView) findViewById(R.id.lastReadText);
        View main_votdView = findViewById(R.id.main_votd_view);
        View main_lastReadView = findViewById(R.id.main_lastRead_view);
        colors = getResources().obtainTypedArray(R.array.colors);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressText = (TextView) findViewById(R.id.progressBarText);
        greetingText = (TextView) findViewById(R.id.namaste_text);

        chapters = loader.loadChapters(this);
        // The verses list is derived from the chapters and must exist before onStart indexes into
        // it.
        verses = loader.loadVerses(chapters);
        votdBackground = main_votdView.getBackground().mutate();
        lastReadBackground = main_lastReadView.getBackground().mutate();

        //Navigation bar
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottomNavViewBar);
        bottomNavigation.setSelectedItemId(R.id.bottom_home);
        bottomNavigation.setOnNavigationItemSelectedListener(new MainNavListener(this));

        //Verse of the day
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        Calendar calendar = Calendar.getInstance();
        // The displayed date uses the device locale, while the comparison below uses Locale.US.
        // This keeps the stored and current strings comparable after the language changes.
        date.setText(new SimpleDateFormat("EEEE, MMMM d").format(calendar.getTime()));

        // Check if Verse of the day for today has been downloaded else, fetch verse of the day
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM d", Locale.US);
        String todayDate = sdf.format(calendar.getTime());
        calendar.add(Calendar.DATE, -9);
        // If no date is stored, the default is nine days before today, which never equals today,
        // so a fetch is triggered.
        String verseOfDayDate = prefs.getString("dateOfVerse", sdf.format(calendar.getTime()));
        if (!verseOfDayDate.equals(todayDate)) {
            // execute returns at once; the card is filled later in onPostExecute on the main
            // thread.
            new FetchVerseTask().execute(new String[0]);
        }else {
            Log.i("TAG", "in update ui 1");
            SharedPreferences prefs1 = getSharedPreferences("prefs", MODE_PRIVATE);
            verseData = prefs1.getString("verseData", getString(R.string.default_verse));
            // The default ids come from string resources and must parse as integers, or parseInt
            // throws.
            verseId = prefs1.getInt("id", Integer.parseInt(getString(R.string.default_verse_id)));
            verseNo = prefs1.getString("verseNo", getString(R.string.default_verse_verseId));
            chapterNo = prefs1.getInt("chapterNo", Integer.parseInt(getString(R.string.default_verse_chapterId)));
            int verseColor = colors.getColor(chapterNo - 1, 0);
            // Only a GradientDrawable background is recolored; any other type keeps its look.
            if (votdBackground instanceof GradientDrawable) ((GradientDrawable) votdBackground).setColor(verseColor);
            verseText.setText(verseData);
            // The %02d format with Locale.US pads the chapter with ASCII digits whatever the
            // current language; for example, chapter 2 shows as 02.
            chapterVerseNo.setText(getString(R.string.chapter)+ String.format(Locale.US,"%02d", chapterNo)+ getString(R.string.verse)+ verseNo);
        }
        swipeRefresh.setOnRefreshListener(new MainRefreshListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        //Last Read Verse
        SharedPreferences sp = getSharedPreferences("prefs", MODE_PRIVATE);
        // Index 0 is both the default and the first verse, so a reader whose last verse is the
        // first one also sees the start-here card.
        lastReadIndex = sp.getInt("LASTREAD", DEFAULT_INDEX);
        if (lastReadIndex == 0) {
            lastReadLabel.setText(getString(R.string.start_here));
            lastReadChapterVerse.setText(getString(R.string.first_chapter));
            // This needs a non-empty verses list.
            lastReadVerseText.setText(verses.get(0).text);
            int verseColor = colors.getColor(0, 0);
            if (lastReadBackground instanceof GradientDrawable) ((GradientDrawable) lastReadBackground).setColor(verseColor);
        } else {
            lastReadLabel.setText(getString(R.string.last_read));
            lastReadChapterVerse.setText(getString(R.string.chapter)+
                    String.format(Locale.US, "%02d", verses.get(lastReadIndex).chapterNo)+ getString(R.string.verse)+verses.get(lastReadIndex).verseNo);
            // The color is chosen by the verse's chapter; for example, a chapter 4 verse uses
            // colors index 3.
            int verseColor = colors.getColor(verses.get(lastReadIndex).chapterNo - 1, 0);
            if (lastReadBackground instanceof GradientDrawable) ((GradientDrawable) lastReadBackground).setColor(verseColor);
            lastReadVerseText.setText(verses.get(lastReadIndex).text);
        }

        //Read verses update
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only the row count is needed, so the cursor is closed straight after getCount.
        Cursor cursor = db.rawQuery("select * from favoriteTableNew where readStatus ='1'", null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        // Example: 64 read rows give 64 / 641 × 100 = 9.98, which rounds to 10.
        int progress = (int) Math.round(((double) count / 641.0) * 100.00);

        // Progress bar
        progressBar.setProgress(progress);
        progressText.setText(progress + "% Complete");

        bottomNavigation.setSelectedItemId(R.id.bottom_home);

        // The signed-in account is read straight from the Storage singleton, under its lock. A
        // null result means no stored account and gives the plain greeting.
        Storage signInStore = Storage.getInstance(this);
        GoogleSignInAccount googleSignIncheckAccount;
        synchronized (signInStore) {
            googleSignIncheckAccount = signInStore.signedInAccount;
        }

        if (googleSignIncheckAccount != null) {
            Log.d("TAG", "Currently Signed in: " + googleSignIncheckAccount.getEmail());
            String greetingTextFinal = getResources().getString(R.string.namaste)+", "+googleSignIncheckAccount.getGivenName();
            greetingText.setText(greetingTextFinal);
        } else {
            greetingText.setText(getResources().getString(R.string.namaste));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selects the home tab again whenever the activity resumes, in addition to onCreate and
        // onStart.
        bottomNavigation.setSelectedItemId(R.id.bottom_home);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    // Read more button on Verse of the day
    public void readMore(View view) {
        Intent votd = new Intent(this, VOTDActivity.class);
        // verseId is sent as the position and the chapter as zero-based, matching the extras
        // continueReading sends to ReadActivity.
        votd.putExtra("POSITION", verseId);
        votd.putExtra("CHAPTERID", chapterNo - 1);
        votd.putExtra("VERSEID", verseNo);
        startActivity(votd);
        overridePendingTransition(0, 0);
    }


    //Opens Patreon profile
    public void supportPatreon(View view) {
        // The link comes from a string resource and is opened by whichever app handles ACTION_VIEW
        // for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.patreon_link))));
    }

    /**
     * A raw AsyncTask: doInBackground runs on a worker thread and returns the response text.
     * onPostExecute receives it on the main thread, where it can set the outer activity's fields
     * and views.
     */
    public class FetchVerseTask extends AsyncTask {

        /**
         * Starts empty so that concatenation works, and so that a failed request passes an empty
         * string on to parsing.
         */
        public String response = "";

        @Override
        public Object doInBackground(Object[] args) {
            URL url;
            HttpURLConnection urlConnection = null;
            InputStream in = null;
            BufferedReader reader = null;
            try {
                url = new URL("https://content-host.example/assets/votd.json");
                urlConnection = (HttpURLConnection) url
                        .openConnection();
                in = urlConnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(
                        in));
                String line = "";
                // Lines are joined without newline characters.
                while (line != null) {
                    line = reader.readLine();
                    response += line;
                }
                Log.i("TAG", "data" + response);
            } catch (IOException e) {
                // After an IOException, the text read so far is still returned. For example, an
                // empty string then fails to parse in onPostExecute, which takes the fallback
                // path.
                e.printStackTrace();
            } finally {
                // Released on failure too, not only after a full read
                try {
                    if (reader != null) reader.close();
                    if (in != null) in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (urlConnection != null) urlConnection.disconnect();
            }

            return response;
        }

        @Override
        public void onPostExecute(Object o) {
            String lastUpdatedDate=null;
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM d",Locale.US);
            // Uses the same Locale.US pattern as onCreate, so the stored date can match on a later
            // launch that same day.
            lastUpdatedDate = sdf.format(calendar.getTime());
            try {
                JSONObject json = new JSONObject(o.toString());
                JSONArray verses = json.getJSONArray("verses");
                // Each element overwrites the same fields, so the last one wins. An empty array
                // leaves the earlier values, and those are still saved with today's date.
                for (int x = 0; x < verses.length(); x++) {
                    JSONObject verseobj = verses.getJSONObject(x);
                    verseData = (verseobj.getString("verse_original"));
                    verseId = verseobj.getInt("id");
                    chapterNo = verseobj.getInt("chapter_id");
                    verseNo = verseobj.getString("verse_id");
                }

                SharedPreferences prefs = getApplicationContext().getSharedPreferences("prefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("verseData", verseData);
                editor.putInt("id", verseId);
                editor.putString("verseNo", verseNo);
                editor.putInt("chapterNo", chapterNo);
                // The date is written only on success, so after a failure the next launch tries
                // the fetch again.
                editor.putString("dateOfVerse", lastUpdatedDate);
                editor.apply();
            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), getString(R.string.no_response_votd), Toast.LENGTH_SHORT).show();
                SharedPreferences prefs = getApplicationContext().getSharedPreferences("prefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The fallback saves the default verse but no date.
                editor.putString("verseData", getApplicationContext().getString(R.string.default_verse));
                editor.putInt("id", Integer.parseInt(getApplicationContext().getString(R.string.default_verse_id)));
                editor.putString("verseNo", getApplicationContext().getString(R.string.default_verse_verseId));
                editor.putInt("chapterNo", Integer.parseInt(getApplicationContext().getString(R.string.default_verse_chapterId)));
                editor.apply();
                e.printStackTrace();
            }
            Log.i("TAG", "in update ui 2");
            // Both paths read back from prefs. apply updates the in-memory preferences at once, so
            // these reads see the values just written.
            SharedPreferences prefs1 = getSharedPreferences("prefs", MODE_PRIVATE);
            verseData = prefs1.getString("verseData", getString(R.string.default_verse));
            verseId = prefs1.getInt("id", Integer.parseInt(getString(R.string.default_verse_id)));
            verseNo = prefs1.getString("verseNo", getString(R.string.default_verse_verseId));
            chapterNo = prefs1.getInt("chapterNo", Integer.parseInt(getString(R.string.default_verse_chapterId)));
            // Same coloring and label formatting as the cached branch in onCreate, so both paths
            // display alike.
            int verseColor = colors.getColor(chapterNo - 1, 0);
            if (votdBackground instanceof GradientDrawable) ((GradientDrawable) votdBackground).setColor(verseColor);
            verseText.setText(verseData);
            chapterVerseNo.setText(getString(R.string.chapter)+ String.format(Locale.US,"%02d",chapterNo)+ getString(R.string.verse)+ verseNo);
        }
    }
}
