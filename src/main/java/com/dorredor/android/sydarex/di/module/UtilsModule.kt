/*
 * Dagger module supplying a single BarcodeHelper per component, created with its no-argument
 * constructor.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.utils.BarcodeHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class UtilsModule {

    @Singleton
    @Provides
    fun provideBarcodeHelper(): BarcodeHelper = BarcodeHelper()
}
