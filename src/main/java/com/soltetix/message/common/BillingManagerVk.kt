/*
 * Wraps a Play Billing client for one-time in-app products. Constructing it connects at once; a
 * successful setup queries existing purchases and then fetches product details for skuList, and
 * the details are cached in listSkuDetails. Purchase updates go to the listener passed in, not to
 * this class.
 */
package com.soltetix.message.common

import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

class BillingManagerVk(context: Context, val skuList: ArrayList<String>, listner: PurchasesUpdatedListener) {

    /**
     * Starts empty and is replaced only by a successful details query, so reads made before setup
     * completes see an empty list.
     */
    var listSkuDetails: List<SkuDetails> = ArrayList()
    val billingClient: BillingClient = BillingClient.newBuilder(context).setListener(listner).enablePendingPurchases().build()

    init {
        startConnection()
    }

    fun querySkuDetails() {
        val params = SkuDetailsParams.newBuilder()
        // Copies skuList so the request gets its own list rather than the caller's ArrayList.
        val skuList2 = ArrayList(skuList)
        params.setSkusList(skuList2).setType(BillingClient.SkuType.INAPP)
        billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            val responseCode: Int = billingResult.zza
            // A failed query or a null list leaves the previously cached details untouched.
            if (responseCode == BillingResponseCode.OK && skuDetailsList != null) {
                listSkuDetails = skuDetailsList
            }
        }
    }

    fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode: Int = billingResult.zza
                if (responseCode == BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    val result = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
                    if (result.billingResult.zza == BillingResponseCode.OK) {
                        for (purchase in result.purchasesList!!) {
                            val sku = purchase.zzc.optString("productId")
                            val purchaseState = purchase.purchaseState
                        }
                    }
                    // Details are fetched only after a successful setup, and again after every
                    // successful reconnection.
                    querySkuDetails()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Reconnects whenever the service drops, so setup, the purchase query and the
                // detail query all run again.
                startConnection()
            }
        })
    }

}
