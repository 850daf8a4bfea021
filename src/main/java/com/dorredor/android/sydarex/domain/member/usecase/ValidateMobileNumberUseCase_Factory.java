/*
 * Creates mobile-number validation use cases without dependencies; every create() call returns the
 * single factory owned by the holder class.
 */
package com.dorredor.android.sydarex.domain.member.usecase;

import dagger.internal.Factory;

public final class ValidateMobileNumberUseCase_Factory implements Factory<ValidateMobileNumberUseCase> {
  @Override
  public ValidateMobileNumberUseCase get() {
    return newInstance();
  }

  public static ValidateMobileNumberUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValidateMobileNumberUseCase newInstance() {
    return new ValidateMobileNumberUseCase();
  }

  /**
   * Loaded on the first create(), so the shared factory is built lazily and only once, under JVM
   * class initialisation.
   */
  private static final class InstanceHolder {
    private static final ValidateMobileNumberUseCase_Factory INSTANCE = new ValidateMobileNumberUseCase_Factory();
  }
}
