package com.google.android.gms.auth.api.signin;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google sign-in's result reader: the account that a
 * sign-in result carries becomes the signed-in one in the account store; a result without one
 * fails.
 */
public class GoogleSignIn {

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Task<GoogleSignInAccount> task = new Task<>();
        // Reads plain string extras, unlike the real reader, which takes a parcelled account.
        if (data == null || data.getStringExtra("email") == null) {
            task.exception = new ApiException("sign-in result holds no account");
            return task;
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra("email"),
                data.getStringExtra("displayName"), data.getStringExtra("givenName"));
        ActivityThread.currentApplication().getSharedPreferences(Storage.FILE, Context.MODE_PRIVATE).edit()
                .putString("email", account.getEmail())
                .putString("displayName", account.getDisplayName())
                .putString("givenName", account.getGivenName())
                .apply();
        task.result = account;
        return task;
    }
}
