/*
 * Makes suburb-validation use cases without dependencies; create() returns the one factory kept in
 * InstanceHolder.
 */
package com.dorredor.android.sydarex.domain.member.usecase;

import dagger.internal.Factory;

public final class ValidateSuburbUseCase_Factory implements Factory<ValidateSuburbUseCase> {
  @Override
  public ValidateSuburbUseCase get() {
    return newInstance();
  }

  public static ValidateSuburbUseCase_Factory create() {
    // Reading the holder's field triggers its initialisation, so the factory exists only after
    // create() is first called.
    return InstanceHolder.INSTANCE;
  }

  public static ValidateSuburbUseCase newInstance() {
    return new ValidateSuburbUseCase();
  }

  private static final class InstanceHolder {
    private static final ValidateSuburbUseCase_Factory INSTANCE = new ValidateSuburbUseCase_Factory();
  }
}
