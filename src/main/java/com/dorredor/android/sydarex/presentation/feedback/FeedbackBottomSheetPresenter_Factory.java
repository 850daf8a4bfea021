/*
 * Builds FeedbackBottomSheetPresenter objects for Dagger from a single ForstaRepository provider.
 * get resolves the provider lazily and passes the result to newInstance, which calls the presenter
 * constructor.
 */
package com.dorredor.android.sydarex.presentation.feedback;

import com.dorredor.android.sydarex.forsta.ForstaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackBottomSheetPresenter_Factory implements Factory<FeedbackBottomSheetPresenter> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  public FeedbackBottomSheetPresenter_Factory(
      Provider<ForstaRepository> forstaRepositoryProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
  }

  @Override
  public FeedbackBottomSheetPresenter get() {
    // Each call constructs a new presenter. Whether presenters share one repository depends only
    // on how that repository is scoped.
    return newInstance(forstaRepositoryProvider.get());
  }

  public static FeedbackBottomSheetPresenter_Factory create(
      Provider<ForstaRepository> forstaRepositoryProvider) {
    return new FeedbackBottomSheetPresenter_Factory(forstaRepositoryProvider);
  }

  public static FeedbackBottomSheetPresenter newInstance(ForstaRepository forstaRepository) {
    return new FeedbackBottomSheetPresenter(forstaRepository);
  }
}
