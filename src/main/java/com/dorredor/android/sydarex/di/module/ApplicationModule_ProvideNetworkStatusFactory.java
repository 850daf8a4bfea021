/*
 * Supplies a Boolean computed by ApplicationModule.provideNetworkStatus from a Context fetched at
 * call time.
 */
package com.dorredor.android.sydarex.di.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNetworkStatusFactory implements Factory<Boolean> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideNetworkStatusFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Boolean get() {
    // Nothing is cached here: each get() runs the module method again, and its primitive result is
    // boxed into a Boolean, which is why no null check is applied.
    return provideNetworkStatus(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideNetworkStatusFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideNetworkStatusFactory(module, contextProvider);
  }

  public static boolean provideNetworkStatus(ApplicationModule instance, Context context) {
    return instance.provideNetworkStatus(context);
  }
}
