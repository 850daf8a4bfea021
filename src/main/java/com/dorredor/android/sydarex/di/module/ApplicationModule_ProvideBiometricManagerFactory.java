/*
 * Supplies a BiometricManager obtained from ApplicationModule.provideBiometricManager, which takes
 * no injected inputs; the module instance alone determines the result.
 */
package com.dorredor.android.sydarex.di.module;

import androidx.biometric.BiometricManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideBiometricManagerFactory implements Factory<BiometricManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideBiometricManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BiometricManager get() {
    return provideBiometricManager(module);
  }

  public static ApplicationModule_ProvideBiometricManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideBiometricManagerFactory(module);
  }

  public static BiometricManager provideBiometricManager(ApplicationModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so consumers never receive a null manager.
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricManager());
  }
}
