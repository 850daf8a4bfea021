/*
 * Hosts the redeem-points carousel as a custom view that serves as both Display and Router for
 * RedeemPointsCarouselPresenter. Building the view inflates the layout and injects dependencies
 * through the host activity's component. It then binds the adapter to the recycler and asks the
 * presenter for the sorted tiles. Tile taps and values pushed on the presenter's shared
 * navigateToItem subject both end in presenter.navigateToItem. That method calls back into the
 * Router methods here to open URLs, modal screens or a token step-up.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import au.com.sydarex.identity.SydarexIdentity
import au.com.sydarex.identity.callbacks.AuthenticationCancellableCallback
import au.com.sydarex.identity.constants.AuthorisationScenario
import com.auth0.android.authentication.AuthenticationException
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.access.model.AuthorizationMethod
import com.dorredor.android.sydarex.domain.extensions.toAndroidUri
import com.dorredor.android.sydarex.presentation.authentication.mapper.getSecureScreenIntent
import com.dorredor.android.sydarex.presentation.authentication.mapper.mapSecureDestination
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.common.launchUri
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.startActivityFromModal
import com.dorredor.android.sydarex.presentation.extensions.startModalActivity
import com.dorredor.android.sydarex.presentation.extensions.startSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.dorredor.android.sydarex.presentation.redeem.OnRedeemPointsTileClickListener
import com.dorredor.android.sydarex.presentation.redeem.RedeemOnBoardingActivity
import com.dorredor.android.sydarex.presentation.redeem.RedeemPoints
import com.dorredor.android.sydarex.presentation.redeem.RedeemPointsTile
import com.dorredor.android.sydarex.presentation.redeem.RedeemPointsTileAdapter
import com.dorredor.android.sydarex.presentation.settings.VelocityAutoTransferActivity
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import java.net.URI
import javax.inject.Inject

class RedeemPointsCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle), RedeemPointsCarouselPresenter.Display,
    RedeemPointsCarouselPresenter.Router, OnRedeemPointsTileClickListener {

    @Inject
    lateinit var presenter: RedeemPointsCarouselPresenter

    @Inject
    lateinit var adapter: RedeemPointsTileAdapter

    /**
     * The view must be created with an AppCompatActivity context; any other context makes this
     * cast throw a ClassCastException during construction.
     */
    private val parent: AppCompatActivity = context as AppCompatActivity
    /**
     * Holds the navigateToItem subscription so it can be disposed with the host activity.
     */
    private val disposables = CompositeDisposable()

    init {
        ConstraintLayout.inflate(context, R.layout.view_redeem_points_carousel, this)
        // Injection must run first so that presenter and adapter are set before they are used
        // below.
        parent.getActivityComponent().inject(this)
        // Gives the presenter its display and router; the updateRedeemPoints call at the end
        // depends on this, since the presenter's fields are lateinit.
        presenter.inject(this, this)
        findViewById<RecyclerView>(R.id.redeemPointsRecycler).adapter = adapter
        adapter.setListener(this)
        // navigateToItem is a BehaviorSubject, so subscribing immediately replays its latest tile,
        // if any. distinctUntilChanged drops a tile equal to the one just handled, so the same
        // value pushed twice in a row navigates once.
        presenter.navigateToItem
            .distinctUntilChanged()
            .subscribe { item ->
                presenter.navigateToItem(item)
            }.addTo(disposables)
        // Disposal is tied to the activity's lifecycle rather than to this view being detached.
        parent.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposables.dispose()
        })
        presenter.updateRedeemPoints()
    }

    override fun onRedeemPointsTileClick(id: RedeemPointsTile) {
        // Taps bypass the subject, so repeated taps on one tile each navigate.
        presenter.navigateToItem(id)
    }

    override fun navigateToUri(uri: URI) {
        uri.toAndroidUri().launchUri(parent)
    }

    override fun navigateToRedeemOnboarding() {
        startModalActivity(RedeemOnBoardingActivity.makeIntent(parent))
    }

    override fun navigateToRedeemTransaction(
        destination: SecureScreen,
        authorizationMethod: AuthorizationMethod
    ) {
        val intent = getSecureScreenIntent(context, destination, authorizationMethod)
        if (intent != null) {
            startModalActivity(intent)
        } else {
            // No dedicated secure screen, so elevate the token scope directly
            SydarexIdentity.elevateTokenScope(
                parent,
                object : AuthenticationCancellableCallback {
                    // On success the presenter routes back into navigateToSecureDestination, which
                    // replaces the host activity.
                    override fun onSuccess(
                        context: AuthorisationScenario,
                        isMemberApproved: Boolean
                    ) {
                        presenter.onStepUpSuccess(destination)
                    }

                    // The presenter handles failure by logging the error and showing an alert
                    // built from string resources.
                    override fun onFailure(exception: AuthenticationException) {
                        presenter.onStepUpFailure(exception)
                    }

                    // Cancelling the step-up leaves the user on the current screen with no
                    // message.
                    override fun onCancelled() {}
                }
            )
        }
    }

    override fun navigateToVelocityAutoTransfer() =
        startSlideInActivity(VelocityAutoTransferActivity.makeIntent(parent))

    override fun showErrorMessage(title: Int, message: Int) {
        // title and message are string resource ids, resolved here before the alert is shown.
        parent.showAlert(getContext().getString(title), getContext().getString(message))
    }

    override fun updateItems(items: List<RedeemPoints>) = adapter.submitList(items)

    override fun navigateToSecureDestination(destination: SecureScreen) {
        parent.apply {
            startActivityFromModal(mapSecureDestination(this, destination))
            // Finishing the host activity after starting the destination removes it from the back
            // stack.
            finish()
        }
    }
}
