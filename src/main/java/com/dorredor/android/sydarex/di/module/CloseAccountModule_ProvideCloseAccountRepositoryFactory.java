/*
 * Builds a CloseAccountRepository from a Retrofit client and a StateManagementRepository. get()
 * resolves both providers, then the static helper hands them with the CloseAccountModule to its
 * provide method and rejects a null result.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.domain.close_account.CloseAccountRepository;
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CloseAccountModule_ProvideCloseAccountRepositoryFactory implements Factory<CloseAccountRepository> {
  private final CloseAccountModule module;

  private final Provider<Retrofit> accessRetrofitProvider;

  private final Provider<StateManagementRepository> stateManagementRepositoryProvider;

  /**
   * Only stores the providers, so a dependency that cannot be built fails on get(), not when this
   * factory is created.
   */
  public CloseAccountModule_ProvideCloseAccountRepositoryFactory(CloseAccountModule module,
      Provider<Retrofit> accessRetrofitProvider,
      Provider<StateManagementRepository> stateManagementRepositoryProvider) {
    this.module = module;
    this.accessRetrofitProvider = accessRetrofitProvider;
    this.stateManagementRepositoryProvider = stateManagementRepositoryProvider;
  }

  @Override
  public CloseAccountRepository get() {
    // The Retrofit client is resolved before the state management repository, following Java's
    // left-to-right argument evaluation.
    return provideCloseAccountRepository(module, accessRetrofitProvider.get(), stateManagementRepositoryProvider.get());
  }

  public static CloseAccountModule_ProvideCloseAccountRepositoryFactory create(
      CloseAccountModule module, Provider<Retrofit> accessRetrofitProvider,
      Provider<StateManagementRepository> stateManagementRepositoryProvider) {
    return new CloseAccountModule_ProvideCloseAccountRepositoryFactory(module, accessRetrofitProvider, stateManagementRepositoryProvider);
  }

  public static CloseAccountRepository provideCloseAccountRepository(CloseAccountModule instance,
      Retrofit accessRetrofit, StateManagementRepository stateManagementRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so no null
    // repository leaves this helper.
    return Preconditions.checkNotNullFromProvides(instance.provideCloseAccountRepository(accessRetrofit, stateManagementRepository));
  }
}
