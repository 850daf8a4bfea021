/*
 * Builds UpdateResidentialAddressPresenter objects for Dagger. The factory keeps one provider for
 * the address-from-search use case. Each get() call pulls a use case from that provider and passes
 * it to the presenter constructor through newInstance.
 */
package com.dorredor.android.sydarex.presentation.member;

import com.dorredor.android.sydarex.domain.member.usecase.UpdateAddressFromSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateResidentialAddressPresenter_Factory implements Factory<UpdateResidentialAddressPresenter> {
  /**
   * This provider is read on every get() call and never at construction, so the use case is
   * resolved only when a presenter is requested.
   */
  private final Provider<UpdateAddressFromSearchUseCase> updateAddressFromSearchUseCaseProvider;

  public UpdateResidentialAddressPresenter_Factory(
      Provider<UpdateAddressFromSearchUseCase> updateAddressFromSearchUseCaseProvider) {
    this.updateAddressFromSearchUseCaseProvider = updateAddressFromSearchUseCaseProvider;
  }

  @Override
  public UpdateResidentialAddressPresenter get() {
    return newInstance(updateAddressFromSearchUseCaseProvider.get());
  }

  public static UpdateResidentialAddressPresenter_Factory create(
      Provider<UpdateAddressFromSearchUseCase> updateAddressFromSearchUseCaseProvider) {
    return new UpdateResidentialAddressPresenter_Factory(updateAddressFromSearchUseCaseProvider);
  }

  public static UpdateResidentialAddressPresenter newInstance(
      UpdateAddressFromSearchUseCase updateAddressFromSearchUseCase) {
    return new UpdateResidentialAddressPresenter(updateAddressFromSearchUseCase);
  }
}
