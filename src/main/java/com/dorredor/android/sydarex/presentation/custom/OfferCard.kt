/*
 * A card built from an inflated layout, whose images, time-left text and tag are properties that
 * read and write the child views directly, with no backing fields. XML attributes are applied in
 * init through those same setters. Any view added to the card other than the layout root is moved
 * into the inner offerContents container. The URL loaders fetch images with Picasso into the same
 * image views that the drawable properties use.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.extensions.format
import com.dorredor.android.sydarex.presentation.extensions.loadHandlingEmptyUrl
import com.squareup.picasso.Picasso

class OfferCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Picasso.get() returns the library's shared singleton instance.
     */
    private val picasso: Picasso = Picasso.get()

    /**
     * The properties below have no backing fields, so their setters work here even though they are
     * declared later; they need only the inflated views.
     */
    init {
        inflate(context, R.layout.view_offer_card, this)
        // OfferCard attribute indices: 0 bonus image, 1 hero image, 2 partner logo, 3 time left
        context.obtainStyledAttributes(attrs, R.styleable.OfferCard).apply {
            // getString and getDrawable return null for attributes that are not set, which clears
            // the text or image.
            timeLeft = getString(3)
            heroImageDrawable = getDrawable(1)
            bonusImageDrawable = getDrawable(0)
            partnerLogoDrawable = getDrawable(2)
        }.recycle()
    }

    var heroImageDrawable: Drawable?
        get() = findViewById<ImageView>(R.id.heroImage).drawable
        set(value) {
            findViewById<ImageView>(R.id.heroImage).setImageDrawable(value)
        }

    var bonusImageDrawable: Drawable?
        get() = findViewById<ImageView>(R.id.bonusImage).drawable
        set(value) {
            findViewById<ImageView>(R.id.bonusImage).setImageDrawable(value)
        }

    var partnerLogoDrawable: Drawable?
        get() = findViewById<ImageView>(R.id.partnerLogo).drawable
        set(value) {
            findViewById<ImageView>(R.id.partnerLogo).setImageDrawable(value)
        }

    /**
     * The getter never returns null, because TextView text is read back as an empty string after a
     * null is set.
     */
    var timeLeft: String?
        get() = findViewById<TextView>(R.id.timeLeftText).text.toString()
        set(value) {
            findViewById<TextView>(R.id.timeLeftText).text = value
        }

    var offerTag: String
        get() = findViewById<TextView>(R.id.tvOfferTag).text.toString()
        set(value) {
            findViewById<TextView>(R.id.tvOfferTag).text = value
        }

    /**
     * Reads true only for VISIBLE, so INVISIBLE and GONE both read false; the setter hides with
     * GONE, which also frees the space.
     */
    var offerTagVisibility: Boolean
        get() = if (findViewById<TextView>(R.id.tvOfferTag).visibility == View.VISIBLE) true else false
        set(value) {
            if (value == true)
                findViewById<TextView>(R.id.tvOfferTag).visibility = View.VISIBLE
            else
                findViewById<TextView>(R.id.tvOfferTag).visibility = View.GONE
        }

    /**
     * Every ViewGroup addView overload ends here. The child is attached first, then the container
     * lookup runs. Before inflation the container does not exist yet, so the child stays. The
     * inflated root is kept in place only if its id is offerCardRoot. Any other child is detached
     * and re-added to offerContents with the same params.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        findViewById<LinearLayout>(R.id.offerContents)?.let {
            if (child != null && child.id != R.id.offerCardRoot) {
                removeView(child)
                it.addView(child, params)
            }
        }
    }

    fun loadHeroBanner(url: String?) {
        // Unlike the other two loaders, this one passes a fixed default image address as a second
        // argument.
        picasso.loadHandlingEmptyUrl(url, "https://images.example/offers/default-card.jpg").format().into(findViewById<ImageView>(R.id.heroImage))
    }

    fun loadPartnerLogo(url: String?) {
        // A loaded image replaces any drawable that was set through partnerLogoDrawable.
        picasso.loadHandlingEmptyUrl(url).format().into(findViewById<ImageView>(R.id.partnerLogo))
    }

    fun loadBonusImage(url: String?) {
        // A loaded image replaces any drawable that was set through bonusImageDrawable.
        picasso.loadHandlingEmptyUrl(url).format().into(findViewById<ImageView>(R.id.bonusImage))
    }

}
