package d.b.b.h.e.k;

import android.content.Context;
import android.content.SharedPreferences;

import d.b.a.b.i.h_2;
import d.b.b.c_2;

/**
 * Stand-in for Firebase crash reporting's collection settings (not served by the registry):
 * whether crash data may be collected, kept in the app's preferences.
 */
public class l0 {
    public final SharedPreferences a;
    public final c_2 b;
    public final Object c = new Object();
    public h_2<Void> d_5 = new h_2<>();
    public boolean e;
    public boolean f;
    public Boolean g;

    public l0(c_2 app) {
        b = app;
        a = app.a.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
    }

    // The stored choice, collecting when none was made.
    public Boolean a(Context context) {
        return a.getBoolean("firebase_crashlytics_collection_enabled", true);
    }

    public boolean b() {
        return g != null ? g : a(b.a);
    }
}
