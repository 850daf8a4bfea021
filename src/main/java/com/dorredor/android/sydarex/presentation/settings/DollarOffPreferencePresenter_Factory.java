/*
 * Creates DollarOffPreferencePresenter objects from two dependencies, a PreferenceRepository and a
 * SetDollarOffPreferenceUseCase. The constructor stores their providers, get resolves both on
 * every call, and newInstance passes them on to the presenter's constructor.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.settings.dollaroff.usecase.SetDollarOffPreferenceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DollarOffPreferencePresenter_Factory implements Factory<DollarOffPreferencePresenter> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<SetDollarOffPreferenceUseCase> setDollarOffPreferenceUseCaseProvider;

  public DollarOffPreferencePresenter_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<SetDollarOffPreferenceUseCase> setDollarOffPreferenceUseCaseProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.setDollarOffPreferenceUseCaseProvider = setDollarOffPreferenceUseCaseProvider;
  }

  @Override
  public DollarOffPreferencePresenter get() {
    // Preference repository first, use case second, which is the order newInstance and the
    // constructor expect; each call yields a separate presenter object.
    return newInstance(preferenceRepositoryProvider.get(), setDollarOffPreferenceUseCaseProvider.get());
  }

  public static DollarOffPreferencePresenter_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<SetDollarOffPreferenceUseCase> setDollarOffPreferenceUseCaseProvider) {
    // Only wraps the providers; no dependency is resolved until get is called.
    return new DollarOffPreferencePresenter_Factory(preferenceRepositoryProvider, setDollarOffPreferenceUseCaseProvider);
  }

  public static DollarOffPreferencePresenter newInstance(
      PreferenceRepository preferenceRepository,
      SetDollarOffPreferenceUseCase setDollarOffPreferenceUseCase) {
    // Can be used directly with concrete objects, for instance to build the presenter by hand
    // outside the provider graph.
    return new DollarOffPreferencePresenter(preferenceRepository, setDollarOffPreferenceUseCase);
  }
}
