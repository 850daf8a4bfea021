/*
 * Builds an AccessRepository from three dependencies: an AuthenticationTokenRepository, an
 * AccessDataStore and a StartupDataStore. Each get() call resolves all three from their providers
 * and passes them to AccessModule.provideAccessRepository through the static helper, which also
 * rejects a null result. The constructor and create only store the module and providers, and
 * nothing is resolved until get() runs.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.access.AccessDataStore;
import com.dorredor.android.sydarex.datalayer.startup.StartupDataStore;
import com.dorredor.android.sydarex.domain.access.AccessRepository;
import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessModule_ProvideAccessRepositoryFactory implements Factory<AccessRepository> {
  private final AccessModule module;

  private final Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider;

  private final Provider<AccessDataStore> accessDataStoreProvider;

  private final Provider<StartupDataStore> startupDataStoreProvider;

  public AccessModule_ProvideAccessRepositoryFactory(AccessModule module,
      Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider,
      Provider<AccessDataStore> accessDataStoreProvider,
      Provider<StartupDataStore> startupDataStoreProvider) {
    this.module = module;
    this.authenticationTokenRepositoryProvider = authenticationTokenRepositoryProvider;
    this.accessDataStoreProvider = accessDataStoreProvider;
    this.startupDataStoreProvider = startupDataStoreProvider;
  }

  @Override
  public AccessRepository get() {
    // The three providers are called left to right in argument order, so if one throws, the later
    // ones are never reached.
    return provideAccessRepository(module, authenticationTokenRepositoryProvider.get(), accessDataStoreProvider.get(), startupDataStoreProvider.get());
  }

  public static AccessModule_ProvideAccessRepositoryFactory create(AccessModule module,
      Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider,
      Provider<AccessDataStore> accessDataStoreProvider,
      Provider<StartupDataStore> startupDataStoreProvider) {
    return new AccessModule_ProvideAccessRepositoryFactory(module, authenticationTokenRepositoryProvider, accessDataStoreProvider, startupDataStoreProvider);
  }

  public static AccessRepository provideAccessRepository(AccessModule instance,
      AuthenticationTokenRepository authenticationTokenRepository,
      AccessDataStore accessDataStore, StartupDataStore startupDataStore) {
    // The static form lets callers that already hold the three objects skip the providers, and a
    // null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAccessRepository(authenticationTokenRepository, accessDataStore, startupDataStore));
  }
}
