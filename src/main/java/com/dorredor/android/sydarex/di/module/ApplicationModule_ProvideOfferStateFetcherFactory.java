/*
 * Supplies an OfferStateFetching from ApplicationModule.provideOfferStateFetcher, which needs no
 * injected inputs, and rejects a null result with an exception. Each get() calls the module method
 * again; any reuse of a single fetcher depends on that method.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.ui.newoffers.OfferStateFetching;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideOfferStateFetcherFactory implements Factory<OfferStateFetching> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideOfferStateFetcherFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public OfferStateFetching get() {
    return provideOfferStateFetcher(module);
  }

  public static ApplicationModule_ProvideOfferStateFetcherFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideOfferStateFetcherFactory(module);
  }

  public static OfferStateFetching provideOfferStateFetcher(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOfferStateFetcher());
  }
}
