/*
 * Supplies a ShakeDetector: get() resolves a Context and passes it to
 * ActivityModule.provideShakeDetector, which constructs a new detector on every call, and a null
 * result is rejected.
 */
package com.dorredor.android.sydarex.di.module;

import android.content.Context;

import com.dorredor.android.sydarex.gamification.common.ShakeDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideShakeDetectorFactory implements Factory<ShakeDetector> {
  private final ActivityModule module;

  private final Provider<Context> contextProvider;

  public ActivityModule_ProvideShakeDetectorFactory(ActivityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShakeDetector get() {
    return provideShakeDetector(module, contextProvider.get());
  }

  public static ActivityModule_ProvideShakeDetectorFactory create(ActivityModule module,
      Provider<Context> contextProvider) {
    return new ActivityModule_ProvideShakeDetectorFactory(module, contextProvider);
  }

  public static ShakeDetector provideShakeDetector(ActivityModule instance, Context context) {
    // Each call creates a separate ShakeDetector.
    return Preconditions.checkNotNullFromProvides(instance.provideShakeDetector(context));
  }
}
