/*
 * Robolectric tests of the More screen and Settings: where the list items lead, the sign-in and
 * sign-out round trip through a result intent, the restart after the stored font scale changes,
 * and how each setting is saved and applied. more() reaches the screen through the bottom bar from
 * home. preference() finds a ListPreference by key in the settings fragment.
 */
package co.telmefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import co.telmefen.activity.MainActivity;
import co.telmefen.activity.MoreActivity;
import co.telmefen.activity.SettingsActivity;

import com.google.android.gms.auth.api.signin.internal.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreTest extends AppRun {

    public MoreActivity more() {
        home().bottomNavigation.setSelectedItemId(R.id.bottom_setting);
        return follow(MoreActivity.class);
    }

    public static ListPreference preference(SettingsActivity settings, String key) {
        // The fragment is looked up by its container id, so it must be attached by launch time;
        // otherwise the cast gives null and findPreference throws. launch() idles the looper after
        // setup.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        return fragment.findPreference(key);
    }

    @Test
    public void itemsOpenSettingsShareAndTheSupportLink() {
        ListView items = more().findViewById(R.id.listview);
        // The list holds four items. Positions 1, 2 and 3 are clicked below and open settings, a
        // share chooser and the support link.
        assertEquals(4, items.getAdapter().getCount());
        items.performItemClick(null, 1, 1);
        SettingsActivity settings = follow(SettingsActivity.class);
        // With no language picked on the first run, the language summary reads English.
        assertEquals("English", preference(settings, "language_option").getSummary().toString());
        items.performItemClick(null, 2, 2);
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        items.performItemClick(null, 3, 3);
        assertEquals(app.getString(R.string.patreon_link), next().getDataString());
    }

    @Test
    public void signInShowsTheNameAndSignOutAsksThenClearsIt() {
        MoreActivity more = more();
        more.signInButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(more).getNextStartedActivityForResult();
        // Sign-in starts an activity for a result with request code 9001. The test answers with
        // RESULT_OK and extras for the email, display name and given name.
        assertEquals(9001, request.requestCode);
        shadowOf(more).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("email", "asha@example.com").putExtra("displayName", "Asha Rao").putExtra("givenName", "Asha"));
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());
        // The display name is shown on More, and the sign-in button is hidden.
        assertEquals("Asha Rao", more.userNameView.getText().toString());
        assertEquals(View.GONE, more.signInButton.getVisibility());
        // A new MainActivity greets with the given name, so the account is kept beyond
        // MoreActivity.
        assertEquals("Namaste, Asha", launch(MainActivity.class, null).greetingText.getText().toString());

        more.signOutButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, more.signInButton.getVisibility());
        assertEquals(View.GONE, more.signOutButton.getVisibility());
        assertNull(Storage.getInstance(app).signedInAccount);
    }

    @Test
    public void signInResultWithoutAnAccountFails() {
        MoreActivity more = more();
        more.signInButton.performClick();
        // A RESULT_OK carrying no extras holds no account, so sign-in fails with a toast and the
        // sign-in button stays visible.
        shadowOf(more).receiveResult(shadowOf(more).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("Sign-in failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, more.signInButton.getVisibility());
    }

    @Test
    public void moreRestartsWhenTheFontChanged() {
        MoreActivity more = more();
        // After a new myFontScale is written, calling onResume again must finish the screen and
        // start MoreActivity again. 1.125 is the scale that Large stores, as a later test checks.
        prefs("font_size").edit().putFloat("myFontScale", 1.125f).apply();
        more.onResume();
        assertTrue(more.isFinishing());
        assertEquals(MoreActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void choosingHindiSavesItAndRestartsInHindi() {
        SettingsActivity settings = launch(SettingsActivity.class, null);
        // Choosing Hindi saves the code "hi" and finishes Settings. The restarted screen takes its
        // title from the Hindi resources and keeps Hindi as the summary.
        preference(settings, "language_option").setValue("Hindi");
        assertEquals("hi", prefs("language_option").getString("myLanguage", null));
        assertTrue(settings.isFinishing());
        SettingsActivity hindi = follow(SettingsActivity.class);
        assertEquals("सेटिंग्स", hindi.getSupportActionBar().getTitle().toString());
        assertEquals("Hindi", preference(hindi, "language_option").getSummary().toString());
    }

    @Test
    public void darkSwitchesNightModeAndLargeScalesText() {
        SettingsActivity settings = launch(SettingsActivity.class, null);
        // Dark applies MODE_NIGHT_YES at once and stores the label. Large stores both its label
        // and the scale 1.125.
        preference(settings, "theme_option").setValue("Dark");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Dark", prefs("theme_option").getString("theme_option", null));
        preference(settings, "font_size").setValue("Large");
        assertEquals(1.125f, prefs("font_size").getFloat("myFontScale", 0), 0.001f);
        assertEquals("Large", prefs("font_size").getString("font_size", null));
    }

    @Test
    public void unknownSettingValuesChangeNothing() {
        SettingsActivity settings = launch(SettingsActivity.class, null);
        // Values that match no choice are written straight into the settings preferences. The
        // screen must stay open, and no language, scale or theme key may appear in the three
        // preference files.
        settings.settingsPrefs.edit().putString("language_option", "Klingon").putString("font_size", "Huge")
                .putString("theme_option", "Neon").apply();
        assertFalse(settings.isFinishing());
        assertFalse(prefs("language_option").contains("myLanguage"));
        assertFalse(prefs("font_size").contains("myFontScale"));
        assertFalse(prefs("theme_option").contains("theme_option"));
    }
}
