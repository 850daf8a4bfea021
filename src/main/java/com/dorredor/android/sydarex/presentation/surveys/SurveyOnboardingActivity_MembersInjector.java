/*
 * Populates a SurveyOnboardingActivity: first the ForstaRepository field from its base activity,
 * through BaseActivity_MembersInjector, then its SurveyOnboardingPresenter. The two providers are
 * stored when the injector is created and read only inside injectMembers.
 */
package com.dorredor.android.sydarex.presentation.surveys;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyOnboardingActivity_MembersInjector implements MembersInjector<SurveyOnboardingActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<SurveyOnboardingPresenter> presenterProvider;

  public SurveyOnboardingActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<SurveyOnboardingPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SurveyOnboardingActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<SurveyOnboardingPresenter> presenterProvider) {
    return new SurveyOnboardingActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SurveyOnboardingActivity instance) {
    // The base field is set before the subclass field, the same order as the other activity
    // injectors in this package, so shared base state is filled the same way across these screens.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SurveyOnboardingActivity instance,
      SurveyOnboardingPresenter presenter) {
    // The presenter field is written directly, so it must be reachable from this package. A null
    // instance throws NullPointerException.
    instance.presenter = presenter;
  }
}
