/*
 * Records an analytics action each time this broadcast arrives, first using the application's
 * component to inject the repository; a null context skips both steps.
 */
package com.dorredor.android.sydarex.dd.component.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.PINNED_CARD_WIDGET_ACTION
import javax.inject.Inject

class DDWidgetPinnedReceiver : BroadcastReceiver() {
    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    override fun onReceive(context: Context?, intent: Intent?) {
        context?.apply {
            (applicationContext as SydarexApp).component.inject(this@DDWidgetPinnedReceiver)
            // Runs only after the inject call above has set the lateinit analyticsRepository;
            // swapping the two lines would throw UninitializedPropertyAccessException.
            analyticsRepository.trackAction(PINNED_CARD_WIDGET_ACTION)
        }
    }
}
