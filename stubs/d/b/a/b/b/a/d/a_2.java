package d.b.a.b.b.a.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import d.b.a.b.b.a.d.c.m;

/**
 * Stand-in for the Google sign-in client (not served by the registry, and no sign-in service is
 * rebuilt): it hands out the sign-in request and signs out of the account store.
 */
public class a_2 {
    public final Activity activity;
    public final GoogleSignInOptions options;

    public a_2(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    // The sign-in service answers this with an Intent holding the account's email, displayName
    // and givenName.
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public void signOut() {
        activity.getSharedPreferences(m.FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
