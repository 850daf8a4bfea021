/*
 * Produces verification-code validation use cases with no constructor inputs, returning the same
 * factory from every create() call.
 */
package com.dorredor.android.sydarex.domain.member.usecase;

import dagger.internal.Factory;

public final class ValidateVerificationCodeUseCase_Factory implements Factory<ValidateVerificationCodeUseCase> {
  @Override
  public ValidateVerificationCodeUseCase get() {
    return newInstance();
  }

  public static ValidateVerificationCodeUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValidateVerificationCodeUseCase newInstance() {
    return new ValidateVerificationCodeUseCase();
  }

  private static final class InstanceHolder {
    /**
     * Built once, when create() first touches the holder, relying on JVM class initialisation for
     * single construction.
     */
    private static final ValidateVerificationCodeUseCase_Factory INSTANCE = new ValidateVerificationCodeUseCase_Factory();
  }
}
