/*
 * Supplies a RedeemPointsStateFetching from ApplicationModule.provideRedeemPointsStateFetcher
 * without injected inputs. The module instance passed at construction is the only state, and each
 * get() forwards to it and throws if the module returns null.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.ui.home.RedeemPointsStateFetching;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideRedeemPointsStateFetcherFactory implements Factory<RedeemPointsStateFetching> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRedeemPointsStateFetcherFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RedeemPointsStateFetching get() {
    return provideRedeemPointsStateFetcher(module);
  }

  public static ApplicationModule_ProvideRedeemPointsStateFetcherFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRedeemPointsStateFetcherFactory(module);
  }

  public static RedeemPointsStateFetching provideRedeemPointsStateFetcher(ApplicationModule instance) {
    // Same delegation as get(), usable with just a module instance.
    return Preconditions.checkNotNullFromProvides(instance.provideRedeemPointsStateFetcher());
  }
}
