/*
 * Supplies a Boolean that ApplicationModule.provideDeviceHasAccelerometer computes from a Context
 * fetched on each get().
 */
package com.dorredor.android.sydarex.di.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDeviceHasAccelerometerFactory implements Factory<Boolean> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideDeviceHasAccelerometerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Boolean get() {
    // The module method returns a primitive boolean, which is boxed here to satisfy
    // Factory<Boolean>; no null check is needed because a primitive cannot be null.
    return provideDeviceHasAccelerometer(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideDeviceHasAccelerometerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideDeviceHasAccelerometerFactory(module, contextProvider);
  }

  /**
   * Lets callers that already hold a Context run the check without creating a factory.
   */
  public static boolean provideDeviceHasAccelerometer(ApplicationModule instance, Context context) {
    return instance.provideDeviceHasAccelerometer(context);
  }
}
