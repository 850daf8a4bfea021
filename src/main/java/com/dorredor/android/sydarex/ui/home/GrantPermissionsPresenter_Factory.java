/*
 * Produces GrantPermissionsPresenter instances from a single PreferenceRepository provider. get()
 * resolves that provider and builds a new presenter on every call. newInstance serves callers that
 * already hold a repository.
 */
package com.dorredor.android.sydarex.ui.home;

import com.dorredor.android.sydarex.domain.member.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GrantPermissionsPresenter_Factory implements Factory<GrantPermissionsPresenter> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public GrantPermissionsPresenter_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    // Only the provider is stored here; the repository is not fetched until get() runs.
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public GrantPermissionsPresenter get() {
    return newInstance(preferenceRepositoryProvider.get());
  }

  public static GrantPermissionsPresenter_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new GrantPermissionsPresenter_Factory(preferenceRepositoryProvider);
  }

  public static GrantPermissionsPresenter newInstance(PreferenceRepository preferenceRepository) {
    return new GrantPermissionsPresenter(preferenceRepository);
  }
}
