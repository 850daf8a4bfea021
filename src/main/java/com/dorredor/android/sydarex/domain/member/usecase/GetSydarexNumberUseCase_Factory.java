/*
 * Holds a MemberRepository provider and resolves it only inside get(), so each get() builds a
 * fresh use case around whatever repository the provider returns at that moment; create() and the
 * constructor are interchangeable ways to make the factory.
 */
package com.dorredor.android.sydarex.domain.member.usecase;

import com.dorredor.android.sydarex.domain.member.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies GetSydarexNumberUseCase instances backed by a MemberRepository provider.
 */
public final class GetSydarexNumberUseCase_Factory implements Factory<GetSydarexNumberUseCase> {
  private final Provider<MemberRepository> memberRepositoryProvider;

  public GetSydarexNumberUseCase_Factory(Provider<MemberRepository> memberRepositoryProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  @Override
  public GetSydarexNumberUseCase get() {
    return newInstance(memberRepositoryProvider.get());
  }

  public static GetSydarexNumberUseCase_Factory create(
      Provider<MemberRepository> memberRepositoryProvider) {
    return new GetSydarexNumberUseCase_Factory(memberRepositoryProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a repository.
   */
  public static GetSydarexNumberUseCase newInstance(MemberRepository memberRepository) {
    return new GetSydarexNumberUseCase(memberRepository);
  }
}
