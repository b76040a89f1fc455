// Stand-in for Google Mobile Ads' UnifiedNativeAd: the assets of one native ad, any of which may be missing.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener { void onUnifiedNativeAdLoaded(UnifiedNativeAd ad); }

    public static class Image {
        public Drawable drawable;
        public Uri uri;
    }

    public String headline, body, callToAction, price, store, advertiser;
    public Image icon;
    public Double starRating;
    /**
     * Does nothing here; the library frees the ad's resources.
     */
    public void destroy() {}
}
