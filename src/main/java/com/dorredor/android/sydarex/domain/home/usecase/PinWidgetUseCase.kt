package com.dorredor.android.sydarex.domain.home.usecase

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import com.dorredor.android.sydarex.di.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Whether the launcher lets the app pin its card widget (Android O and later).
 */
class PinWidgetUseCase @Inject constructor(@ApplicationContext private val context: Context) {

    fun allowWidgetPinning(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            context.getSystemService(AppWidgetManager::class.java)?.isRequestPinAppWidgetSupported == true
}
