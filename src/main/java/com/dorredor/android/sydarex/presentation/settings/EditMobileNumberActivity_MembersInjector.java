/*
 * Completes an EditMobileNumberActivity created elsewhere by writing its two injected fields.
 * injectMembers takes a ForstaRepository and an EditMobileNumberPresenter from the stored
 * providers and assigns them, base-class field first.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMobileNumberActivity_MembersInjector implements MembersInjector<EditMobileNumberActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<EditMobileNumberPresenter> presenterProvider;

  public EditMobileNumberActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<EditMobileNumberPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditMobileNumberActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<EditMobileNumberPresenter> presenterProvider) {
    return new EditMobileNumberActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EditMobileNumberActivity instance) {
    // Each injectMembers call asks both providers again, so injecting the same activity twice
    // replaces both fields with whatever the providers return at that moment.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EditMobileNumberActivity instance,
      EditMobileNumberPresenter presenter) {
    // Plain field assignment with no check; the presenter field must be reachable from this
    // package.
    instance.presenter = presenter;
  }
}
