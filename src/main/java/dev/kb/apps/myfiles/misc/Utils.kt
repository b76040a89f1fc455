/*
 * Stateless helpers that read the SDK level, UI mode and permission grants, apply the saved theme
 * and register notification channels.
 */
package dev.kb.apps.myfiles.misc

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

import dev.kb.apps.myfiles.BaseActivity
import dev.kb.apps.myfiles.setting.SettingsActivity

object Utils {

    /** The `themeStyle` preference is AppCompat's night mode: "1" light, "2" dark. */
    fun setAppThemeStyle(context: Context) {
        // toInt throws NumberFormatException if the stored value is not a number; the default "1"
        // gives MODE_NIGHT_NO.
        AppCompatDelegate.setDefaultNightMode(SettingsActivity.getThemeStyle(context).toInt())
    }

    fun hasOreo() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    fun hasPie() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /**
     * uiMode packs the device type together with the night bits, so the mask keeps only the type
     * before comparing.
     */
    fun isWatch(context: Context) =
        context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_WATCH

    /**
     * True only when every entry of the shared list is granted; one missing permission gives
     * false.
     */
    fun hasStoragePermission(context: Context) = BaseActivity.storagePermissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * NotificationChannel exists from Android 8.0 (Oreo), so callers need hasOreo first.
     */
    fun createNotificationChannel(manager: NotificationManager, id: String, name: String, description: String, lightColor: Int) {
        val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = description
        channel.lightColor = lightColor
        channel.enableLights(true)
        manager.createNotificationChannel(channel)
    }
}
