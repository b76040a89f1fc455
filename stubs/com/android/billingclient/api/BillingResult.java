// Stand-in for Google Play Billing's BillingResult: zza is the response code.
package com.android.billingclient.api;

public class BillingResult {
    public final int zza;
    public BillingResult(int responseCode) { zza = responseCode; }
}
