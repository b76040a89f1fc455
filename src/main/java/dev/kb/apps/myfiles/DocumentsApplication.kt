/*
 * Process-wide setup and shared services for the file manager. On start it initialises ad
 * networks, billing and analytics, builds the roots cache, SAF manager and thumbnail cache,
 * detects TV, watch and Chromebook devices, and creates notification channels. Other code reaches
 * these services through the companion's static getters, which cast the application context to
 * this class. A broadcast receiver refreshes the roots cache on package and locale changes, and
 * onTrimMemory shrinks the thumbnail cache under memory pressure. Callers set the purchase and
 * ad-dismiss listener fields, and the billing and ad callbacks read them.
 */
package dev.kb.apps.myfiles

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.ComponentCallbacks2
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.RemoteException
import android.preference.PreferenceManager
import android.util.LruCache

import androidx.appcompat.app.AppCompatDelegate
import androidx.collection.ArrayMap

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.soltetix.message.common.BillingManagerVk
import com.my.files.manager.filemanager.fileexplorer.R

import dev.kb.apps.myfiles.misc.AnalyticsManager
import dev.kb.apps.myfiles.misc.AsyncTask
import dev.kb.apps.myfiles.misc.RootsCache
import dev.kb.apps.myfiles.misc.SAFManager
import dev.kb.apps.myfiles.misc.ThumbnailCache
import dev.kb.apps.myfiles.misc.Utils
import dev.kb.apps.myfiles.setting.SettingsActivity

class DocumentsApplication : Application() {

    interface OnPurchaseComplete { fun onPurchaseComplete() }
    interface LoadCallBack { fun onAdDismiss()  }

    /**
     * Callers set these to receive purchase or ad-close notifications; while they are null, those
     * events are dropped.
     */
    var onPurchaseListner: OnPurchaseComplete? = null
    var adCallBackListner: LoadCallBack? = null
    lateinit var billingManager: BillingManagerVk
    lateinit var interstitialGoogleAd: InterstitialAd
    var mSizes = ArrayMap<Int, Long>()
    lateinit var mRoots: RootsCache

    lateinit var mSAFManager: SAFManager
    lateinit var mThumbnailCache: ThumbnailCache
        private set

    /**
     * Registered for both package and locale broadcasts in onCreate, so one receiver serves both.
     */
    private var mCacheReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val data = intent.data
            // Broadcasts that carry a data URI refresh only that URI's authority on the thread
            // pool; broadcasts without data, such as a locale change, trigger a full asynchronous
            // refresh.
            if (data != null) {
                val authority = data.authority
                    mRoots.UpdateTask(authority).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                mRoots.updateAsync()
            }
        }
    }

    override fun onCreate() {
        Utils.setAppThemeStyle(baseContext)
        super.onCreate()
        AudienceNetworkAds.initialize(this)
        MobileAds.initialize(this)
        val skuList = ArrayList<String>()
        skuList.add(getString(R.string.purchaseSku))

        billingManager = BillingManagerVk(this,skuList,PurchasesUpdatedListener { billingResult, purchases ->
            val responseCode: Int = billingResult.zza

            // Each purchased item notifies the listener separately, so several purchases in one
            // update call it several times; updates that are not OK or have no purchases are
            // ignored.
            if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (i in purchases.indices) {
                    val purchase: Purchase = purchases[i]
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        onPurchaseListner?.onPurchaseComplete()
                        // Reads the acknowledged flag from the purchase's zzc JSON and treats a
                        // missing flag as already acknowledged.
                        if (!purchase.zzc.optBoolean("acknowledged", true)) {
                            val purchaseToken: String = purchase.zzc.optString("token", purchase.zzc.optString("purchaseToken"))
                        }
                    }
                }
            }
        })
        interstitialGoogleAd = InterstitialAd(this)
        interstitialGoogleAd.adUnitId = getString(R.string.interstitial_google_id)
        interstitialGoogleAd.adListener = AdCloseListener(this)
        // The ad is loaded once here; when it is closed, AdCloseListener forwards the event to
        // adCallBackListner.
        interstitialGoogleAd.loadAd(AdRequest.Builder().build())
        AnalyticsManager.intialize(applicationContext)
        // Set after billing and ads are created but before the theme block below, which
        // dereferences getInstance() with !!.
        sInstance = this
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // memoryClass is in megabytes, so 256 gives 268435456 bytes, and the thumbnail cache below
        // gets a quarter of that, 67108864 bytes.
        val memoryClassBytes = activityManager.memoryClass * 1024 * 1024

            mRoots = RootsCache(this)
            mRoots.updateAsync()
            mSAFManager = SAFManager(this)

        mThumbnailCache = ThumbnailCache(memoryClassBytes / 4)
        val pkgFilter = IntentFilter()
        pkgFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        pkgFilter.addAction(Intent.ACTION_PACKAGE_CHANGED)
        pkgFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        pkgFilter.addAction(Intent.ACTION_PACKAGE_DATA_CLEARED)
        pkgFilter.addDataScheme("package")
        registerReceiver(mCacheReceiver, pkgFilter)


        // Watch for locale changes
        val localFilter = IntentFilter()
        localFilter.addAction(Intent.ACTION_LOCALE_CHANGED)
        registerReceiver(mCacheReceiver, localFilter)

        val manager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        // A Fire TV feature flag counts as a television even when the UI mode says otherwise.
        val isAmz = packageManager.hasSystemFeature("amazon.hardware.fire_tv")
        isTelevision = manager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION || isAmz
        isWatch = Utils.isWatch(this)
        isChromebook = packageManager.hasSystemFeature("android.hardware.type.pc")

        // TV and watch devices are switched to theme style 2
        if (isTelevision || isWatch) {
            // Writes theme style 2 only when the saved style differs from it, so the preference is
            // not rewritten needlessly.
            if (SettingsActivity.getThemeStyle().toInt() != 2) {
                val editor = PreferenceManager.getDefaultSharedPreferences(getInstance()!!.baseContext).edit()
                editor.putString("themeStyle", 2.toString())
                editor.apply()
            }
        }


        // Notification channels exist only on Oreo and later, so older versions skip this block.
        if (Utils.hasOreo()) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            Utils.createNotificationChannel(notificationManager, "server_channel", "Info",
                "Server Notification", Color.BLUE)
            Utils.createNotificationChannel(notificationManager, "transfer_channel", getString(R.string.channel_transfer_name),
                "Transfer Notifications", Color.GREEN)
            Utils.createNotificationChannel(notificationManager, "receive_channel",getString(R.string.channel_service_name),
                "Receive Files Notification", Color.YELLOW)
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Moderate pressure or worse empties the thumbnail cache. Background-level pressure halves
        // it, so a cache at size 1000 trims to 500. Lighter levels leave it alone.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            mThumbnailCache.mCache.evictAll()
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
        val mCache: LruCache<*, *> = mThumbnailCache.mCache; mCache.trimToSize(mCache.size() / 2)
        }
    }


    companion object {

        /**
         * Runs once when the companion class loads and enables vector drawables from resources in
         * AppCompat views.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * Only onCreate writes these device flags, so reads made before it runs see false.
         */
        var isTelevision: Boolean = false
            private set
        var isWatch: Boolean = false
            private set
        var isChromebook: Boolean = false
            private set

        /**
         * Holds the application object, which lives as long as the process; it stays null until
         * onCreate reaches the assignment.
         */
        @SuppressLint("StaticFieldLeak")
        var sInstance: DocumentsApplication? = null
            private set

        @JvmStatic
        @Synchronized
        fun getInstance(): DocumentsApplication? { return sInstance }

        /**
         * These getters cast the application context to this class, so a Context from another
         * Application subclass throws ClassCastException; getThumbnailsCache and getThumbnailCache
         * return the same cache.
         */
        @JvmStatic fun getRootsCache(context: Context): RootsCache { return (context.applicationContext as DocumentsApplication).mRoots }
        @JvmStatic fun getThumbnailsCache(context: Context): ThumbnailCache { return (context.applicationContext as DocumentsApplication).mThumbnailCache }
        @JvmStatic fun getThumbnailCache(context: Context): ThumbnailCache { return (context.applicationContext as DocumentsApplication).mThumbnailCache }
        @JvmStatic fun getSAFManager(context: Context): SAFManager { return (context.applicationContext as DocumentsApplication).mSAFManager }
        /**
         * Throws NullPointerException if called before onCreate sets sInstance.
         */
        @JvmStatic fun getFolderSizes(): ArrayMap<Int, Long> { return getInstance()!!.mSizes }

        @JvmStatic
        @Throws(RemoteException::class)
        fun acquireUnstableProviderOrThrow(resolver: ContentResolver,
                                                      authority: String): ContentProviderClient {
            // An unstable client lets the caller outlive the provider's process if that process
            // dies, instead of being killed with it.
            val client = resolver.acquireUnstableContentProviderClient(authority)
            if (client != null) {
                // Before Pie, reflection sets a 20000 ms not-responding timeout; any failure,
                // including a missing method, is printed and the client is still returned.
                if (!Utils.hasPie()) {
                    // Enable not-responding detection through reflection
                    try {
                        val setDetect = client.javaClass.getMethod("setDetectNotResponding", Long::class.javaPrimitiveType)
                        if (setDetect != null) {
                            setDetect.invoke(client, 20000L)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return client
            } else {
                // A null client means no provider was found for the authority, so callers get a
                // RemoteException rather than null.
                throw RemoteException("Failed to acquire provider for $authority")
            }
        }

        @JvmStatic
        fun isSpecialDevice(): Boolean {
            return isTelevision || isWatch || isChromebook
        }
    }

}
