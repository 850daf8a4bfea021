package com.dorredor.android.sydarex.presentation.barcodescanner

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.dorredor.android.sydarex.utils.BarcodeHelper
import javax.inject.Inject

/**
 * The activity component injects its BarcodeHelper; nothing in the app starts it.
 */
class BarcodeScanningActivity : AppCompatActivity() {

    @Inject
    lateinit var barcodeHelper: BarcodeHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getActivityComponent().inject(this)
    }
}
