// Stand-in for Google Play Billing's Purchase: zzc is the purchase's JSON, whose "purchaseState" gives the state.
package com.android.billingclient.api;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public interface PurchaseState { int UNSPECIFIED_STATE = 0; int PURCHASED = 1; int PENDING = 2; }

    public final JSONObject zzc;
    public final int purchaseState;

    /**
     * Takes only the JSON, unlike the library's constructor, which also takes the signature.
     */
    public Purchase(String json) throws JSONException {
        zzc = new JSONObject(json);
        purchaseState = zzc.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public static class PurchasesResult {
        public final BillingResult billingResult;
        public final List<Purchase> purchasesList;
        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }
    }
}
