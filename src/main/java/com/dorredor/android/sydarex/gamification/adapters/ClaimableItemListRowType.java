/*
 * Row kinds for ClaimableOfferAdapter, each carrying the int view type the adapter returns and
 * matches on.
 */
package com.dorredor.android.sydarex.gamification.adapters;

public enum ClaimableItemListRowType {
    TYPE_HEADER(0),
    TYPE_OFFER(1),
    TYPE_REPLAY(2);

    private final int value;
    private ClaimableItemListRowType(int value){
        this.value = value;
    }

    public int getValue(){
        return this.value;
    }


}
