/*
 * Builds HomePresenter instances from twenty-two providers of repositories, use cases and a
 * Configuration. The constructor or the static create stores the providers. Each get() call
 * resolves every provider once and passes the results to newInstance, which invokes the
 * HomePresenter constructor by position. No state is kept between calls apart from the providers
 * themselves. Whether two presenters share a dependency is therefore decided by the bindings
 * behind the providers, not here. newInstance can also be called directly with ready objects,
 * without going through any provider.
 */
package com.dorredor.android.sydarex.ui.home;

import com.dorredor.android.sydarex.domain.access.AccessRepository;
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository;
import com.dorredor.android.sydarex.domain.access.usecase.RefreshUserDetailsUseCase;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.card.CardRepository;
import com.dorredor.android.sydarex.domain.card.usecase.RefreshHomeTabUseCase;
import com.dorredor.android.sydarex.domain.catalogue.CatalogueRepository;
import com.dorredor.android.sydarex.domain.catalogue.usecase.RefreshCataloguesUseCase;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.home.usecase.GetStandardMemberUseCase;
import com.dorredor.android.sydarex.domain.home.usecase.GetVelocityFastFollowMemberUseCase;
import com.dorredor.android.sydarex.domain.home.usecase.GetVelocityMemberUseCase;
import com.dorredor.android.sydarex.domain.home.usecase.RequestNotificationPermissionUseCase;
import com.dorredor.android.sydarex.domain.home.usecase.SendLaunchAnalyticsUseCase;
import com.dorredor.android.sydarex.domain.member.MemberRepository;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.offers.usecase.GetGroupedOffersUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.RefreshOfferCategoriesUseCase;
import com.dorredor.android.sydarex.domain.startup.usecase.ShouldShowOnboardingScreenUseCase;
import com.dorredor.android.sydarex.domain.startup.usecase.ShouldShowVelocityHomeViewUseCase;
import com.dorredor.android.sydarex.domain.transactions.TransactionRepository;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory, get() is called whenever a HomePresenter is needed. The class holds only
 * final provider references, so one factory can serve repeated requests.
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  /**
   * The fields follow the HomePresenter constructor's parameter order. All twenty-two types
   * differ, so a misplaced argument in get, create or newInstance fails to compile instead of
   * passing the wrong object.
   */
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  /**
   * PreferenceRepository is also the only dependency of GrantPermissionsPresenter. Whether both
   * presenters get the same instance depends on its binding.
   */
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<AccessRepository> accessRepositoryProvider;

  private final Provider<VelocityRepository> velocityRepositoryProvider;

  private final Provider<SingleSignOnRepository> singleSignOnRepositoryProvider;

  /**
   * The order is set by the HomePresenter constructor, not by kind: repositories, use cases,
   * Configuration and CatalogueRepository are interleaved. A new dependency must go in at its
   * matching position in the fields, the constructor, create, get and newInstance.
   */
  private final Provider<RefreshHomeTabUseCase> refreshHomeTabUseCaseProvider;

  /**
   * HomeFragment_MembersInjector injects this use case type into the fragment as well, so fragment
   * and presenter may or may not hold the same object.
   */
  private final Provider<GetGroupedOffersUseCase> getGroupedOffersUseCaseProvider;

  private final Provider<SendLaunchAnalyticsUseCase> sendLaunchAnalyticsUseCaseProvider;

  private final Provider<RefreshUserDetailsUseCase> refreshUserDetailsUseCaseProvider;

  private final Provider<ShouldShowVelocityHomeViewUseCase> shouldShowVelocityHomeViewUseCaseProvider;

  private final Provider<GetVelocityMemberUseCase> getVelocityMemberUseCaseProvider;

  private final Provider<GetStandardMemberUseCase> getStandardMemberUseCaseProvider;

  /**
   * Configuration is also written straight into HomeFragment by its injector. Sharing between
   * fragment and presenter again follows the binding's scope.
   */
  private final Provider<Configuration> configurationProvider;

  private final Provider<GetVelocityFastFollowMemberUseCase> getVelocityFastFollowMemberUseCaseProvider;

  private final Provider<ShouldShowOnboardingScreenUseCase> shouldShowOnboardingScreenUseCaseProvider;

  private final Provider<RefreshCataloguesUseCase> refreshCataloguesUseCaseProvider;

  private final Provider<CatalogueRepository> catalogueRepositoryProvider;

  private final Provider<RefreshOfferCategoriesUseCase> refreshOfferCategoriesUseCaseProvider;

  private final Provider<RequestNotificationPermissionUseCase> requestNotificationPermissionUseCaseProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get(). A null provider
   * is not detected here and only shows up as a NullPointerException on the first get().
   */
  public HomePresenter_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<AccessRepository> accessRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<SingleSignOnRepository> singleSignOnRepositoryProvider,
      Provider<RefreshHomeTabUseCase> refreshHomeTabUseCaseProvider,
      Provider<GetGroupedOffersUseCase> getGroupedOffersUseCaseProvider,
      Provider<SendLaunchAnalyticsUseCase> sendLaunchAnalyticsUseCaseProvider,
      Provider<RefreshUserDetailsUseCase> refreshUserDetailsUseCaseProvider,
      Provider<ShouldShowVelocityHomeViewUseCase> shouldShowVelocityHomeViewUseCaseProvider,
      Provider<GetVelocityMemberUseCase> getVelocityMemberUseCaseProvider,
      Provider<GetStandardMemberUseCase> getStandardMemberUseCaseProvider,
      Provider<Configuration> configurationProvider,
      Provider<GetVelocityFastFollowMemberUseCase> getVelocityFastFollowMemberUseCaseProvider,
      Provider<ShouldShowOnboardingScreenUseCase> shouldShowOnboardingScreenUseCaseProvider,
      Provider<RefreshCataloguesUseCase> refreshCataloguesUseCaseProvider,
      Provider<CatalogueRepository> catalogueRepositoryProvider,
      Provider<RefreshOfferCategoriesUseCase> refreshOfferCategoriesUseCaseProvider,
      Provider<RequestNotificationPermissionUseCase> requestNotificationPermissionUseCaseProvider) {
    // These assignments only copy references. The fields are final, so a factory stays tied to the
    // same providers for its whole life.
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.accessRepositoryProvider = accessRepositoryProvider;
    this.velocityRepositoryProvider = velocityRepositoryProvider;
    this.singleSignOnRepositoryProvider = singleSignOnRepositoryProvider;
    this.refreshHomeTabUseCaseProvider = refreshHomeTabUseCaseProvider;
    this.getGroupedOffersUseCaseProvider = getGroupedOffersUseCaseProvider;
    this.sendLaunchAnalyticsUseCaseProvider = sendLaunchAnalyticsUseCaseProvider;
    this.refreshUserDetailsUseCaseProvider = refreshUserDetailsUseCaseProvider;
    this.shouldShowVelocityHomeViewUseCaseProvider = shouldShowVelocityHomeViewUseCaseProvider;
    this.getVelocityMemberUseCaseProvider = getVelocityMemberUseCaseProvider;
    this.getStandardMemberUseCaseProvider = getStandardMemberUseCaseProvider;
    this.configurationProvider = configurationProvider;
    this.getVelocityFastFollowMemberUseCaseProvider = getVelocityFastFollowMemberUseCaseProvider;
    this.shouldShowOnboardingScreenUseCaseProvider = shouldShowOnboardingScreenUseCaseProvider;
    this.refreshCataloguesUseCaseProvider = refreshCataloguesUseCaseProvider;
    this.catalogueRepositoryProvider = catalogueRepositoryProvider;
    this.refreshOfferCategoriesUseCaseProvider = refreshOfferCategoriesUseCaseProvider;
    this.requestNotificationPermissionUseCaseProvider = requestNotificationPermissionUseCaseProvider;
  }

  @Override
  public HomePresenter get() {
    // Each call resolves all twenty-two providers again, left to right as Java evaluates
    // arguments. An unscoped binding gives every presenter a new instance, while a scoped one
    // hands back the same object. If any provider throws, the providers after it are never called
    // and no presenter is built.
    return newInstance(analyticsRepositoryProvider.get(), memberRepositoryProvider.get(), cardRepositoryProvider.get(), preferenceRepositoryProvider.get(), transactionRepositoryProvider.get(), accessRepositoryProvider.get(), velocityRepositoryProvider.get(), singleSignOnRepositoryProvider.get(), refreshHomeTabUseCaseProvider.get(), getGroupedOffersUseCaseProvider.get(), sendLaunchAnalyticsUseCaseProvider.get(), refreshUserDetailsUseCaseProvider.get(), shouldShowVelocityHomeViewUseCaseProvider.get(), getVelocityMemberUseCaseProvider.get(), getStandardMemberUseCaseProvider.get(), configurationProvider.get(), getVelocityFastFollowMemberUseCaseProvider.get(), shouldShowOnboardingScreenUseCaseProvider.get(), refreshCataloguesUseCaseProvider.get(), catalogueRepositoryProvider.get(), refreshOfferCategoriesUseCaseProvider.get(), requestNotificationPermissionUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor. It adds no checks and passes the providers through in
   * the same order.
   */
  public static HomePresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<AccessRepository> accessRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<SingleSignOnRepository> singleSignOnRepositoryProvider,
      Provider<RefreshHomeTabUseCase> refreshHomeTabUseCaseProvider,
      Provider<GetGroupedOffersUseCase> getGroupedOffersUseCaseProvider,
      Provider<SendLaunchAnalyticsUseCase> sendLaunchAnalyticsUseCaseProvider,
      Provider<RefreshUserDetailsUseCase> refreshUserDetailsUseCaseProvider,
      Provider<ShouldShowVelocityHomeViewUseCase> shouldShowVelocityHomeViewUseCaseProvider,
      Provider<GetVelocityMemberUseCase> getVelocityMemberUseCaseProvider,
      Provider<GetStandardMemberUseCase> getStandardMemberUseCaseProvider,
      Provider<Configuration> configurationProvider,
      Provider<GetVelocityFastFollowMemberUseCase> getVelocityFastFollowMemberUseCaseProvider,
      Provider<ShouldShowOnboardingScreenUseCase> shouldShowOnboardingScreenUseCaseProvider,
      Provider<RefreshCataloguesUseCase> refreshCataloguesUseCaseProvider,
      Provider<CatalogueRepository> catalogueRepositoryProvider,
      Provider<RefreshOfferCategoriesUseCase> refreshOfferCategoriesUseCaseProvider,
      Provider<RequestNotificationPermissionUseCase> requestNotificationPermissionUseCaseProvider) {
    return new HomePresenter_Factory(analyticsRepositoryProvider, memberRepositoryProvider, cardRepositoryProvider, preferenceRepositoryProvider, transactionRepositoryProvider, accessRepositoryProvider, velocityRepositoryProvider, singleSignOnRepositoryProvider, refreshHomeTabUseCaseProvider, getGroupedOffersUseCaseProvider, sendLaunchAnalyticsUseCaseProvider, refreshUserDetailsUseCaseProvider, shouldShowVelocityHomeViewUseCaseProvider, getVelocityMemberUseCaseProvider, getStandardMemberUseCaseProvider, configurationProvider, getVelocityFastFollowMemberUseCaseProvider, shouldShowOnboardingScreenUseCaseProvider, refreshCataloguesUseCaseProvider, catalogueRepositoryProvider, refreshOfferCategoriesUseCaseProvider, requestNotificationPermissionUseCaseProvider);
  }

  /**
   * Builds a HomePresenter from already resolved dependencies. Nothing is cached, so every call
   * constructs a new presenter, and get() relies on this method for its result.
   */
  public static HomePresenter newInstance(AnalyticsRepository analyticsRepository,
      MemberRepository memberRepository, CardRepository cardRepository,
      PreferenceRepository preferenceRepository, TransactionRepository transactionRepository,
      AccessRepository accessRepository, VelocityRepository velocityRepository,
      SingleSignOnRepository singleSignOnRepository, RefreshHomeTabUseCase refreshHomeTabUseCase,
      GetGroupedOffersUseCase getGroupedOffersUseCase,
      SendLaunchAnalyticsUseCase sendLaunchAnalyticsUseCase,
      RefreshUserDetailsUseCase refreshUserDetailsUseCase,
      ShouldShowVelocityHomeViewUseCase shouldShowVelocityHomeViewUseCase,
      GetVelocityMemberUseCase getVelocityMemberUseCase,
      GetStandardMemberUseCase getStandardMemberUseCase, Configuration configuration,
      GetVelocityFastFollowMemberUseCase getVelocityFastFollowMemberUseCase,
      ShouldShowOnboardingScreenUseCase shouldShowOnboardingScreenUseCase,
      RefreshCataloguesUseCase refreshCataloguesUseCase, CatalogueRepository catalogueRepository,
      RefreshOfferCategoriesUseCase refreshOfferCategoriesUseCase,
      RequestNotificationPermissionUseCase requestNotificationPermissionUseCase) {
    // Arguments are forwarded by position, so the HomePresenter constructor must keep this exact
    // parameter order.
    return new HomePresenter(analyticsRepository, memberRepository, cardRepository, preferenceRepository, transactionRepository, accessRepository, velocityRepository, singleSignOnRepository, refreshHomeTabUseCase, getGroupedOffersUseCase, sendLaunchAnalyticsUseCase, refreshUserDetailsUseCase, shouldShowVelocityHomeViewUseCase, getVelocityMemberUseCase, getStandardMemberUseCase, configuration, getVelocityFastFollowMemberUseCase, shouldShowOnboardingScreenUseCase, refreshCataloguesUseCase, catalogueRepository, refreshOfferCategoriesUseCase, requestNotificationPermissionUseCase);
  }
}
