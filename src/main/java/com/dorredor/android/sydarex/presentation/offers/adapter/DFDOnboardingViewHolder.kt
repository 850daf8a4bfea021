/*
 * Binds an onboarding tile's texts to a list row and sends its clicks to the tile's observers. The
 * title, body and both button labels come from the tile's info. Each button also gets a tag built
 * from a string resource with its label and passed through formatTag. Clicks on the row, the
 * primary button and the secondary button each push Unit to their own observer.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.offers.model.DFDOnboardingTile
import com.dorredor.android.sydarex.utils.formatTag

class DFDOnboardingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

	companion object {
		const val LAYOUT = R.layout.dfd_onboarding_tile
	}

	fun bind(item: DFDOnboardingTile) {
		itemView.findViewById<TextView>(R.id.title).text = item.dfdInfoTile.title
		itemView.findViewById<TextView>(R.id.subtitle).text = item.dfdInfoTile.mainBody

		val primary = this.itemView.findViewById<Button>(R.id.primaryButton)
		primary.text = item.dfdInfoTile.buttonPrimary
		primary.tag = itemView.context.getString(R.string.offer_tile_button_tag, item.dfdInfoTile.buttonPrimary).formatTag()

		val secondary = this.itemView.findViewById<Button>(R.id.secondaryButton)
		secondary.text = item.dfdInfoTile.buttonDismiss
		secondary.tag = itemView.context.getString(R.string.offer_tile_button_tag, item.dfdInfoTile.buttonDismiss).formatTag()

		// Listeners are set again on every bind, so a recycled row drops the previous item's
		// observers.
		itemView.setOnClickListener { item.tileClicked.onNext(Unit) }
		itemView.findViewById<Button>(R.id.primaryButton).setOnClickListener { item.primaryButtonClicked.onNext(Unit) }
		itemView.findViewById<Button>(R.id.secondaryButton).setOnClickListener { item.secondaryButtonClicked.onNext(Unit) }

	}
}
