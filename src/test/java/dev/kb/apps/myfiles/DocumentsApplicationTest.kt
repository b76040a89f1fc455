/*
 * Runs DocumentsApplication under Robolectric, which creates it from the manifest before each
 * test. It checks what startup sets up, and how the app then reacts to broadcasts, memory trims,
 * billing callbacks and a closed interstitial. Billing and ads are the stubs, so their answers
 * come inside the call or from a posted main-looper task that the tests run with idle.
 */
package dev.kb.apps.myfiles

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentCallbacks2
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.RemoteException
import android.preference.PreferenceManager
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Root

import androidx.appcompat.app.AppCompatDelegate

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.MobileAds
import com.my.files.manager.filemanager.fileexplorer.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DocumentsApplicationTest {

    private val app = RuntimeEnvironment.getApplication() as DocumentsApplication

    @Test
    fun startSetsUpEveryService() {
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertTrue(MobileAds.initialized)
        // The stub billing client answers the SKU query inside the call, so the list is already
        // filled when onCreate returns.
        assertEquals(listOf("remove_ads"), app.billingManager.listSkuDetails.map { it.sku })
        assertEquals(app.getString(R.string.interstitial_google_id), app.interstitialGoogleAd.adUnitId)
        assertTrue(app.interstitialGoogleAd.adListener is AdCloseListener)
        assertEquals(app, DocumentsApplication.getInstance())
        val memoryClass = (app.getSystemService(ActivityManager::class.java)).memoryClass
        // memoryClass is in megabytes, so the cache gets a quarter of it in bytes: 64 gives
        // 16,777,216.
        assertEquals(memoryClass * 1024 * 1024 / 4, app.mThumbnailCache.mCache.maxSize())
        val channels = app.getSystemService(NotificationManager::class.java).notificationChannels.map { it.id }
        assertEquals(setOf("server_channel", "transfer_channel", "receive_channel"), channels.toSet())
        assertFalse(DocumentsApplication.isSpecialDevice())
    }

    @Test
    @Config(qualifiers = "watch")
    fun watchIsSwitchedToThemeStyle2() {
        // The watch UI mode makes startup store "2", the dark theme, in the default preferences.
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(app).getString("themeStyle", null))
    }

    @Test
    fun chromebookIsSpecialDevice() {
        shadowOf(app.packageManager).setSystemFeature("android.hardware.type.pc", true)
        // The feature is added after startup already ran, so onCreate runs again to read it.
        app.onCreate()
        assertTrue(DocumentsApplication.isSpecialDevice())
    }

    /**
     * Answers every query, whatever the Uri, with one root row, which is what the roots query
     * reads.
     */
    class Docs : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(Root.COLUMN_ROOT_ID, Root.COLUMN_TITLE, Root.COLUMN_DOCUMENT_ID)).apply {
                addRow(arrayOf("primary", "Internal storage", "primary:"))
            }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, v: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Makes queryIntentContentProviders list the authority; packageName is the authority too, so
     * it can be removed by that name later.
     */
    private fun publish(authority: String) = shadowOf(app.packageManager).addResolveInfoForIntent(
        Intent(DocumentsContract.PROVIDER_INTERFACE),
        ResolveInfo().apply { providerInfo = ProviderInfo().apply { this.authority = authority; packageName = authority } })

    /**
     * UpdateTask runs on a pool thread, so this polls every 10 ms for up to 5 s and then fails if
     * the check is still false.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(check())
    }

    @Test
    fun broadcastsReloadTheRootsOfTheDocumentsProviders() {
        // Only test.docs gets a live provider; test.unreachable is listed but cannot be acquired,
        // so its load throws and is only logged.
        Robolectric.buildContentProvider(Docs::class.java).create("test.docs")
        publish("test.docs")
        publish("test.unreachable")
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        val roots = app.mRoots.roots
        waitFor { roots["test.docs"] != null }
        val root = roots["test.docs"]!!.single()
        assertEquals(listOf("test.docs", "primary", "Internal storage", "primary:"),
            listOf(root.authority, root.rootId, root.title, root.documentId))
        assertFalse(roots.containsKey("test.unreachable"))

        // The provider is unlisted before the package-removed broadcast, so the full rescan prunes
        // its entry and the map ends empty.
        shadowOf(app.packageManager).removeResolveInfosForIntent(Intent(DocumentsContract.PROVIDER_INTERFACE), "test.docs")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:test.docs")))
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { roots.isEmpty() }
    }

    @Test
    fun providerClientIsGivenForAKnownAuthorityOnly() {
        Robolectric.buildContentProvider(Docs::class.java).create("test.docs")
        DocumentsApplication.acquireUnstableProviderOrThrow(app.contentResolver, "test.docs").close()
        try {
            DocumentsApplication.acquireUnstableProviderOrThrow(app.contentResolver, "test.none")
            fail()
        } catch (e: RemoteException) {
            assertEquals("Failed to acquire provider for test.none", e.message)
        }
    }

    @Test
    fun trimMemoryHalvesThenEmptiesTheThumbnails() {
        val cache = app.mThumbnailCache.mCache
        // Four 10×10 ARGB_8888 bitmaps of 400 bytes each fill 1,600 bytes.
        for (i in 1..4) cache.put(Uri.parse("content://t/$i"), Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND)
        // Background trimming leaves half, 800 of 1,600 bytes, so two of the four bitmaps go.
        assertEquals(2 * 400, cache.size())
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE)
        assertEquals(0, cache.size())
    }

    @Test
    fun billingReconnectsAndQueriesAgainWhenDisconnected() {
        // The list is emptied first so that only a fresh query after reconnecting can refill it.
        app.billingManager.listSkuDetails = emptyList()
        // Dropping the connection through the stub's saved listener makes the app reconnect. The
        // stub reports setup OK at once, and the SKU query runs again.
        app.billingManager.billingClient.stateListener.onBillingServiceDisconnected()
        assertEquals(listOf("remove_ads"), app.billingManager.listSkuDetails.map { it.sku })
    }

    /**
     * Installs a counting listener, passes one purchase with the given response code and JSON
     * purchaseState through the stub, and returns the count.
     */
    private fun purchasesCompleted(responseCode: Int, state: Int): Int {
        var completed = 0
        app.onPurchaseListner = object : DocumentsApplication.OnPurchaseComplete {
            override fun onPurchaseComplete() { completed++ }
        }
        app.billingManager.billingClient.listener.onPurchasesUpdated(BillingResult(responseCode),
            listOf(Purchase("""{"productId":"remove_ads","purchaseState":$state}""")))
        return completed
    }

    @Test
    fun purchasedPurchaseCompletes() {
        assertEquals(1, purchasesCompleted(0, Purchase.PurchaseState.PURCHASED))
    }

    @Test
    fun pendingPurchaseOrErrorCompletesNothing() {
        assertEquals(0, purchasesCompleted(0, Purchase.PurchaseState.PENDING))
        // A response code other than 0, OK, completes nothing even for a purchased item.
        assertEquals(0, purchasesCompleted(6, Purchase.PurchaseState.PURCHASED))
    }

    @Test
    fun closedInterstitialIsDismissed() {
        var dismissed = false
        app.adCallBackListner = object : DocumentsApplication.LoadCallBack {
            override fun onAdDismiss() { dismissed = true }
        }
        // Called directly, as the stub interstitial never loads or shows an ad.
        app.interstitialGoogleAd.adListener.onAdClosed()
        assertTrue(dismissed)
    }
}
