// Stand-in for Google Play Billing's BillingClient (no store here): the connection comes up OK, nothing is owned,
// and each SKU asked for gets its details. Only a test, through `listener` and `stateListener`, plays the store's
// part of completing a purchase or dropping the connection.
package com.android.billingclient.api;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public interface BillingResponseCode { int OK = 0; }
    public interface SkuType { String INAPP = "inapp"; }

    public PurchasesUpdatedListener listener;
    public BillingClientStateListener stateListener;

    public static Builder newBuilder(Context context) { return new Builder(); }

    public void startConnection(BillingClientStateListener listener) {
        stateListener = listener;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), new ArrayList<>());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) details.add(new SkuDetails(sku));
        // Answers inside the call and ignores the SKU type, unlike the library, which replies
        // asynchronously with only SKUs the store knows.
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public static class Builder {
        private final BillingClient client = new BillingClient();
        public Builder setListener(PurchasesUpdatedListener listener) { client.listener = listener; return this; }
        public Builder enablePendingPurchases() { return this; }
        public BillingClient build() { return client; }
    }
}
