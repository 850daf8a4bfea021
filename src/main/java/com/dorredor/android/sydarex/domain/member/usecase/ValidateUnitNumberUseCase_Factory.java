/*
 * Yields unit-number validation use cases with no dependencies; the single factory lives in a
 * nested holder class and is reached through create().
 */
package com.dorredor.android.sydarex.domain.member.usecase;

import dagger.internal.Factory;

public final class ValidateUnitNumberUseCase_Factory implements Factory<ValidateUnitNumberUseCase> {
  @Override
  public ValidateUnitNumberUseCase get() {
    return newInstance();
  }

  public static ValidateUnitNumberUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValidateUnitNumberUseCase newInstance() {
    // Plain no-argument constructor call, also usable without the factory.
    return new ValidateUnitNumberUseCase();
  }

  private static final class InstanceHolder {
    private static final ValidateUnitNumberUseCase_Factory INSTANCE = new ValidateUnitNumberUseCase_Factory();
  }
}
