/*
 * Builds an AddressSearchRepository from a single Retrofit client, passing it with the
 * MemberModule to the module's provide method through the static helper.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.domain.member.AddressSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MemberModule_ProvideAddressSearchRepositoryFactory implements Factory<AddressSearchRepository> {
  private final MemberModule module;

  /**
   * The client used is whichever Retrofit provider the creator passes in; this factory has no say
   * in its configuration.
   */
  private final Provider<Retrofit> apigeeRetrofitProvider;

  public MemberModule_ProvideAddressSearchRepositoryFactory(MemberModule module,
      Provider<Retrofit> apigeeRetrofitProvider) {
    this.module = module;
    this.apigeeRetrofitProvider = apigeeRetrofitProvider;
  }

  @Override
  public AddressSearchRepository get() {
    // Resolves the client on every call, since nothing is cached here; a null result from the
    // module throws NullPointerException.
    return provideAddressSearchRepository(module, apigeeRetrofitProvider.get());
  }

  public static MemberModule_ProvideAddressSearchRepositoryFactory create(MemberModule module,
      Provider<Retrofit> apigeeRetrofitProvider) {
    return new MemberModule_ProvideAddressSearchRepositoryFactory(module, apigeeRetrofitProvider);
  }

  public static AddressSearchRepository provideAddressSearchRepository(MemberModule instance,
      Retrofit apigeeRetrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressSearchRepository(apigeeRetrofit));
  }
}
