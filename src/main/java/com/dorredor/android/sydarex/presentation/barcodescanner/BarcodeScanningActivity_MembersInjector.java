/*
 * Fills the barcode scanning activity's helper field. injectMembers pulls one helper from the
 * stored provider and hands it to the static injectBarcodeHelper, which writes it straight into
 * the instance's field.
 */
package com.dorredor.android.sydarex.presentation.barcodescanner;

import com.dorredor.android.sydarex.utils.BarcodeHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarcodeScanningActivity_MembersInjector implements MembersInjector<BarcodeScanningActivity> {
  private final Provider<BarcodeHelper> barcodeHelperProvider;

  public BarcodeScanningActivity_MembersInjector(Provider<BarcodeHelper> barcodeHelperProvider) {
    this.barcodeHelperProvider = barcodeHelperProvider;
  }

  public static MembersInjector<BarcodeScanningActivity> create(
      Provider<BarcodeHelper> barcodeHelperProvider) {
    return new BarcodeScanningActivity_MembersInjector(barcodeHelperProvider);
  }

  @Override
  public void injectMembers(BarcodeScanningActivity instance) {
    // Each injectMembers call asks the provider again, and whether the same helper comes back
    // depends on how that provider was set up.
    injectBarcodeHelper(instance, barcodeHelperProvider.get());
  }

  public static void injectBarcodeHelper(BarcodeScanningActivity instance,
      BarcodeHelper barcodeHelper) {
    instance.barcodeHelper = barcodeHelper;
  }
}
