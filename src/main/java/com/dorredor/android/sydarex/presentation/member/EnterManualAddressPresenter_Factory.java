/*
 * Builds EnterManualAddressPresenter objects for Dagger from six providers: five validation use
 * cases, for unit number, street number, street name, suburb and postcode, plus an analytics
 * repository. get resolves all six on every call and hands them to the presenter constructor in a
 * fixed order, so each call returns a new presenter. newInstance skips the providers and takes
 * already resolved values, while create is a static twin of the constructor.
 */
package com.dorredor.android.sydarex.presentation.member;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.member.usecase.ValidatePostcodeUseCase;
import com.dorredor.android.sydarex.domain.member.usecase.ValidateStreetNameUseCase;
import com.dorredor.android.sydarex.domain.member.usecase.ValidateStreetNumberUseCase;
import com.dorredor.android.sydarex.domain.member.usecase.ValidateSuburbUseCase;
import com.dorredor.android.sydarex.domain.member.usecase.ValidateUnitNumberUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterManualAddressPresenter_Factory implements Factory<EnterManualAddressPresenter> {
  /**
   * The five validator providers appear in the same order in the constructor, create, get and
   * newInstance, which keeps each position easy to check against the presenter constructor.
   */
  private final Provider<ValidateUnitNumberUseCase> validateUnitNumberUseCaseProvider;

  private final Provider<ValidateStreetNumberUseCase> validateStreetNumberUseCaseProvider;

  private final Provider<ValidateStreetNameUseCase> validateStreetNameUseCaseProvider;

  private final Provider<ValidateSuburbUseCase> validateSuburbUseCaseProvider;

  private final Provider<ValidatePostcodeUseCase> validatePostcodeUseCaseProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  /**
   * Stores all six providers without calling any, so constructing the factory resolves nothing.
   */
  public EnterManualAddressPresenter_Factory(
      Provider<ValidateUnitNumberUseCase> validateUnitNumberUseCaseProvider,
      Provider<ValidateStreetNumberUseCase> validateStreetNumberUseCaseProvider,
      Provider<ValidateStreetNameUseCase> validateStreetNameUseCaseProvider,
      Provider<ValidateSuburbUseCase> validateSuburbUseCaseProvider,
      Provider<ValidatePostcodeUseCase> validatePostcodeUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.validateUnitNumberUseCaseProvider = validateUnitNumberUseCaseProvider;
    this.validateStreetNumberUseCaseProvider = validateStreetNumberUseCaseProvider;
    this.validateStreetNameUseCaseProvider = validateStreetNameUseCaseProvider;
    this.validateSuburbUseCaseProvider = validateSuburbUseCaseProvider;
    this.validatePostcodeUseCaseProvider = validatePostcodeUseCaseProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public EnterManualAddressPresenter get() {
    // Values go in the order the presenter constructor expects, unit number first and analytics
    // repository last; because each parameter has its own type, a reordering in the presenter
    // shows up as a compile error here rather than as swapped validators.
    return new EnterManualAddressPresenter(
        validateUnitNumberUseCaseProvider.get(),
        validateStreetNumberUseCaseProvider.get(),
        validateStreetNameUseCaseProvider.get(),
        validateSuburbUseCaseProvider.get(),
        validatePostcodeUseCaseProvider.get(),
        analyticsRepositoryProvider.get());
  }

  /**
   * Same as calling the constructor with the same six providers.
   */
  public static EnterManualAddressPresenter_Factory create(
      Provider<ValidateUnitNumberUseCase> validateUnitNumberUseCaseProvider,
      Provider<ValidateStreetNumberUseCase> validateStreetNumberUseCaseProvider,
      Provider<ValidateStreetNameUseCase> validateStreetNameUseCaseProvider,
      Provider<ValidateSuburbUseCase> validateSuburbUseCaseProvider,
      Provider<ValidatePostcodeUseCase> validatePostcodeUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new EnterManualAddressPresenter_Factory(validateUnitNumberUseCaseProvider, validateStreetNumberUseCaseProvider, validateStreetNameUseCaseProvider, validateSuburbUseCaseProvider, validatePostcodeUseCaseProvider, analyticsRepositoryProvider);
  }

  /**
   * Used when the six dependencies already exist; it gives the same kind of presenter as get, but
   * none of the providers is consulted.
   */
  public static EnterManualAddressPresenter newInstance(
      ValidateUnitNumberUseCase validateUnitNumberUseCase,
      ValidateStreetNumberUseCase validateStreetNumberUseCase,
      ValidateStreetNameUseCase validateStreetNameUseCase,
      ValidateSuburbUseCase validateSuburbUseCase,
      ValidatePostcodeUseCase validatePostcodeUseCase,
      AnalyticsRepository analyticsRepository) {
    return new EnterManualAddressPresenter(
        validateUnitNumberUseCase,
        validateStreetNumberUseCase,
        validateStreetNameUseCase,
        validateSuburbUseCase,
        validatePostcodeUseCase,
        analyticsRepository);
  }
}
