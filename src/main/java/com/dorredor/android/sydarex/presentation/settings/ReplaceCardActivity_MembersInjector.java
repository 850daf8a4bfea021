/*
 * Sets the fields of a ReplaceCardActivity that the framework-created activity cannot receive
 * through a constructor. injectMembers takes the repository from its provider and stores it
 * through BaseActivity_MembersInjector, then takes a ReplaceCardPresenter and assigns it to the
 * presenter field.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplaceCardActivity_MembersInjector implements MembersInjector<ReplaceCardActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<ReplaceCardPresenter> presenterProvider;

  public ReplaceCardActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<ReplaceCardPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReplaceCardActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<ReplaceCardPresenter> presenterProvider) {
    return new ReplaceCardActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  /**
   * Fetches fresh values from both providers on every call, so injecting the same activity twice
   * overwrites both fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(ReplaceCardActivity instance) {
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct assignment with no null check. The field must be visible to this package for it to
   * compile.
   */
  public static void injectPresenter(ReplaceCardActivity instance, ReplaceCardPresenter presenter) {
    instance.presenter = presenter;
  }
}
