// Stand-in for Google Play Billing's SkuDetails: the SKU that the query named.
package com.android.billingclient.api;

public class SkuDetails {
    public final String sku;
    /**
     * Built from the SKU alone; the library's SkuDetails is built from a JSON string.
     */
    public SkuDetails(String sku) { this.sku = sku; }
}
