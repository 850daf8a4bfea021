/*
 * An empty public class with no fields, methods or behaviour.
 */
package com.dorredor.android.sydarex.datalayer.card.model;

public class RedeemDollarsRequestSupport {
}
