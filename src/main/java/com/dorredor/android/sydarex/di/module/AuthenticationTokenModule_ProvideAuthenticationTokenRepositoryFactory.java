/*
 * Supplies an AuthenticationTokenRepository by passing an AccessDataStore and an Application to
 * AuthenticationTokenModule.provideAuthenticationTokenRepository. Both values come from providers
 * resolved inside get(), data store first, and a null repository from the module is turned into an
 * exception.
 */
package com.dorredor.android.sydarex.di.module;

import android.app.Application;

import com.dorredor.android.sydarex.datalayer.access.AccessDataStore;
import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationTokenModule_ProvideAuthenticationTokenRepositoryFactory implements Factory<AuthenticationTokenRepository> {
  private final AuthenticationTokenModule module;

  private final Provider<AccessDataStore> accessDataStoreProvider;

  /**
   * Typed as Provider<Application> despite its name, so this binding needs the Application object
   * rather than an arbitrary Context.
   */
  private final Provider<Application> contextProvider;

  public AuthenticationTokenModule_ProvideAuthenticationTokenRepositoryFactory(
      AuthenticationTokenModule module, Provider<AccessDataStore> accessDataStoreProvider,
      Provider<Application> contextProvider) {
    this.module = module;
    this.accessDataStoreProvider = accessDataStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthenticationTokenRepository get() {
    return provideAuthenticationTokenRepository(module, accessDataStoreProvider.get(), contextProvider.get());
  }

  public static AuthenticationTokenModule_ProvideAuthenticationTokenRepositoryFactory create(
      AuthenticationTokenModule module, Provider<AccessDataStore> accessDataStoreProvider,
      Provider<Application> contextProvider) {
    return new AuthenticationTokenModule_ProvideAuthenticationTokenRepositoryFactory(module, accessDataStoreProvider, contextProvider);
  }

  /**
   * The parameter names differ from the factory's fields (dataStore, context), but the order
   * matches the module method: data store, then application.
   */
  public static AuthenticationTokenRepository provideAuthenticationTokenRepository(
      AuthenticationTokenModule instance, AccessDataStore dataStore, Application context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationTokenRepository(dataStore, context));
  }
}
