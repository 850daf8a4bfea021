/*
 * Feeds a list of transaction items to a sticky-header list view. Rows reuse recycled views
 * through a TransactionViewHolder kept in each view's tag. Headers are inflated fresh on every
 * call and bound from the item at the same position. refreshItems swaps the whole list and
 * notifies the view, so all later position lookups read the new list.
 */
package com.dorredor.android.sydarex.presentation.transactions.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.transactions.model.TransactionItem

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

class TransactionHistoryAdapter(
    context: Context,
    private var transactionItems: List<TransactionItem> = listOf()
) : BaseAdapter(),
    StickyListHeadersAdapter {

    private val inflater = LayoutInflater.from(context)

    fun refreshItems(transactionItems: List<TransactionItem>) {
        this.transactionItems = transactionItems
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return transactionItems.size
    }

    override fun getItem(position: Int): Any {
        return transactionItems[position]
    }

    /**
     * Ids are just positions, so after refreshItems the same id can belong to a different
     * transaction.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: TransactionViewHolder

        if (view == null) {
            view = inflater.inflate(R.layout.view_transaction_history_row, parent, false)
            holder = TransactionViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as TransactionViewHolder
        }

        holder.bind(transactionItems[position])
        // Both branches assign view, so the non-null assertion holds here.
        return view!!
    }

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = inflater.inflate(TransactionHeaderViewHolder.LAYOUT, parent, false)
        val holder = TransactionHeaderViewHolder(view)
        holder.itemView.tag = holder
        holder.bind(transactionItems[position])
        // The header view is marked disabled.
        holder.itemView.isEnabled = false
        return holder.itemView
    }

    /**
     * Adjacent rows with equal ids share one header. An empty list returns 0 instead of indexing
     * into the list.
     */
    override fun getHeaderId(position: Int): Long {
        return if (transactionItems.isNotEmpty()) {
            transactionItems[position].id
        } else {
            0L
        }
    }
}
