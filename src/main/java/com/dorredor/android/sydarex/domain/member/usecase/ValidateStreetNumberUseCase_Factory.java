/*
 * Supplies street-number validation use cases that need no inputs, with a single factory shared
 * through the holder class.
 */
package com.dorredor.android.sydarex.domain.member.usecase;

import dagger.internal.Factory;

public final class ValidateStreetNumberUseCase_Factory implements Factory<ValidateStreetNumberUseCase> {
  @Override
  public ValidateStreetNumberUseCase get() {
    // Delegates to newInstance, so both paths construct the use case the same way, a new one per
    // call.
    return newInstance();
  }

  public static ValidateStreetNumberUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValidateStreetNumberUseCase newInstance() {
    return new ValidateStreetNumberUseCase();
  }

  private static final class InstanceHolder {
    private static final ValidateStreetNumberUseCase_Factory INSTANCE = new ValidateStreetNumberUseCase_Factory();
  }
}
