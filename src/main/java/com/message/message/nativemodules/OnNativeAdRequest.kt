/*
 * Defines the two-callback contract that ad loaders use to report a native ad result; both
 * callbacks receive a nullable module, so implementers must handle null.
 */
package com.message.message.nativemodules

import dev.kb.apps.myfiles.nativemodules.GoogleNativeModule

/**
 * Implement this interface to get a callback whether the native ad loaded or failed.
 * [onGoogleAdLoaded] method will be called when a ad is loaded successfully, and the method
 * will give a [GoogleNativeModule] object.
 * The [onGoogleAdFailed] will be called if the ad failed to load.
 */
interface OnNativeAdRequest {
    fun onGoogleAdLoaded(module: GoogleNativeModule?)
    fun onGoogleAdFailed(module: GoogleNativeModule?)

}
