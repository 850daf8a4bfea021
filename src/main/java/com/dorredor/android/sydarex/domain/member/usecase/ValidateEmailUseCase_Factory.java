/*
 * Hands out email-validation use cases that need no dependencies, with create() returning one
 * shared factory.
 */
package com.dorredor.android.sydarex.domain.member.usecase;

import dagger.internal.Factory;

public final class ValidateEmailUseCase_Factory implements Factory<ValidateEmailUseCase> {
  @Override
  public ValidateEmailUseCase get() {
    return newInstance();
  }

  public static ValidateEmailUseCase_Factory create() {
    // Same factory object on every call, but its get() still makes a new use case each time.
    return InstanceHolder.INSTANCE;
  }

  public static ValidateEmailUseCase newInstance() {
    return new ValidateEmailUseCase();
  }

  private static final class InstanceHolder {
    private static final ValidateEmailUseCase_Factory INSTANCE = new ValidateEmailUseCase_Factory();
  }
}
