package com.dorredor.android.sydarex.dd.component.widget

import android.appwidget.AppWidgetManager
import android.widget.TextView
import com.dorredor.android.sydarex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DDWidgetProviderTest {

    @Test
    fun aSignedOutMemberSeesTheSignInPrompt() {
        val context = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val widgetId = widgets.createWidget(DDWidgetProvider::class.java, R.layout.widget)

        val view = widgets.getViewFor(widgetId)
        assertEquals(context.getString(R.string.widget_login_text), view.findViewById<TextView>(R.id.user_msg_tv_4_1).text.toString())
    }
}
