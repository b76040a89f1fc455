// Stand-in for Google Mobile Ads' AdListener: a failed load is reported in both forms, the LoadAdError one first.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdFailedToLoad(LoadAdError error) { onAdFailedToLoad(error.code); }
    public void onAdLeftApplication() {}
    public void onAdClicked() {}
    public void onAdOpened() {}
    public void onAdLoaded() {}
}
