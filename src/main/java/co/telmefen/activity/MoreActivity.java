/*
 * Shows a settings-style screen: a list built from three parallel resource arrays, a profile
 * header that switches between sign-in and sign-out controls, and a bottom navigation bar.
 * onCreate first applies the saved language and font scale to the resources, and only then
 * inflates the layout, so the views pick up both. It builds a Google sign-in client from a copy of
 * the default options with the email scope added. The sign-in result arrives through
 * onActivityResult, and onStart restores the signed-in header from the library's stored account.
 * onResume compares the stored language and font scale with the values read at creation and
 * recreates the screen when either one differs.
 */
package co.telmefen.activity;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.core.adapter.MoreItemAdapter;
import app.core.listener.MoreItemClickListener;
import app.core.listener.MoreNavListener;
import app.core.listener.SignInClickListener;
import app.core.listener.SignOutClickListener;
import app.core.model.MoreItem;

import co.telmefen.R;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import common.util.config.locale.LocaleUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class MoreActivity extends AppCompatActivity {

    public static final int NO_FLAGS = 0;

    /**
     * Both buttons live in the list header and are looked up in onCreate, so they are null until
     * then. After a sign-in succeeds, the sign-in button is hidden and the sign-out button is
     * shown.
     */
    public Button signOutButton, signInButton;

    /**
     * Looked up in onCreate and set to the settings item again in onStart, so the matching tab
     * stays highlighted when the screen comes back.
     */
    public BottomNavigationView bottomNavBar;
    // * Google Sign In
    public GoogleSignInClient googleSignInClient;
    /**
     * Header text that gets the account display name, either from the activity result or from the
     * stored account in onStart.
     */
    public TextView userNameView;
    public TextView signInTextView;

    /**
     * Created in onCreate and bound to this activity; nothing in this class shows it.
     */
    public AlertDialog.Builder loginHelper;

    /**
     * Kept open as fields so onResume can re-read the same keys that onCreate applied.
     */
    public SharedPreferences languagePrefs;
    public SharedPreferences fontPrefs;

    /**
     * Snapshot of the language and font scale applied in onCreate. onResume compares fresh
     * preference values against it to decide whether to restart.
     */
    public String currentLanguage;
    /**
     * Boxed, and onResume calls equals on it, so it must already be set by onCreate, which runs
     * before any onResume.
     */
    public Float currentFontScale;

    /**
     * Handles the result only when it is RESULT_OK with request code 9001; any other result,
     * including a cancelled sign-in, leaves the header unchanged. getResult throws ApiException
     * when the sign-in task failed, and that exception is caught to show the failure toast and log
     * the message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK) && (requestCode == 9001)) { //if account is sign in properly
            try {
                GoogleSignInAccount googleSignInAccount = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                Toast.makeText(getApplicationContext(), getString(R.string.signin_success_toast), Toast.LENGTH_LONG).show();
                signInButton.setVisibility(View.GONE); //after login success set signin button visibility gone
                signInTextView.setVisibility(View.GONE);
                userNameView.setText(googleSignInAccount.getDisplayName());
                signOutButton.setVisibility(View.VISIBLE); //after login success set signout button visibility visible
            }
            catch (ApiException exception) {
                Toast.makeText(getApplicationContext(), getString(R.string.signin_failed_toast), Toast.LENGTH_LONG).show();
                Log.e("TAG", getString(R.string.signin_failed_toast) + exception.getMessage());
            }
        }
    }

    /**
     * Order matters here: locale and font scale go into the resource configuration before
     * setContentView. Otherwise the inflated layout would use the earlier strings and text size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // * Language

        // * Check for locale change and apply
        languagePrefs = getSharedPreferences("language_option", MODE_PRIVATE);
        // The value read here is both applied and stored in currentLanguage for the comparison in
        // onResume.
        String language = languagePrefs.getString("myLanguage", "");
        currentLanguage = language;
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // * Setting up right resources
        Resources resources = getResources();
        Resources context_resources = getApplicationContext().getResources();
        android.content.res.Configuration config = resources.getConfiguration();
        // The application resources' configuration is copied before it is changed. The activity's
        // own configuration object is passed as both the source and the target.
        android.content.res.Configuration context_config = new Configuration(context_resources.getConfiguration());
        // Applied to both the activity resources and the application resources, so strings looked
        // up through either context use the chosen locale.
        LocaleUtils.applyLocale(config, locale, resources, config);
        LocaleUtils.applyLocale(context_config, locale, context_resources, context_config);
        // * Preserve the locale on multiple destruction
        SharedPreferences.Editor editor = getSharedPreferences("language_option", MODE_PRIVATE).edit();
        // Writes back the value just read, so the key exists afterwards even if it was missing
        // before. This keeps onResume from falling back to its different default.
        editor.putString("myLanguage", language);
        editor.apply();

        // * Font Change and rendering
        fontPrefs = getSharedPreferences("font_size", MODE_PRIVATE);
        // Defaults to 1.0, the normal scale, when no scale has been saved.
        Float fontScale = fontPrefs.getFloat("myFontScale", 1.0f);
        currentFontScale = fontScale;
        Resources font_resources = getResources();
        Configuration font_config = new Configuration(font_resources.getConfiguration());
        font_config.fontScale = fontScale;
        //setting up metrics
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // scaledDensity sets how sp sizes map to pixels. For example, density 2.0 and font scale
        // 1.3 give 2.6, so a 10sp label renders at 26px.
        metrics.scaledDensity = font_config.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(font_config, metrics);
        // * Preserve font on multiple destruction
        SharedPreferences.Editor fontPrefsEditor = getSharedPreferences("font_size", MODE_PRIVATE).edit();
        // Same write-back as for the language key, so the scale key always exists after the first
        // launch.
        fontPrefsEditor.putFloat("myFontScale", fontScale);
        fontPrefsEditor.apply();

        // * Layout initialisation after language and font setup
        setContentView(R.layout.activity_more);

        // * Normal Variables
        GoogleSignInOptions default_GSO = GoogleSignInOptions.DEFAULT_SIGN_IN;

        // * Google Sign In
        // Copy the default options and add the extra scope
        Objects.requireNonNull(default_GSO, "null reference");
        // Copies the default scopes into a new set, so scopes can be added without changing the
        // shared DEFAULT_SIGN_IN instance. The other fields are copied unchanged, so the rebuilt
        // options differ only in scopes.
        HashSet hashSet = new HashSet(default_GSO.scopes);
        boolean serverAuthCodeRequested = default_GSO.serverAuthCodeRequested;
        boolean forceCodeForRefreshToken = default_GSO.forceCodeForRefreshToken;
        boolean idTokenRequested = default_GSO.idTokenRequested;
        String serverClientId = default_GSO.serverClientId;
        Account account = default_GSO.account;
        String hostedDomain = default_GSO.hostedDomain;
        Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.extensionsByType(default_GSO.extensions);
        String logSessionId = default_GSO.logSessionId;
        // Requests the account email along with the default scopes; if email is already present,
        // the set ignores the duplicate.
        hashSet.add(GoogleSignInOptions.SCOPE_EMAIL);
        // When the games scope is present, the games-lite scope is dropped so the two never both
        // reach the request.
        if (hashSet.contains(GoogleSignInOptions.SCOPE_GAMES)) {
            Scope scope = GoogleSignInOptions.SCOPE_GAMES_LITE;
            if (hashSet.contains(scope)) {
                hashSet.remove(scope);
            }
        }
        // An ID token request adds the openid scope when no account is fixed or any scope is set.
        if (idTokenRequested && (account == null || !hashSet.isEmpty())) {
            hashSet.add(GoogleSignInOptions.SCOPE_OPEN_ID);
        }
        // The set becomes a list for the constructor, so the scope order is whatever the HashSet
        // iteration gives.
        default_GSO = new GoogleSignInOptions(3, new ArrayList(hashSet), account, idTokenRequested, serverAuthCodeRequested,
                forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);

        // Kept in a public field so that other classes given this activity can use the client.
        googleSignInClient = new GoogleSignInClient(MoreActivity.this, default_GSO);
        // customized list
        List<MoreItem> station_items = new ArrayList<>();
        ListView simpleListView = findViewById(R.id.listview);
        // The three arrays are parallel: item i takes the title, subtitle and image at index i.
        // The loop runs over the title count, so the subtitle and image arrays need at least as
        // many entries, or indexing throws.
        String[] text = getResources().getStringArray(R.array.more_items);
        String[] subText = getResources().getStringArray(R.array.more_items_subtitle);
        TypedArray imagesTyped = getResources().obtainTypedArray(R.array.more_items_images);
        // declaring integer array with length is being length of image array
        int[] images = new int[imagesTyped.length()];
        for (int i = 0; i < imagesTyped.length(); i++) {
            // -1 is stored when an entry has no resource reference.
            images[i] = imagesTyped.getResourceId(i, -1);
        }

        for (int i = 0; i < text.length; i++) {
            MoreItem item = new MoreItem();
            item.title = text[i];
            item.subtitle = subText[i];
            item.imageId = images[i];
            station_items.add(item);
        }
        // Recycled only after the ids have been copied into the int array, because a TypedArray
        // must not be read after recycle.
        imagesTyped.recycle();

        MoreItemAdapter moreItemAdapter = new MoreItemAdapter(this,
                R.layout.custom_list, station_items);

        // Inflated with the list as parent but not attached, so the layout params come from the
        // list while addHeaderView does the attaching.
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.header_profile,
               simpleListView,false);
        // Added before setAdapter and marked as not selectable. ListView click positions count
        // this header as row 0.
        simpleListView.addHeaderView(header, null, false);
        simpleListView.setAdapter(moreItemAdapter);

        // * Google Sign in
        signOutButton = header.findViewById(R.id.sign_out_button);
        userNameView = header.findViewById(R.id.user_name);
        signInTextView = header.findViewById(R.id.sign_in_text);
        signInButton = header.findViewById(R.id.sign_in_button);

        signInButton.setOnClickListener(new SignInClickListener(this));
        signOutButton.setOnClickListener(new SignOutClickListener(this));

        loginHelper = new AlertDialog.Builder(MoreActivity.this);

        // * Nav Bar transition

        simpleListView.setOnItemClickListener(new MoreItemClickListener(this));

        bottomNavBar = findViewById(R.id.bottomNavViewBar);
        // Selected before the listener is attached, so this first selection does not reach
        // MoreNavListener.
        bottomNavBar.setSelectedItemId(R.id.bottom_setting);
        bottomNavBar.setOnNavigationItemSelectedListener(new MoreNavListener(this));
    }

    /**
     * Reads the signed-in account from the sign-in library's Storage singleton, holding its lock
     * while reading the field. If an account exists, the header switches to the signed-in state;
     * otherwise it stays as laid out.
     */
    @Override
    public void onStart() {
        super.onStart();
        bottomNavBar.setSelectedItemId(R.id.bottom_setting);
        Storage holder = Storage.getInstance(this);

        GoogleSignInAccount signedInAccount;
        synchronized (holder) {
            signedInAccount = holder.signedInAccount;
        }

        if (signedInAccount != null) { //user already sign in
            signInButton.setVisibility(View.GONE); //after login success set signin button visibility gone
            signInTextView.setVisibility(View.GONE);
            userNameView.setText(signedInAccount.getDisplayName());
            signOutButton.setVisibility(View.VISIBLE); //after login success set signout button visibility visible
        }
    }

    /**
     * Back always goes to MainActivity rather than to the previous screen. CLEAR_TOP removes
     * activities above an existing MainActivity in the task, this screen finishes, and the
     * transition animation is turned off.
     */
    @Override
    public void onBackPressed() {

        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Restarts the screen so onCreate applies the resources again when the settings changed while
     * it was away. On the first resume both values match, because onCreate has just read and
     * written the same keys.
     */
    @Override
    public void onResume() {
        super.onResume();
        // * Language and font change on resume
        String previousLanguage = currentLanguage;
        currentLanguage = languagePrefs.getString("myLanguage", Locale.getDefault().getLanguage());
        if (!previousLanguage.equals(currentLanguage)) {
            // Finishing and then starting the same intent recreates the screen, and with
            // animations off the change looks like it happens in place.
            finish();
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }

        Float previousFontScale = currentFontScale;
        // Float.equals compares exact values, so, for example, 1.15f and 1.1500001f count as
        // different and trigger a restart.
        currentFontScale = fontPrefs.getFloat("myFontScale", 1.0f);
        // Skipped when the language check above has already restarted the screen.
        if (!previousFontScale.equals(currentFontScale) && !isFinishing()) {
            finish();
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Up navigation goes through onBackPressed, so it also ends on MainActivity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
