/*
 * Supplies an android.os.Vibrator that ApplicationModule.provideVibrator obtains from a Context
 * fetched on each get(). A null Vibrator from the module raises a NullPointerException here, so a
 * null return fails at provision time rather than at first use by a consumer.
 */
package com.dorredor.android.sydarex.di.module;

import android.content.Context;
import android.os.Vibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideVibratorFactory implements Factory<Vibrator> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideVibratorFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibrator get() {
    return provideVibrator(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideVibratorFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideVibratorFactory(module, contextProvider);
  }

  /**
   * Static form for callers that already hold the module and a Context.
   */
  public static Vibrator provideVibrator(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideVibrator(context));
  }
}
