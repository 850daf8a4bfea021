/*
 * Assigns five dependencies to an already created HomeFragment: Configuration, HomePresenter,
 * AnalyticsDataStore and two offer use cases. injectMembers resolves each provider once per call
 * and passes the result to a matching static inject method, which writes the field. Those static
 * methods can also be called on their own to set a single field.
 */
package com.dorredor.android.sydarex.ui.home;

import com.dorredor.android.sydarex.datalayer.analytics.AnalyticsDataStore;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.offers.usecase.GetGroupedOffersUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.GetOfferCategoriesUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Configuration> configProvider;

  private final Provider<HomePresenter> presenterProvider;

  private final Provider<AnalyticsDataStore> analyticsDataStoreProvider;

  private final Provider<GetGroupedOffersUseCase> getGroupedOffersUseCaseProvider;

  private final Provider<GetOfferCategoriesUseCase> getOfferCategoriesUseCaseProvider;

  public HomeFragment_MembersInjector(
      Provider<Configuration> configProvider, Provider<HomePresenter> presenterProvider,
      Provider<AnalyticsDataStore> analyticsDataStoreProvider,
      Provider<GetGroupedOffersUseCase> getGroupedOffersUseCaseProvider,
      Provider<GetOfferCategoriesUseCase> getOfferCategoriesUseCaseProvider) {
    this.configProvider = configProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
    this.getGroupedOffersUseCaseProvider = getGroupedOffersUseCaseProvider;
    this.getOfferCategoriesUseCaseProvider = getOfferCategoriesUseCaseProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<Configuration> configProvider,
      Provider<HomePresenter> presenterProvider,
      Provider<AnalyticsDataStore> analyticsDataStoreProvider,
      Provider<GetGroupedOffersUseCase> getGroupedOffersUseCaseProvider,
      Provider<GetOfferCategoriesUseCase> getOfferCategoriesUseCaseProvider) {
    return new HomeFragment_MembersInjector(configProvider, presenterProvider, analyticsDataStoreProvider, getGroupedOffersUseCaseProvider, getOfferCategoriesUseCaseProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Fields are filled in a fixed order, from config to getOfferCategoriesUseCase. If a provider
    // throws, the later fields stay unset and the fragment is left partly injected.
    injectConfig(instance, configProvider.get());
    // If HomePresenter_Factory sits behind an unscoped binding, every injection builds a new
    // presenter and resolves all twenty-two of its dependencies.
    injectPresenter(instance, presenterProvider.get());
    injectAnalyticsDataStore(instance, analyticsDataStoreProvider.get());
    injectGetGroupedOffersUseCase(instance, getGroupedOffersUseCaseProvider.get());
    injectGetOfferCategoriesUseCase(instance, getOfferCategoriesUseCaseProvider.get());
  }

  public static void injectConfig(HomeFragment instance, Configuration config) {
    // Each inject method is a plain field assignment. So these HomeFragment fields must not be
    // private, and any previous value is replaced.
    instance.config = config;
  }

  public static void injectPresenter(HomeFragment instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalyticsDataStore(HomeFragment instance,
      AnalyticsDataStore analyticsDataStore) {
    instance.analyticsDataStore = analyticsDataStore;
  }

  public static void injectGetGroupedOffersUseCase(HomeFragment instance,
      GetGroupedOffersUseCase getGroupedOffersUseCase) {
    // The same use case type is also passed to HomePresenter. Whether fragment and presenter hold
    // one shared object depends on the binding's scope.
    instance.getGroupedOffersUseCase = getGroupedOffersUseCase;
  }

  public static void injectGetOfferCategoriesUseCase(HomeFragment instance,
      GetOfferCategoriesUseCase getOfferCategoriesUseCase) {
    instance.getOfferCategoriesUseCase = getOfferCategoriesUseCase;
  }
}
