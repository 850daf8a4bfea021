/*
 * Shows a fuel offer's litre and spending progress as a custom layout. A caller passes the offer
 * to showFuelSpendProgress, which hands it to an injected FuelProgressBarPresenter. The presenter
 * then calls back into the Display overrides here to set amount text, move the progress guidelines
 * and show or hide the completion icons. The view must be built inside an AppCompatActivity so
 * that its component can inject the presenter.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.fuel.model.FuelOffer
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import javax.inject.Inject

class FuelProgressBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ConstraintLayout(context, attrs, defStyle),
        FuelProgressBarPresenter.Display, FuelProgressBarPresenter.Router {

    @Inject lateinit var presenter: FuelProgressBarPresenter

    init {
        // Inflates into this view first so that the findViewById lookups below and in every
        // callback find their children.
        inflate(context, R.layout.view_fuel_progress_bar, this)
        (context as AppCompatActivity).getActivityComponent().inject(this)
        presenter.inject(this, this)

        val style = context
            .obtainStyledAttributes(attrs, R.styleable.FuelProgressBar)
        // Index 0 of the FuelProgressBar styleable holds the text size
        val textSize = style.getDimensionPixelSize(0, 0).toFloat()
        // Applied as raw pixels because getDimensionPixelSize has already converted the attribute,
        // so the size is not scaled a second time.
        findViewById<TextView>(R.id.litresTitle).setTextSizeInPixels(textSize)
        findViewById<TextView>(R.id.litresAmount).setTextSizeInPixels(textSize)
        findViewById<TextView>(R.id.spendTitle).setTextSizeInPixels(textSize)
        findViewById<TextView>(R.id.spendAmount).setTextSizeInPixels(textSize)
        style.recycle()
    }

    /**
     * Rendering happens only through the presenter's calls to the overrides below.
     */
    fun showFuelSpendProgress(fuelOffer: FuelOffer) {
        presenter.onFuelOfferReceived(fuelOffer)
    }

    private fun TextView.setTextSizeInPixels(textSizeInPixels: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPixels)
    }

    override fun showLitreAmounts(currentLitres: String, targetLitres: String) {
        findViewById<TextView>(R.id.litresAmount).text =
                context.getString(R.string.fuel_litres_progress, currentLitres,
                        targetLitres)
    }

    override fun showLitreProgressPercentage(litrePercentage: Double) {
        // Receives a fraction from 0.0 to 1.0 and places the guideline at that share of the
        // parent.
        findViewById<Guideline>(R.id.litresPercentagePosition)
                .setGuidelinePercent(litrePercentage.toFloat())
    }

    override fun showLitreComplete() {
        findViewById<ImageView>(R.id.litresFilledIcon).visibility = View.VISIBLE
    }

    override fun hideLitreComplete() {
        // GONE rather than INVISIBLE, so the icon takes no layout space while the goal is unmet.
        findViewById<ImageView>(R.id.litresFilledIcon).visibility = View.GONE
    }

    override fun showSpendingAmounts(currentDollarsSpent: String, targetDollars: String) {
        findViewById<TextView>(R.id.spendAmount).text =
                context.getString(R.string.fuel_store_spending_progress,
                        currentDollarsSpent, targetDollars)
    }

    override fun showSpendProgressPercentage(spendPercentage: Double) {
        findViewById<Guideline>(R.id.spendPercentagePosition)
                .setGuidelinePercent(spendPercentage.toFloat())
    }

    override fun showSpendComplete() {
        findViewById<ImageView>(R.id.spendCompleteIcon).visibility = View.VISIBLE
    }

    override fun hideSpendComplete() {
        findViewById<ImageView>(R.id.spendCompleteIcon).visibility = View.GONE
    }
}
