/*
 * Chooses whether crash data is collected: a value set in crashlyticsDataCollectionEnabled wins,
 * otherwise the stored preference applies, which defaults to true.
 */
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

/**
 * Stand-in for Firebase crash reporting's collection settings:
 * whether crash data may be collected, kept in the app's preferences.
 */
public class DataCollectionArbiter {
    public final SharedPreferences sharedPreferences;
    public final FirebaseApp firebaseApp;
    public final Object taskLock = new Object();
    public TaskCompletionSource<Void> dataCollectionEnabledTask = new TaskCompletionSource<>();
    public boolean taskResolved;
    public boolean setInManifest;
    public Boolean crashlyticsDataCollectionEnabled;

    public DataCollectionArbiter(FirebaseApp app) {
        firebaseApp = app;
        sharedPreferences = app.applicationContext.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
    }

    // The stored choice, collecting when none was made.
    public Boolean storedDataCollectionEnabled(Context context) {
        return sharedPreferences.getBoolean("firebase_crashlytics_collection_enabled", true);
    }

    public boolean isAutomaticDataCollectionEnabled() {
        return crashlyticsDataCollectionEnabled != null ? crashlyticsDataCollectionEnabled
                : storedDataCollectionEnabled(firebaseApp.applicationContext);
    }
}
