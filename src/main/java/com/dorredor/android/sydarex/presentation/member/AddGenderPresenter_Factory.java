/*
 * Builds AddGenderPresenter instances for Dagger. get resolves both providers on every call and
 * passes the results to the presenter constructor, so each call yields a new presenter;
 * newInstance does the same from ready-made values without providers.
 */
package com.dorredor.android.sydarex.presentation.member;

import com.dorredor.android.sydarex.domain.access.usecase.GetRequiredAuthorizationUseCase;
import com.dorredor.android.sydarex.domain.member.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddGenderPresenter_Factory implements Factory<AddGenderPresenter> {
  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider;

  public AddGenderPresenter_Factory(Provider<MemberRepository> memberRepositoryProvider,
      Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.getRequiredAuthorizationUseCaseProvider = getRequiredAuthorizationUseCaseProvider;
  }

  @Override
  public AddGenderPresenter get() {
    // Provider values go in constructor order, repository then authorization use case; reordering
    // the presenter's parameters needs the same change here, in newInstance and in create.
    return new AddGenderPresenter(memberRepositoryProvider.get(), getRequiredAuthorizationUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor; keeps call sites independent of it.
   */
  public static AddGenderPresenter_Factory create(
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider) {
    return new AddGenderPresenter_Factory(memberRepositoryProvider, getRequiredAuthorizationUseCaseProvider);
  }

  public static AddGenderPresenter newInstance(
      MemberRepository memberRepository,
      GetRequiredAuthorizationUseCase getRequiredAuthorizationUseCase) {
    return new AddGenderPresenter(memberRepository, getRequiredAuthorizationUseCase);
  }
}
