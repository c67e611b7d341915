package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.Storage;

/**
 * Stand-in for the Google sign-in client (no sign-in service is
 * rebuilt): it hands out the sign-in request and signs out of the account store.
 */
public class GoogleSignInClient {
    public final Activity activity;
    public final GoogleSignInOptions options;

    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    // The sign-in service answers this with an Intent holding the account's email, displayName
    // and givenName.
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /**
     * Unlike the real signOut, this gives no Task and clears the store at once.
     */
    public void signOut() {
        activity.getSharedPreferences(Storage.FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
