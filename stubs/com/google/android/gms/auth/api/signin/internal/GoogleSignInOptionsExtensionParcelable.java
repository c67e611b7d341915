package com.google.android.gms.auth.api.signin.internal;

/**
 * Stand-in for a Google sign-in options extension (not served by the registry), known by its type.
 */
public class GoogleSignInOptionsExtensionParcelable {
    public int type;
}
