/*
 * Supplies a SharedConfiguration from ApplicationModule.provideSharedConfiguration, with no
 * dependencies other than the module instance. A null result is turned into a
 * NullPointerException, so injection sites either get a value or fail at provision time.
 */
package com.dorredor.android.sydarex.di.module;

import au.com.sydarex.config.SharedConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSharedConfigurationFactory implements Factory<SharedConfiguration> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSharedConfigurationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedConfiguration get() {
    return provideSharedConfiguration(module);
  }

  public static ApplicationModule_ProvideSharedConfigurationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideSharedConfigurationFactory(module);
  }

  public static SharedConfiguration provideSharedConfiguration(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedConfiguration());
  }
}
