/*
 * Drives the storage permission screen and the native ad views under Robolectric. Permission
 * answers are given by calling onRequestPermissionsResult directly. Ads come from the stub
 * AdLoader, which hands over what the test put in served, or fails with no fill, in a posted
 * main-looper task, so tests idle the looper before looking at the views.
 */
package dev.kb.apps.myfiles

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.message.message.nativemodules.OnNativeAdRequest
import com.my.files.manager.filemanager.fileexplorer.R

import dev.kb.apps.myfiles.nativemodules.GoogleNativeModule
import dev.kb.apps.myfiles.nativemodules.NativeModule

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /**
     * Same entries and order as BaseActivity.storagePermissions, since the request is compared as
     * an ordered list.
     */
    private val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private fun permissionScreen() = Robolectric.buildActivity(AddPermissionActivity::class.java).setup().get()

    @Test
    fun allowAsksForStorageAndOpensDocumentsWhenGranted() {
        val activity = permissionScreen()
        activity.findViewById<TextView>(R.id.tvAllow).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // 47 is the code the screen asks with; the result below returns it unchanged.
        assertEquals(47, request.requestCode)
        assertEquals(permissions.toList(), request.requestedPermissions.toList())

        // Both are granted, so again runs, which opens the documents screen and finishes this one.
        activity.onRequestPermissionsResult(47, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        assertEquals(DocumentsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedPermissionKeepsThePermissionScreen() {
        val activity = permissionScreen()
        // One denial fails the all-granted check, so again never runs and the screen stays.
        activity.onRequestPermissionsResult(47, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun grantedPermissionGoesStraightToDocuments() {
        // The permissions are granted before the screen exists, so it forwards on creation without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        val activity = permissionScreen()
        assertEquals(DocumentsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /**
     * Sets every asset so that each asset view gets bound and shown.
     */
    private fun fullAd() = UnifiedNativeAd().apply {
        headline = "Headline"; body = "Body"; callToAction = "Install"; price = "Free"; store = "Store"
        advertiser = "Advertiser"; starRating = 4.5
        icon = UnifiedNativeAd.Image().apply { drawable = ColorDrawable() }
    }

    /** The documents screen, whose content is the container that the native ad is added to. */
    private fun documentsAd(ad: UnifiedNativeAd?): NativeModule {
        // The stub takes served on the next load and clears it, so it must be set before the
        // activity starts loading.
        AdLoader.served = ad
        val activity = Robolectric.buildActivity(DocumentsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The documents screen sets the NativeModule as its only content view.
        return activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as NativeModule
    }

    @Test
    fun loadedAdIsBoundAndShown() {
        // Once the ad loads, the container holds the GoogleNativeModule as its first child.
        val module = documentsAd(fullAd()).getChildAt(0) as GoogleNativeModule
        // The stub MobileAds keeps whatever configuration the app last set, so this reads back the
        // registered test device list.
        assertEquals(listOf("B3EEABB8EE11C2BE770B684D95219ECB"), MobileAds.getRequestConfiguration().testDeviceIds)
        assertTrue(module.isAdLoaded)
        val adView = module.nativeAdView!!
        assertEquals(View.VISIBLE, adView.visibility)
        assertEquals(View.VISIBLE, adView.mediaView.visibility)
        assertEquals(listOf("Headline", "Body", "Install", "Free", "Store", "Advertiser"),
            listOf(adView.headlineView, adView.bodyView, adView.callToActionView, adView.priceView, adView.storeView,
                adView.advertiserView).map { (it as TextView).text.toString() })
        assertEquals(4.5f, (adView.starRatingView as RatingBar).rating)
        assertEquals(View.VISIBLE, adView.iconView.visibility)
        assertEquals(module.nativeAd, adView.nativeAd)
    }

    @Test
    fun missingAssetsAreHiddenAndSmallAdKeepsMediaHidden() {
        val ad = UnifiedNativeAd().apply { headline = "Headline" }
        AdLoader.served = ad
        // With no listener and false, no container is told, and the media view stays hidden.
        val module = GoogleNativeModule(RuntimeEnvironment.getApplication(), null, false)
        shadowOf(Looper.getMainLooper()).idle()
        val adView = module.nativeAdView!!
        // Missing text and rating assets become INVISIBLE, while a missing icon and the media view
        // become GONE.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE),
            listOf(adView.bodyView, adView.callToActionView, adView.priceView, adView.storeView, adView.starRatingView,
                adView.advertiserView).map { it.visibility })
        assertEquals(View.GONE, adView.iconView.visibility)
        assertEquals(View.GONE, adView.mediaView.visibility)
        assertEquals(View.VISIBLE, adView.visibility)
    }

    @Test
    fun failedLoadClearsTheFlagAndTellsTheListener() {
        var failed: GoogleNativeModule? = null
        val module = GoogleNativeModule(RuntimeEnvironment.getApplication(), object : OnNativeAdRequest {
            override fun onGoogleAdLoaded(module: GoogleNativeModule?) {}
            override fun onGoogleAdFailed(module: GoogleNativeModule?) { failed = module }
        }, true)
        // The flag is set before idle, while the posted failure has not run yet, so its clearing
        // shows the failure did it.
        module.isAdLoaded = true
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(module.isAdLoaded)
        assertEquals(module, failed)
    }

    @Test
    fun containerIgnoresAFailureOrANull() {
        // With nothing served the load fails; a later failure and a null loaded module add nothing
        // either.
        val container = documentsAd(null)
        container.onGoogleAdFailed(GoogleNativeModule(container.context, null, true))
        container.onGoogleAdLoaded(null)
        assertEquals(0, container.childCount)
    }
}
