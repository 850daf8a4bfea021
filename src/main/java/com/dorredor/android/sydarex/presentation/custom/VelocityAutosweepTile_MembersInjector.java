/*
 * Sets the presenter field of an existing VelocityAutosweepTile from a Dagger provider.
 * injectMembers fetches a presenter through get on every call, and the static injectPresenter lets
 * a caller assign one directly.
 */
package com.dorredor.android.sydarex.presentation.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VelocityAutosweepTile_MembersInjector implements MembersInjector<VelocityAutosweepTile> {
  private final Provider<VelocityAutosweepTilePresenter> presenterProvider;

  public VelocityAutosweepTile_MembersInjector(
      Provider<VelocityAutosweepTilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VelocityAutosweepTile> create(
      Provider<VelocityAutosweepTilePresenter> presenterProvider) {
    return new VelocityAutosweepTile_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VelocityAutosweepTile instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VelocityAutosweepTile instance,
      VelocityAutosweepTilePresenter presenter) {
    // This is a direct field write, so the field must not be private and must be reachable from
    // this package.
    instance.presenter = presenter;
  }
}
