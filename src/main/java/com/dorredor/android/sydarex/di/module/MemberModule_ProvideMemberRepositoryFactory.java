/*
 * Builds a MemberRepository by handing a Retrofit and a MemberDataStore to
 * MemberModule.provideMemberRepository, pulling each from its provider at get() time. The static
 * create and provideMemberRepository let a caller either wire up providers or pass ready values
 * directly. Both routes end in the same null-checked module call.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.member.MemberDataStore;
import com.dorredor.android.sydarex.domain.member.MemberRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MemberModule_ProvideMemberRepositoryFactory implements Factory<MemberRepository> {
  private final MemberModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MemberDataStore> memberDataStoreProvider;

  public MemberModule_ProvideMemberRepositoryFactory(MemberModule module,
      Provider<Retrofit> retrofitProvider, Provider<MemberDataStore> memberDataStoreProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.memberDataStoreProvider = memberDataStoreProvider;
  }

  @Override
  public MemberRepository get() {
    // Java evaluates arguments left to right, so the Retrofit is resolved before the
    // MemberDataStore on each call; no result is kept between calls.
    return provideMemberRepository(module, retrofitProvider.get(), memberDataStoreProvider.get());
  }

  public static MemberModule_ProvideMemberRepositoryFactory create(MemberModule module,
      Provider<Retrofit> retrofitProvider, Provider<MemberDataStore> memberDataStoreProvider) {
    return new MemberModule_ProvideMemberRepositoryFactory(module, retrofitProvider, memberDataStoreProvider);
  }

  public static MemberRepository provideMemberRepository(MemberModule instance, Retrofit retrofit,
      MemberDataStore memberDataStore) {
    // A null return from the module is turned into a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideMemberRepository(retrofit, memberDataStore));
  }
}
