/*
 * Dagger factory that builds a new AuthenticationTokenService on each get() call. It asks its
 * providers for the AccessDataStore and the Application at that moment, not when the factory is
 * created. The static create method wraps the two providers. newInstance lets a caller that
 * already holds both dependencies build the service directly, in the same argument order as the
 * constructor.
 */
package com.dorredor.android.sydarex.datalayer.access;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationTokenService_Factory implements Factory<AuthenticationTokenService> {
  private final Provider<AccessDataStore> accessDataStoreProvider;

  private final Provider<Application> contextProvider;

  public AuthenticationTokenService_Factory(Provider<AccessDataStore> accessDataStoreProvider,
      Provider<Application> contextProvider) {
    this.accessDataStoreProvider = accessDataStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthenticationTokenService get() {
    return newInstance(accessDataStoreProvider.get(), contextProvider.get());
  }

  public static AuthenticationTokenService_Factory create(
      Provider<AccessDataStore> accessDataStoreProvider, Provider<Application> contextProvider) {
    return new AuthenticationTokenService_Factory(accessDataStoreProvider, contextProvider);
  }

  public static AuthenticationTokenService newInstance(AccessDataStore accessDataStore,
      Application context) {
    return new AuthenticationTokenService(accessDataStore, context);
  }
}
