/*
 * Dagger factory for SydarexNotificationManager. get() asks the Context provider for a Context on
 * each call and passes it to newInstance, which only calls the constructor. create builds the
 * factory itself.
 */
package com.dorredor.android.sydarex.ui.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SydarexNotificationManager_Factory implements Factory<SydarexNotificationManager> {
  private final Provider<Context> contextProvider;

  public SydarexNotificationManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SydarexNotificationManager get() {
    // Each call builds a new manager, so any sharing of managers has to come from how this factory
    // is scoped.
    return newInstance(contextProvider.get());
  }

  public static SydarexNotificationManager_Factory create(Provider<Context> contextProvider) {
    return new SydarexNotificationManager_Factory(contextProvider);
  }

  public static SydarexNotificationManager newInstance(Context context) {
    return new SydarexNotificationManager(context);
  }
}
