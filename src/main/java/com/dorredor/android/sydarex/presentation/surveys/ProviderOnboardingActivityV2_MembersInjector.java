/*
 * Injects a ProviderOnboardingActivityV2 with the ForstaRepository declared on its base activity
 * and with its own ProviderOnboardingPresenterV2. create or the constructor captures the
 * providers. They are resolved only when injectMembers runs, base field first.
 */
package com.dorredor.android.sydarex.presentation.surveys;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProviderOnboardingActivityV2_MembersInjector implements MembersInjector<ProviderOnboardingActivityV2> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  /**
   * Typed to the V2 presenter. ProviderOnboardingActivity has a separate injector bound to
   * ProviderOnboardingPresenter, so the two screens receive different presenter types.
   */
  private final Provider<ProviderOnboardingPresenterV2> presenterProvider;

  public ProviderOnboardingActivityV2_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<ProviderOnboardingPresenterV2> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProviderOnboardingActivityV2> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<ProviderOnboardingPresenterV2> presenterProvider) {
    return new ProviderOnboardingActivityV2_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ProviderOnboardingActivityV2 instance) {
    // Delegates to the base-activity injector, so the inherited field is set the same way as for
    // the other activities that call it.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProviderOnboardingActivityV2 instance,
      ProviderOnboardingPresenterV2 presenter) {
    // A direct assignment, so presenter cannot be private. Repeated injection overwrites it.
    instance.presenter = presenter;
  }
}
