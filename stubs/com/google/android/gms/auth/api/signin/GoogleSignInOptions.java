/*
 * Holds the scopes and flags of a sign-in request as public fields that only the constructor sets.
 * The constructor keeps just the values of the extension map, and extensionsByType builds such a
 * map from a list.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google sign-in's options: the scopes and flags a
 * sign-in asks for.
 */
public class GoogleSignInOptions {
    public static final Scope SCOPE_EMAIL = new Scope("email");
    public static final Scope SCOPE_OPEN_ID = new Scope("openid");
    public static final Scope SCOPE_GAMES_LITE = new Scope("games_lite");
    public static final Scope SCOPE_GAMES = new Scope("games");
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(3, new ArrayList<>(List.of(new Scope("profile"))),
            null, false, false, false, null, null, new HashMap<>(), null);

    public final int version;
    public final ArrayList<Scope> scopes;
    public final Account account;
    public final boolean idTokenRequested;
    public final boolean serverAuthCodeRequested;
    public final boolean forceCodeForRefreshToken;
    public final String serverClientId;
    public final String hostedDomain;
    public final ArrayList<GoogleSignInOptionsExtensionParcelable> extensions;
    public final String logSessionId;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions, String logSessionId) {
        this.version = version;
        this.scopes = scopes;
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.extensions = new ArrayList<>(extensions.values());
        this.logSessionId = logSessionId;
    }

    // Extensions by their type.
    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> extensionsByType(List<GoogleSignInOptionsExtensionParcelable> extensions) {
        Map<Integer, GoogleSignInOptionsExtensionParcelable> map = new HashMap<>();
        for (GoogleSignInOptionsExtensionParcelable extension : extensions) {
            map.put(extension.type, extension);
        }
        return map;
    }
}
