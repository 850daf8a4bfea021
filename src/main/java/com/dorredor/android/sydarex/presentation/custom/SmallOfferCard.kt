/*
 * A compact offer tile that inflates its own layout and shows a hero image, a bonus image and a
 * partner logo. These images come either from XML attributes at construction or later from URLs
 * through the shared Picasso instance. Other child views are rerouted into an inner content frame.
 * The three drawable properties look their image view up on every access, so they work only once
 * the layout is inflated.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.extensions.format
import com.dorredor.android.sydarex.presentation.extensions.loadHandlingEmptyUrl
import com.squareup.picasso.Picasso

class SmallOfferCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val picasso: Picasso = Picasso.get()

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

    init {
        // Inflation must come first, because the drawable setters below look up heroImage,
        // bonusImage and partnerLogo, which exist only after this call.
        inflate(context, R.layout.view_small_offer_card, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OfferCard)
        // Attributes are read by index, so these indices must match the attribute order in the
        // OfferCard styleable; an unset attribute yields null and clears that image.
        heroImageDrawable = typedArray.getDrawable(1)
        bonusImageDrawable = typedArray.getDrawable(0)
        partnerLogoDrawable = typedArray.getDrawable(2)
        typedArray.recycle()
    }

    // Children other than the card view and the bonus image are moved into the offer contents container
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        // The lookup is null-safe because offerContents may not be in the tree yet while the
        // inflated layout's own children are added; until then children stay where super put them.
        findViewById<FrameLayout?>(R.id.offerContents)?.also {
            if (child != null) {
                if (child.id != com.dorredor.android.sydarex.release.R.id.cardView &&
                    child.id != com.dorredor.android.sydarex.release.R.id.bonusImage
                ) {
                    // The child is detached from the card first, because a view can have only one
                    // parent, and then it is re-added with the same params.
                    removeView(child)
                    it.addView(child, params)
                }
            }
        }
    }

    fun loadHeroBanner(url: String?) {
        picasso.loadHandlingEmptyUrl(url, "https://images.example/cdn/web/offerspage/card.jpg")
            .format()
            .into(findViewById<ImageView>(R.id.heroImage))
    }

    fun loadPartnerLogo(url: String?) {
        picasso.loadHandlingEmptyUrl(url)
            .format()
            .into(findViewById<ImageView>(R.id.partnerLogo))
    }

    fun loadBonusImage(url: String?) {
        picasso.loadHandlingEmptyUrl(url)
            .format()
            .into(findViewById<ImageView>(R.id.bonusImage))
    }

    companion object{
        /**
         * This returns a dimension resource id, not a pixel size, so callers must resolve it
         * through Resources.
         */
        fun expectedWidthDimen() = R.dimen.small_tile_width
    }
}
