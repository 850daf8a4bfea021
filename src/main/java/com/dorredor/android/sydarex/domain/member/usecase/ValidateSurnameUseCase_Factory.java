/*
 * Builds surname-validation use cases that take no arguments, reusing one factory for every
 * create() call.
 */
package com.dorredor.android.sydarex.domain.member.usecase;

import dagger.internal.Factory;

public final class ValidateSurnameUseCase_Factory implements Factory<ValidateSurnameUseCase> {
  @Override
  public ValidateSurnameUseCase get() {
    // A fresh use case each time, even though the factory is shared.
    return newInstance();
  }

  public static ValidateSurnameUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValidateSurnameUseCase newInstance() {
    return new ValidateSurnameUseCase();
  }

  private static final class InstanceHolder {
    private static final ValidateSurnameUseCase_Factory INSTANCE = new ValidateSurnameUseCase_Factory();
  }
}
