/*
 * Drives the home-screen widget through the AppWidgetManager shadow. A widget with no signed-in
 * member shows the sign-in text; a member signed in through AppDriver pins the widget from My
 * card, and an update broadcast to the provider then fills in the member's name and barcode. The
 * AppDriver backend is stopped after each test.
 */
package com.dorredor.android.sydarex.dd.component.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.ui.home.MyCardDialogFragment
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DDWidgetProviderTest {

    /**
     * One AppDriver per test; its backend state can be edited before sign-in.
     */
    private val app = AppDriver()
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun stopBackend() = app.stop()

    @Test
    fun aSignedOutMemberSeesTheSignInPrompt() {
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // createWidget binds a new widget of this provider with the given layout and runs its
        // update, giving the signed-out view.
        val widgetId = widgets.createWidget(DDWidgetProvider::class.java, R.layout.widget)

        val view = widgets.getViewFor(widgetId)
        assertEquals(context.getString(R.string.widget_login_text), view.findViewById<TextView>(R.id.user_msg_tv_4_1).text.toString())
    }

    /** The member pins the widget from My card; the launcher's update shows the member's card. */
    @Test
    fun theWidgetPinnedFromMyCardShowsTheMembersCard() {
        // Empties the messages list in the backend's configuration before the member signs in.
        app.backend.state().getAsJsonObject("config").add("messages", JsonArray())
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // Tells the shadow manager that the launcher supports pin requests.
        widgets.setRequestPinAppWidgetSupported(true)
        val main = app.startSignedIn()

        main.findViewById<View>(R.id.cardIcon).performClick()
        lateinit var card: MyCardDialogFragment
        // The dialog and its view appear later, so the check returns false until the fragment
        // exists and its pin option is visible.
        app.until("the pin option") {
            card = main.supportFragmentManager.findFragmentByTag(MyCardDialogFragment.TAG) as? MyCardDialogFragment ?: return@until false
            card.view?.findViewById<View>(R.id.addWidgetText)?.visibility == View.VISIBLE
        }
        // Tapping the option requests the pin; the shadow must then hold exactly one widget id for
        // the provider and have sent a broadcast to DDWidgetPinnedReceiver.
        card.requireView().findViewById<View>(R.id.addWidgetText).performClick()
        val provider = ComponentName(context, DDWidgetProvider::class.java)
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(provider)
        assertEquals(1, ids.size)
        assertTrue(shadowOf(context).broadcastIntents.any { it.component?.className == DDWidgetPinnedReceiver::class.java.name })

        // Sends the update a launcher would send, addressed to the provider with the new id.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        // The view may fill in later, so the test polls until the barcode area shows.
        app.until("the widget's card") {
            widgets.getViewFor(ids[0])?.findViewById<View>(R.id.barcode_area_4_1)?.visibility == View.VISIBLE
        }
        assertEquals("Alex", widgets.getViewFor(ids[0]).findViewById<TextView>(R.id.firstNameCursive).text.toString())
        val barcode = (widgets.getViewFor(ids[0]).findViewById<ImageView>(R.id.img_barcode_4_1).drawable as BitmapDrawable).bitmap
        // The barcode bitmap must be wider than it is tall; the message gives its size when it is
        // not.
        assertTrue("${barcode.width} x ${barcode.height}", barcode.width > barcode.height)
    }
}
