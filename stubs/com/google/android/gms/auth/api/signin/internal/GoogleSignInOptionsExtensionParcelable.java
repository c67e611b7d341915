package com.google.android.gms.auth.api.signin.internal;

/**
 * Stand-in for a Google sign-in options extension, known by its type.
 */
public class GoogleSignInOptionsExtensionParcelable {
    public int type;
}
