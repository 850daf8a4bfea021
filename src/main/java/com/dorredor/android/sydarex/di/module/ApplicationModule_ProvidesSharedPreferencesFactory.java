/*
 * Supplies SharedPreferences from ApplicationModule.providesSharedPreferences using a Context
 * fetched on each get(), and rejects a null result with an exception. Unlike the other module
 * methods used here, this one's name begins with provides, and this factory and its static method
 * follow that spelling, so renaming the module method requires changing the call here too.
 */
package com.dorredor.android.sydarex.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesSharedPreferencesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesSharedPreferences(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidesSharedPreferencesFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providesSharedPreferences(ApplicationModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPreferences(context));
  }
}
