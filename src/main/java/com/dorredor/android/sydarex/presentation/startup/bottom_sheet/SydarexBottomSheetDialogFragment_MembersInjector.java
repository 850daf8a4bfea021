/*
 * Holds one provider for the bottom-sheet presenter and assigns its value to the fragment during
 * injectMembers. The static injectBottomSheetPresenter is the reusable part:
 * WhyPostalAddressBottomSheetFragment_MembersInjector calls it to fill the inherited field before
 * it sets its own.
 */
package com.dorredor.android.sydarex.presentation.startup.bottom_sheet;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the shared bottom-sheet presenter into SydarexBottomSheetDialogFragment and into any
 * subclass whose injector delegates here.
 */
public final class SydarexBottomSheetDialogFragment_MembersInjector implements MembersInjector<SydarexBottomSheetDialogFragment> {
  /**
   * Queried only when injectMembers runs, not when the injector is built.
   */
  private final Provider<SydarexBottomSheetDialogPresenter> bottomSheetPresenterProvider;

  public SydarexBottomSheetDialogFragment_MembersInjector(
      Provider<SydarexBottomSheetDialogPresenter> bottomSheetPresenterProvider) {
    this.bottomSheetPresenterProvider = bottomSheetPresenterProvider;
  }

  public static MembersInjector<SydarexBottomSheetDialogFragment> create(
      Provider<SydarexBottomSheetDialogPresenter> bottomSheetPresenterProvider) {
    return new SydarexBottomSheetDialogFragment_MembersInjector(bottomSheetPresenterProvider);
  }

  @Override
  public void injectMembers(SydarexBottomSheetDialogFragment instance) {
    injectBottomSheetPresenter(instance, bottomSheetPresenterProvider.get());
  }

  public static void injectBottomSheetPresenter(SydarexBottomSheetDialogFragment instance,
      SydarexBottomSheetDialogPresenter bottomSheetPresenter) {
    // A plain field assignment, so the field must be accessible from this package. A second call
    // replaces the earlier presenter.
    instance.bottomSheetPresenter = bottomSheetPresenter;
  }
}
