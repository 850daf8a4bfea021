/*
 * Shows a bottom sheet confirming that the fuel toggle is complete, and fills its title, text,
 * image and button from repository content through FuelToggleCompletePresenter. newInstance packs
 * fixed strings into the arguments and stores the destroy callback. onCreate builds the Dagger
 * component and hands this fragment to the presenter as its Display. onViewCreated starts the
 * presenter, which then calls showContent and showPrimaryButton, and onDestroy tells the caller
 * the sheet is gone.
 */
package com.dorredor.android.sydarex.presentation.fuel

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.di.component.DaggerActivityComponent
import com.dorredor.android.sydarex.di.module.ActivityModule
import com.dorredor.android.sydarex.presentation.custom.InformationModalBottomSheetFragment
import com.dorredor.android.sydarex.presentation.custom.LoadingButton
import com.dorredor.android.sydarex.utils.ViewUtils
import com.dorredor.android.sydarex.utils.setBottomSheetModalHeight
import io.reactivex.Observer
import javax.inject.Inject
import kotlin.Unit

class FuelToggleCompleteBottomSheetFragment : InformationModalBottomSheetFragment(),
        FuelToggleCompletePresenter.Display {

    @Inject
    lateinit var presenter: FuelToggleCompletePresenter

    /**
     * Read by onDestroy() when it has been assigned. Only newInstance assigns it, so it is unset
     * when the system re-creates the fragment.
     */
    lateinit var onDestroy: Observer<Unit>

    companion object {
        fun newInstance(context: Context, onDestroy: Observer<Unit>): FuelToggleCompleteBottomSheetFragment {
            val fragment = FuelToggleCompleteBottomSheetFragment()
            val args = Bundle()
            args.putBoolean("is_sydarex_image_visible", true)
            args.putString("title", context.getString(R.string.fuel_toggle_complete_prompt_title))
            args.putString("content", context.getString(R.string.fuel_toggle_complete_prompt_complete))
            args.putString("primary_button_text", context.getString(R.string.great_got_it))
            fragment.arguments = args
            fragment.onDestroy = onDestroy
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerActivityComponent.builder()
                .activityModule(ActivityModule())
                .applicationComponent(SydarexApp.getInstance()?.component)
                .build()
                .inject(this)

        // This must run after Dagger injection and before onViewCreated calls onPostCreate,
        // because the presenter's display is lateinit. No router is passed, so the presenter's
        // back and confirm handlers do nothing here.
        presenter.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starting the presenter here rather than in onCreate means the view exists when content
        // arrives. showContent and showPrimaryButton still guard against a null view.
        presenter.onPostCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This notifies the caller after super.onDestroy(), once for each destroyed instance that
        // has the callback assigned.
        val observer = try {
            onDestroy
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        observer?.onNext(Unit)
    }

    override fun showContent(title: String, description: String) {
        view?.let { view ->
            view.findViewById<TextView>(R.id.modalTitle).text = title
            view.findViewById<TextView>(R.id.modalTitle).visibility = View.VISIBLE

            view.findViewById<TextView>(R.id.mobileContent).text = description
            view.findViewById<TextView>(R.id.mobileContent).visibility = View.VISIBLE

            view.findViewById<ImageView>(R.id.modalImage).apply {
                visibility = View.VISIBLE
                background = null
                setBackgroundResource(R.drawable.ic_fuel_pump)
                // The existing layout params are set to 64 by 64 dp, converted to pixels, and
                // assigned back so that the image is laid out again at the new size.
                val params = view.findViewById<ImageView>(R.id.modalImage).layoutParams
                params.width = ViewUtils.dpToPx(64)
                params.height = ViewUtils.dpToPx(64)
                layoutParams = params
            }
            // This runs after the title, text and image are set, so it works on the filled-in
            // layout.
            setBottomSheetModalHeight(view, dialog)
        }
    }

    override fun showPrimaryButton(text: String) {
        view?.findViewById<LoadingButton>(R.id.modalPrimaryButton)?.text = text
        view?.findViewById<LoadingButton>(R.id.modalPrimaryButton)?.visibility = View.VISIBLE
    }
}
