/*
 * Supplies SettingsPresenter objects from eight providers, covering analytics, cards, member data,
 * single sign-on, logout, settings-tab refresh, biometric availability and configuration. create
 * and the constructor only capture the providers. get resolves all eight each time and passes
 * them, in constructor order, to newInstance, which builds the presenter. No presenter is cached,
 * so its lifetime is decided by whoever calls get.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.datalayer.biometric.BiometricAvailableUseCase;
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository;
import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.card.CardRepository;
import com.dorredor.android.sydarex.domain.card.usecase.RefreshSettingsTabUseCase;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.member.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<SingleSignOnRepository> ssoRepositoryProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<RefreshSettingsTabUseCase> refreshSettingsTabUseCaseProvider;

  private final Provider<BiometricAvailableUseCase> biometricAvailableUseCaseProvider;

  private final Provider<Configuration> configProvider;

  /**
   * Does nothing beyond storing references, so it cannot fail on an unavailable dependency. Such
   * failures only show up when get is called.
   */
  public SettingsPresenter_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<SingleSignOnRepository> ssoRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<RefreshSettingsTabUseCase> refreshSettingsTabUseCaseProvider,
      Provider<BiometricAvailableUseCase> biometricAvailableUseCaseProvider,
      Provider<Configuration> configProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.ssoRepositoryProvider = ssoRepositoryProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.refreshSettingsTabUseCaseProvider = refreshSettingsTabUseCaseProvider;
    this.biometricAvailableUseCaseProvider = biometricAvailableUseCaseProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Lookups run in this order: analytics, card, member, single sign-on, logout use case, refresh
    // use case, biometric use case, configuration. A provider that throws ends the sequence there,
    // and the ones after it are never called.
    return newInstance(analyticsRepositoryProvider.get(), cardRepositoryProvider.get(), memberRepositoryProvider.get(), ssoRepositoryProvider.get(), logoutUseCaseProvider.get(), refreshSettingsTabUseCaseProvider.get(), biometricAvailableUseCaseProvider.get(), configProvider.get());
  }

  public static SettingsPresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<SingleSignOnRepository> ssoRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<RefreshSettingsTabUseCase> refreshSettingsTabUseCaseProvider,
      Provider<BiometricAvailableUseCase> biometricAvailableUseCaseProvider,
      Provider<Configuration> configProvider) {
    return new SettingsPresenter_Factory(analyticsRepositoryProvider, cardRepositoryProvider, memberRepositoryProvider, ssoRepositoryProvider, logoutUseCaseProvider, refreshSettingsTabUseCaseProvider, biometricAvailableUseCaseProvider, configProvider);
  }

  /**
   * The eight parameters have distinct types and map one-to-one onto the presenter constructor.
   * Adding a dependency there means adding a field, a parameter to the constructor and to create,
   * a provider call in get, and a parameter here.
   */
  public static SettingsPresenter newInstance(AnalyticsRepository analyticsRepository,
      CardRepository cardRepository, MemberRepository memberRepository,
      SingleSignOnRepository ssoRepository, LogoutUseCase logoutUseCase,
      RefreshSettingsTabUseCase refreshSettingsTabUseCase,
      BiometricAvailableUseCase biometricAvailableUseCase, Configuration config) {
    return new SettingsPresenter(analyticsRepository, cardRepository, memberRepository, ssoRepository, logoutUseCase, refreshSettingsTabUseCase, biometricAvailableUseCase, config);
  }
}
