/*
 * Gives an existing FeedbackBottomSheetFragment its presenter. injectMembers takes one presenter
 * from the provider on each call and stores it through injectPresenter, which a caller can also
 * use directly with a ready presenter.
 */
package com.dorredor.android.sydarex.presentation.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackBottomSheetFragment_MembersInjector implements MembersInjector<FeedbackBottomSheetFragment> {
  private final Provider<FeedbackBottomSheetPresenter> presenterProvider;

  public FeedbackBottomSheetFragment_MembersInjector(
      Provider<FeedbackBottomSheetPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedbackBottomSheetFragment> create(
      Provider<FeedbackBottomSheetPresenter> presenterProvider) {
    return new FeedbackBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedbackBottomSheetFragment instance) {
    // A second call replaces the earlier presenter with the provider's next result.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FeedbackBottomSheetFragment instance,
      FeedbackBottomSheetPresenter presenter) {
    instance.presenter = presenter;
  }
}
