/*
 * Binds one transaction row, and its look depends on the item's subtype. Fields common to every
 * item are set first: description, date line, points text, its spoken description and its size.
 * Then the bonus or standard branch sets the title, the spend amount and the background. The
 * adapter reuses rows, so both branches write the title, the spend visibility and the background;
 * a recycled row therefore does not keep another item's values for these.
 */
package com.dorredor.android.sydarex.presentation.transactions.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.extensions.mapDisplayPoints
import com.dorredor.android.sydarex.presentation.transactions.model.BonusTransactionItem
import com.dorredor.android.sydarex.presentation.transactions.model.StandardTransactionItem
import com.dorredor.android.sydarex.presentation.transactions.model.TransactionItem

import kotlinx.android.synthetic.main.view_transaction_history_row.view.*

import kotlin.math.absoluteValue

class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private companion object {
        const val STANDARD_TEXT_SIZE = 13f
        const val BONUS_TEXT_SIZE = 18f
        const val MAX_LABEL = "sydarex max"
        const val MAX_INDEX = 8
    }

    fun bind(item: TransactionItem) {
        val context = itemView.context

        setDescription(itemView, item)
        itemView.transactionDate.text = context.getString(R.string.transacted, item.transactionDate)
        itemView.points.text = getPointsText(item.points, context)
        itemView.points.contentDescription = context.getString(item.pointsContentDescription)
        // Points text size is reset on every bind, and the TextView setter reads the value in sp.
        itemView.points.textSize = STANDARD_TEXT_SIZE

        when (item) {
            is BonusTransactionItem -> {
                setBonusTitle(itemView, item)
                itemView.points.setTextColor(context.getColor(R.color.black))
                // Bonus rows hide the spend amount but keep its space, since INVISIBLE still takes
                // up room in the layout.
                itemView.dollarsSpent.visibility = View.INVISIBLE
                itemView.mainLayout.setBackgroundColor(context.getColor(R.color.activity_bonus_item_bg_color))
            }

            is StandardTransactionItem -> {
                itemView.transactionTitle.text = item.title
                // A null amount leaves the old text in place but hidden. A non-null amount is
                // written first and then shown.
                itemView.dollarsSpent.visibility = item.dollarsSpent?.let {
                    itemView.dollarsSpent.text = it
                    View.VISIBLE
                } ?: View.INVISIBLE
                itemView.mainLayout.setBackgroundColor(context.getColor(R.color.white))
            }
        }
    }

    /**
     * Builds text from a sign, the mapped absolute points and then the pts string. For -250 the
     * sign is "- ", the negative colour is chosen, and the digits come from mapping 250.
     */
    private fun getPointsText(points: Int, context: Context): CharSequence {
        val colorId =
            when {
                points > 0f -> R.color.transaction_list_positive_sign
                points < 0f -> R.color.transaction_list_negative_sign
                else -> null
            }

        val pointsSign =
            when {
                points > 0f -> "+ "
                points < 0f -> "- "
                else -> ""
            }

        val pointsDisplay = "${points.absoluteValue.mapDisplayPoints()}"
        val spannable: Spannable = SpannableString("$pointsSign$pointsDisplay${context.getString(R.string.pts)}")

        // The span covers index 0 to 1, which is only the first sign character. Zero points gets
        // no sign and no colour, so nothing is spanned.
        if (colorId != null) {
            spannable.setSpan(
                ForegroundColorSpan(context.getColor(colorId)),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    private fun setDescription(itemView: View, item: TransactionItem) {
        // An empty description collapses the view with GONE and leaves its old text untouched.
        // Otherwise the text is written before the view is shown.
        itemView.transactionDescription.visibility = if (item.description.isEmpty()) {
            View.GONE
        } else {
            itemView.transactionDescription.text = item.description
            View.VISIBLE
        }
    }

    /**
     * MAX_INDEX 8 is the length of "sydarex ", so only "max" gets the highlight colour.
     */
    private fun setBonusTitle(itemView: View, item: BonusTransactionItem) {
        if (item.shouldShowSydarexMaxTitle) {
            val spannable = SpannableString(MAX_LABEL)
            spannable.setSpan(
                ForegroundColorSpan(itemView.context.getColor(R.color.sydarex_max_text_color)),
                MAX_INDEX,
                MAX_LABEL.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            itemView.transactionTitle.text = spannable
        } else {
            itemView.transactionTitle.text = item.title
        }
    }
}
