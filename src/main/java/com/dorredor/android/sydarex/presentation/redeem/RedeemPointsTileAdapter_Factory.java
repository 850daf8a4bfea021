/*
 * Supplies RedeemPointsTileAdapter, which takes no dependencies. A single stateless factory is
 * shared, while each get() still constructs a new adapter.
 */
package com.dorredor.android.sydarex.presentation.redeem;

import dagger.internal.Factory;

public final class RedeemPointsTileAdapter_Factory implements Factory<RedeemPointsTileAdapter> {
  @Override
  public RedeemPointsTileAdapter get() {
    return newInstance();
  }

  public static RedeemPointsTileAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RedeemPointsTileAdapter newInstance() {
    return new RedeemPointsTileAdapter();
  }

  /**
   * This holder class delays creating the shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final RedeemPointsTileAdapter_Factory INSTANCE = new RedeemPointsTileAdapter_Factory();
  }
}
