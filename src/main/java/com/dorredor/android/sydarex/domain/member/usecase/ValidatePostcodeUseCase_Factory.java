/*
 * Produces postcode-validation use cases that take no constructor arguments, sharing one factory
 * across all create() calls.
 */
package com.dorredor.android.sydarex.domain.member.usecase;

import dagger.internal.Factory;

public final class ValidatePostcodeUseCase_Factory implements Factory<ValidatePostcodeUseCase> {
  @Override
  public ValidatePostcodeUseCase get() {
    // No caching: each get() returns a distinct use case object.
    return newInstance();
  }

  public static ValidatePostcodeUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValidatePostcodeUseCase newInstance() {
    return new ValidatePostcodeUseCase();
  }

  private static final class InstanceHolder {
    private static final ValidatePostcodeUseCase_Factory INSTANCE = new ValidatePostcodeUseCase_Factory();
  }
}
