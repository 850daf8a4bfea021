/*
 * Exposes the module's stored Context as a Factory, and each get() reads the context from the
 * module again. If the module was built with a null context, checkNotNullFromProvides throws, so a
 * missing context fails at its first injection rather than later.
 */
package com.dorredor.android.sydarex.gamification.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GamePlayModule_ContextFactory implements Factory<Context> {
  private final GamePlayModule module;

  public GamePlayModule_ContextFactory(GamePlayModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return context(module);
  }

  public static GamePlayModule_ContextFactory create(GamePlayModule module) {
    return new GamePlayModule_ContextFactory(module);
  }

  public static Context context(GamePlayModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.context());
  }
}
