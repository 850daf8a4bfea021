/*
 * Fills the injectable fields of a BiometricOnboardingActivity for Dagger. injectMembers first
 * sets the forstaRepository inherited from the base activity, through
 * BaseActivity_MembersInjector. It then sets this class's presenter field, drawing each value from
 * its provider on every call.
 */
package com.dorredor.android.sydarex.ui.biometric;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BiometricOnboardingActivity_MembersInjector implements MembersInjector<BiometricOnboardingActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<BiometricOnboardingPresenter> presenterProvider;

  public BiometricOnboardingActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<BiometricOnboardingPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BiometricOnboardingActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<BiometricOnboardingPresenter> presenterProvider) {
    return new BiometricOnboardingActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BiometricOnboardingActivity instance) {
    // Only the inherited repository and the presenter are set here; no other field of the activity
    // is touched.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BiometricOnboardingActivity instance,
      BiometricOnboardingPresenter presenter) {
    // This writes the field directly, so presenter must not be private for this class to compile.
    instance.presenter = presenter;
  }
}
