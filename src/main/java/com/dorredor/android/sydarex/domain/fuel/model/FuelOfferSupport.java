package com.dorredor.android.sydarex.domain.fuel.model;

/**
 * An empty public class with no fields, methods or behaviour.
 */
public class FuelOfferSupport {
}
