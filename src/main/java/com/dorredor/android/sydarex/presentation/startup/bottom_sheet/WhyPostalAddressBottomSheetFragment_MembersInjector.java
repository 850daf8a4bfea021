/*
 * Fills a WhyPostalAddressBottomSheetFragment in two steps, each from its own provider. The
 * inherited field is set by delegating to the parent fragment's static injector, so the assignment
 * is not duplicated here. The fragment-specific presenter is then set by
 * injectWhyPostalAddressPresenter. Both providers are stored at construction and queried only
 * inside injectMembers.
 */
package com.dorredor.android.sydarex.presentation.startup.bottom_sheet;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects two fields: the bottom-sheet presenter inherited from SydarexBottomSheetDialogFragment
 * and this fragment's own presenter.
 */
public final class WhyPostalAddressBottomSheetFragment_MembersInjector implements MembersInjector<WhyPostalAddressBottomSheetFragment> {
  /**
   * The same presenter type the parent injector uses. Holding it here lets this injector fill the
   * parent's field without holding a parent injector instance.
   */
  private final Provider<SydarexBottomSheetDialogPresenter> bottomSheetPresenterProvider;

  private final Provider<WhyPostalAddressBottomSheetPresenter> whyPostalAddressPresenterProvider;

  public WhyPostalAddressBottomSheetFragment_MembersInjector(
      Provider<SydarexBottomSheetDialogPresenter> bottomSheetPresenterProvider,
      Provider<WhyPostalAddressBottomSheetPresenter> whyPostalAddressPresenterProvider) {
    this.bottomSheetPresenterProvider = bottomSheetPresenterProvider;
    this.whyPostalAddressPresenterProvider = whyPostalAddressPresenterProvider;
  }

  public static MembersInjector<WhyPostalAddressBottomSheetFragment> create(
      Provider<SydarexBottomSheetDialogPresenter> bottomSheetPresenterProvider,
      Provider<WhyPostalAddressBottomSheetPresenter> whyPostalAddressPresenterProvider) {
    return new WhyPostalAddressBottomSheetFragment_MembersInjector(bottomSheetPresenterProvider, whyPostalAddressPresenterProvider);
  }

  @Override
  public void injectMembers(WhyPostalAddressBottomSheetFragment instance) {
    // The parent field is assigned first and the subclass field second, the same order the
    // activity injectors use. Any change to the parent injector's static assignment is picked up
    // here.
    SydarexBottomSheetDialogFragment_MembersInjector.injectBottomSheetPresenter(instance, bottomSheetPresenterProvider.get());
    injectWhyPostalAddressPresenter(instance, whyPostalAddressPresenterProvider.get());
  }

  public static void injectWhyPostalAddressPresenter(
      WhyPostalAddressBottomSheetFragment instance,
      WhyPostalAddressBottomSheetPresenter whyPostalAddressPresenter) {
    // Writes the field directly, so whyPostalAddressPresenter cannot be private. A null instance
    // raises NullPointerException.
    instance.whyPostalAddressPresenter = whyPostalAddressPresenter;
  }
}
