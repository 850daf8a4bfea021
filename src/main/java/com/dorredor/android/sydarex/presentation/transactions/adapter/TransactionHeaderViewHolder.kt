/*
 * Shows one date header for the transaction history: the adapter inflates LAYOUT into a view,
 * wraps it in this holder and calls bind, which writes the item's transactionDate into the
 * header's date text.
 */
package com.dorredor.android.sydarex.presentation.transactions.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.transactions.model.TransactionItem

import kotlinx.android.synthetic.main.view_transaction_history_header.view.*

class TransactionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val LAYOUT = R.layout.view_transaction_history_header
    }

    fun bind(item: TransactionItem) {
        itemView.dateText.text = item.transactionDate
    }
}
