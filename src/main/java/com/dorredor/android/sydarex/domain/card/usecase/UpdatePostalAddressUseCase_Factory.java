/*
 * Supplies UpdatePostalAddressUseCase instances to Dagger from an AddressSearchRepository provider
 * and a MemberRepository provider. The factory only stores the two providers; get resolves both,
 * and newInstance forwards them to the use case constructor in that same order.
 */
package com.dorredor.android.sydarex.domain.card.usecase;

import com.dorredor.android.sydarex.domain.member.AddressSearchRepository;
import com.dorredor.android.sydarex.domain.member.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePostalAddressUseCase_Factory implements Factory<UpdatePostalAddressUseCase> {
  private final Provider<AddressSearchRepository> addressSearchRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  public UpdatePostalAddressUseCase_Factory(
      Provider<AddressSearchRepository> addressSearchRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider) {
    this.addressSearchRepositoryProvider = addressSearchRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  /**
   * The address search repository is resolved before the member repository, matching the
   * constructor's parameter order, and each call returns a new use case.
   */
  @Override
  public UpdatePostalAddressUseCase get() {
    return newInstance(addressSearchRepositoryProvider.get(), memberRepositoryProvider.get());
  }

  public static UpdatePostalAddressUseCase_Factory create(
      Provider<AddressSearchRepository> addressSearchRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider) {
    return new UpdatePostalAddressUseCase_Factory(addressSearchRepositoryProvider, memberRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both repositories, skipping the providers entirely.
   */
  public static UpdatePostalAddressUseCase newInstance(
      AddressSearchRepository addressSearchRepository, MemberRepository memberRepository) {
    return new UpdatePostalAddressUseCase(addressSearchRepository, memberRepository);
  }
}
