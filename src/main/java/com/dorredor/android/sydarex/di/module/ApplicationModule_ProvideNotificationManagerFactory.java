/*
 * Routes a SydarexNotificationManager through ApplicationModule.provideNotificationManager, whose
 * result is checked for null before being returned as SydarexNotificationInterface. The static
 * create and provideNotificationManager methods let callers build the factory or run the same
 * delegation directly.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface;
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes SydarexNotificationManager under SydarexNotificationInterface, so injection sites depend
 * on the interface. The manager is obtained from its provider on each get().
 */
public final class ApplicationModule_ProvideNotificationManagerFactory implements Factory<SydarexNotificationInterface> {
  private final ApplicationModule module;

  /**
   * A provider is held rather than the manager itself, so constructing the factory does not create
   * a manager; one is requested only inside get().
   */
  private final Provider<SydarexNotificationManager> managerProvider;

  public ApplicationModule_ProvideNotificationManagerFactory(ApplicationModule module,
      Provider<SydarexNotificationManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public SydarexNotificationInterface get() {
    return provideNotificationManager(module, managerProvider.get());
  }

  public static ApplicationModule_ProvideNotificationManagerFactory create(ApplicationModule module,
      Provider<SydarexNotificationManager> managerProvider) {
    return new ApplicationModule_ProvideNotificationManagerFactory(module, managerProvider);
  }

  public static SydarexNotificationInterface provideNotificationManager(ApplicationModule instance,
      SydarexNotificationManager manager) {
    // A null from the module method throws a NullPointerException here, so no consumer of the
    // interface receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(manager));
  }
}
