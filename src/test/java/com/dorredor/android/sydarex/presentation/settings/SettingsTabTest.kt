package com.dorredor.android.sydarex.presentation.settings

import android.app.Activity
import android.os.Looper
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.presentation.custom.LoadingButton
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import com.dorredor.android.sydarex.ui.home.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.URL

internal val component get() = (RuntimeEnvironment.getApplication() as SydarexApp).component

/**
 * The member signed in as WelcomeActivity leaves the Stub environment, the configuration fetched as
 * the splash fetches it, MainActivity opened as the splash opens it, and its settings tab tapped
 * once the member's name shows.
 */
internal fun AppDriver.openSettingsTab(): MainActivity {
    signIn()
    var fetched = false
    component.startupRepository.getStartupStatus().subscribe({ fetched = true }, { throw it })
    until("the configuration") { fetched }
    val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.makeIntent(RuntimeEnvironment.getApplication()))
        .setup().get()
    main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.home_menu_settings
    until("the member's name on the settings tab") { main.findViewById<TextView>(R.id.memberFullName)?.text?.isNotEmpty() == true }
    return main
}

/** Taps a view as a finger would: a LoadingButton's own button takes the tap. */
internal fun Activity.press(id: Int) {
    val view = findViewById<View>(id)
    (if (view is LoadingButton) view.getChildAt(0) else view).performClick()
}

/** Taps a view and follows the screen it starts. */
internal fun AppDriver.tap(from: Activity, id: Int): Activity {
    from.press(id)
    return follow(from)
}

/** The texts the activity shows, snackbars included. */
internal fun Activity.texts(): List<String> {
    val found = mutableListOf<String>()
    fun walk(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) found.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(window.decorView)
    return found
}

/** Fails unless the activity shows these words (string resources), its headings and buttons among them. */
internal fun Activity.shows(vararg words: Int) = assertTrue(texts().joinToString(), texts().containsAll(words.map { getString(it) }))

/** Presses a button of the alert dialog shown last. */
internal fun pressDialogButton(which: Int) {
    ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** What the replacement holds now, read as the app reads it. */
internal fun AppDriver.read(path: String): String = URL(backend.baseUrl() + path).readText()

/** The settings tab from the member's start. */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {

    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    @Test
    fun theSettingsTabShowsTheMemberHouseholdAndCardReplacement() {
        val main = app.openSettingsTab()
        assertEquals("Alex Citizen", main.findViewById<TextView>(R.id.memberFullName).text.toString())
        assertEquals("6008 9410 0000 0012".replace(" ", ""), main.findViewById<TextView>(R.id.sydarexNumber).text.toString().replace(" ", ""))
        val household = main.findViewById<TextView>(R.id.numberOfCardholders)
        app.until("the household") { household.isShown && household.text.toString() == main.getString(R.string.cardholder_count, 1) }
        assertTrue(main.findViewById<View>(R.id.replaceCardButton).isShown)

        // Sign out asks first: cancelled, the member stays signed in
        main.press(R.id.signOutButton)
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(component.accessRepository.isLoggedIn())
        assertFalse(main.isFinishing)
    }

    @Test
    fun addingAHouseholdMemberOpensItsLink() {
        val main = app.openSettingsTab()
        main.press(R.id.addMemberButton)
        val link = app.nextStarted(main)
        assertEquals("https://sydarex.example/add-member", link.data.toString().substringBefore('?'))
    }
}
