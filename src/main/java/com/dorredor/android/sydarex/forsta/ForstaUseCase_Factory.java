/*
 * Dagger factory with no dependencies that returns a fresh ForstaUseCase from every get(), while
 * create() returns a single factory built lazily in a nested holder class.
 */
package com.dorredor.android.sydarex.forsta;

import dagger.internal.Factory;

public final class ForstaUseCase_Factory implements Factory<ForstaUseCase> {
  @Override
  public ForstaUseCase get() {
    return newInstance();
  }

  public static ForstaUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForstaUseCase newInstance() {
    return new ForstaUseCase();
  }

  private static final class InstanceHolder {
    private static final ForstaUseCase_Factory INSTANCE = new ForstaUseCase_Factory();
  }
}
