/*
 * Wraps an inflated modal layout in a ConstraintLayout and exposes its title, image, toolbar,
 * close button and two buttons through properties that read and write those child views directly.
 * The init block inflates the layout first and only then copies the styled XML attributes into the
 * properties, because each property touches a view that must already exist. Children declared
 * inside this view in outer XML are redirected by addView into the inner content container. Click
 * listeners and the primary button's loading state are forwarded to the matching child views.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorredor.android.sydarex.R
import kotlinx.android.synthetic.main.view_information_modal.view.*

class InformationModal
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    // getDimension returns a float in pixels and toInt truncates it, so 12.7px becomes 12; used
    // only to supply fallback sizes for missing attributes.
    private fun getPixels(dimen: Int) = context.resources.getDimension(dimen).toInt()

    var title: String?
        get() = modalTitle.text.toString()
        set(value) {
            modalTitle.text = value
        }

    var primaryButtonLabel: CharSequence
        get() = modalPrimaryButton.text
        set(value) {
            modalPrimaryButton.text = value
        }

    var secondaryButtonLabel: CharSequence
        get() = modalSecondaryButton.text
        set(value) {
            // Setting a label also makes the secondary button visible, so hideSecondaryButton has
            // to be called after any label change to keep it hidden.
            modalSecondaryButton.visibility = View.VISIBLE
            modalSecondaryButton.text = value
        }

    var modalImageDrawable: Drawable?
        get() = modalImage.drawable
        set(value) {
            modalImage.setImageDrawable(value)
        }

    var modalImageHeight: Int
        get() = modalImage.layoutParams.height
        set(value) {
            modalImage.layoutParams.height = value
        }

    var modalImageWidth: Int
        get() = modalImage.layoutParams.width
        set(value) {
            modalImage.layoutParams.width = value
        }

    var toolbarTitleText: String?
        get() = toolbarTextView.text.toString()
        set(value) {
            toolbarTextView.text = value
        }

    // The toolbar and the standalone close button are mutually exclusive: showing one always hides
    // the other.
    var showToolbar: Boolean
        get() = toolbar.visibility == View.VISIBLE
        set(value) {
            if (value) {
                toolbar.visibility = View.VISIBLE
                closeButton.visibility = View.GONE
            } else {
                toolbar.visibility = View.GONE
                closeButton.visibility = View.VISIBLE
            }
        }

    // The casts require the image and title to sit in a LinearLayout; the getter reports only the
    // image's start margin, while the setter applies the value to the image start and to both
    // sides of the title.
    var modalMargins: Int
        get() = (modalImage.layoutParams as LinearLayout.LayoutParams).marginStart
        set(value) {
            (modalImage.layoutParams as LinearLayout.LayoutParams).marginStart = value
            (modalTitle.layoutParams as LinearLayout.LayoutParams).marginStart = value
            (modalTitle.layoutParams as LinearLayout.LayoutParams).marginEnd = value
        }

    init {
        inflate(context, R.layout.view_information_modal, this)
        val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.InformationModal)

        title = attributeArray.getString(R.styleable.InformationModal_title)

        primaryButtonLabel = attributeArray.getString(R.styleable.InformationModal_primaryButtonText).orEmpty()

        // Without this attribute the setter is never called, so the secondary button keeps
        // whatever visibility the layout gives it.
        attributeArray.getString(R.styleable.InformationModal_secondaryButtonText)?.let {
            secondaryButtonLabel = it
        }

        // When no image attribute is given the image view is hidden, yet its height and width are
        // still set below from the defaults.
        val imageDrawable: Drawable? = attributeArray.getDrawable(R.styleable.InformationModal_image)
        imageDrawable?.let {
            modalImageDrawable = it
        } ?: findViewById<ImageView>(R.id.modalImage).run {
            visibility = GONE
        }

        modalImageHeight = attributeArray.getDimensionPixelSize(
            R.styleable.InformationModal_imageHeight, getPixels(R.dimen.information_logo_default_height)
        )
        modalImageWidth = attributeArray.getDimensionPixelSize(
            R.styleable.InformationModal_imageWidth, getPixels(R.dimen.information_logo_default_width)
        )

        toolbarTitleText = attributeArray.getString(R.styleable.InformationModal_toolbarTitleText).orEmpty()
        // Defaults to false, which hides the toolbar and shows the close button instead.
        showToolbar = attributeArray.getBoolean(R.styleable.InformationModal_showToolbar, false)

        modalMargins =
            attributeArray.getDimensionPixelSize(R.styleable.InformationModal_modalMargins, getPixels(R.dimen.information_default_margin))

        // Must follow every attribute read, since a recycled TypedArray may not be used again.
        attributeArray.recycle()
    }

    // Views added from outside the layout's own frame are moved into the modal content area
    override fun addView(view: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(view, index, params)
        // findViewById returns null until modalContent has been added, and views carrying one of
        // the four excluded ids stay where they are; any other view is removed again and re-added
        // to modalContent with the same params.
        val modalContent = findViewById<LinearLayout>(R.id.modalContent)
        when {
            modalContent != null
            && view != null
            && view.id != com.dorredor.android.sydarex.release.R.id.closeButton
            && view.id != com.dorredor.android.sydarex.release.R.id.modalScrollView
            && view.id != com.dorredor.android.sydarex.release.R.id.buttonSection
            && view.id != com.dorredor.android.sydarex.release.R.id.toolbar
            -> {
                removeView(view)
                modalContent.addView(view, params)
            }
        }
    }

    fun setPrimaryButtonOnClickListener(listener: (view: View) -> Unit) {
        modalPrimaryButton.setOnClickListener { listener.invoke(it) }
    }

    fun setSecondaryButtonOnClickListener(listener: (view: View) -> Unit) {
        modalSecondaryButton.setOnClickListener { listener.invoke(it) }
    }

    fun setCloseOnClickListener(listener: (view: View) -> Unit) {
        closeButton.setOnClickListener { listener.invoke(it) }
    }

    fun hideButtonSection() {
        buttonSection.visibility = View.GONE
    }

    fun showButtonSection() {
        buttonSection.visibility = View.VISIBLE
    }


    fun hideSecondaryButton() {
        modalSecondaryButton.visibility = View.GONE
    }

    fun showModalImage() {
        modalImage.visibility = View.VISIBLE
    }

    fun hideModalImage() {
        modalImage.visibility = View.GONE
    }

    // Swaps the primary button's label for its loading indicator until hideLoading is called.
    fun showLoading() {
        modalPrimaryButton.showLoading()
    }

    fun hideLoading() {
        modalPrimaryButton.hideLoading()
    }
}
