/*
 * Builds GetVelocityFastFollowMemberUseCase objects for Dagger from a single VelocityRepository
 * provider. get() resolves it and forwards the repository to newInstance.
 */
package com.dorredor.android.sydarex.domain.home.usecase;

import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVelocityFastFollowMemberUseCase_Factory implements Factory<GetVelocityFastFollowMemberUseCase> {
  private final Provider<VelocityRepository> velocityRepositoryProvider;

  public GetVelocityFastFollowMemberUseCase_Factory(
      Provider<VelocityRepository> velocityRepositoryProvider) {
    this.velocityRepositoryProvider = velocityRepositoryProvider;
  }

  @Override
  public GetVelocityFastFollowMemberUseCase get() {
    // Resolves the provider on every call, so each returned use case is a distinct object even
    // when the repository behind it is shared.
    return newInstance(velocityRepositoryProvider.get());
  }

  public static GetVelocityFastFollowMemberUseCase_Factory create(
      Provider<VelocityRepository> velocityRepositoryProvider) {
    return new GetVelocityFastFollowMemberUseCase_Factory(velocityRepositoryProvider);
  }

  public static GetVelocityFastFollowMemberUseCase newInstance(
      VelocityRepository velocityRepository) {
    // Lets callers skip the provider when they already have a VelocityRepository.
    return new GetVelocityFastFollowMemberUseCase(velocityRepository);
  }
}
