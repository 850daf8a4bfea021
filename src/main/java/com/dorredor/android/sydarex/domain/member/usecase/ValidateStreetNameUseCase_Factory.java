/*
 * Provides street-name validation use cases with no dependencies; the factory itself is a lazily
 * built singleton reached through create().
 */
package com.dorredor.android.sydarex.domain.member.usecase;

import dagger.internal.Factory;

public final class ValidateStreetNameUseCase_Factory implements Factory<ValidateStreetNameUseCase> {
  @Override
  public ValidateStreetNameUseCase get() {
    return newInstance();
  }

  public static ValidateStreetNameUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValidateStreetNameUseCase newInstance() {
    // Usable directly, skipping the factory, when no injection is involved.
    return new ValidateStreetNameUseCase();
  }

  private static final class InstanceHolder {
    private static final ValidateStreetNameUseCase_Factory INSTANCE = new ValidateStreetNameUseCase_Factory();
  }
}
