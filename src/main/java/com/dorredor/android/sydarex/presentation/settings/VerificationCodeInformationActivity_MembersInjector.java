/*
 * Fills the fields of a VerificationCodeInformationActivity after the framework has created it.
 * The base-activity repository is written through BaseActivity_MembersInjector, and then a
 * VerificationCodeInformationPresenter is assigned. Both values are pulled from providers supplied
 * at construction.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationCodeInformationActivity_MembersInjector implements MembersInjector<VerificationCodeInformationActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<VerificationCodeInformationPresenter> presenterProvider;

  /**
   * Stores references only, so no provider is called before injection.
   */
  public VerificationCodeInformationActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<VerificationCodeInformationPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerificationCodeInformationActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<VerificationCodeInformationPresenter> presenterProvider) {
    return new VerificationCodeInformationActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VerificationCodeInformationActivity instance) {
    // The repository is set before the presenter. Repeating the injection re-resolves both
    // providers and overwrites both fields.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct assignment, so the activity's presenter field must be visible within this package.
   */
  public static void injectPresenter(VerificationCodeInformationActivity instance,
      VerificationCodeInformationPresenter presenter) {
    instance.presenter = presenter;
  }
}
