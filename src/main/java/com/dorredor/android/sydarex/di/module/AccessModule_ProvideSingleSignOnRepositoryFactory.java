/*
 * Supplies the SingleSignOnRepository binding by passing a Retrofit instance and an
 * AccessDataStore to AccessModule.provideSingleSignOnRepository. get() resolves both providers on
 * each call, so this factory itself caches nothing.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.access.AccessDataStore;
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccessModule_ProvideSingleSignOnRepositoryFactory implements Factory<SingleSignOnRepository> {
  private final AccessModule module;

  /**
   * Retrofit comes from elsewhere in the graph, and this factory does not configure it.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AccessDataStore> accessDataStoreProvider;

  public AccessModule_ProvideSingleSignOnRepositoryFactory(AccessModule module,
      Provider<Retrofit> retrofitProvider, Provider<AccessDataStore> accessDataStoreProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.accessDataStoreProvider = accessDataStoreProvider;
  }

  @Override
  public SingleSignOnRepository get() {
    // Retrofit is resolved before the AccessDataStore, following the argument order.
    return provideSingleSignOnRepository(module, retrofitProvider.get(), accessDataStoreProvider.get());
  }

  public static AccessModule_ProvideSingleSignOnRepositoryFactory create(AccessModule module,
      Provider<Retrofit> retrofitProvider, Provider<AccessDataStore> accessDataStoreProvider) {
    return new AccessModule_ProvideSingleSignOnRepositoryFactory(module, retrofitProvider, accessDataStoreProvider);
  }

  public static SingleSignOnRepository provideSingleSignOnRepository(AccessModule instance,
      Retrofit retrofit, AccessDataStore accessDataStore) {
    // A null repository from the module method is turned into a NullPointerException rather than
    // passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideSingleSignOnRepository(retrofit, accessDataStore));
  }
}
