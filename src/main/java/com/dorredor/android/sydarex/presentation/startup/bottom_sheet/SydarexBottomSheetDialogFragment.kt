/*
 * Base bottom sheet that inflates a shared layout and writes the header and subheading each
 * subclass provides. It wires the OK button through SydarexBottomSheetDialogPresenter back to this
 * fragment's close, which dismisses it. Dismissal completes onDismissCompletable so callers can
 * react once the sheet goes away. Subclasses must inject bottomSheetPresenter before calling
 * super.onCreateView, where the presenter is bound.
 */
package com.dorredor.android.sydarex.presentation.startup.bottom_sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.utils.setBottomSheetModalHeight
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

import javax.inject.Inject

abstract class SydarexBottomSheetDialogFragment : BottomSheetDialogFragment(),
    SydarexBottomSheetDialogPresenter.Display, SydarexBottomSheetDialogPresenter.Router {

    @Inject
    lateinit var bottomSheetPresenter: SydarexBottomSheetDialogPresenter
    /**
     * A CompletableSubject completes once; later completions are ignored, and late subscribers get
     * the completion immediately.
     */
    private val onDismissSubject: CompletableSubject = CompletableSubject.create()
    val onDismissCompletable: Completable
        get() = onDismissSubject

    abstract val headerText: String
    abstract val subheadingText: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so the dialog is built with this theme.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AlertBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(
                R.layout.sydarex_bottom_sheet_dialog_fragment,
                container,
                false
            )

        // The fragment is both display and router, so the presenter's close call comes back here.
        bottomSheetPresenter.inject(
            this,
            this
        )

        setupUI(view)

        return view
    }

    private fun setupUI(view: View) {
        val headerTextView = view.findViewById<TextView>(com.dorredor.android.sydarex.release.R.id.headerText)
        headerTextView.text = headerText
        val subheadingTextView = view.findViewById<TextView>(com.dorredor.android.sydarex.release.R.id.subHeadingText)
        subheadingTextView.text = subheadingText
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        val bottomSheetDialog = requireDialog() as BottomSheetDialog
        setupOkButton()
        bottomSheetDialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        bottomSheetDialog.dismissWithAnimation = true
        setBottomSheetModalHeight(view, dialog)
    }

    private fun setupOkButton() {
        // view!! holds here because this runs from onViewCreated, after onCreateView returned the
        // view.
        val okButton = view!!.findViewById<Button>(R.id.okButton)
        okButton.setOnClickListener {
            bottomSheetPresenter.onClose()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Completed before super.onDismiss, so subscribers hear of any dismissal, whether it came
        // from the OK button or from the dialog itself.
        onDismissSubject.onComplete()
        super.onDismiss(dialog)
    }

    override fun close() {
        dismiss()
    }
}
