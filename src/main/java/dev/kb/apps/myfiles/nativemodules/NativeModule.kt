/*
 * Hosts native ads: inflates native_ads, then appends each successfully loaded GoogleNativeModule
 * as a child.
 */
package dev.kb.apps.myfiles.nativemodules

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.message.message.nativemodules.OnNativeAdRequest
import com.my.files.manager.filemanager.fileexplorer.R

class NativeModule(context: Context) : RelativeLayout(context), OnNativeAdRequest {
    var mContext: Context = context

    init {
        LayoutInflater.from(context).inflate(R.layout.native_ads, this, true)
    }


    override fun onGoogleAdLoaded(googleNative: GoogleNativeModule?) {
        if (googleNative != null) {
            addView(googleNative)
            invalidate()
        }
    }

    /**
     * Failures add nothing, so the host keeps only its native_ads content.
     */
    override fun onGoogleAdFailed(googleNative: GoogleNativeModule?) {
    }


}
