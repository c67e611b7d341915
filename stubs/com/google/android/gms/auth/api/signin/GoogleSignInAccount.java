package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's account: the signed-in user's email,
 * display name and given name.
 */
public class GoogleSignInAccount {
    private final String email;
    private final String displayName;
    private final String givenName;

    public GoogleSignInAccount(String email, String displayName, String givenName) {
        this.email = email;
        this.displayName = displayName;
        this.givenName = givenName;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }
}
