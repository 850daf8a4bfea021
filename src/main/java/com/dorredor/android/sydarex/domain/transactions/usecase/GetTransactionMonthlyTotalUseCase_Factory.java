/*
 * Supplies GetTransactionMonthlyTotalUseCase objects, which need no dependencies, so every caller
 * of create() shares one factory instance.
 */
package com.dorredor.android.sydarex.domain.transactions.usecase;

import dagger.internal.Factory;

public final class GetTransactionMonthlyTotalUseCase_Factory implements Factory<GetTransactionMonthlyTotalUseCase> {
  @Override
  public GetTransactionMonthlyTotalUseCase get() {
    return newInstance();
  }

  public static GetTransactionMonthlyTotalUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetTransactionMonthlyTotalUseCase newInstance() {
    return new GetTransactionMonthlyTotalUseCase();
  }

  /**
   * The JVM initializes this holder class once, on first access from create(), so INSTANCE is
   * built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final GetTransactionMonthlyTotalUseCase_Factory INSTANCE = new GetTransactionMonthlyTotalUseCase_Factory();
  }
}
