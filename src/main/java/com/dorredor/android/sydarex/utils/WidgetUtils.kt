/*
 * Keeps the app's home-screen widgets in step with the user's login state and with whether a
 * barcode is stored offline. refresh builds one RemoteViews from the widget layout and wires its
 * click targets to PendingIntents that open SplashActivity. It then walks every placed widget id
 * of DDWidgetProvider, letting refreshWidgetUI pick the 4x2 or 4x1 sub-layout by measured height
 * before pushing the update. Login state, barcode and first name come from repositories on
 * SydarexApp's component, and the !! on getInstance throws if that instance is null.
 * requestWidgetPinning is a separate entry point that asks the launcher to add a widget.
 */
package com.dorredor.android.sydarex.utils

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.dd.component.widget.DDWidgetPinnedReceiver
import com.dorredor.android.sydarex.dd.component.widget.DDWidgetProvider
import com.dorredor.android.sydarex.presentation.startup.SplashActivity

object WidgetUtils {
    /**
     * These names pick which PendingIntent getPendingIntentForLogin builds; the login, semi and
     * complete names are also set as the intent's action, while the home one yields an intent that
     * carries only flags.
     */
    const val LOGGED_IN_SEMI_INTENT = "loggedInlPointsNotLoaded"
    const val LOGGED_IN_COMPLETE_INTENT = "loggedInPointsLoaded"
    const val LOGGED_IN_TO_HOME_INTENT = "loggedInShowHome"
    const val LOGIN_INTENT = "needsToLogin"

    @JvmStatic
    fun refresh(context: Context) {
        // One RemoteViews is shared by every widget id in the loop below, so the click targets set
        // here form the base that refreshWidgetUI then overrides per size.
        val remoteViews = getRemoteViewFromLayout(context)
        if (!isUserLoggedIn()) {
            // Logged-out users get the login intent on the root and on both bottom areas, so a tap
            // anywhere on the widget opens SplashActivity with the login action.
            remoteViews.setOnClickPendingIntent(R.id.rootWidget, getPendingIntentForLogin(context, LOGIN_INTENT))
            remoteViews.setOnClickPendingIntent(R.id.bottomLayout, getPendingIntentForLogin(context, LOGIN_INTENT))
            remoteViews.setOnClickPendingIntent(R.id.bottomLayout_4_1, getPendingIntentForLogin(context, LOGIN_INTENT))
        }
        // isUserLoggedIn queries the repository on every call, here and again for each widget in
        // the loop, rather than using a cached value.
        if (isUserLoggedIn()) {
            // Logged-in users get the complete action on the root but the home intent on the
            // bottom areas; refreshWidgetUI replaces the bottom ones with the semi action when no
            // barcode is stored.
            remoteViews.setOnClickPendingIntent(R.id.rootWidget, getPendingIntentForLogin(context,
                    LOGGED_IN_COMPLETE_INTENT))
            remoteViews.setOnClickPendingIntent(R.id.bottomLayout, getPendingIntentForLogin(context,
                    LOGGED_IN_TO_HOME_INTENT))
            remoteViews.setOnClickPendingIntent(R.id.bottomLayout_4_1, getPendingIntentForLogin(context,
                    LOGGED_IN_TO_HOME_INTENT))
        }
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val thisWidget = ComponentName(context, DDWidgetProvider::class.java)
        // When no widget is placed this array is empty, and no update is sent.
        val allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
        for (widgetId in allWidgetIds) {
            // Size is judged per widget id, so a 4x2 and a 4x1 instance each get their own
            // sub-layout shown before updateAppWidget sends the shared views for that id.
            refreshWidgetUI(context, isUserLoggedIn(), isBarCodeAvailableOffline(),
                    remoteViews, isFourByTwo(context, widgetId))
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)
        }
    }

    @JvmStatic
    fun getRemoteViewFromLayout(context: Context): RemoteViews {
        return RemoteViews(context.packageName, R.layout.widget)
    }

    /**
     * All four intents use request code 0 and the same activity, so the system tells them apart
     * only by action. Flags other than the four matched below return null.
     */
    private fun getPendingIntentForLogin(context: Context, intent_flag: String): PendingIntent? {
        var pendingIntent: PendingIntent? = null

        // Matching ignores case, so an action string with different capitalisation still selects
        // the same branch.
        if (intent_flag.equals(LOGIN_INTENT, ignoreCase = true)) {
            val intentLogin = Intent(context, SplashActivity::class.java)
            intentLogin.action = intent_flag
            // FLAG_IMMUTABLE stops the receiving side from filling in the wrapped intent; Android
            // 12 and later require each PendingIntent to declare either immutable or mutable.
            pendingIntent = PendingIntent.getActivity(
                    context, 0, intentLogin, PendingIntent.FLAG_IMMUTABLE
            )
        } else if (intent_flag.equals(LOGGED_IN_SEMI_INTENT, ignoreCase = true) ||
                intent_flag.equals(LOGGED_IN_COMPLETE_INTENT, ignoreCase = true)) {
            val intentLoggedIn = Intent(context, SplashActivity::class.java)
            intentLoggedIn.action = intent_flag
            // The four flags are distinct single bits, so adding them gives the same value as a
            // bitwise or; NEW_TASK together with CLEAR_TASK starts SplashActivity in a fresh task
            // with the app's existing task cleared.
            intentLoggedIn.flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP +
                    Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_CLEAR_TASK
            pendingIntent = PendingIntent.getActivity(
                    context, 0, intentLoggedIn, PendingIntent.FLAG_IMMUTABLE
            )
        } else if (intent_flag.equals(LOGGED_IN_TO_HOME_INTENT, ignoreCase = true)) {
            // This branch sets no action, only the same launch flags, so SplashActivity receives
            // an intent whose action is null.
            val intentThird = Intent(context, SplashActivity::class.java)
            intentThird.flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP +
                    Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_CLEAR_TASK
            pendingIntent = PendingIntent.getActivity(
                    context, 0, intentThird, PendingIntent.FLAG_IMMUTABLE
            )
        }
        return pendingIntent
    }

    fun isUserLoggedIn(): Boolean {
        return SydarexApp.getInstance()!!.component
            .accessRepository.isLoggedIn()
    }

    private fun isBarCodeAvailableOffline(): Boolean {
        // A barcode counts as available offline whenever the card repository holds any non-null
        // value, regardless of what that value contains.
        return SydarexApp.getInstance()!!
            .component.cardRepository.barCode != null
    }

    private fun isFourByTwo(context: Context, appWidgetId: Int): Boolean {
        // OPTION_APPWIDGET_MIN_HEIGHT is given in dp; when the option is absent getInt returns 0,
        // which maps to one cell and therefore to the 4x1 layout.
        val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
        val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val numberOfCells = getCellsForSize(minHeight)
        // Example: a minimum height of 110 dp gives one cell and false, while 111 dp gives two
        // cells and true.
        return numberOfCells >= 2
    }

    private fun getFirstNameFromStoredPointsBalance(): String {
        // Returns an empty string when no first name is stored, so the name view is set to blank
        // text.
        return SydarexApp.getInstance()!!.component.memberRepository.getStoredFirstName().orEmpty()
    }

    private fun refreshWidgetUI(context: Context,
                                isLoggedIn: Boolean, barCodeOffline: Boolean,
                                rv: RemoteViews, isFourCrossTwo: Boolean) {
        // Three states are handled: logged in with a stored barcode shows the barcode, logged in
        // without one shows the semi-login message, and logged out shows the login text; each path
        // makes exactly one of fourxtwo_layout and fourxone_layout visible.
        if (isLoggedIn && barCodeOffline) {
            /**
             * The barcode is generated off the main thread with fixed pixel dimensions.
             */
            DataFormatHelper.createBarcodeOffMainThread(196, 150)
            // Both bottom areas are set to the home intent before the try block, so they keep it
            // even when the catch below switches only the area for the current size to the semi
            // action.
            rv.setOnClickPendingIntent(R.id.bottomLayout, getPendingIntentForLogin(context, LOGGED_IN_TO_HOME_INTENT))
            rv.setOnClickPendingIntent(R.id.bottomLayout_4_1, getPendingIntentForLogin(context, LOGGED_IN_TO_HOME_INTENT))
            // An exception thrown while filling the barcode views falls through to a
            // message-and-click setup matching the logged-in-without-barcode case.
            try {
                rv.setViewVisibility(R.id.user_msg_tv, View.GONE)
                rv.setViewVisibility(R.id.user_msg_tv_4_1, View.GONE)
                rv.setOnClickPendingIntent(R.id.rootWidget, getPendingIntentForLogin(context, LOGGED_IN_COMPLETE_INTENT))
                if (isFourCrossTwo) {
                    /** Show 4x2 EAN widget **/
                    rv.setViewVisibility(R.id.fourxtwo_layout, View.VISIBLE)
                    rv.setViewVisibility(R.id.fourxone_layout, View.GONE)
                    rv.setViewVisibility(R.id.barcode_area, View.VISIBLE)
                    rv.setViewVisibility(R.id.barcode_area_4_1, View.GONE)
                    // barcodeBitmap is read straight after the generation call above, so the image
                    // shown is whatever value DataFormatHelper holds at this moment.
                    rv.setImageViewBitmap(R.id.img_barcode, DataFormatHelper.barcodeBitmap)
                    rv.setTextViewText(R.id.firstNameCursive, getFirstNameFromStoredPointsBalance())
                    rv.setContentDescription(R.id.img_barcode, context.getString(R.string.content_desc_sydarex_barcode))
                    rv.setContentDescription(R.id.firstNameCursive, getFirstNameFromStoredPointsBalance())
                } else {
                    /** Show 4x1 EAN widget **/
                    rv.setViewVisibility(R.id.fourxtwo_layout, View.GONE)
                    rv.setViewVisibility(R.id.fourxone_layout, View.VISIBLE)
                    rv.setViewVisibility(R.id.barcode_area, View.GONE)
                    rv.setViewVisibility(R.id.barcode_area_4_1, View.VISIBLE)
                    rv.setImageViewBitmap(R.id.img_barcode_4_1, DataFormatHelper.barcodeBitmap)
                    rv.setContentDescription(R.id.img_barcode_4_1,
                            context.getString(R.string.content_desc_sydarex_barcode))
                }
                // This runs for both sizes, so the 4x2 name text is also written while the 4x1
                // layout is the visible one.
                rv.setTextViewText(R.id.firstNameCursive, getFirstNameFromStoredPointsBalance())

            } catch (e: Exception) {
                // Both barcode areas are hidden first so that no partly filled barcode stays
                // visible, then the message is shown for the measured size.
                rv.setViewVisibility(R.id.barcode_area, View.GONE)
                rv.setViewVisibility(R.id.barcode_area_4_1, View.GONE)
                if (isFourCrossTwo) {
                    rv.setViewVisibility(R.id.fourxone_layout, View.GONE)
                    rv.setViewVisibility(R.id.fourxtwo_layout, View.VISIBLE)
                    rv.setOnClickPendingIntent(R.id.bottomLayout, getPendingIntentForLogin(context, LOGGED_IN_SEMI_INTENT))
                    rv.setViewVisibility(R.id.user_msg_tv, View.VISIBLE)
                    rv.setTextViewText(R.id.user_msg_tv, context.getString(R.string.widget_semi_login_message))
                } else {
                    rv.setViewVisibility(R.id.fourxtwo_layout, View.GONE)
                    rv.setViewVisibility(R.id.fourxone_layout, View.VISIBLE)
                    rv.setOnClickPendingIntent(R.id.bottomLayout_4_1, getPendingIntentForLogin(context, LOGGED_IN_SEMI_INTENT))
                    rv.setViewVisibility(R.id.user_msg_tv_4_1, View.VISIBLE)
                    rv.setTextViewText(R.id.user_msg_tv_4_1, context.getString(R.string.widget_semi_login_message))
                }
            }
        } else if (isLoggedIn) {
            /** Logged in but no barcode is stored offline **/
            rv.setViewVisibility(R.id.barcode_area, View.GONE)
            rv.setViewVisibility(R.id.barcode_area_4_1, View.GONE)
            if (isFourCrossTwo) {
                rv.setViewVisibility(R.id.fourxtwo_layout, View.VISIBLE)
                rv.setViewVisibility(R.id.fourxone_layout, View.GONE)
                rv.setTextViewText(R.id.user_msg_tv, context.getString(R.string.widget_semi_login_message))
                // Tapping the bottom area then opens SplashActivity with the semi action,
                // replacing the home intent that refresh assigned to it for logged-in users.
                rv.setOnClickPendingIntent(R.id.bottomLayout, getPendingIntentForLogin(context, LOGGED_IN_SEMI_INTENT))

            } else {
                rv.setViewVisibility(R.id.fourxtwo_layout, View.GONE)
                rv.setViewVisibility(R.id.fourxone_layout, View.VISIBLE)
                rv.setTextViewText(R.id.user_msg_tv_4_1, context.getString(R.string.widget_semi_login_message))
                rv.setOnClickPendingIntent(R.id.bottomLayout_4_1, getPendingIntentForLogin(context, LOGGED_IN_SEMI_INTENT))
            }
        } else {
            /** Not logged in **/
            rv.setViewVisibility(R.id.barcode_area, View.GONE)
            rv.setViewVisibility(R.id.barcode_area_4_1, View.GONE)
            // The root is set to the login intent again, the same target refresh gave it in the
            // logged-out case.
            rv.setOnClickPendingIntent(R.id.rootWidget, getPendingIntentForLogin(context, LOGIN_INTENT))
            if (isFourCrossTwo) {
                /** Show 4x2 Login Text widget **/
                rv.setViewVisibility(R.id.user_msg_tv, View.VISIBLE)
                rv.setViewVisibility(R.id.fourxtwo_layout, View.VISIBLE)
                rv.setViewVisibility(R.id.fourxone_layout, View.GONE)
                rv.setTextViewText(R.id.user_msg_tv, context.getString(R.string.widget_login_text))
                rv.setOnClickPendingIntent(R.id.bottomLayout, getPendingIntentForLogin(context, LOGIN_INTENT))
            } else {
                rv.setViewVisibility(R.id.user_msg_tv_4_1, View.VISIBLE)
                rv.setViewVisibility(R.id.fourxtwo_layout, View.GONE)
                rv.setViewVisibility(R.id.fourxone_layout, View.VISIBLE)
                rv.setTextViewText(R.id.user_msg_tv_4_1, context.getString(R.string.widget_login_text))
                rv.setOnClickPendingIntent(R.id.bottomLayout_4_1, getPendingIntentForLogin(context, LOGIN_INTENT))
            }
        }
    }

    /**
     * Requests the launcher to pin the widget; returns false when pinning isn't supported.
     */
    fun requestWidgetPinning(context: Context): Boolean {
        // getSystemService with a class argument needs API 23 or later.
        val appWidgetManager: AppWidgetManager = context.getSystemService(AppWidgetManager::class.java)
        val myProvider = ComponentName(context, DDWidgetProvider::class.java)

        // True only means the request was handed to the launcher, not that the widget was added;
        // pinning requires API 26 and a launcher that reports support.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported) {
            val pinnedWidgetCallbackIntent = Intent(context, DDWidgetPinnedReceiver::class.java);

            // Broadcast sent to DDWidgetPinnedReceiver once the widget is pinned
            val successCallback = PendingIntent.getBroadcast(context, 0,
                    pinnedWidgetCallbackIntent, PendingIntent.FLAG_IMMUTABLE)

            // No extras bundle is passed to the launcher, and the Boolean this call returns is not
            // used.
            appWidgetManager.requestPinAppWidget(myProvider, null, successCallback);
            true
        } else {
            false
        }
    }

    /**
     * Turns a widget dimension in dp into a cell count: it counts the thresholds 70n − 30 for n ≥
     * 2 that lie strictly below size, plus one. Sizes from 0 to 110 give 1, 111 to 180 give 2, and
     * 181 to 250 give 3; zero or negative input always gives 1.
     */
    private fun getCellsForSize(size: Int): Int {
        var n = 2
        while (70 * n - 30 < size) {
            ++n
        }
        return n - 1
    }
}
