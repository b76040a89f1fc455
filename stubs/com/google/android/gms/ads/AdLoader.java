// Stand-in for Google Mobile Ads' AdLoader: no ad server here. A load hands the ad that a test put in `served` to
// the native ad listener, once, on the main thread; without one it reports a failed load (no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    public static UnifiedNativeAd served;

    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private AdListener adListener;

    public void loadAd(AdRequest request) {
        UnifiedNativeAd ad = served;
        served = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) nativeListener.onUnifiedNativeAdLoaded(ad);
            else if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL));
        });
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();
        public Builder(Context context, String adUnitId) {}
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loader.nativeListener = listener;
            return this;
        }
        /**
         * The options are dropped here, unlike the library, which applies them to the loaded ad.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public Builder withAdListener(AdListener listener) { loader.adListener = listener; return this; }
        public AdLoader build() { return loader; }
    }
}
