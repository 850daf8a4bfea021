/*
 * Wraps GamePlayModule.accelerometerManager as a Factory. get() first pulls a Context from the
 * supplied provider, then asks the module for the manager, and throws on a null result instead of
 * returning it.
 */
package com.dorredor.android.sydarex.gamification.di;

import android.content.Context;

import com.dorredor.android.sydarex.gamification.sensor.AccelerometerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GamePlayModule_AccelerometerManagerFactory implements Factory<AccelerometerManager> {
  private final GamePlayModule module;

  private final Provider<Context> contextProvider;

  public GamePlayModule_AccelerometerManagerFactory(GamePlayModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccelerometerManager get() {
    return accelerometerManager(module, contextProvider.get());
  }

  public static GamePlayModule_AccelerometerManagerFactory create(GamePlayModule module,
      Provider<Context> contextProvider) {
    return new GamePlayModule_AccelerometerManagerFactory(module, contextProvider);
  }

  /**
   * Lets callers that already hold a Context skip the provider. checkNotNullFromProvides throws if
   * the module returns null.
   */
  public static AccelerometerManager accelerometerManager(GamePlayModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.accelerometerManager(context));
  }
}
