/*
 * Decides what the update prompt shows and where each user action leads, and records analytics for
 * each step. inject must run first, then onIntentReceived, which stores the forced flag, picks the
 * text and image, hides remind-later for forced updates, and tracks the screen state. The later
 * click and back handlers rely on that stored flag for both analytics and navigation. The view is
 * reached only through the Display and Router interfaces declared at the end.
 */
package com.dorredor.android.sydarex.presentation.startup

import com.dorredor.android.sydarex.datalayer.startup.model.UpdateMessage
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.FORCED_UPDATE_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.FORCED_UPDATE_STATE
import com.dorredor.android.sydarex.domain.analytics.model.OPTIONAL_UPDATE_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.OPTIONAL_UPDATE_STATE
import com.dorredor.android.sydarex.domain.analytics.model.REMIND_ME_LATER_ACTION
import com.dorredor.android.sydarex.domain.startup.StartupRepository
import com.dorredor.android.sydarex.domain.startup.model.Image
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class UpdateAppVersionPresenter @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val startupRepository: StartupRepository
) : Presenter {
    /**
     * These are lateinit, so calling any handler before inject throws.
     */
    private lateinit var display: Display
    private lateinit var router: Router
    /**
     * The flag is kept from onIntentReceived so later clicks can choose analytics events and
     * navigation without the intent.
     */
    private var isForcedUpdate = false

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun onIntentReceived(isForcedUpdate: Boolean, updateMessage: UpdateMessage?) {
        this.isForcedUpdate = isForcedUpdate

        setTitleAndMessage(isForcedUpdate, updateMessage)
        setIcon(isForcedUpdate, updateMessage?.image)

        if (isForcedUpdate) {
            display.hideRemindLater()
            analyticsRepository.trackState(FORCED_UPDATE_STATE)
        } else {
            analyticsRepository.trackState(OPTIONAL_UPDATE_STATE)
        }
    }

    /**
     * A non-null message always wins, whatever the forced flag. Otherwise the flag chooses the
     * default pair, for example forced=false with a null message gives the recommended title and
     * message.
     */
    private fun setTitleAndMessage(isForcedUpdate: Boolean, updateMessage: UpdateMessage?) {
        if (updateMessage == null && isForcedUpdate) {
            display.setDefaultForcedUpdateTitle()
            display.setDefaultForcedUpdateMessage()
        } else if (updateMessage == null && !isForcedUpdate) {
            display.setDefaultRecommendedUpdateTitle()
            display.setDefaultRecommendedUpdateMessage()
        } else if (updateMessage != null) {
            display.setCustomTitle(updateMessage.title)
            display.setCustomMessage(updateMessage.message)
        }
    }

    /**
     * The image type is compared exactly against "Icon" and "Banner". A null image on an optional
     * update, or any other type, leaves the layout as inflated. A forced update that has an image
     * uses that image and not the forced icon.
     */
    private fun setIcon(isForcedUpdate: Boolean, image: Image?) {
        if (image == null && isForcedUpdate) {
            display.setForceUpdateIcon()
        } else if (image?.type == ICON) {
            display.populateIconLayout(image.url)
        } else if (image?.type == BANNER) {
            display.populateBannerLayout(image.url)
        }
    }

    /**
     * The event is tracked before leaving for the store, and the screen is not finished here.
     */
    fun onUpdateAppClicked() {
        if (isForcedUpdate) {
            analyticsRepository.trackAction(FORCED_UPDATE_ACTION)
        } else {
            analyticsRepository.trackAction(OPTIONAL_UPDATE_ACTION)
        }

        router.navigateToPlayStore()
    }

    /**
     * Remind-later is reachable only on optional updates, because it is hidden when forced.
     */
    fun onRemindLaterClicked() {
        analyticsRepository.trackAction(REMIND_ME_LATER_ACTION)
        setUpdateDismissedAndNavigateBack()
    }

    /**
     * Unlike remind-later, a back press does not record a dismissal date.
     */
    fun onBackPressed() {
        router.navigateBack(isForcedUpdate)
    }

    /**
     * The dismissal date is saved before navigating, so it is written even though the screen then
     * finishes.
     */
    private fun setUpdateDismissedAndNavigateBack() {
        startupRepository.setAppUpdateDismissedDate()
        router.navigateBack(isForcedUpdate)
    }

    interface Display {
        fun setDefaultForcedUpdateTitle()
        fun setDefaultForcedUpdateMessage()
        fun setDefaultRecommendedUpdateTitle()
        fun setDefaultRecommendedUpdateMessage()
        fun setCustomTitle(title: String)
        fun setCustomMessage(message: String)
        fun populateBannerLayout(url: String)
        fun populateIconLayout(url: String)
        fun setForceUpdateIcon()
        fun hideRemindLater()
    }

    interface Router {
        fun navigateToPlayStore()
        fun navigateBack(isForcedUpdate: Boolean)
    }
    companion object {
        private const val ICON = "Icon"
        private const val BANNER = "Banner"
    }
}
