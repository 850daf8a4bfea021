/*
 * Shows two progress rows, one for litres and one for spend, each with a title, an amount text, a
 * guideline marking how far the row is filled and an icon for the full state. The constructor
 * inflates the layout, injects the presenter through the hosting activity's component and hands
 * this view to it as both display and router. It then applies one text size from XML to all four
 * labels. After that, callers set each row only through the show methods, and no other state is
 * kept besides the presenter.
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
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import javax.inject.Inject

class NewFuelProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) , NewFuelProgressBarPresenter.Display, NewFuelProgressBarPresenter.Router {
    @Inject
    lateinit var presenter: NewFuelProgressBarPresenter

    /**
     * Order matters here: the layout must be inflated before the label lookups below, and
     * injection must finish before the presenter is touched or the lateinit field throws. The cast
     * fails with ClassCastException if the view is built with a context that is not an
     * AppCompatActivity.
     */
    init {
        inflate(context, R.layout.view_new_fuel_progress_bar, this)

        (context as AppCompatActivity)
            .getActivityComponent()
            .inject(this)

        // The same object fills both roles, so the presenter's display and router are this one
        // view.
        presenter.inject(this,this)

        val a = context.obtainStyledAttributes(attrs, R.styleable.FuelProgressBar)
        // First attribute of FuelProgressBar: the text size for all labels
        val textSize = a.getDimensionPixelSize(0, 0)

        setTextSizeInPixels(findViewById<TextView>(R.id.litresTitle), textSize.toFloat())
        setTextSizeInPixels(findViewById<TextView>(R.id.litresAmount), textSize.toFloat())
        setTextSizeInPixels(findViewById<TextView>(R.id.spendTitle), textSize.toFloat())
        setTextSizeInPixels(findViewById<TextView>(R.id.spendAmount), textSize.toFloat())

        // The TypedArray is recycled only after the last read and must not be used afterwards.
        a.recycle()
    }

    private fun setTextSizeInPixels(view: TextView, size: Float) {
        // The pixel unit stops the value from getDimensionPixelSize being scaled a second time,
        // since setTextSize without a unit treats its argument as sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun showLitreTitle(title: String) {
        findViewById<TextView>(R.id.litresTitle).text = title
    }

    fun showLitreAmounts(text: String) {
        findViewById<TextView>(R.id.litresAmount).text = text
    }

    fun showLitreProgressPercentage(litrePercentage: Float) {
        // The argument is a fraction of the layout along the guideline's axis, so 0.4 places the
        // guideline at 40 percent.
        findViewById<Guideline>(R.id.litresPercentagePosition).setGuidelinePercent(litrePercentage)
        // The full icon appears only from 1.0 up: 0.999 hides it, while 1.0 or 1.2 shows it.
        if(litrePercentage >= 1.000f){
            findViewById<ImageView>(R.id.litresFilledIcon).visibility = View.VISIBLE
        }else{
            findViewById<ImageView>(R.id.litresFilledIcon).visibility = View.GONE
        }
    }

    fun showSpendTitle(title: String) {
        findViewById<TextView>(R.id.spendTitle).text = title
    }

    fun showSpendingAmounts(text: String) {
        findViewById<TextView>(R.id.spendAmount).text = text
    }

    fun showSpendProgressPercentage(spendPercentage: Float) {
        // The spend row uses the same 1.0 threshold for its complete icon as the litres row.
        findViewById<Guideline>(R.id.spendPercentagePosition).setGuidelinePercent(spendPercentage)
        if(spendPercentage >= 1.000f){
            findViewById<ImageView>(R.id.spendCompleteIcon).visibility = View.VISIBLE
        }else{
            findViewById<ImageView>(R.id.spendCompleteIcon).visibility = View.GONE
        }

    }
}
