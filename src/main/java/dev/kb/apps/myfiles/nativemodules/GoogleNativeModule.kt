/*
 * Builds a RelativeLayout that requests one unified native ad as soon as it is constructed and
 * fills its own inflated ad views with the result. The init block sets the Mobile Ads request
 * configuration, then builds an AdLoader with the ad unit id from string resources, a load
 * callback, muted-off video options and a failure listener. When an ad arrives, the callback swaps
 * it into nativeAd, tells the listener, and then binds each asset to its view, hiding views whose
 * asset is null. A failed load only resets isAdLoaded and hands this layout to the listener's
 * failure callback.
 */
package dev.kb.apps.myfiles.nativemodules

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.message.message.nativemodules.OnNativeAdRequest
import com.my.files.manager.filemanager.fileexplorer.R

import java.util.Arrays

/**
 * The listener may be null, in which case loads and failures go unreported; showBigAd can only
 * make the media view visible, so when it is false that view keeps whatever visibility the layout
 * declares.
 */
class GoogleNativeModule(
    context: Context,
    val onNativeAdRequestLisnter: OnNativeAdRequest?,
    var showBigAd: Boolean
) :
    RelativeLayout(context) {
    val mContext: Context = context
    var nativeAd: UnifiedNativeAd? = null
    /**
     * Starts false, becomes true in the load callback and false again in onAdFailedToLoad.
     */
    var isAdLoaded = false;
    /**
     * Inflating with attachToRoot true returns the root, so view is this layout and later lookups
     * search the inflated ad_view children.
     */
    val view: View =
        LayoutInflater.from(mContext).inflate(R.layout.ad_view, this, true)
    /**
     * Stays null until the first ad loads, since it is only looked up inside the load callback.
     */
    var nativeAdView: UnifiedNativeAdView? = null

    init {
        view.findViewById<View>(R.id.sepTop)
            .setBackgroundColor(Color.BLUE)
        view.findViewById<View>(R.id.sepBottom)
            .setBackgroundColor(Color.BLUE)

        // Requests from devices in this list get test ads; setRequestConfiguration is
        // process-wide, so it applies to every later ad request, not only this module's.
        var testDeviceIds = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB")
        var configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)

        val adLoader = AdLoader.Builder(mContext, mContext.getString(R.string.admobnativeid))
            .forUnifiedNativeAd { unifiedNativeAd ->
                if (nativeAd != null) nativeAd!!.destroy()

                // The previous ad was destroyed just above, so each module holds at most one live
                // ad at a time.
                isAdLoaded = true
                nativeAd = unifiedNativeAd

                // The listener runs before any view is bound, so a host that adds this layout here
                // shows it while the assets are still empty; binding finishes later in this same
                // callback.
                onNativeAdRequestLisnter?.onGoogleAdLoaded(this)


                // When the ad has no icon, reading its uri throws, the trace is printed and
                // binding continues.
                try {
                    // The message is built but never used
                    "Icon Uri" + nativeAd!!.icon.uri
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                nativeAdView =
                    view.findViewById(R.id.nativeAdView)
                val mediaView = nativeAdView!!.findViewById<MediaView>(R.id.ad_media)
                if (showBigAd)
                    mediaView.visibility = View.VISIBLE
                // Each view registered on nativeAdView becomes the one the SDK associates with
                // that asset for the ad set below.
                nativeAdView!!.mediaView = mediaView
                nativeAdView!!.headlineView = nativeAdView!!.findViewById(R.id.ad_headline)
                nativeAdView!!.bodyView = nativeAdView!!.findViewById(R.id.ad_body)
                nativeAdView!!.callToActionView =
                    nativeAdView!!.findViewById(R.id.ad_call_to_action)
                nativeAdView!!.findViewById<Button>(R.id.ad_call_to_action)
                    .setBackgroundColor(Color.BLUE)
                nativeAdView!!.iconView = nativeAdView!!.findViewById(R.id.ad_app_icon)
                nativeAdView!!.priceView = nativeAdView!!.findViewById(R.id.ad_price)
                nativeAdView!!.starRatingView = nativeAdView!!.findViewById(R.id.ad_stars)
                nativeAdView!!.storeView = nativeAdView!!.findViewById(R.id.ad_store)
                nativeAdView!!.advertiserView =
                    nativeAdView!!.findViewById(R.id.ad_advertiser)

                (nativeAdView!!.headlineView as TextView).text =
                    unifiedNativeAd.headline
                // Missing assets become INVISIBLE and keep their space, so an ad without a body
                // still leaves a blank gap where the body would be.
                if (unifiedNativeAd.body == null) {
                    nativeAdView!!.bodyView.visibility = View.INVISIBLE
                } else {
                    nativeAdView!!.bodyView.visibility = View.VISIBLE
                    (nativeAdView!!.bodyView as TextView).text =
                        unifiedNativeAd.body
                }
                if (unifiedNativeAd.callToAction == null) {
                    nativeAdView!!.callToActionView.visibility = View.INVISIBLE
                } else {
                    nativeAdView!!.callToActionView.visibility = View.VISIBLE
                    (nativeAdView!!.callToActionView as Button).text =
                        unifiedNativeAd.callToAction
                }
                if (unifiedNativeAd.icon == null) {
                    // The icon alone uses GONE, so a missing icon collapses its space and
                    // neighbouring views can shift.
                    nativeAdView!!.iconView.visibility = View.GONE
                } else {
                    (nativeAdView!!.iconView as ImageView).setImageDrawable(
                        unifiedNativeAd.icon.drawable
                    )
                    nativeAdView!!.iconView.visibility = View.VISIBLE
                }
                if (unifiedNativeAd.price == null) {
                    nativeAdView!!.priceView.visibility = View.INVISIBLE
                } else {
                    nativeAdView!!.priceView.visibility = View.VISIBLE
                    (nativeAdView!!.priceView as TextView).text =
                        unifiedNativeAd.price
                }
                if (unifiedNativeAd.store == null) {
                    nativeAdView!!.storeView.visibility = View.INVISIBLE
                } else {
                    nativeAdView!!.storeView.visibility = View.VISIBLE
                    (nativeAdView!!.storeView as TextView).text =
                        unifiedNativeAd.store
                }
                if (unifiedNativeAd.starRating == null) {
                    nativeAdView!!.starRatingView.visibility = View.INVISIBLE
                } else {
                    (nativeAdView!!.starRatingView as RatingBar).rating =
                        unifiedNativeAd.starRating.toFloat()
                    nativeAdView!!.starRatingView.visibility = View.VISIBLE
                }
                if (unifiedNativeAd.advertiser == null) {
                    nativeAdView!!.advertiserView.visibility = View.INVISIBLE
                } else {
                    (nativeAdView!!.advertiserView as TextView).text =
                        unifiedNativeAd.advertiser
                    nativeAdView!!.advertiserView.visibility = View.VISIBLE
                }

                // Assign native ad object to the native view.
                nativeAdView!!.setNativeAd(unifiedNativeAd)

                // Made visible only after setNativeAd, so the bound ad view is never shown without
                // an ad registered to it.
                nativeAdView!!.visibility = View.VISIBLE

            }
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(VideoOptions.Builder().setStartMuted(false).build())
                    .build()
            )
            .withAdListener(object : AdListener() {
                // No retry happens here; the layout keeps its previous state and nativeAd is left
                // unchanged.
                override fun onAdFailedToLoad(errorCode: Int) {
                    isAdLoaded = false

                    onNativeAdRequestLisnter?.onGoogleAdFailed(this@GoogleNativeModule)
                }
            })
            .build()
        // A default AdRequest asks for a single ad; the loader callback above runs once per ad
        // delivered.
        adLoader.loadAd(AdRequest.Builder().build())
    }

}
