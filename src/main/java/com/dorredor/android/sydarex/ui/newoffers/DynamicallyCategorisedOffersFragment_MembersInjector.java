/*
 * Dagger members injector that fills the presenter field of a
 * DynamicallyCategorisedOffersFragment. injectMembers takes a presenter from the provider and
 * hands it to the static injectPresenter, which writes the field directly. For that reason the
 * field must stay visible to this class in the same package.
 */
package com.dorredor.android.sydarex.ui.newoffers;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicallyCategorisedOffersFragment_MembersInjector implements MembersInjector<DynamicallyCategorisedOffersFragment> {
  private final Provider<DynamicallyCategorisedOffersPresenter> presenterProvider;

  public DynamicallyCategorisedOffersFragment_MembersInjector(
      Provider<DynamicallyCategorisedOffersPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DynamicallyCategorisedOffersFragment> create(
      Provider<DynamicallyCategorisedOffersPresenter> presenterProvider) {
    return new DynamicallyCategorisedOffersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DynamicallyCategorisedOffersFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DynamicallyCategorisedOffersFragment instance,
      DynamicallyCategorisedOffersPresenter presenter) {
    // Runs on an instance that already exists, so the fragment's constructor can never see the
    // presenter, and each injection overwrites any earlier value.
    instance.presenter = presenter;
  }
}
