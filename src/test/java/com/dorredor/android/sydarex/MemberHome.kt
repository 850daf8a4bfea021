package com.dorredor.android.sydarex

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.presentation.startup.SplashActivity
import com.dorredor.android.sydarex.ui.home.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A member's home as the app reaches it: the splash, launched by [link] if given, fetches the
 * configuration (its start-up message read), Welcome signs in, then the main screen opens.
 */
fun AppDriver.memberHome(link: String? = null): MainActivity {
    val launch = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        .apply { link?.let { action = Intent.ACTION_VIEW; data = Uri.parse(it) } }
    val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
    open(nextStarted(splash.get())).findViewById<View>(R.id.confirmButton).performClick()
    splash.pause().resume()
    val welcome = follow(splash.get())
    welcome.findViewById<View>(R.id.signInButton).performClick()
    nextStarted(welcome)
    return open(MainActivity.makeIntent(welcome)) as MainActivity
}

/** The texts a view shows, in layout order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Scrolls a carousel until the tile that shows [text] is on screen, and taps it. */
fun AppDriver.tapTile(recycler: RecyclerView, text: String) {
    var position = 0
    until("the tile $text") {
        val tile = (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { text in texts(it) }
        tile?.performClick()
        val count = recycler.adapter?.itemCount ?: 0
        if (tile == null && count > 0) recycler.scrollToPosition(position++ % count)
        tile != null
    }
}

/** The next web address [from] opens (a browser or custom tab), passing over other screens it starts. */
fun AppDriver.nextLink(from: Activity): String {
    var link: String? = null
    until("a link opened by ${from.javaClass.simpleName}") {
        link = generateSequence { shadowOf(from).nextStartedActivity }.mapNotNull { it.data?.toString() }.firstOrNull()
        link != null
    }
    return link!!
}
