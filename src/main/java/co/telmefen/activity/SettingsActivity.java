/*
 * Shows the app's settings screen and turns each preference change into a stored, app-wide effect
 * on language, font size or night mode. onCreate applies the saved language before inflating the
 * layout, then hosts SettingsFragment, which builds the preference screen and syncs each list's
 * shown value from small mirror files named "language_option", "theme_option" and "font_size".
 * While the activity is resumed it listens to the default preference file. A change is mapped to a
 * locale, font scale or night mode, copied into the matching mirror file, and in most branches the
 * activity restarts itself so the new setting shows.
 */
package co.telmefen.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import co.telmefen.R;

import java.util.Locale;

/**
 *
 * Class to extend AppCompatActivity to create Settings Activity
 *
 */
public class SettingsActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The default preference file (package name + "_preferences"), assigned in onCreate; onResume
     * registers this activity as its change listener and onPause removes it, so changes are only
     * handled while the screen is in the foreground.
     */
    public SharedPreferences settingsPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        /*
        changes language on create
         */

        super.onCreate(savedInstanceState);
        /*
        gets the preferences from language_option file
         */
        SharedPreferences lanPref = getSharedPreferences("language_option", MODE_PRIVATE);
        /*
        set default language
         */
        String defValue = "en";
        // Reads the short language code written by onSharedPreferenceChanged, for example "hi"
        // after choosing Hindi; with nothing saved it falls back to "en".
        String language = lanPref.getString("myLanguage", defValue);
        /*
        setLocale function to change locale from preferences
         */
        setAppLocale(language);

        // Inflated only after setAppLocale so the layout's strings resolve in the chosen language.
        setContentView(R.layout.activity_settings);

        // Matches the file name that PreferenceManager uses for default shared preferences, so
        // this manager, the fragment and settingsPrefs all read and write the same file.
        String defaultPreferenceFileName = getPackageName() + "_preferences";

        SharedPreferences pm = getSharedPreferences("_has_set_default_values", MODE_PRIVATE);

        PreferenceManager NewPrefManager = new PreferenceManager(this);
        NewPrefManager.setSharedPreferencesName(defaultPreferenceFileName);
        NewPrefManager.setSharedPreferencesMode(MODE_PRIVATE);

        // Inflates root_preferences against the default file without attaching it to any screen;
        // the flag is then set in its own file, and because it is never checked first, both steps
        // run on every creation.
        NewPrefManager.inflateFromResource(this, R.xml.root_preferences, null);
        pm.edit().putBoolean("_has_set_default_values", true).apply();


        //  Get settings values
        settingsPrefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);


        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar_top);
        setSupportActionBar(myToolbar);

        // getSupportActionBar is non-null here only because setSupportActionBar ran just above.
        getSupportActionBar().setTitle(getString(R.string.settings_activity));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Fills the R.id.settings container with a new fragment on each creation.
        fragmentTransaction.replace(R.id.settings, new SettingsFragment());
        fragmentTransaction.commit();


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishes through onBackPressed, so the Up arrow also closes the screen without a
        // transition animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Builds the preference screen, then shows each list's stored choice as its summary and
     * selected value.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat  {


        @Override
        public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {

            // Same precondition check that setPreferencesFromResource makes: the manager exists
            // only once the fragment's own onCreate has run.
            PreferenceManager preferenceManager = getPreferenceManager();
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }

            // Inflated through the fragment's manager, so edits persist to the default preference
            // file and reach the activity's listener.
            PreferenceScreen screen = preferenceManager.inflateFromResource(requireContext(), R.xml.root_preferences, null);

            Preference preference = screen;

            if (rootKey != null) {
                preference = screen.findPreference(rootKey);
                // A rootKey selects a nested screen; any key that does not name a PreferenceScreen
                // is rejected instead of being shown.
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(
                            "Preference object with key " + rootKey + " is not a PreferenceScreen");
                }
            }

            setPreferenceScreen((PreferenceScreen) preference);


            //sets screen on prefrences
            SharedPreferences languagePrefs = requireContext().getSharedPreferences("language_option", MODE_PRIVATE);

            SharedPreferences themePrefs = requireContext().getSharedPreferences("theme_option", MODE_PRIVATE);

            SharedPreferences fontSize = requireContext().getSharedPreferences("font_size", MODE_PRIVATE);

            // Only two levels are scanned: the root's direct children, then the preferences
            // directly inside any group among them; lists at the root itself or nested deeper are
            // left untouched.
            PreferenceGroup rootPreferenceGroup = this.getPreferenceScreen();

            int count = rootPreferenceGroup.getPreferenceCount();
            Log.i("TAG", "count screen" +" "+count);

            for (int i = 0; i < count; ++i)
            {
                Preference preference1 = rootPreferenceGroup.getPreference(i);

                if (preference1 instanceof PreferenceGroup)
                {
                    PreferenceGroup category = (PreferenceGroup) preference1;
                    for (int r=0; r < category.getPreferenceCount(); r++){
                        Preference preference2= category.getPreference(r);

                        if(preference2 instanceof ListPreference)
                        {
                            // Stays empty for any key other than the three handled below.
                            String currentChSelection ="";

                            // Each mirror file stores the display value under the same key as the
                            // preference, with defaults "English", "Light" and "Normal" when
                            // nothing is saved yet.
                            if(preference2.getKey().equals("language_option")){
                                currentChSelection = languagePrefs.getString(preference2.getKey(), "English");

                            }

                            if(preference2.getKey().equals("theme_option")){
                                currentChSelection = themePrefs.getString(preference2.getKey(), "Light");
                            }

                            if(preference2.getKey().equals("font_size")){
                                currentChSelection = fontSize.getString(preference2.getKey(), "Normal");
                            }

                            Log.i("TAG", "in on create preferenecs " + preference2.getKey() + " " + currentChSelection);
                            ListPreference listPreference = (ListPreference) preference2;
                            // Looks the stored string up among the entry values; for example a
                            // stored "Hindi" at index 1 gives summary entries[1] and value
                            // entryValues[1]. A value not in the list gives -1 and leaves the
                            // preference as inflated.
                            int val = listPreference.findIndexOfValue(currentChSelection);
                            if(val >= 0) {
                                listPreference.setSummary(listPreference.getEntries()[val]);
                                listPreference.setValue(listPreference.getEntryValues()[val].toString());
                            }

                        }

                    }
                }


            }

        }

    }


    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume.
        settingsPrefs.unregisterOnSharedPreferenceChangeListener(this);

    }

    @Override
    public void onBackPressed() {

        finish();
        // Passing 0 for both animations closes the screen with no transition.
        overridePendingTransition(0, 0);

    }


    //change locale on shared preference change
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {


        // The key names the default-file entry the fragment just wrote; each branch reads it back
        // and copies it into the mirror file of the same name.
        switch (key) {

            //changes locale language
            case "language_option":
                //get language preference
                String languageValue = sharedPreferences.getString("language_option", "English");
                // Local variable that shadows the settingsPrefs field; it points to the
                // "language_option" mirror file, not the default file.
                SharedPreferences settingsPrefs = getSharedPreferences("language_option", MODE_PRIVATE);

                //save to preference
                SharedPreferences.Editor editor = settingsPrefs.edit();
                String language = "";
                // Maps the shown name to a locale code: English to "en", Hindi to "hi", Marathi to
                // "mr".
                switch (languageValue) {
                    case "English":
                        //set at default language values
                        language = "en";
                        editor.putString("myLanguage", language);
                        editor.putString("language_option", "English");

                        break;
                    case "Hindi":
                        language = "hi";
                        editor.putString("myLanguage", language);
                        editor.putString("language_option", "Hindi");
                        break;
                    case "Marathi":
                        language = "mr";
                        editor.putString("myLanguage", language);
                        editor.putString("language_option", "Marathi");
                        break;
                    default:
                        // An unknown name returns before apply, so neither the mirror file nor the
                        // locale changes.
                        return;
                }
                //apply changes
                editor.apply();

                //restart activity for changes
                setAppLocale(language);
                // The locale is applied first, and the activity then restarts with its own intent
                // so the layout is inflated again in the new language.
                finish();
                startActivity(getIntent());
                overridePendingTransition(0, 0);

                break;

            //changes locale font size
            case "font_size":
                //get font size preference
                String fontValue = sharedPreferences.getString("font_size", "Normal");
                SharedPreferences settingFont = getSharedPreferences("font_size", MODE_PRIVATE);
                //save to preference
                SharedPreferences.Editor edFont = settingFont.edit();
                // The shown name picks the scale: Normal 1, Large 1.125, Small 0.875.
                switch (fontValue) {
                    case "Normal":
                        // setFontScale also saves myFontScale to the same "font_size" file through
                        // its own editor; edFont adds the display name next to it.
                        setFontScale(1f);
                        edFont.putString("font_size", "Normal");

                        break;
                    case "Large":
                        setFontScale(1.125f);
                        edFont.putString("font_size", "Large");
                        break;
                    case "Small":
                        setFontScale(0.875f);
                        edFont.putString("font_size", "Small");
                        break;
                    default:
                        // An unknown name leaves both the scale and the file unchanged and skips
                        // the restart.
                        return;
                }
                //apply changes
                edFont.apply();
                //restart activity for changes
                finish();
                startActivity(getIntent());
                overridePendingTransition(0, 0);
                break;

            //changes app theme
            case "theme_option":
               //get theme from preference
                String defaultValue = sharedPreferences.getString("theme_option", "Light");

                SharedPreferences settingTheme = getSharedPreferences("theme_option", MODE_PRIVATE);
                //Update theme option to preferences
                SharedPreferences.Editor edTheme = settingTheme.edit();

                // Each branch sets the app-wide night mode and saves the name; the System default
                // and Light branches also restart the activity, while the Dark branch only sets
                // and saves, and an unknown name does nothing.
                switch (defaultValue) {
                    case "System default":
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                        edTheme.putString("theme_option", "System default");
                        //apply changes
                        edTheme.apply();

                        finish();
                        startActivity(getIntent());
                        overridePendingTransition(0, 0);
                        break;
                    case "Light":
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        edTheme.putString("theme_option", "Light");
                        //apply changes
                        edTheme.apply();

                        finish();
                        startActivity(getIntent());
                        overridePendingTransition(0, 0);
                        break;
                    case "Dark":
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        edTheme.putString("theme_option", "Dark");
                        //apply changes
                        edTheme.apply();
                        break;
                }//theme switch options




                break;

        }

    }//on preference value changed

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered here and removed in onPause, so changes made while the activity is paused are
        // not handled.
        settingsPrefs.registerOnSharedPreferenceChangeListener(this);
    }


    //set app language
    public final void setAppLocale(String localeCode){
        Locale locale = new Locale(localeCode);
        // Also changes the JVM default locale, which affects any later locale-sensitive formatting
        // that does not name a locale.
        Locale.setDefault(locale);
        Resources resources = getResources();

        // The activity's Configuration object is changed in place, while the application's
        // configuration is copied before it is changed; both resource sets end up with the new
        // locale.
        Configuration configuration = resources.getConfiguration();
        Resources resAppCtx = getApplicationContext().getResources();
        Configuration appConf = new Configuration(resAppCtx.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        appConf.setLocale(locale);
        resAppCtx.updateConfiguration(appConf, resAppCtx.getDisplayMetrics());
    }

    //change font size
    public final void setFontScale(float fontScale)
    {
        Resources r = getResources();
        // Works on a copy, so the current configuration is left alone until updateConfiguration
        // applies the change.
        Configuration configuration = new Configuration(r.getConfiguration());
        configuration.fontScale = fontScale;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Refreshes the metrics from the default display and scales text density to match; for
        // example density 2.0 with Large (1.125) gives scaledDensity 2.25.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
        SharedPreferences prefs = SettingsActivity.this.getSharedPreferences("font_size", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Saves the raw scale so SplashActivity can apply it again on the next launch.
        editor.putFloat("myFontScale", fontScale);
        editor.apply();
    }



}
