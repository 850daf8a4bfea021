/*
 * Shows a full-screen dialog with the member card: a barcode, the member's name and number, a
 * dollar balance prompt, a barcode hint panel, one of two colour themes and a widget option. The
 * fragment is both the Display and the Router for MyCardPresenter. Click listeners pass user
 * actions to the presenter, and the presenter calls back into the show, hide and navigate methods
 * here. Lifecycle events are forwarded to the presenter, and a connectivity receiver is registered
 * and unregistered alongside them. Every view lookup goes through requireView(), so the callbacks
 * work only while the fragment's view exists.
 */
package com.dorredor.android.sydarex.ui.home

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.dd.component.DDConnectivityStatus
import com.dorredor.android.sydarex.domain.common.formatSydarexBarcodeNumber
import com.dorredor.android.sydarex.domain.common.toAccessibleNumber
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.presentation.custom.CommonErrorView
import com.dorredor.android.sydarex.ui.base.DDBaseDialogFragment
import com.dorredor.android.sydarex.utils.BarcodeHelper
import com.dorredor.android.sydarex.utils.DialogUtils
import com.dorredor.android.sydarex.utils.WidgetUtils

import javax.inject.Inject

import timber.log.Timber

class MyCardDialogFragment : DDBaseDialogFragment(), MyCardPresenter.Display, MyCardPresenter.Router {

    /**
     * Set only inside onCreateView, when activityComponent is non-null; every handler and
     * lifecycle method below reads it, so they all rely on that injection having happened.
     */
    @Inject lateinit var presenter: MyCardPresenter

    // Shows the Sydarex dollars text only while there is an internet connection
    private val networkStatusReceiver =
        object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                // Broadcasts can arrive while the fragment is detached; in that case the update is
                // skipped.
                if (activity != null) {

                    // Reads connectivity again on each broadcast, through the application
                    // instance, instead of using the intent's extras. Only the visibility changes,
                    // so the text keeps whatever content was set last (prompt or balance).
                    if (DDConnectivityStatus.isConnectedToInternet(SydarexApp.getInstance())) {
                        requireView().findViewById<TextView>(R.id.sydarexDollarsText).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.sydarexDollarsText).visibility =
                            View.GONE
                    }
                }
            }
        }

    companion object {
        const val TAG = "MyCardDialogFragment"
        /**
         * Used to blank the barcode number when showBarCode fails.
         */
        private const val EMPTY_TEXT = ""

        /**
         * Takes no arguments; all displayed data comes from the presenter afterwards.
         */
        fun newInstance(): MyCardDialogFragment = MyCardDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FBTheme_FullDialog)
        // Keeps this fragment instance, and with it the injected presenter, across configuration
        // changes.
        setRetainInstance(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the dialog or its window is null, the animation is silently not set.
        val attributes = dialog?.window?.attributes
        attributes?.windowAnimations = R.style.Screen_MyCard_DialogAnimation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_my_card, container)

        // Injection runs before the view is returned. setUp uses requireView(), so it can only run
        // after this method returns, and by then the presenter is ready.
        activityComponent?.run {
            inject(this@MyCardDialogFragment)
            // The same object is passed twice, once as the Display and once as the Router.
            presenter.inject(this@MyCardDialogFragment, this@MyCardDialogFragment)
        }

        return view
    }

    override fun setUp(view: View) {
        // The presenter starts before the click listeners below are attached.
        presenter.onPostCreate()

        requireView().findViewById<TextView>(R.id.memberNumber).setOnLongClickListener {
            presenter.onSydarexNumberLongPressed()
            // Returning true consumes the long press, so it is not handled further as a normal
            // touch.
            true
        }

        requireView().findViewById<Button>(R.id.closeButton).setOnClickListener {
            presenter.onCloseButtonClicked()
        }

        requireView().findViewById<TextView>(R.id.barcodeHintText).setOnClickListener {
            presenter.onHintTextClicked()
        }

        requireView().findViewById<TextView>(R.id.sydarexDollarsText).setOnClickListener {
            presenter.onViewSydarexDollarsClicked()
        }

        requireView().findViewById<TextView>(R.id.addWidgetText).setOnClickListener {
            presenter.onPinWidgetRequested()
        }

        requireView().findViewById<ImageView>(R.id.saveToGoogleWalletButton).setOnClickListener {
            presenter.onSaveGoogleWalletRequested()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()

        val activity = activity
        // Paired with the unregister call in onPause, so the receiver is active only while the
        // fragment is resumed.
        activity?.registerReceiver(
            networkStatusReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()

        val activity = activity
        // Must match the registration made in onResume on the same activity.
        activity?.unregisterReceiver(networkStatusReceiver)
    }

    override fun onDestroyView() {
        // The presenter is torn down before super, so the view still exists while it shuts down.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The dismissal is forwarded only when the host activity implements OnDismissListener;
        // otherwise nothing else is notified.
        val listener = activity as? DialogInterface.OnDismissListener
        listener?.onDismiss(dialog)
    }

    override fun showBarCode(barcodeNumber: String) {
        // The bitmap is set first. If formatting or the accessibility text then throws, the catch
        // still hides the image and shows the error text.
        try {
            requireView().findViewById<ImageView>(R.id.barcodeImage).setImageBitmap(
                BarcodeHelper.getBarcodeBitmap(
                    barcodeNumber
                )
            )
            requireView().findViewById<TextView>(R.id.barcodeNumberText).text =
                barcodeNumber.formatSydarexBarcodeNumber()
            // Screen readers get the number through toAccessibleNumber instead of the grouped
            // visual format.
            requireView().findViewById<TextView>(R.id.barcodeNumberText).contentDescription =
                getString(R.string.accessibility_barcode, barcodeNumber.toAccessibleNumber())
        } catch (e: Exception) {
            // Any exception, including one from barcode generation, ends in the same state: blank
            // number text, error text visible, image gone.
            Timber.e(e)
            requireView().findViewById<TextView>(R.id.barcodeNumberText).text = EMPTY_TEXT
            requireView().findViewById<TextView>(R.id.barcodeErrorText).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.barcodeImage).visibility = View.GONE
        }
    }

    override fun showMemberName(memberFirstName: String) {
        requireView().findViewById<TextView>(R.id.memberName).text = memberFirstName
    }

    override fun showSydarexNumber(formattedSydarexNumber: String) {
        // The label text is set here, together with the number, not in the layout.
        requireView().findViewById<TextView>(R.id.memberNumberLabel).text =
            getString(R.string.my_sydarex_number_2)
        requireView().findViewById<TextView>(R.id.memberNumber).text = formattedSydarexNumber
        val accessibilityNumber = formattedSydarexNumber.toAccessibleNumber()
        // The label and the number get separate content descriptions, so a screen reader can read
        // them one after the other.
        requireView().findViewById<TextView>(R.id.memberNumberLabel).contentDescription =
            getString(R.string.member_number)
        requireView().findViewById<TextView>(
            R.id.memberNumber
        ).contentDescription = accessibilityNumber
    }

    /**
     * memberSection, memberSectionError and memberSectionLoading act as a three-way state, with
     * one visible at a time. The "loaded" state is set by showSydarexMaxTheme or
     * showStandardTheme.
     */
    override fun showMemberLoading() {
        requireView().findViewById<LinearLayout>(R.id.memberSection).visibility = View.GONE
        requireView().findViewById<CommonErrorView>(R.id.memberSectionError).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.memberSectionLoading).visibility = View.VISIBLE
    }

    override fun showMemberError() {
        requireView().findViewById<LinearLayout>(R.id.memberSection).visibility = View.GONE
        requireView().findViewById<CommonErrorView>(R.id.memberSectionError).visibility =
            View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.memberSectionLoading).visibility = View.GONE
        // The refresh listener is attached again each time the error is shown, replacing any
        // earlier one.
        requireView().findViewById<CommonErrorView>(R.id.memberSectionError).setOnRefreshClickListener {
            presenter.onRefreshCardRequested()
        }
    }

    override fun setCardIcon(icon: Int) {
        // icon is a drawable resource id. Nothing happens when the fragment has no activity.
        activity?.apply { requireView().findViewById<ImageView>(R.id.cardIcon).setImageDrawable(getDrawable(icon)) }
    }

    override fun copySydarexNumber() {
        val clipboard =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the text currently shown in memberNumber, that is, the formatted number given to
        // showSydarexNumber.
        val clip =
            ClipData.newPlainText(
                "Sydarex Member Number",
                requireView().findViewById<TextView>(R.id.memberNumber).text
            )
        clipboard.setPrimaryClip(clip)
    }

    override fun navigateBack() {
        dismiss()
    }

    override fun navigateToGoogleWallet(url: String) {
        // The URL is opened with ACTION_VIEW, so whichever installed app handles it is used.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showHintSection() {
        // While the hint card is open, the hint text becomes the "got it" label and loses its
        // leading icon.
        requireView().findViewById<TextView>(R.id.barcodeHintText).setText(R.string.got_it)
        requireView().findViewById<TextView>(R.id.barcodeHintText).setCompoundDrawables(
            null,
            null,
            null,
            null
        )
        requireView().findViewById<CardView>(R.id.barcodeHintSection).visibility = View.VISIBLE
        // The root background is switched to the hint backdrop here. hideHintSection always sets
        // it to modal_overlay, the same value showStandardTheme uses.
        requireView().findViewById<ScrollView>(R.id.root).background =
            ContextCompat.getDrawable(requireActivity(), R.color.view_barcode_hint_background)
    }

    override fun hideHintSection() {
        requireView().findViewById<CardView>(R.id.barcodeHintSection).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.barcodeHintText).setText(R.string.barcode_hint_prompt)
        // The intrinsic-bounds variant gives the info icon its natural size. The plain
        // setCompoundDrawables would need bounds set beforehand.
        requireView().findViewById<TextView>(R.id.barcodeHintText).setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(
                R.drawable.ic_info,
                null
            ),
            null,
            null,
            null
        )
        requireView().findViewById<ScrollView>(R.id.root).background =
            ContextCompat.getDrawable(requireActivity(), R.color.modal_overlay)
    }

    override fun showMyCardSection() {
        requireView().findViewById<ConstraintLayout>(R.id.myCardSection).visibility = View.VISIBLE
    }

    override fun hideMyCardSection() {
        requireView().findViewById<ConstraintLayout>(R.id.myCardSection).visibility = View.GONE
    }

    override fun showViewSydarexDollarsPrompt() {
        // The prompt is clickable. showDollarBalance turns clicking off again, so once a balance
        // is shown, taps no longer reach onViewSydarexDollarsClicked.
        requireView().findViewById<TextView>(R.id.sydarexDollarsText).isClickable = true
        requireView().findViewById<TextView>(R.id.sydarexDollarsText).text =
            getString(R.string.view_sydarex_dollars_on_my_card)
        requireView().findViewById<TextView>(R.id.sydarexDollarsText).visibility = View.VISIBLE
    }

    override fun hideViewSydarexDollarsPrompt() {
        requireView().findViewById<TextView>(R.id.sydarexDollarsText).visibility = View.GONE
    }

    override fun showSydarexDollarsLoading() {
        requireView().findViewById<ProgressBar>(R.id.sydarexDollarsLoadingIndicator).visibility =
            View.VISIBLE
    }

    override fun hideSydarexDollarsLoading() {
        requireView().findViewById<ProgressBar>(R.id.sydarexDollarsLoadingIndicator).visibility =
            View.GONE
    }

    override fun showSaveToGoogleWalletLoading() {
        // Reuses the base class's generic loading indicator; there is no dedicated Wallet spinner.
        showLoading()
    }

    override fun hideSaveToGoogleWalletLoading() {
        hideLoading()
    }

    override fun showSaveToGoogleWalletError() {
        // Shows one OK button that dismisses the alert; the other two button slots are passed as
        // null.
        activity?.let {
            DialogUtils.showAlertDialog(
                it,
                getString(R.string.save_to_google_wallet_error_title),
                getString(R.string.save_to_google_wallet_error_message),
                getString(R.string.ok),
                { dialog, _ -> dialog.dismiss() },
                null,
                null
            )
        }
    }

    override fun showDollarBalance(dollarBalance: String) {
        val string = getString(R.string.card_balance, dollarBalance)
        // card_balance is filled with the balance and then rendered through toHtml, so markup in
        // the string resource is shown as styling.
        requireView().findViewById<TextView>(R.id.sydarexDollarsText).text = string.toHtml()
        requireView().findViewById<TextView>(R.id.sydarexDollarsText).isClickable = false
        requireView().findViewById<TextView>(R.id.sydarexDollarsText).visibility = View.VISIBLE
    }

    override fun setScreenBrightnessToFull() {
        // BRIGHTNESS_OVERRIDE_FULL drives the screen to maximum brightness while this dialog's
        // window is visible.
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)
    }

    override fun setScreenBrightnessBackToDefault() {
        // BRIGHTNESS_OVERRIDE_NONE returns control to the user's or the system's brightness
        // setting.
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
    }

    private fun setScreenBrightness(brightness: Float) {
        val window = dialog?.window!!
        // This flag is added on both calls and never cleared here, so the screen stays on after
        // the brightness is reset.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val lp = window.attributes
        lp.screenBrightness = brightness
        // Changes to the layout parameters take effect only when they are assigned back to the
        // window.
        window.attributes = lp
    }

    override fun showSydarexMaxTheme() {
        // Besides the colours, this ends the loading or error state by making memberSection
        // visible.
        requireView().findViewById<LinearLayout>(R.id.memberSection).visibility = View.VISIBLE
        requireView().findViewById<CommonErrorView>(R.id.memberSectionError).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.memberSectionLoading).visibility = View.GONE
        // This theme and showStandardTheme set the same six properties: root background, section
        // background, name colour, label colour, separator and dollars text colour. Switching
        // between them leaves nothing behind.
        requireView().findViewById<ScrollView>(R.id.root).background =
            ContextCompat.getDrawable(requireActivity(), R.color.sydarexMaxDarkBlue)
        requireView().findViewById<LinearLayout>(R.id.memberSection).background =
            ContextCompat.getDrawable(requireActivity(), R.drawable.gradient_sydarex_max)
        requireView().findViewById<TextView>(R.id.memberName).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.white
            )
        )
        requireView().findViewById<TextView>(R.id.memberNumberLabel).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.white
            )
        )
        requireView().findViewById<View>(R.id.separator).background =
            ContextCompat.getDrawable(requireActivity(), R.color.white)
        requireView().findViewById<TextView>(R.id.sydarexDollarsText).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.white
            )
        )
    }

    override fun showStandardTheme() {
        // This mirrors showSydarexMaxTheme with the light palette, and it also makes memberSection
        // the visible state.
        requireView().findViewById<LinearLayout>(R.id.memberSection).visibility = View.VISIBLE
        requireView().findViewById<CommonErrorView>(R.id.memberSectionError).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.memberSectionLoading).visibility = View.GONE
        requireView().findViewById<ScrollView>(R.id.root).background =
            ContextCompat.getDrawable(requireActivity(), R.color.modal_overlay)
        requireView().findViewById<LinearLayout>(R.id.memberSection).background =
            ContextCompat.getDrawable(requireActivity(), R.color.white)
        requireView().findViewById<TextView>(R.id.memberName).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.app_color_light1
            )
        )
        requireView().findViewById<TextView>(R.id.memberNumberLabel).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.app_color_light1
            )
        )
        requireView().findViewById<View>(R.id.separator).background =
            ContextCompat.getDrawable(requireActivity(), R.color.sydarexGrey)
        requireView().findViewById<TextView>(R.id.sydarexDollarsText).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.sydarexBlue
            )
        )
    }

    override fun showPinWidgetOption() {
        // The separator and the text are shown and hidden together, so no separator is left on its
        // own.
        requireView().findViewById<View>(R.id.widgetSeparator).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.addWidgetText).visibility = View.VISIBLE
    }

    override fun hidePinWidgetOption() {
        requireView().findViewById<View>(R.id.widgetSeparator).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.addWidgetText).visibility = View.GONE
    }

    override fun pinWidget() {
        // Builds the widget pin request from the fragment's context.
        WidgetUtils.requestWidgetPinning(requireContext())
    }
}
