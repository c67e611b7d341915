package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API exception: a failed call.
 */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
