/*
 * Base activity that builds a per-activity Dagger component in onCreate and gives subclasses
 * shared fragment, loading-dialog, toast, snackbar and keyboard helpers. While resumed, it listens
 * for system connectivity changes and a local "logout" broadcast, and subscribes to the survey
 * stream that opens a feedback bottom sheet. These listeners are set up in onResume and removed in
 * onPause, so they only act while the activity is in the foreground. Fragments are placed in
 * R.id.content with back-stack entries named by their tag, and back presses read the top entry's
 * name to route the press to that fragment's onBackClick.
 */
package com.dorredor.android.sydarex.ui.base

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.Unbinder

import com.adobe.marketing.mobile.MobileCore
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.data.analytics.AnalyticsManager
import com.dorredor.android.sydarex.data.network.model.ErrorInfo
import com.dorredor.android.sydarex.dd.component.DDConnectivityStatus
import com.dorredor.android.sydarex.di.component.ActivityComponent
import com.dorredor.android.sydarex.di.component.DaggerActivityComponent
import com.dorredor.android.sydarex.di.module.ActivityModule
import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase
import com.dorredor.android.sydarex.forsta.ForstaRepository
import com.dorredor.android.sydarex.presentation.feedback.FeedbackBottomSheetFragment
import com.dorredor.android.sydarex.ui.forced_logout.ForcedLogoutActivity
import com.dorredor.android.sydarex.utils.DialogUtils
import com.dorredor.android.sydarex.utils.FragmentUtils
import com.google.android.material.snackbar.Snackbar

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

abstract class DDBaseActivity : AppCompatActivity(), DDBaseView, DDBaseFragment.Callback {

    /**
     * -------------------------------------------------------------------------------
     * Injected Properties
     * -------------------------------------------------------------------------------
     */
    protected lateinit var activityComponent: ActivityComponent

    /**
     * lateinit and never injected in this class, so it must be injected, for example through
     * activityComponent, before a "logout" broadcast arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var logoutUseCase: LogoutUseCase
    /**
     * Read in onResume, so it must be injected before the first onResume.
     */
    @Inject
    lateinit var forstaRepository: ForstaRepository

    /**
     * -------------------------------------------------------------------------------
     * Private Properties
     * -------------------------------------------------------------------------------
     */
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Set by subclasses through setUnBinder and released in onDestroy.
     */
    private var mUnBinder: Unbinder? = null
    /**
     * Milliseconds that showKeyboard waits after requesting focus.
     */
    private val KEYBOARD_DELAY = 100

    /**
     * Ignores the intent's extras and re-checks connectivity through the application context, then
     * passes the result to the onNetworkStatusChanged hook.
     */
    private val networkStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val isConnected = DDConnectivityStatus.isConnectedToInternet(SydarexApp.getInstance())
            onNetworkStatusChanged(isConnected)
        }
    }

    /**
     * Logs out and replaces this activity with ForcedLogoutActivity; registered only between
     * onResume and onPause.
     */
    private val logoutBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logoutUseCase.logout(true)
            navigateToForcedLogout()
        }
    }

    /**
     * Holds the survey subscription. clear() in onPause leaves it reusable for the next onResume,
     * while dispose() in onDestroy makes any later additions be disposed at once.
     */
    private val forstaDisposable = CompositeDisposable()

    /**
     * --------------------------------------------------------------------------------
     * Override Methods
     * --------------------------------------------------------------------------------
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built after super.onCreate; subclasses can use activityComponent once their own onCreate
        // has called super.
        activityComponent = DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .applicationComponent((application as SydarexApp).component)
            .build()

    }

    public override fun onResume() {
        super.onResume()

        // Adobe Analytics
        MobileCore.setApplication(this.application)
        // Paired with MobileCore.lifecyclePause in onPause.
        MobileCore.lifecycleStart(null)

        // Registered again on every resume and unregistered in onPause, so each registration is
        // balanced.
        registerReceiver(networkStatusReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(logoutBroadcastReceiver, IntentFilter("logout"))

        // Each emission asks addFragmentOnce to add the sheet under a fixed tag, so repeated
        // emissions target the same tag.
        forstaRepository
            .startSurvey()
            .subscribe {
                FragmentUtils.addFragmentOnce(
                    supportFragmentManager,
                    FeedbackBottomSheetFragment.newInstance(),
                    "FeedbackBottomSheetFragment"
                )
            }
            .addTo(forstaDisposable)
    }

    public override fun onPause() {
        super.onPause()

        // Clears first so no survey emission can add a sheet while the activity is paused.
        forstaDisposable.clear()

        // Adobe Analytics
        MobileCore.lifecyclePause()

        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(logoutBroadcastReceiver)

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // the catch absorbs it. The same call in onDestroy normally hits this case because onPause
        // already unregistered it.
        try {
            unregisterReceiver(networkStatusReceiver)
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroy() {
        forstaDisposable.dispose()
        // Unbinds views before super.onDestroy tears down the activity.
        if (mUnBinder != null) {
            mUnBinder!!.unbind()
        }
        super.onDestroy()
        try {
            unregisterReceiver(networkStatusReceiver)
        } catch (ignored: Exception) {
        }
    }

    /**
     * --------------------------------------------------------------------------------
     * Public Methods
     * --------------------------------------------------------------------------------
     */
    fun attachFragment(fragmentInstance: DDBaseFragment?, tag: String?) {
        // Replaces whatever is in R.id.content and names the back-stack entry with the same tag,
        // which getCurrentFragment depends on. A null fragment throws at the !! below.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.content, fragmentInstance!!, tag)
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()
    }

    /**
     * Unlike attachFragment, stacks the fragment over the current content without removing it.
     */
    fun addFragment(fragmentInstance: DDBaseFragment?, tag: String?) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.content, fragmentInstance!!, tag)
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()
    }

    /**
     * --------------------------------------------------------------------------------
     * Protected Methods
     * --------------------------------------------------------------------------------
     */
    /**
     * Override this method to set-up injected fields
     */
    protected abstract fun setUp()

    protected fun setUnBinder(unBinder: Unbinder?) {
        mUnBinder = unBinder
    }

    /**
     * Returns null when no fragment has this tag; throws ClassCastException if the tagged fragment
     * is not a DDBaseFragment.
     */
    protected fun getFragmentByTag(tag: String?): DDBaseFragment? {
        return supportFragmentManager.findFragmentByTag(tag) as DDBaseFragment?
    }

    private fun getCurrentFragment(): DDBaseFragment? {
        // With 3 back-stack entries, index is 2, and the top entry's name is used as a fragment
        // tag. This works only because attachFragment and addFragment use the same string for
        // both.
        if (supportFragmentManager.backStackEntryCount >= 1) {
            val index = supportFragmentManager.backStackEntryCount - 1
            val backEntry = supportFragmentManager.getBackStackEntryAt(index)
            return supportFragmentManager.findFragmentByTag(backEntry.name) as DDBaseFragment?
        }
        return null
    }

    override fun onBackPressed() {
        val currentFragment = getCurrentFragment()
        // A visible top fragment handles the press itself; otherwise the default pops the back
        // stack or finishes the activity.
        if (currentFragment != null && currentFragment.isVisible) {
            currentFragment.onBackClick()
        } else {
            super.onBackPressed()
        }
    }

    override fun isNetworkConnected(): Boolean {
        return DDConnectivityStatus.isConnectedToInternet(applicationContext)
    }

    override fun onFragmentAttached() {
        // Do nothing here :)
    }

    override fun onFragmentDetached(tag: String) {
        // Do nothing here :)
    }

    override fun showLoading() {
        // Hides any earlier dialog first, so calling twice does not leave the first dialog showing
        // after its reference is overwritten.
        hideLoading()
        mProgressDialog = DialogUtils.showLoadingDialog(this)
    }

    override fun hideLoading() {
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.cancel()
        }
    }

    override fun isLoading(): Boolean {
        // False when no dialog has ever been created.
        return mProgressDialog?.isShowing == true
    }

    /**
     * Default no-op hook; the network receiver calls it on every connectivity broadcast while the
     * activity is resumed.
     */
    protected open fun onNetworkStatusChanged(isNetworkAvailable: Boolean) {
        // Do nothing here
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showToast(resId: Int) {
        showToast(getString(resId))
    }

    override fun showSnackBar(message: String) {
        // Anchored to the window's content view, with the message text forced to white.
        val snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT)
        val snackbarViewLayout = snackbar.view
        val textView = snackbarViewLayout
            .findViewById<View>(R.id.snackbar_text) as TextView
        textView.setTextColor(ContextCompat.getColor(this, android.R.color.white))
        snackbar.show()
    }

    override fun showSnackBar(resId: Int) {
        showSnackBar(getString(resId))
    }

    override fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Does nothing when no view has focus, since there is no window token to use.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun showKeyboard(focusableView: View) {
        val activity = this
        focusableView.requestFocus()
        // Focus is requested immediately, but the keyboard is shown only after KEYBOARD_DELAY,
        // from a callback posted on the view.
        focusableView.postDelayed(
            {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(focusableView, InputMethodManager.SHOW_FORCED)
            },
            KEYBOARD_DELAY.toLong()
        )
    }

    protected fun registerAnalyticAction(type: String?, data: Map<String, String>?) {
        AnalyticsManager.registerAnalyticAction(type, data)
    }

    private fun navigateToForcedLogout() {
        startActivity(ForcedLogoutActivity.makeIntent(this))
        // Finishes this activity so back does not return to it, and overridePendingTransition(0,
        // 0) removes the switch animation.
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Default ignores errors; subclasses override it to react.
     */
    override fun onError(errorInfo: ErrorInfo) {
        // Do nothing here
    }
}
