package d.b.a.b.b.a.d.c;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for Google sign-in's account store (not served by the registry): b is the signed-in
 * account, kept in the app's own preferences, or null.
 */
public class m {
    public static final String FILE = "google_sign_in";

    public GoogleSignInAccount b;

    public m(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (prefs.contains("email")) {
            b = new GoogleSignInAccount(prefs.getString("email", null), prefs.getString("displayName", null),
                    prefs.getString("givenName", null));
        }
    }

    public static m b(Context context) {
        return new m(context);
    }
}
