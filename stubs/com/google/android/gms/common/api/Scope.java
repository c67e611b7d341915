package com.google.android.gms.common.api;

/**
 * Stand-in for Google sign-in's OAuth scope (not served by the registry), compared by its name.
 */
public class Scope {
    public final String a;

    public Scope(String name) {
        a = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && a.equals(((Scope) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
