/*
 * Supplies a BarcodeHelper by calling the module's no-argument provideBarcodeHelper on each get(),
 * with no dependencies and no caching here.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.utils.BarcodeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideBarcodeHelperFactory implements Factory<BarcodeHelper> {
  private final UtilsModule module;

  public UtilsModule_ProvideBarcodeHelperFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public BarcodeHelper get() {
    return provideBarcodeHelper(module);
  }

  public static UtilsModule_ProvideBarcodeHelperFactory create(UtilsModule module) {
    return new UtilsModule_ProvideBarcodeHelperFactory(module);
  }

  /**
   * A null helper is rejected with NullPointerException, so this either returns an instance or
   * throws.
   */
  public static BarcodeHelper provideBarcodeHelper(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeHelper());
  }
}
