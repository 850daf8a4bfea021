/*
 * Supplies a DDKeyStore from ApplicationModule.provideKeyStore using a Context fetched on each
 * get(). A null key store from the module raises an exception here rather than reaching consumers.
 */
package com.dorredor.android.sydarex.di.module;

import android.content.Context;

import com.dorredor.android.sydarex.dd.component.keystore.DDKeyStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideKeyStoreFactory implements Factory<DDKeyStore> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideKeyStoreFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DDKeyStore get() {
    return provideKeyStore(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideKeyStoreFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideKeyStoreFactory(module, contextProvider);
  }

  /**
   * Performs the same delegation and null check for callers that already hold the module and a
   * Context.
   */
  public static DDKeyStore provideKeyStore(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideKeyStore(context));
  }
}
