/*
 * Creates CloseAccountConfirmationPresenter objects, which take no arguments, through one shared
 * factory instance.
 */
package com.dorredor.android.sydarex.presentation.close_account.confirmation;

import dagger.internal.Factory;

public final class CloseAccountConfirmationPresenter_Factory implements Factory<CloseAccountConfirmationPresenter> {
  /**
   * Returns a new presenter on every call; only the factory is shared.
   */
  @Override
  public CloseAccountConfirmationPresenter get() {
    return newInstance();
  }

  public static CloseAccountConfirmationPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CloseAccountConfirmationPresenter newInstance() {
    return new CloseAccountConfirmationPresenter();
  }

  // Lazily created shared factory instance
  private static final class InstanceHolder {
    /**
     * Class initialization runs once, so concurrent first calls to create still see a single
     * instance.
     */
    private static final CloseAccountConfirmationPresenter_Factory INSTANCE = new CloseAccountConfirmationPresenter_Factory();
  }
}
