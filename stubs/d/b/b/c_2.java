package d.b.b;

import android.content.Context;

import d.b.b.h.d_2;
import d.b.b.h.e.k.f0;
import d.b.b.h.e.k.l0;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Firebase app (not served by the registry; no crash reporting service is
 * rebuilt): the app's context (a) and its components (d_5), crash reporting among them.
 */
public class c_2 {
    public static c_2 instance;

    public final Context a;
    public final Components d_5 = new Components();

    public c_2(Context context) {
        a = context;
        d_5.components.put(d_2.class, new d_2(new f0(new l0(this))));
    }

    public static c_2 e(Context context) {
        if (instance == null || instance.a != context) {
            instance = new c_2(context);
        }
        return instance;
    }

    public static c_2 b() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized");
        }
        return instance;
    }

    // The stand-in app is never deleted, so it is always usable.
    public void a() {
    }

    public static class Components {
        public final Map<Class<?>, Object> components = new HashMap<>();

        public <T> T a(Class<T> type) {
            return type.cast(components.get(type));
        }
    }
}
