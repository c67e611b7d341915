package com.google.firebase;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Firebase app (no crash reporting service is
 * rebuilt): the app's context and its components, crash reporting among them.
 */
public class FirebaseApp {
    public static FirebaseApp instance;

    public final Context applicationContext;
    public final ComponentRuntime componentRuntime = new ComponentRuntime();

    public FirebaseApp(Context context) {
        applicationContext = context;
        componentRuntime.components.put(FirebaseCrashlytics.class,
                new FirebaseCrashlytics(new CrashlyticsCore(new DataCollectionArbiter(this))));
    }

    public static FirebaseApp initializeApp(Context context) {
        // Replaces the app when the context differs. The real call keeps the first app.
        if (instance == null || instance.applicationContext != context) {
            instance = new FirebaseApp(context);
        }
        return instance;
    }

    public static FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized");
        }
        return instance;
    }

    // The stand-in app is never deleted, so it is always usable.
    public void checkNotDeleted() {
    }

    public static class ComponentRuntime {
        public final Map<Class<?>, Object> components = new HashMap<>();

        public <T> T get(Class<T> type) {
            return type.cast(components.get(type));
        }
    }
}
