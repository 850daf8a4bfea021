/*
 * Creates a WelcomePresenter on each get() from eight dependencies: the analytics, access,
 * velocity and member repositories, the biometric data store, the shared configuration, and the
 * logout and biometric-availability use cases. The constructor and create both just store the
 * eight providers. get() asks each provider for a value and forwards the values to newInstance,
 * which calls the presenter constructor. newInstance is public and static, so code that already
 * holds the eight values can build a presenter without any providers.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import au.com.sydarex.config.SharedConfiguration;

import com.dorredor.android.sydarex.datalayer.biometric.BiometricAvailableUseCase;
import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore;
import com.dorredor.android.sydarex.domain.access.AccessRepository;
import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.member.MemberRepository;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  /**
   * There is one provider per constructor parameter, kept in the same order as the constructor
   * takes them.
   */
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<AccessRepository> accessRepositoryProvider;

  private final Provider<VelocityRepository> velocityRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  /**
   * WelcomeActivity is also given a BiometricDataStore, and each side fetches it through its own
   * provider.
   */
  private final Provider<BiometricDataStore> biometricDataStoreProvider;

  private final Provider<SharedConfiguration> sharedConfigurationProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<BiometricAvailableUseCase> biometricAvailableUseCaseProvider;

  public WelcomePresenter_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider, Provider<AccessRepository> accessRepositoryProvider, Provider<VelocityRepository> velocityRepositoryProvider, Provider<MemberRepository> memberRepositoryProvider, Provider<BiometricDataStore> biometricDataStoreProvider, Provider<SharedConfiguration> sharedConfigurationProvider, Provider<LogoutUseCase> logoutUseCaseProvider, Provider<BiometricAvailableUseCase> biometricAvailableUseCaseProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.accessRepositoryProvider = accessRepositoryProvider;
    this.velocityRepositoryProvider = velocityRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.biometricDataStoreProvider = biometricDataStoreProvider;
    this.sharedConfigurationProvider = sharedConfigurationProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.biometricAvailableUseCaseProvider = biometricAvailableUseCaseProvider;
  }

  @Override
  public WelcomePresenter get() {
    // Makes eight lookups per call, in constructor order. Calling get() twice yields two
    // presenters and sixteen lookups, and if any provider throws, no presenter is built.
    return newInstance(analyticsRepositoryProvider.get(), accessRepositoryProvider.get(), velocityRepositoryProvider.get(), memberRepositoryProvider.get(), biometricDataStoreProvider.get(), sharedConfigurationProvider.get(), logoutUseCaseProvider.get(), biometricAvailableUseCaseProvider.get());
  }

  public static WelcomePresenter_Factory create(Provider<AnalyticsRepository> analyticsRepositoryProvider, Provider<AccessRepository> accessRepositoryProvider, Provider<VelocityRepository> velocityRepositoryProvider, Provider<MemberRepository> memberRepositoryProvider, Provider<BiometricDataStore> biometricDataStoreProvider, Provider<SharedConfiguration> sharedConfigurationProvider, Provider<LogoutUseCase> logoutUseCaseProvider, Provider<BiometricAvailableUseCase> biometricAvailableUseCaseProvider) {
    // Returns the concrete factory type, which callers can also hold as a Provider, since Factory
    // extends it.
    return new WelcomePresenter_Factory(analyticsRepositoryProvider, accessRepositoryProvider, velocityRepositoryProvider, memberRepositoryProvider, biometricDataStoreProvider, sharedConfigurationProvider, logoutUseCaseProvider, biometricAvailableUseCaseProvider);
  }

  /**
   * Parameter order must match WelcomePresenter's constructor. Keep it in step with the fields,
   * create and get() when adding or removing a dependency.
   */
  public static WelcomePresenter newInstance(AnalyticsRepository analyticsRepository, AccessRepository accessRepository, VelocityRepository velocityRepository, MemberRepository memberRepository, BiometricDataStore biometricDataStore, SharedConfiguration sharedConfiguration, LogoutUseCase logoutUseCase, BiometricAvailableUseCase biometricAvailableUseCase) {
    return new WelcomePresenter(analyticsRepository, accessRepository, velocityRepository, memberRepository, biometricDataStore, sharedConfiguration, logoutUseCase, biometricAvailableUseCase);
  }
}
