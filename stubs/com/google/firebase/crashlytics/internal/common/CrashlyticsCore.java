package com.google.firebase.crashlytics.internal.common;

/**
 * Stand-in for Firebase crash reporting's core: its collection
 * settings.
 */
public class CrashlyticsCore {
    public final DataCollectionArbiter dataCollectionArbiter;

    public CrashlyticsCore(DataCollectionArbiter dataCollectionArbiter) {
        this.dataCollectionArbiter = dataCollectionArbiter;
    }
}
