/*
 * Shows a full screen modal with mobile number information and closes it through
 * MobileNumberInformationPresenter. The close button, the primary button and the system back key
 * all go to the presenter. The presenter sends each of them to navigateBack, so every exit from
 * this screen ends in closeModalActivity.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.LoadingButton
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.launchUri

import javax.inject.Inject

/**
 * A full screen modal activity showing mobile number information.
 */
class MobileNumberInformationActivity: BaseActivity(), MobileNumberInformationPresenter.Display,
    MobileNumberInformationPresenter.Router {

    /**
     * Injections
     */
    @Inject public override lateinit var presenter: MobileNumberInformationPresenter

    /**
     * Lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup view
        setContentView(R.layout.activity_mobile_number_information)

        // Setup dependency injection
        activityComponent.inject(this)
        // The presenter is lateinit and is set by activityComponent.inject just above, so this
        // call must come between that line and the click listeners, which call into the presenter.
        presenter.inject(this, this)

        // Setup close button
        findViewById<Button>(R.id.closeButton).setOnClickListener { presenter.onCloseClicked() }

        // Setup primary button
        findViewById<LoadingButton>(R.id.modalPrimaryButton).setOnClickListener { presenter.onCloseClicked() }
    }

    /**
     * super is not called, so the default back handling is replaced by the presenter's route to
     * closeModalActivity.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    /**
     * Router implementation
     */
    override fun navigateBack() {
        closeModalActivity()
    }

    override fun navigateToUri(uri: Uri) {
        launchUri(uri)
    }

    /**
     * Factory method for creating this activity
     */
    companion object {
        /**
         * Builds an explicit intent with no extras, because the modal reads nothing from its
         * intent.
         */
        fun makeIntent(context: Context) =
            Intent(context, MobileNumberInformationActivity::class.java)
    }
}
