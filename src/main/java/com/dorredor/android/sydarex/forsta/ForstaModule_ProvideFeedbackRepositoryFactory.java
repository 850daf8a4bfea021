/*
 * Dagger factory that yields a ForstaRepository by calling ForstaModule.provideFeedbackRepository
 * with a StartupRepository pulled from its provider. The static provideFeedbackRepository passes
 * the module's result through checkNotNullFromProvides, so a module method that returns null fails
 * at injection time instead of handing null onward.
 */
package com.dorredor.android.sydarex.forsta;

import com.dorredor.android.sydarex.domain.startup.StartupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForstaModule_ProvideFeedbackRepositoryFactory implements Factory<ForstaRepository> {
  private final ForstaModule module;

  private final Provider<StartupRepository> startupRepositoryProvider;

  public ForstaModule_ProvideFeedbackRepositoryFactory(ForstaModule module,
      Provider<StartupRepository> startupRepositoryProvider) {
    this.module = module;
    this.startupRepositoryProvider = startupRepositoryProvider;
  }

  @Override
  public ForstaRepository get() {
    // The StartupRepository provider is asked on every get(), so whether repeated calls share
    // instances depends on that provider's scoping and on the module method.
    return provideFeedbackRepository(module, startupRepositoryProvider.get());
  }

  public static ForstaModule_ProvideFeedbackRepositoryFactory create(ForstaModule module,
      Provider<StartupRepository> startupRepositoryProvider) {
    return new ForstaModule_ProvideFeedbackRepositoryFactory(module, startupRepositoryProvider);
  }

  public static ForstaRepository provideFeedbackRepository(ForstaModule instance,
      StartupRepository startupRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackRepository(startupRepository));
  }
}
