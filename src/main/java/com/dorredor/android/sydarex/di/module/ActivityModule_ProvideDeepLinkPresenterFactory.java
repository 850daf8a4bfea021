/*
 * Exposes a DDBasePresenter<DDBaseView> as DDBasePresenterInterface<DDBaseView>: get() takes the
 * presenter from its provider and passes it through ActivityModule.provideDeepLinkPresenter, which
 * returns it unchanged.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.ui.base.DDBasePresenter;
import com.dorredor.android.sydarex.ui.base.DDBasePresenterInterface;
import com.dorredor.android.sydarex.ui.base.DDBaseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideDeepLinkPresenterFactory implements Factory<DDBasePresenterInterface<DDBaseView>> {
  private final ActivityModule module;

  /**
   * Provider of the concrete presenter, which decides instance identity, since the module adds no
   * wrapping.
   */
  private final Provider<DDBasePresenter<DDBaseView>> presenterProvider;

  public ActivityModule_ProvideDeepLinkPresenterFactory(ActivityModule module,
      Provider<DDBasePresenter<DDBaseView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DDBasePresenterInterface<DDBaseView> get() {
    // Calling get() twice yields whatever the presenter provider gives twice, with no caching
    // here.
    return provideDeepLinkPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideDeepLinkPresenterFactory create(ActivityModule module,
      Provider<DDBasePresenter<DDBaseView>> presenterProvider) {
    return new ActivityModule_ProvideDeepLinkPresenterFactory(module, presenterProvider);
  }

  public static DDBasePresenterInterface<DDBaseView> provideDeepLinkPresenter(
      ActivityModule instance, DDBasePresenter<DDBaseView> presenter) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeepLinkPresenter(presenter));
  }
}
