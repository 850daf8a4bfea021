/*
 * Completes a TermsAndConditionsActivity once the framework has created it by filling two fields.
 * The base-activity repository is set through BaseActivity_MembersInjector, and then the
 * TermsAndConditionsPresenter is set. Both values come from providers held since construction.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsAndConditionsActivity_MembersInjector implements MembersInjector<TermsAndConditionsActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<TermsAndConditionsPresenter> presenterProvider;

  public TermsAndConditionsActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<TermsAndConditionsPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TermsAndConditionsActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<TermsAndConditionsPresenter> presenterProvider) {
    return new TermsAndConditionsActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  /**
   * The repository is written before the presenter, and both providers are resolved again on every
   * call.
   */
  @Override
  public void injectMembers(TermsAndConditionsActivity instance) {
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the activity's presenter field directly, so that field must be visible to this package
   * for the code to compile.
   */
  public static void injectPresenter(TermsAndConditionsActivity instance,
      TermsAndConditionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
