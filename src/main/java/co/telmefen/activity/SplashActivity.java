/*
 * Startup screen that reapplies the user's saved night mode, language and font scale, then moves
 * straight on. The night mode comes from the default preference file, while the locale code and
 * font scale come from the "language_option" and "font_size" files written by SettingsActivity. It
 * starts DataSyncTask when the stored verse date differs from today, and in either case calls
 * navigateNext, which opens SelectionActivity or MainActivity and closes the splash screen.
 */
package co.telmefen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import core.app.DataSyncTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
        set default theme
         */

        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Reads the list value that SettingsFragment saves in the default preference file; an
        // unrecognised value leaves the night mode as it was.
        String value = pre.getString("theme_option",
                "Light");

        if(value != null) {
            switch (value) {
                case "System default":

                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;

                case "Light":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;

                case "Dark":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
            }

        }
        else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        /*
        gets the preferences from language_option file
         */
        SharedPreferences langPref = getSharedPreferences("language_option", MODE_PRIVATE);
        String defaultLang = "";
        // The short code saved by SettingsActivity, such as "mr".
        String selected = langPref.getString("myLanguage", defaultLang);
        /*
        setLocale function to change locale from preferences
         */
        Locale locale = new Locale(selected);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration conf = resources.getConfiguration();
        Resources resAppCtx = getApplicationContext().getResources();
        Configuration appConf = new Configuration(resAppCtx.getConfiguration());
        // The same steps as SettingsActivity.setAppLocale: the activity's configuration is changed
        // in place and the application's through a copy.
        conf.setLocale(locale);
        resources.updateConfiguration(conf, resources.getDisplayMetrics());
        appConf.setLocale(locale);
        resAppCtx.updateConfiguration(appConf, resAppCtx.getDisplayMetrics());

        // Save the locale for next time
        SharedPreferences.Editor editor = getSharedPreferences("language_option", MODE_PRIVATE).edit();
        // Writes back the value just read, so the file ends up holding whatever was applied.
        editor.putString("myLanguage", selected);
        editor.apply();

        SharedPreferences prefs = getSharedPreferences("font_size", MODE_PRIVATE);
        // A scale of 1 is used until the user picks a font size in settings.
        float fontScale = prefs.getFloat("myFontScale", 1f);
        Resources r = getResources();
        Configuration configuration = new Configuration(r.getConfiguration());
        configuration.fontScale = fontScale;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Text density follows the saved scale; for example Small (0.875) on density 2.0 gives
        // 1.75.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);

        // Save the font size for next time
        SharedPreferences.Editor editor1 = getSharedPreferences("font_size", MODE_PRIVATE).edit();
        editor1.putFloat("myFontScale", fontScale);
        editor1.apply();


        SharedPreferences mSettings = getSharedPreferences("prefs", MODE_PRIVATE);
        Calendar calendar = Calendar.getInstance();

        // The format has weekday, month and day only, and uses a US locale so the text does not
        // depend on the language applied above.
        SimpleDateFormat sfd = new SimpleDateFormat("EEEE, MMMM d", Locale.US);
        String date = sfd.format(calendar.getTime());

        //gets the date nine days back
        calendar.add(Calendar.DATE, -9);
        Date prevDate = calendar.getTime();
        // With no stored date, the fallback is the date nine days back; that never matches today
        // because its weekday differs, so a first launch always starts the sync.
        if (!mSettings.getString("dateOfVerse", sfd.format(prevDate)).equals(date)) {
            DataSyncTask dataSyncTask = new DataSyncTask(this);
            dataSyncTask.execute();
            // Navigation is not held back until the sync ends; the task is started and the next
            // screen opens at once.
            navigateNext();
        } else {

            navigateNext();


        }

    }

    //navigates to the selection or main activity
    public final void navigateNext() {
        final SharedPreferences pref = getSharedPreferences("prefs", MODE_PRIVATE);

        Intent intent;
        // Until the flag is stored as false, which includes a first launch, the user goes to
        // SelectionActivity instead of MainActivity.
        if (pref.getBoolean("language_not_selected", true)) {

            intent = new Intent(this, SelectionActivity.class);

        } else {
            intent = new Intent(this, MainActivity.class);

        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing here keeps the splash screen out of the back stack, and the zero animations
        // make the hand-off with no transition.
        finish();
        overridePendingTransition(0, 0);
    }
}
