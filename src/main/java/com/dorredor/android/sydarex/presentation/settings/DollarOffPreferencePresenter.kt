/*
 * Runs the dollar-off preference screen. On post-create it subscribes to the repository's
 * view-content stream and sets the toggle from the stored flag. A toggle click runs the set use
 * case and picks a popup from the cached content. Both subscribers are disposed on pause,
 * resubscribed on resume and cleared on destroy. Because display and router are lateinit, inject
 * must run before onPostCreate or any click, or Kotlin throws on first access.
 */
package com.dorredor.android.sydarex.presentation.settings

import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.settings.dollaroff.model.DollarOffPreferenceViewContent
import com.dorredor.android.sydarex.domain.settings.dollaroff.usecase.SetDollarOffPreferenceUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

/**
 * Handles business logic for the dollar-off preference settings screen.
 */
class DollarOffPreferencePresenter @Inject constructor(
    private val preferenceRepository: PreferenceRepository,
    private val setDollarOffPreferenceUseCase: SetDollarOffPreferenceUseCase
) : Presenter {
    private lateinit var display: Display
    private lateinit var router: Router
    /**
     * Holds the latest emitted content. It stays null until the first emission, and while it is
     * null showDialog shows nothing.
     */
    private var dollarOffPreferenceViewContent: DollarOffPreferenceViewContent? = null

    // Subscribers
    private val setPreferenceSubscriber = SingleSubscriber(
        ::onUpdateDollarOffPreferenceToggleSuccess,
        ::onUpdateDollarOffPreferenceToggleFailed
    )

    /**
     * Feeds each emitted content into the cache and page text. Stream errors go to
     * onContentViewFailed.
     */
    private val dollarOffPreferenceContentViewSubscriber = ObservableSubscriber(
        ::onDollarOffPreferenceContentViewUpdated,
        ::onContentViewFailed
    )

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        // The toggle is set from the synchronous stored flag, so it does not wait for the content
        // stream to emit.
        dollarOffPreferenceContentViewSubscriber.subscribe(preferenceRepository.getDollarOffPreferenceViewContent())
        display.setToggle(preferenceRepository.isDollarOffEnabled())
    }

    override fun onResume() {
        setPreferenceSubscriber.resubscribe()
        dollarOffPreferenceContentViewSubscriber.resubscribe()
    }

    override fun onPause() {
        setPreferenceSubscriber.dispose()
        dollarOffPreferenceContentViewSubscriber.dispose()
    }

    override fun onDestroy() {
        setPreferenceSubscriber.clear()
        dollarOffPreferenceContentViewSubscriber.clear()
    }

    fun sydarexToggleOnClicked(isEnabled: Boolean) {
        updateDollarOffPreference(isEnabled)
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    private fun updateDollarOffPreference(isEnabled: Boolean) {
        // The use case receives the negated click value, and on subscribe the toggle is set to
        // that same negated value. For example, a click reporting true sends false, sets the
        // toggle to false and calls showToggleLoading(true). hideToggleLoading runs after either
        // success or error.
        setPreferenceSubscriber.subscribe(
            setDollarOffPreferenceUseCase.execute(!isEnabled)
                .doOnSubscribe {
                    display.setToggle(!isEnabled)
                    display.showToggleLoading(isEnabled)
                }
                .doAfterTerminate {
                    display.hideToggleLoading()
                }
        )
    }

    /**
     * Caches the content before rendering so later popups use the newest text. Only the three page
     * fields are shown here.
     */
    internal fun onDollarOffPreferenceContentViewUpdated(viewContent: DollarOffPreferenceViewContent) {
        dollarOffPreferenceViewContent = viewContent
        display.setPageContent(
            viewContent.title,
            viewContent.description,
            viewContent.termsAndConditions
        )
    }

    internal fun onUpdateDollarOffPreferenceToggleSuccess(isEnabled: Boolean) {
        // Maps the success value to a popup: false chooses On and true chooses Off.
        val dialogType = when {
            !isEnabled -> DialogType.On
            isEnabled -> DialogType.Off
            else -> null
        }

        dialogType?.let { showDialog(dialogType) }
    }

    /**
     * Uses the display's own error dialog, so it works even before any content has been cached.
     */
    internal fun onContentViewFailed(throwable: Throwable) {
        display.showErrorDialog()
    }

    internal fun onUpdateDollarOffPreferenceToggleFailed(throwable: Throwable) {
        // Resets the toggle to the repository's stored flag, replacing the value set when the
        // request was subscribed.
        display.setToggle(preferenceRepository.isDollarOffEnabled())

        showDialog(DialogType.Error)
    }

    private fun showDialog(type: DialogType) {
        // Each popup field may be null. Null values are passed to the display as they are.
        dollarOffPreferenceViewContent?.run {
            when (type) {
                DialogType.On -> {
                    display.showDialog(
                        toggleOnPopup?.title,
                        toggleOnPopup?.description,
                        toggleOnPopup?.button
                    )
                }

                DialogType.Off -> {
                    display.showDialog(
                        toggleOffPopup?.title,
                        toggleOffPopup?.description,
                        toggleOffPopup?.button
                    )
                }

                // Only the Error case passes the dialog type; On and Off rely on the default null.
                DialogType.Error -> {
                    display.showDialog(
                        toggleErrorPopup?.title,
                        toggleErrorPopup?.description,
                        toggleErrorPopup?.button,
                        type
                    )
                }
            }
        }
    }

    enum class DialogType {
        On,
        Off,
        Error
    }

    interface Display {
        fun setToggle(isEnabled: Boolean)
        fun showToggleLoading(isEnabled: Boolean)
        fun hideToggleLoading()
        fun setPageContent(title: String?, description: String?, termsAndConditions: String?)
        /**
         * The type parameter defaults to null, so callers can omit it.
         */
        fun showDialog(title: String?, description: String?, buttonText: String?, type: DialogType? = null)
        fun showErrorDialog()
    }

    interface Router {
        fun navigateBack()
    }
}
