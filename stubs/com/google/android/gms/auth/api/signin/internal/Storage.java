package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for Google sign-in's account store: the signed-in
 * account, kept in the app's own preferences, or null.
 */
public class Storage {
    public static final String FILE = "google_sign_in";

    public GoogleSignInAccount signedInAccount;

    public Storage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (prefs.contains("email")) {
            signedInAccount = new GoogleSignInAccount(prefs.getString("email", null), prefs.getString("displayName", null),
                    prefs.getString("givenName", null));
        }
    }

    /**
     * Unlike the real singleton, each call builds a new store that rereads preferences.
     */
    public static Storage getInstance(Context context) {
        return new Storage(context);
    }
}
