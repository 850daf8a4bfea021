/*
 * Provides RequestNotificationPermissionUseCase instances through Dagger's Factory interface from
 * a single PreferenceRepository provider. get() resolves the provider and hands the repository to
 * newInstance, which runs the use case constructor.
 */
package com.dorredor.android.sydarex.domain.home.usecase;

import com.dorredor.android.sydarex.domain.member.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestNotificationPermissionUseCase_Factory implements Factory<RequestNotificationPermissionUseCase> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public RequestNotificationPermissionUseCase_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public RequestNotificationPermissionUseCase get() {
    // Every call asks the provider again and returns a new use case. The factory keeps no instance
    // between calls.
    return newInstance(preferenceRepositoryProvider.get());
  }

  public static RequestNotificationPermissionUseCase_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new RequestNotificationPermissionUseCase_Factory(preferenceRepositoryProvider);
  }

  public static RequestNotificationPermissionUseCase newInstance(
      PreferenceRepository preferenceRepository) {
    // Static, so callers that already hold a repository can bypass the factory.
    return new RequestNotificationPermissionUseCase(preferenceRepository);
  }
}
