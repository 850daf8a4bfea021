/*
 * Builds ShakeDetector objects for Dagger: get pulls a Context from the stored provider on each
 * call and passes it to the constructor, so every call yields a new detector.
 */
package com.dorredor.android.sydarex.gamification.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates ShakeDetector instances through constructor injection.
 */
public final class ShakeDetector_Factory implements Factory<ShakeDetector> {

    private final Provider<Context> contextProvider;

    public ShakeDetector_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ShakeDetector get() {
        return newInstance(this.contextProvider.get());
    }

    public static ShakeDetector_Factory create(Provider<Context> contextProvider) {
        return new ShakeDetector_Factory(contextProvider);
    }

    /**
     * Skips the provider; the given context must implement ShakeDetector.Listener or the
     * constructor throws.
     */
    public static ShakeDetector newInstance(Context context) {
        return new ShakeDetector(context);
    }
}
