/*
 * Builds an address-update use case from two repositories. The factory keeps only their providers,
 * and get() resolves both and forwards them to newInstance, which calls the constructor in the
 * same parameter order. Nothing is looked up when the factory is created, so a failing or null
 * provider only shows up on the first get().
 */
package com.dorredor.android.sydarex.domain.member.usecase;

import com.dorredor.android.sydarex.domain.member.AddressSearchRepository;
import com.dorredor.android.sydarex.domain.member.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAddressFromSearchUseCase_Factory implements Factory<UpdateAddressFromSearchUseCase> {
  private final Provider<AddressSearchRepository> addressSearchRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  public UpdateAddressFromSearchUseCase_Factory(
      Provider<AddressSearchRepository> addressSearchRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider) {
    this.addressSearchRepositoryProvider = addressSearchRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  @Override
  public UpdateAddressFromSearchUseCase get() {
    // The search repository is fetched before the member repository, and both are fetched again on
    // every call.
    return newInstance(addressSearchRepositoryProvider.get(), memberRepositoryProvider.get());
  }

  public static UpdateAddressFromSearchUseCase_Factory create(
      Provider<AddressSearchRepository> addressSearchRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider) {
    return new UpdateAddressFromSearchUseCase_Factory(addressSearchRepositoryProvider, memberRepositoryProvider);
  }

  public static UpdateAddressFromSearchUseCase newInstance(
      AddressSearchRepository addressSearchRepository, MemberRepository memberRepository) {
    return new UpdateAddressFromSearchUseCase(addressSearchRepository, memberRepository);
  }
}
