package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's account (not served by the registry): the signed-in user's email
 * (e), display name (f) and given name (l).
 */
public class GoogleSignInAccount {
    public final String e;
    public final String f;
    public final String l;

    public GoogleSignInAccount(String email, String displayName, String givenName) {
        e = email;
        f = displayName;
        l = givenName;
    }
}
