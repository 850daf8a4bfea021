/*
 * Shows one startup message, handed over as a serialized extra, and lets the user dismiss it.
 * onCreate injects the presenter and passes the message to it, and the presenter calls back
 * populateIconLayout or populateBannerLayout. The confirm button reports to the presenter, which
 * records the dismissal and calls navigateBack to close the screen.
 */
package com.dorredor.android.sydarex.presentation.startup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.startup.model.Message
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.squareup.picasso.Picasso
import java.io.Serializable
import javax.inject.Inject

class StartupMessageActivity : BaseActivity(), StartupMessagePresenter.Display, StartupMessagePresenter.Router {

    companion object {
        private const val MESSAGE_KEY = "message"

        /**
         * The Serializable cast selects that putExtra overload; onCreate reads the same key back.
         */
        fun makeIntent(context: Context, message: Message): Intent =
            Intent(context, StartupMessageActivity::class.java).putExtra(MESSAGE_KEY, message as Serializable)
    }

    @Inject
    override lateinit var presenter: StartupMessagePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getActivityComponent().inject(this)
        presenter.inject(this, this)

        setContentView(R.layout.activity_startup_message)

        // setContentView must run first, because the populate callbacks look up views in this
        // layout. The extra is required: a missing one fails the non-null cast to Message.
        presenter.onIntentReceived(
            startupMessage = intent.getSerializableExtra(MESSAGE_KEY) as Message
        )

        findViewById<Button>(R.id.confirmButton).setOnClickListener {
            presenter.onConfirmButtonPressed()
        }
    }

    /**
     * Both containers exist in the layout, so each populate method shows its own and hides the
     * other. Picasso fills the image once loading completes.
     */
    override fun populateBannerLayout(message: Message) {
        findViewById<ConstraintLayout>(R.id.bannerContainer).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.iconContainer).visibility = View.GONE
        Picasso.get().load(message.image.url).into(findViewById<ImageView>(R.id.banner))
        findViewById<TextView>(R.id.bannerMessageTitle).text = message.title
        findViewById<TextView>(R.id.bannerMessageContent).text = message.message
        findViewById<ConstraintLayout>(R.id.startupMessageLayout)
            .setBackgroundColor(getColor(R.color.app_screen_background))
    }

    /**
     * Same as the banner variant, but with the icon views and a plain white background.
     */
    override fun populateIconLayout(message: Message) {
        findViewById<ConstraintLayout>(R.id.iconContainer).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.bannerContainer).visibility = View.GONE
        Picasso.get().load(message.image.url).into(findViewById<ImageView>(R.id.icon))
        findViewById<TextView>(R.id.messageTitle).text = message.title
        findViewById<TextView>(R.id.messageContent).text = message.message
        findViewById<ConstraintLayout>(R.id.startupMessageLayout).setBackgroundColor(Color.WHITE)
    }

    override fun navigateBack() {
        finish()
    }
}
