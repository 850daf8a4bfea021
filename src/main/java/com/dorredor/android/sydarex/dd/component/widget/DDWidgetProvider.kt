package com.dorredor.android.sydarex.dd.component.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.WIDGET_ENABLED_ACTION
import com.dorredor.android.sydarex.utils.WidgetUtils
import javax.inject.Inject

/**
 * The home-screen card widget: WidgetUtils draws it (4x1 or 4x2 by the widget's height) whenever
 * the launcher asks for an update or resizes it.
 */
class DDWidgetProvider : AppWidgetProvider() {
    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    override fun onEnabled(context: Context) {
        (context.applicationContext as SydarexApp).component.inject(this)
        analyticsRepository.trackAction(WIDGET_ENABLED_ACTION)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        WidgetUtils.refresh(context)
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        WidgetUtils.refresh(context)
    }
}
