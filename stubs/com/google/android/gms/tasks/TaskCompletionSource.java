package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' task completion source: the
 * task that its owner finishes.
 */
public class TaskCompletionSource<T> extends Task<T> {

    public void trySetResult(T value) {
        result = value;
    }
}
