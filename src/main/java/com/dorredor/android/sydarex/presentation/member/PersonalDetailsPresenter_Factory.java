/*
 * Creates PersonalDetailsPresenter objects for Dagger from an analytics repository provider and a
 * member repository provider. get resolves both on each call and constructs a new presenter,
 * whereas newInstance builds one from values passed in directly.
 */
package com.dorredor.android.sydarex.presentation.member;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.member.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalDetailsPresenter_Factory implements Factory<PersonalDetailsPresenter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  public PersonalDetailsPresenter_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  @Override
  public PersonalDetailsPresenter get() {
    // Analytics first, member repository second, the order of the presenter constructor; unlike
    // the other presenter factories here, analytics leads.
    return new PersonalDetailsPresenter(
        analyticsRepositoryProvider.get(),
        memberRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static PersonalDetailsPresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider) {
    return new PersonalDetailsPresenter_Factory(analyticsRepositoryProvider, memberRepositoryProvider);
  }

  public static PersonalDetailsPresenter newInstance(
      AnalyticsRepository analyticsRepository,
      MemberRepository memberRepository) {
    return new PersonalDetailsPresenter(analyticsRepository, memberRepository);
  }
}
