/*
 * Handles one startup message. onIntentReceived logs the read state, remembers the message id and
 * picks the layout. onConfirmButtonPressed logs the action, marks that id as not to be shown again
 * and closes the screen. inject must be called before either, because display and router are
 * lateinit.
 */
package com.dorredor.android.sydarex.presentation.startup

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.MESSAGE_READ_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.MESSAGE_READ_STATE
import com.dorredor.android.sydarex.domain.startup.StartupRepository
import com.dorredor.android.sydarex.domain.startup.model.Message
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class StartupMessagePresenter @Inject constructor(
    private val startupRepository: StartupRepository,
    private val analyticsRepository: AnalyticsRepository
) : Presenter {

    private companion object {
        private const val ICON = "icon"
        private const val BANNER = "banner"
        private const val PLACEHOLDER_MESSAGE_ID = -1
    }

    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Stays -1 until onIntentReceived stores the real id.
     */
    private var messageId: Int = PLACEHOLDER_MESSAGE_ID

    interface Display {
        fun populateIconLayout(message: Message)
        fun populateBannerLayout(message: Message)
    }

    interface Router {
        fun navigateBack()
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun onIntentReceived(startupMessage: Message) {
        analyticsRepository.trackState(MESSAGE_READ_STATE)
        messageId = startupMessage.id

        // The type is matched case-insensitively, so "Banner" becomes "banner". Any other type
        // populates neither layout.
        when (startupMessage.image.type.lowercase()) {
            ICON -> display.populateIconLayout(startupMessage)
            BANNER -> display.populateBannerLayout(startupMessage)
        }
    }

    fun onConfirmButtonPressed() {
        analyticsRepository.trackAction(MESSAGE_READ_ACTION)
        startupRepository.setMessageToNotShowAgain(messageId)
        router.navigateBack()
    }
}
