/*
 * A Material bottom sheet shows one feedback question and hands every tap or keystroke to an
 * injected presenter, which drives the sheet back through the Display and Router methods. onCreate
 * sets the theme, onCreateView injects the presenter and registers the fragment with it, and
 * onViewCreated calls presenter.onPostCreate and wires the buttons. setupView swaps the question
 * widget inside csatItem, and answers come back as an index through onAnswerSelected or as text
 * through onTextualAnswerChanged. The selectionError TextView is shared between error messages and
 * the textual character counter, coordinated through isCounterShown and selectionErrorColors.
 */
package com.dorredor.android.sydarex.presentation.feedback

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.view.children
import androidx.fragment.app.DialogFragment

import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.di.component.DaggerActivityComponent
import com.dorredor.android.sydarex.di.module.ActivityModule
import com.dorredor.android.sydarex.utils.SydarexCustomField
import com.dorredor.android.sydarex.utils.SnackbarUtils
import com.dorredor.android.sydarex.utils.ViewUtils
import com.dorredor.android.sydarex.utils.setBottomSheetModalHeight
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

/**
 * Acts as both the Display and the Router of FeedbackBottomSheetPresenter, so the presenter both
 * updates this sheet's views and closes it.
 */
class FeedbackBottomSheetFragment :
    BottomSheetDialogFragment(),
    FeedbackBottomSheetPresenter.Display,
    FeedbackBottomSheetPresenter.Router {

    /**
     * Filled in onCreateView, so any use before the view is created throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: FeedbackBottomSheetPresenter

    /**
     * The selectionError text colors captured on the first setupView, kept so they can be restored
     * after the textual counter has turned the text dark grey.
     */
    private var selectionErrorColors: ColorStateList? = null
    /**
     * True while selectionError shows the textual question's character counter rather than an
     * error, so the next setupView knows to hide it.
     */
    private var isCounterShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is already in place when the dialog is
        // built later.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FeedbackBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, passing a 600dp maximum width converted to pixels.
        ViewUtils.setModalMaxWidth(
            requireActivity(),
            requireDialog(),
            ViewUtils.dpToPx(600)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Changes the dialog's window, not the hosting activity's, so the keyboard pans the
        // content rather than resizing it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val view = inflater.inflate(R.layout.view_feedback_bottomsheet, container, false)
        // A new component is built each time the view is created, and the presenter is injected
        // into this fragment here.
        DaggerActivityComponent
            .builder()
            .activityModule(ActivityModule())
            .applicationComponent(SydarexApp.getInstance()?.component)
            .build()
            .inject(this)
        // The fragment is passed twice, once as the Display and once as the Router.
        presenter.inject(this, this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast relies on BottomSheetDialogFragment supplying a BottomSheetDialog.
        val dialog = requireDialog() as BottomSheetDialog
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setDismissWithAnimation(true)
        // Back presses and outside touches no longer dismiss the sheet, so it closes only through
        // close() when the presenter asks for it.
        isCancelable = false
        // Called once the view exists, because the presenter may call setupView or setTitle, which
        // need requireView().
        presenter.onPostCreate()
        requireView().findViewById<Button>(R.id.closeButton).setOnClickListener {
            presenter.onCloseButtonClicked()
        }
        requireView().findViewById<Button>(R.id.primaryButton).setOnClickListener {
            presenter.onPrimaryButtonClicked()
        }
        // The dismiss button goes to the same presenter handler as the close button.
        requireView().findViewById<Button>(R.id.dismissButton).setOnClickListener {
            presenter.onCloseButtonClicked()
        }
    }

    override fun close() {
        dismiss()
    }

    /**
     * Shown on the hosting activity rather than on the sheet, and skipped if the fragment is no
     * longer attached.
     */
    override fun showSnackbar(message: String) {
        activity?.let {
            SnackbarUtils.showFeedbackSnackbar(it, message)
        }
    }

    override fun setTitle(title: String) {
        requireView().findViewById<TextView>(R.id.headerText).text = title
    }

    /**
     * Replaces the success layout with the error layout, then refits the sheet height to the
     * changed content.
     */
    override fun showSurveyError() {
        requireView().findViewById<LinearLayout>(R.id.successLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.errorLayout).visibility = View.VISIBLE
        setBottomSheetModalHeight(requireView() as ViewGroup, dialog)
    }

    /**
     * Clearing the flag marks selectionError as holding an error, so the next setupView will not
     * hide it as a counter.
     */
    override fun showSelectionError(error: String) {
        isCounterShown = false
        requireView().findViewById<TextView>(R.id.selectionError).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.selectionError).text = error
        setBottomSheetModalHeight(requireView() as ViewGroup, dialog)
    }

    override fun hideSelectionError() {
        requireView().findViewById<TextView>(R.id.selectionError).visibility = View.GONE
        setBottomSheetModalHeight(requireView() as ViewGroup, dialog)
    }

    override fun primaryButtonText(text: String) {
        requireView().findViewById<Button>(R.id.primaryButton).text = text
    }

    /**
     * Clears the previous question widget, restores selectionError's colors and hides it only if
     * it held the counter, then inflates the layout for the given type into csatItem. For example,
     * after a Textual question the counter is hidden, while an error shown by showSelectionError
     * stays visible.
     */
    override fun setupView(feedbackQuestionType: FeedbackQuestionType) {
        requireView().findViewById<FrameLayout>(R.id.csatItem).removeAllViews()
        val selectionError = requireView().findViewById<TextView>(R.id.selectionError)
        if (selectionErrorColors == null) selectionErrorColors = selectionError.textColors
        selectionErrorColors?.let { selectionError.setTextColor(it) }
        if (isCounterShown) selectionError.visibility = View.GONE
        isCounterShown = false
        // Each branch inflates its layout with the root view as parent only for layout params,
        // then adds it to csatItem itself.
        when (feedbackQuestionType) {
            FeedbackQuestionType.FiveFaces -> {
                val fiveFacesCsatView = LayoutInflater.from(requireContext()).inflate(
                    R.layout.view_forsta_five_faces,
                    requireView() as ViewGroup,
                    false
                )
                fiveFacesCsatView.findViewById<TextView>(R.id.leftHeaderLabel).text =
                    getText(R.string.left_header_label_faces)

                fiveFacesCsatView.findViewById<TextView>(R.id.rightHeaderLabel).text =
                    getText(R.string.right_header_label_faces)

                fiveFacesCsatView.findViewById<RadioGroup>(R.id.smileyButtons)
                    .setOnCheckedChangeListener { _, checkedId ->
                        val index = when (checkedId) {
                            R.id.button_faces_one -> 0
                            R.id.button_faces_two -> 1
                            R.id.button_faces_three -> 2
                            R.id.button_faces_four -> 3
                            R.id.button_faces_five -> 4
                            else -> fiveFacesCsatView.findViewById<RadioGroup>(R.id.smileyButtons).checkedRadioButtonId
                        }
                        presenter.onAnswerSelected(index)
                    }
                requireView().findViewById<FrameLayout>(R.id.csatItem).addView(fiveFacesCsatView)
            }

            is FeedbackQuestionType.TwoThumbs -> {
                val twoThumbsCsatView = LayoutInflater.from(requireContext()).inflate(
                    R.layout.view_forsta_two_thumbs,
                    requireView() as ViewGroup,
                    false
                )

                twoThumbsCsatView.findViewById<RadioButton>(R.id.button_good).text =
                    feedbackQuestionType.goodText
                twoThumbsCsatView.findViewById<RadioButton>(R.id.button_bad).text =
                    feedbackQuestionType.badText

                twoThumbsCsatView.findViewById<RadioGroup>(R.id.thumbRadioButtons)
                    .setOnCheckedChangeListener { _, checkedId ->
                        val index = when (checkedId) {
                            R.id.button_good -> 0
                            R.id.button_bad -> 1
                            else -> twoThumbsCsatView.findViewById<RadioGroup>(R.id.thumbRadioButtons).checkedRadioButtonId
                        }
                        presenter.onAnswerSelected(index)
                    }

                requireView().findViewById<FrameLayout>(R.id.csatItem)
                    .addView(twoThumbsCsatView)
                // Runs after the widget is added, because the padding helper needs the buttons
                // attached so that their posted measurements run.
                setupTwoThumbsPadding(twoThumbsCsatView)
            }

            FeedbackQuestionType.TenNps -> {
                // The ten NPS buttons are split across two RadioGroups, so the listeners clear the
                // other group by hand. Checking top button 3: the top listener sets isChecking
                // false and clears the bottom group, the bottom listener fires with -1, skips its
                // clearing and is ignored by the range check, then top reports index 2.
                var isChecking = true
                val tenNpsView = LayoutInflater.from(requireContext()).inflate(
                    R.layout.view_forsta_ten_nps,
                    requireView() as ViewGroup,
                    false
                )

                tenNpsView.findViewById<RadioGroup>(R.id.npsRadioGroupTop)
                    .setOnCheckedChangeListener { _, checkedId ->
                        // Only clear bottom radio
                        if (checkedId != -1 && isChecking) {
                            isChecking = false
                            tenNpsView.findViewById<RadioGroup>(R.id.npsRadioGroupBottom).clearCheck()
                        }
                        isChecking = true
                        onNpsRadioButtonSelected(checkedId)
                    }

                tenNpsView.findViewById<RadioGroup>(R.id.npsRadioGroupBottom)
                    .setOnCheckedChangeListener { _, checkedId ->
                        // Only clear top radio
                        if (checkedId != -1 && isChecking) {
                            isChecking = false
                            tenNpsView.findViewById<RadioGroup>(R.id.npsRadioGroupTop).clearCheck()
                        }
                        isChecking = true
                        onNpsRadioButtonSelected(checkedId)
                    }

                requireView().findViewById<FrameLayout>(R.id.csatItem).addView(tenNpsView)
            }

            FeedbackQuestionType.Textual -> {
                // One limit serves both the field's maximum length and the remaining-character
                // counter.
                val characterMaxLimit = 500

                val textualView = LayoutInflater.from(requireContext()).inflate(
                    R.layout.view_forsta_textual_feedback,
                    requireView() as ViewGroup,
                    false
                )

                textualView.findViewById<SydarexCustomField>(R.id.feedbackField)
                    .setLabel(R.string.tell_us_more)

                textualView.findViewById<SydarexCustomField>(R.id.feedbackField).setMinLines(4)
                textualView.findViewById<SydarexCustomField>(R.id.feedbackField).setMaxLines(4)
                textualView.findViewById<SydarexCustomField>(R.id.feedbackField).setMaxLength(
                    characterMaxLimit)

                textualView.findViewById<SydarexCustomField>(R.id.feedbackField).setFocusListener(
                    {
                        textualView.findViewById<SydarexCustomField>(R.id.feedbackField)
                            .showFocus()
                    }
                )

                // Sets the counter's starting value, normally the full 500 for an empty field.
                requireView().findViewById<TextView>(R.id.selectionError).text =
                    String.format(
                        getString(R.string.characters_remaining),
                        characterMaxLimit - textualView.findViewById<SydarexCustomField>(R.id.feedbackField).length()
                    )

                // The watcher is attached to the EditText inside the custom field, since that is
                // where the typed text lives.
                textualView.findViewById<SydarexCustomField>(R.id.feedbackField)
                    .findViewById<EditText>(R.id.customEditText)
                    .addTextChangedListener(
                        object : TextWatcher {
                            override fun beforeTextChanged(
                                text: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                text: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                            }

                            override fun afterTextChanged(editable: Editable?) {
                                // Recounted after each change, so typing 12 characters shows 488.
                                requireView().findViewById<TextView>(R.id.selectionError).text =
                                    String.format(
                                        getString(R.string.characters_remaining),
                                        characterMaxLimit - textualView.findViewById<SydarexCustomField>(R.id.feedbackField).length()
                                    )
                                // The presenter receives the whole current text, not the change.
                                presenter.onTextualAnswerChanged(editable.toString())
                            }
                        }
                    )

                // selectionError is reused as the counter, so the flag is set and the color
                // changed to dark grey until the next setupView restores it.
                requireView().findViewById<TextView>(R.id.selectionError).visibility = View.VISIBLE
                isCounterShown = true
                requireView().findViewById<TextView>(R.id.selectionError).setTextColor(
                    requireContext().getColor(R.color.sydarexDarkGrey)
                )

                requireView().findViewById<FrameLayout>(R.id.csatItem)
                    .addView(textualView)
            }
            // No widget is added, leaving csatItem empty after the removeAllViews above.
            FeedbackQuestionType.None -> Unit
        }

        // Refits the sheet height because the content, and possibly selectionError's visibility,
        // has changed.
        setBottomSheetModalHeight(requireView() as ViewGroup, dialog)
    }

    /**
     * Converts an NPS button id to an index from 0 to 9, reporting it to the presenter only when
     * it falls in that range. The -1 a cleared group sends is therefore dropped.
     */
    private fun onNpsRadioButtonSelected(id: Int) {
        @Suppress("MagicNumber")
        val index = when (id) {
            R.id.button_nps_one -> 0
            R.id.button_nps_two -> 1
            R.id.button_nps_three -> 2
            R.id.button_nps_four -> 3
            R.id.button_nps_five -> 4
            R.id.button_nps_six -> 5
            R.id.button_nps_seven -> 6
            R.id.button_nps_eight -> 7
            R.id.button_nps_nine -> 8
            R.id.button_nps_ten -> 9
            else -> id
        }
        if (index in 0..9) presenter.onAnswerSelected(index)
    }

    // Sets each thumb button's end padding to half of the width left over after its text,
    // its end drawable and an 8dp gap.
    private fun setupTwoThumbsPadding(twoThumbsCsatView: View) {
        val radioGroup = twoThumbsCsatView.findViewById<RadioGroup>(R.id.thumbRadioButtons)
        radioGroup.children
            .mapNotNull { it as? RadioButton }
            .forEach { radioButton ->
                radioButton.post {
                    val textPaint = radioButton.paint
                    val textRect = textPaint.measureText(radioButton.text.toString())
                    // Index 2 is the right drawable in the left, top, right, bottom array, and
                    // buttons without one keep their padding. For example, with a width of 400px,
                    // text of 120px, a 48px drawable and 8dp equal to 16px, the padding is (400 -
                    // 184) / 2 = 108px.
                    radioButton.compoundDrawables.getOrNull(2)?.let { drawable ->
                        val padding =
                            (
                                (radioButton.width - (textRect + drawable.intrinsicWidth + ViewUtils.dpToPx(8)))
                                    .div(2)
                                )
                        // The start padding is set to 0, while the top and bottom padding are
                        // kept.
                        radioButton.setPaddingRelative(
                            0,
                            radioButton.paddingTop,
                            padding.toInt(),
                            radioButton.paddingBottom
                        )
                    }
                }
            }
    }

    companion object {
        /**
         * Takes no arguments, since the presenter supplies all the content after injection.
         */
        fun newInstance(): FeedbackBottomSheetFragment {
            return FeedbackBottomSheetFragment()
        }
    }
}
