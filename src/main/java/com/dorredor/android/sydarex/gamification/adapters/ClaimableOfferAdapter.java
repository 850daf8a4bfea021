/*
 * Drives a RecyclerView list laid out as one header row, one row per RawOffer, then a footer row
 * showing the remaining game turns. getItemCount and getItemViewType together define that layout,
 * and onCreateViewHolder inflates the matching row layout. onBindViewHolder fills offer rows from
 * the offers list, shifted by one for the header, and fills the footer from numberOfRetries. Offer
 * images load through Picasso from each offer's image map. Taps on an offer's claim button or the
 * footer's play-again button reach the optional OfferAdapterItemClickListener with the row type
 * and adapter position.
 */
package com.dorredor.android.sydarex.gamification.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorredor.android.sydarex.R;
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.Image;
import com.dorredor.android.sydarex.datalayer.offers.mapper.OfferMapperKt;
import com.dorredor.android.sydarex.datalayer.offers.model.OfferDetailsResponse;
import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer;
import com.dorredor.android.sydarex.domain.offers.extensions.OfferDetailsExtensionsKt;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class ClaimableOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Kept as passed in; offer i is shown at adapter position i + 1.
     */
    private List<RawOffer> offers;
    private LayoutInflater inflater;
    private Context context;
    /**
     * A value of zero or below switches the footer to its out-of-turns state.
     */
    private int numberOfRetries;
    /**
     * May be null; both click handlers check it before calling.
     */
    private OfferAdapterItemClickListener clickListener;

    public ClaimableOfferAdapter(Context context, List<RawOffer> offers
            , int numberOfRetries
            , OfferAdapterItemClickListener clickListener){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.offers = offers;
        this.clickListener = clickListener;
        this.numberOfRetries = numberOfRetries;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Any view type other than header or replay falls through to an offer row, so TYPE_OFFER
        // has no branch of its own.
        if (viewType == ClaimableItemListRowType.TYPE_HEADER.getValue()) {
            View view = inflater.inflate(R.layout.row_claim_offer_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == ClaimableItemListRowType.TYPE_REPLAY.getValue()) {
            View view = inflater.inflate(R.layout.row_claim_offer_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.row_claim_offer, parent, false);
            holder = new OfferViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows need no binding. Offer rows subtract one because position 0 is the header,
        // e.g. position 3 binds offers.get(2).
        if(holder instanceof OfferViewHolder) {
            RawOffer rawOffer = offers.get(position - 1);
            decorateWithOffer((OfferViewHolder) holder, rawOffer);
        } else if(holder instanceof FooterViewHolder){
            final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

            // The accessibility text uses the quantity string chosen for numberOfRetries with that
            // same count formatted in, and it is set on the turn box before either branch below
            // runs.
            final String numberOfTurnLeftContentDescription= String.format(context.getResources()
                    .getQuantityString(R.plurals.game_turn_left_suffix_accessibility, numberOfRetries), numberOfRetries);
            footerViewHolder.turnLeftBox.setContentDescription(numberOfTurnLeftContentDescription);
            // Footer has a button or/and a text
            final int numberOfTurns = this.numberOfRetries;

            // Only a positive count shows the stored number and its plural suffix; zero or a
            // negative count takes the else branch.
            if(numberOfTurns > 0){
                // If the user have retries left
                footerViewHolder.footerContainer.setVisibility(View.VISIBLE);
                footerViewHolder.numberOfTurnsLeft.setText(context.getString(R.string.a_int, numberOfTurns));
                footerViewHolder.numberOfTurnsLeftSuffix.setText(context.getResources()
                        .getQuantityString(R.plurals.game_turn_left_suffix, numberOfTurns));
            } else {
                // User used all their retries today.
                footerViewHolder.footerContainer.setVisibility(View.VISIBLE);
                // Out of turns: the retry text is replaced, the play-again button hidden, and the
                // count shown as a literal zero rather than the stored value.
                footerViewHolder.retryDescription.setText(R.string.game_run_out_select_from_caught);
                footerViewHolder.playAgainButton.setVisibility(View.GONE);
                footerViewHolder.numberOfTurnsLeft.setText("0");
                footerViewHolder.numberOfTurnsLeftSuffix.setText(R.string.game_turns_left_today);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even header or footer; otherwise two rows are
        // added, so an empty list still gives 2.
        if(offers == null ) return 0;
        int count = offers.size() + 2;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = ClaimableItemListRowType.TYPE_OFFER.getValue();

        // With 3 offers, position 0 is the header, position 4 (offers.size() + 1) is the footer,
        // and positions 1 to 3 are offers. offers is not null here, because getItemCount returns 0
        // for a null list and RecyclerView only asks about positions below that count.
        if(position == 0){
            viewType = ClaimableItemListRowType.TYPE_HEADER.getValue();
        } else if(position == offers.size() + 1){
            viewType = ClaimableItemListRowType.TYPE_REPLAY.getValue();
        }

        return viewType;
    }

    /**
     * Leaves the holder untouched when getOffer() returns null. The text fields are set only when
     * details exist, and each image only when its URL is in the map.
     */
    private void decorateWithOffer(OfferViewHolder offerViewHolder, RawOffer rawOffer){
        OfferDetailsResponse offerDetails = rawOffer.getOffer();
        if(offerDetails != null){
            Map<String, String> imageMap = offerDetails.getImageMap();

            if(imageMap != null){
                // The map is keyed by the ImageType names. A missing key skips that image, and a
                // failed load shows the platform error drawable.
                String offerImageUrl = imageMap.get(Image.ImageType.OFFER_IMAGE.toString());
                String propImageUrl = imageMap.get(Image.ImageType.VALUE_PROPOSITION_IMAGE.toString());
                String partnerLogoUrl = imageMap.get(Image.ImageType.LICENSE_IMAGE.toString());


                if(offerImageUrl != null){
                    // The banner is centre-cropped to fill its view, while the badge and the logo
                    // below are scaled to fit inside theirs.
                    Picasso.get()
                            .load(offerImageUrl)
                            .error(android.R.drawable.stat_notify_error)
                            .noFade()
                            .fit()
                            .centerCrop()
                            .into(offerViewHolder.bannerImageView);
                }

                if(propImageUrl != null){
                    Picasso.get()
                            .load(propImageUrl)
                            .error(android.R.drawable.stat_notify_error)
                            .noFade()
                            .fit()
                            .centerInside()
                            .into(offerViewHolder.offerBadgeImageView);
                }

                if(partnerLogoUrl != null){
                    Picasso.get()
                            .load(partnerLogoUrl)
                            .error(android.R.drawable.stat_notify_error)
                            .noFade()
                            .fit()
                            .centerInside()
                            .into(offerViewHolder.partnerLogoImageView);
                }
            }

            // The validity text is built from the whole RawOffer mapped to its domain form, not
            // from offerDetails directly.
            String validPeriodText =  OfferDetailsExtensionsKt.getValidForDaysString(
                    OfferMapperKt.mapOfferDetailsResponseToDomain(rawOffer, ""));
            offerViewHolder.validDateTextView.setText(validPeriodText);
            offerViewHolder.titleTextView.setText(offerDetails.getAppOfferTitle());
            offerViewHolder.subtitleTextView.setText(offerDetails.getAppOfferShortDescription());
        }
    }

    /**
     * Receives TYPE_OFFER or TYPE_REPLAY and the holder's adapter position; for offers that
     * position is one more than the index into the offer list.
     */
    public interface OfferAdapterItemClickListener {
        void onItemClicked(ClaimableItemListRowType rowType, int position);
    }

    /**
     * The header is static layout, so it keeps no view references.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView bannerImageView;
        ImageView offerBadgeImageView;
        ImageView partnerLogoImageView;
        TextView validDateTextView;
        TextView titleTextView;
        TextView subtitleTextView;
        Button claimOfferButton;

        OfferViewHolder(View itemView) {
            super(itemView);
            bannerImageView = itemView.findViewById(R.id.iv_banner);
            offerBadgeImageView = itemView.findViewById(R.id.iv_offer_badge);
            partnerLogoImageView = itemView.findViewById(R.id.iv_partner_logo);
            validDateTextView = itemView.findViewById(R.id.tv_valid_date);
            titleTextView = itemView.findViewById(R.id.tv_title);
            subtitleTextView = itemView.findViewById(R.id.tv_sub_title);
            claimOfferButton = itemView.findViewById(R.id.btn_claim_offer);

            // Only the claim button is wired for clicks, not the whole row.
            claimOfferButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(ClaimableOfferAdapter.this.clickListener != null){
                // getAdapterPosition() can be RecyclerView.NO_POSITION while the row is being
                // removed or before a layout pass follows a data change.
                ClaimableOfferAdapter.this.clickListener
                        .onItemClicked(ClaimableItemListRowType.TYPE_OFFER, getAdapterPosition());
            }
        }
    }

    /**
     * Holds the turn-counter views and the play-again button that the footer branch of
     * onBindViewHolder fills.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        LinearLayout footerContainer;
        TextView retryDescription;
        TextView numberOfTurnsLeft;
        TextView numberOfTurnsLeftSuffix;
        Button playAgainButton;
        View turnLeftBox;

        FooterViewHolder(View itemView) {
            super(itemView);
            footerContainer = itemView.findViewById(R.id.footer_container);
            retryDescription = itemView.findViewById(R.id.tv_retry_description);
            numberOfTurnsLeft = itemView.findViewById(R.id.tv_turns_left);
            numberOfTurnsLeftSuffix = itemView.findViewById(R.id.tv_turns_left_suffix);
            playAgainButton = itemView.findViewById(R.id.btn_play_again);
            turnLeftBox = itemView.findViewById(R.id.turn_left_box);

            playAgainButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(ClaimableOfferAdapter.this.clickListener != null){
                // Reports the footer's position, which is offers.size() + 1.
                ClaimableOfferAdapter.this.clickListener
                        .onItemClicked(ClaimableItemListRowType.TYPE_REPLAY, getAdapterPosition());
            }
        }
    }
}
