/*
 * Produces NotificationsAlreadyConfirmedPresenter objects that need no dependencies. create
 * returns one shared, stateless factory held in a nested class, which the JVM builds on first use,
 * while get() still makes a new presenter on each call.
 */
package com.dorredor.android.sydarex.ui.home;

import dagger.internal.Factory;

public final class NotificationsAlreadyConfirmedPresenter_Factory implements Factory<NotificationsAlreadyConfirmedPresenter> {
  @Override
  public NotificationsAlreadyConfirmedPresenter get() {
    return newInstance();
  }

  public static NotificationsAlreadyConfirmedPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationsAlreadyConfirmedPresenter newInstance() {
    return new NotificationsAlreadyConfirmedPresenter();
  }

  private static final class InstanceHolder {
    private static final NotificationsAlreadyConfirmedPresenter_Factory INSTANCE = new NotificationsAlreadyConfirmedPresenter_Factory();
  }
}
