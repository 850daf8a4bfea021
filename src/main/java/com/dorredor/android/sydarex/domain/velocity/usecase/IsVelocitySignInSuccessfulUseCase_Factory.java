/*
 * Dagger factory with no dependencies that builds a new IsVelocitySignInSuccessfulUseCase on each
 * get(), while create() returns one shared factory.
 */
package com.dorredor.android.sydarex.domain.velocity.usecase;

import dagger.internal.Factory;

public final class IsVelocitySignInSuccessfulUseCase_Factory implements Factory<IsVelocitySignInSuccessfulUseCase> {
  @Override
  public IsVelocitySignInSuccessfulUseCase get() {
    return newInstance();
  }

  public static IsVelocitySignInSuccessfulUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsVelocitySignInSuccessfulUseCase newInstance() {
    return new IsVelocitySignInSuccessfulUseCase();
  }

  /**
   * The holder idiom defers building that shared factory until create() first reads INSTANCE, and
   * JVM class initialization makes it happen once.
   */
  private static final class InstanceHolder {
    private static final IsVelocitySignInSuccessfulUseCase_Factory INSTANCE = new IsVelocitySignInSuccessfulUseCase_Factory();
  }
}
