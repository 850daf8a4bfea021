/*
 * Creates AddressSearchPresenter objects for Dagger from three providers: an address search
 * repository, an analytics repository and a postal address update use case. Each get call resolves
 * all three and constructs a fresh presenter, while newInstance takes already resolved values and
 * skips the providers. create and the constructor are interchangeable ways to build the factory.
 */
package com.dorredor.android.sydarex.presentation.member;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.card.usecase.UpdatePostalAddressUseCase;
import com.dorredor.android.sydarex.domain.member.AddressSearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressSearchPresenter_Factory implements Factory<AddressSearchPresenter> {
  private final Provider<AddressSearchRepository> addressSearchRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<UpdatePostalAddressUseCase> updatePostalAddressUseCaseProvider;

  /**
   * Stores the providers only; resolving is deferred to get, so building the factory resolves
   * nothing.
   */
  public AddressSearchPresenter_Factory(
      Provider<AddressSearchRepository> addressSearchRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<UpdatePostalAddressUseCase> updatePostalAddressUseCaseProvider) {
    this.addressSearchRepositoryProvider = addressSearchRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.updatePostalAddressUseCaseProvider = updatePostalAddressUseCaseProvider;
  }

  @Override
  public AddressSearchPresenter get() {
    // Arguments follow the presenter constructor's order; the three types differ, so a mismatch
    // would fail to compile rather than swap values.
    return new AddressSearchPresenter(
        addressSearchRepositoryProvider.get(),
        analyticsRepositoryProvider.get(),
        updatePostalAddressUseCaseProvider.get());
  }

  public static AddressSearchPresenter_Factory create(
      Provider<AddressSearchRepository> addressSearchRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<UpdatePostalAddressUseCase> updatePostalAddressUseCaseProvider) {
    return new AddressSearchPresenter_Factory(
        addressSearchRepositoryProvider,
        analyticsRepositoryProvider,
        updatePostalAddressUseCaseProvider);
  }

  /**
   * Gives the same kind of result as get when passed the values the providers would return.
   */
  public static AddressSearchPresenter newInstance(
      AddressSearchRepository addressSearchRepository,
      AnalyticsRepository analyticsRepository,
      UpdatePostalAddressUseCase updatePostalAddressUseCase) {
    return new AddressSearchPresenter(
        addressSearchRepository,
        analyticsRepository,
        updatePostalAddressUseCase);
  }
}
