package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import d.b.a.b.b.a.d.c.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google sign-in's options (not served by the registry): the scopes and flags a
 * sign-in asks for; q is the default sign-in.
 */
public class GoogleSignInOptions {
    public static final Scope m_2 = new Scope("email");
    public static final Scope n = new Scope("openid");
    public static final Scope o = new Scope("games_lite");
    public static final Scope p = new Scope("games");
    public static final GoogleSignInOptions q = new GoogleSignInOptions(3, new ArrayList<>(List.of(new Scope("profile"))),
            null, false, false, false, null, null, new HashMap<>(), null);

    public final int b;
    public final ArrayList<Scope> c;
    public final Account d;
    public final boolean e;
    public final boolean f;
    public final boolean g;
    public final String h;
    public final String i;
    public final ArrayList<a_2> j;
    public final String k;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, a_2> extensions, String logSessionId) {
        b = version;
        c = scopes;
        d = account;
        e = idTokenRequested;
        f = serverAuthCodeRequested;
        g = forceCodeForRefreshToken;
        h = serverClientId;
        i = hostedDomain;
        j = new ArrayList<>(extensions.values());
        k = logSessionId;
    }

    // Extensions by their type.
    public static Map<Integer, a_2> u(List<a_2> extensions) {
        Map<Integer, a_2> map = new HashMap<>();
        for (a_2 extension : extensions) {
            map.put(extension.a, extension);
        }
        return map;
    }
}
