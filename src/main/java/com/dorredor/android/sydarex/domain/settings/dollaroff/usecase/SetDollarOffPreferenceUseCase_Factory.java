/*
 * Supplies SetDollarOffPreferenceUseCase objects for injection from one preference repository
 * provider. The provider is kept as given and is only asked in get(), which hands its value to
 * newInstance(). create() is a static route to the same constructor.
 */
package com.dorredor.android.sydarex.domain.settings.dollaroff.usecase;

import com.dorredor.android.sydarex.domain.member.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetDollarOffPreferenceUseCase_Factory implements Factory<SetDollarOffPreferenceUseCase> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public SetDollarOffPreferenceUseCase_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public SetDollarOffPreferenceUseCase get() {
    // Each call builds a fresh use case around whatever the provider returns at that moment.
    return newInstance(preferenceRepositoryProvider.get());
  }

  public static SetDollarOffPreferenceUseCase_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new SetDollarOffPreferenceUseCase_Factory(preferenceRepositoryProvider);
  }

  public static SetDollarOffPreferenceUseCase newInstance(
      PreferenceRepository preferenceRepository) {
    return new SetDollarOffPreferenceUseCase(preferenceRepository);
  }
}
