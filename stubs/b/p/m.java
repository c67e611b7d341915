package b.p;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import d.b.a.b.c.l.b_2;
import d.b.a.b.i.h_2;

/**
 * Stand-in for Google sign-in's result reader (not served by the registry): the account that a
 * sign-in result carries becomes the signed-in one in the account store; a result without one
 * fails.
 */
public class m {

    public static h_2<GoogleSignInAccount> z(Intent data) {
        h_2<GoogleSignInAccount> task = new h_2<>();
        if (data == null || data.getStringExtra("email") == null) {
            task.exception = new b_2("sign-in result holds no account");
            return task;
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra("email"),
                data.getStringExtra("displayName"), data.getStringExtra("givenName"));
        ActivityThread.currentApplication().getSharedPreferences(d.b.a.b.b.a.d.c.m.FILE, Context.MODE_PRIVATE).edit()
                .putString("email", account.e)
                .putString("displayName", account.f)
                .putString("givenName", account.l)
                .apply();
        task.b(account);
        return task;
    }
}
