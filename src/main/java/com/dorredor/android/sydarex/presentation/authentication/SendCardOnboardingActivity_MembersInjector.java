/*
 * Fills a SendCardOnboardingActivity. The ForstaRepository field from its base activity is set
 * through that class's static setter, and then the presenter field is set here. Each injectMembers
 * call takes one value from each provider.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendCardOnboardingActivity_MembersInjector implements MembersInjector<SendCardOnboardingActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  /**
   * Held as a Provider instead of a presenter, so injecting two activities asks for a presenter
   * twice.
   */
  private final Provider<SendCardOnboardingPresenter> presenterProvider;

  public SendCardOnboardingActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider, Provider<SendCardOnboardingPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SendCardOnboardingActivity> create(Provider<ForstaRepository> forstaRepositoryProvider, Provider<SendCardOnboardingPresenter> presenterProvider) {
    return new SendCardOnboardingActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SendCardOnboardingActivity instance) {
    // The inherited field is set first; if this get() throws, the presenter stays unset.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SendCardOnboardingActivity instance, SendCardOnboardingPresenter presenter) {
    // Direct write, so presenter in SendCardOnboardingActivity must not be private.
    instance.presenter = presenter;
  }
}
