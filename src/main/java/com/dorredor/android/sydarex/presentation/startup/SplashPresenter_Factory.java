/*
 * Builds SplashPresenter objects for Dagger from thirteen providers. They cover the startup,
 * access, token, member, deep-link, velocity, preference and offer repositories, the logout,
 * fuel-docket refresh and onboarding-check use cases, and the biometric data store and
 * availability use case. The constructor only stores the providers. get() resolves all thirteen
 * and forwards them to newInstance, the sole caller of the presenter constructor. Because the same
 * thirteen parameters appear in the same order in the constructor, create, get and newInstance,
 * adding or reordering a dependency means changing all four together.
 */
package com.dorredor.android.sydarex.presentation.startup;

import com.dorredor.android.sydarex.datalayer.biometric.BiometricAvailableUseCase;
import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore;
import com.dorredor.android.sydarex.domain.access.AccessRepository;
import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository;
import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;
import com.dorredor.android.sydarex.domain.deeplink.DeepLinkRepository;
import com.dorredor.android.sydarex.domain.fuel.usecase.RefreshFuelDocketSplashContentUseCase;
import com.dorredor.android.sydarex.domain.member.MemberRepository;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;
import com.dorredor.android.sydarex.domain.startup.StartupRepository;
import com.dorredor.android.sydarex.domain.startup.usecase.ShouldShowOnboardingScreenUseCase;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  /**
   * Every field holds a provider, not a resolved dependency, so nothing is built until get() runs.
   */
  private final Provider<StartupRepository> startupRepositoryProvider;

  /**
   * The access and token repositories are separate bindings, so get() resolves each of them
   * independently.
   */
  private final Provider<AccessRepository> accessRepositoryProvider;

  private final Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  /**
   * The splash activity's injector requests the same DeepLinkRepository binding. Whether the
   * presenter and the activity share one object depends on that binding's scope.
   */
  private final Provider<DeepLinkRepository> deepLinkRepositoryProvider;

  private final Provider<VelocityRepository> velocityRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * The field name omits Splash from its type name. Dagger matches on the type, so the name has no
   * effect on which binding arrives.
   */
  private final Provider<RefreshFuelDocketSplashContentUseCase> refreshFuelDocketContentUseCaseProvider;

  private final Provider<ShouldShowOnboardingScreenUseCase> shouldShowOnboardingScreenUseCaseProvider;

  /**
   * The two biometric providers come from the datalayer package, while every other dependency here
   * comes from a domain package.
   */
  private final Provider<BiometricDataStore> biometricDataStoreProvider;

  private final Provider<BiometricAvailableUseCase> biometricAvailableUseCaseProvider;

  /**
   * Stores each provider in the field of the same name. No provider is called here, so building
   * the factory cannot fail because a dependency cannot be built.
   */
  public SplashPresenter_Factory(Provider<StartupRepository> startupRepositoryProvider,
      Provider<AccessRepository> accessRepositoryProvider,
      Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<DeepLinkRepository> deepLinkRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<RefreshFuelDocketSplashContentUseCase> refreshFuelDocketContentUseCaseProvider,
      Provider<ShouldShowOnboardingScreenUseCase> shouldShowOnboardingScreenUseCaseProvider,
      Provider<BiometricDataStore> biometricDataStoreProvider,
      Provider<BiometricAvailableUseCase> biometricAvailableUseCaseProvider) {
    this.startupRepositoryProvider = startupRepositoryProvider;
    this.accessRepositoryProvider = accessRepositoryProvider;
    this.authenticationTokenRepositoryProvider = authenticationTokenRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.deepLinkRepositoryProvider = deepLinkRepositoryProvider;
    this.velocityRepositoryProvider = velocityRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.refreshFuelDocketContentUseCaseProvider = refreshFuelDocketContentUseCaseProvider;
    this.shouldShowOnboardingScreenUseCaseProvider = shouldShowOnboardingScreenUseCaseProvider;
    this.biometricDataStoreProvider = biometricDataStoreProvider;
    this.biometricAvailableUseCaseProvider = biometricAvailableUseCaseProvider;
  }

  @Override
  public SplashPresenter get() {
    // Resolves the providers left to right in declaration order on every call. If any provider
    // throws, the later ones are never asked and no presenter is built. With unscoped bindings
    // each call yields new dependency objects; with scoped ones the same objects are reused.
    return newInstance(startupRepositoryProvider.get(), accessRepositoryProvider.get(), authenticationTokenRepositoryProvider.get(), memberRepositoryProvider.get(), deepLinkRepositoryProvider.get(), velocityRepositoryProvider.get(), preferenceRepositoryProvider.get(), offerRepositoryProvider.get(), logoutUseCaseProvider.get(), refreshFuelDocketContentUseCaseProvider.get(), shouldShowOnboardingScreenUseCaseProvider.get(), biometricDataStoreProvider.get(), biometricAvailableUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor. Every parameter has a distinct Provider type, so passing
   * providers in the wrong order fails to compile rather than wiring the wrong dependency.
   */
  public static SplashPresenter_Factory create(
      Provider<StartupRepository> startupRepositoryProvider,
      Provider<AccessRepository> accessRepositoryProvider,
      Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<DeepLinkRepository> deepLinkRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<RefreshFuelDocketSplashContentUseCase> refreshFuelDocketContentUseCaseProvider,
      Provider<ShouldShowOnboardingScreenUseCase> shouldShowOnboardingScreenUseCaseProvider,
      Provider<BiometricDataStore> biometricDataStoreProvider,
      Provider<BiometricAvailableUseCase> biometricAvailableUseCaseProvider) {
    return new SplashPresenter_Factory(startupRepositoryProvider, accessRepositoryProvider, authenticationTokenRepositoryProvider, memberRepositoryProvider, deepLinkRepositoryProvider, velocityRepositoryProvider, preferenceRepositoryProvider, offerRepositoryProvider, logoutUseCaseProvider, refreshFuelDocketContentUseCaseProvider, shouldShowOnboardingScreenUseCaseProvider, biometricDataStoreProvider, biometricAvailableUseCaseProvider);
  }

  /**
   * Lets the presenter be built from ready values without providers. The thirteen arguments are
   * passed unchanged and in order to the SplashPresenter constructor.
   */
  public static SplashPresenter newInstance(StartupRepository startupRepository,
      AccessRepository accessRepository,
      AuthenticationTokenRepository authenticationTokenRepository,
      MemberRepository memberRepository, DeepLinkRepository deepLinkRepository,
      VelocityRepository velocityRepository, PreferenceRepository preferenceRepository,
      OfferRepository offerRepository, LogoutUseCase logoutUseCase,
      RefreshFuelDocketSplashContentUseCase refreshFuelDocketContentUseCase,
      ShouldShowOnboardingScreenUseCase shouldShowOnboardingScreenUseCase,
      BiometricDataStore biometricDataStore,
      BiometricAvailableUseCase biometricAvailableUseCase) {
    return new SplashPresenter(startupRepository, accessRepository, authenticationTokenRepository, memberRepository, deepLinkRepository, velocityRepository, preferenceRepository, offerRepository, logoutUseCase, refreshFuelDocketContentUseCase, shouldShowOnboardingScreenUseCase, biometricDataStore, biometricAvailableUseCase);
  }
}
