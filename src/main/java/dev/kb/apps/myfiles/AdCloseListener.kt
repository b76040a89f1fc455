/*
 * Relays an interstitial ad's close event to whichever LoadCallBack the application currently
 * holds; every other ad event only runs the base AdListener behaviour.
 */
package dev.kb.apps.myfiles

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdCloseListener(private val app: DocumentsApplication) : AdListener() {


    override fun onAdClosed() {
        super.onAdClosed()
        // Does nothing when no callback is registered.
        app.adCallBackListner?.onAdDismiss()

    }

    override fun onAdFailedToLoad(error: LoadAdError?) {
        super.onAdFailedToLoad(error)
    }

    override fun onAdLeftApplication() {
        super.onAdLeftApplication()
    }

    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdOpened() {
        super.onAdOpened()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }
}
