package dev.kb.apps.myfiles.misc

import android.content.Context
import android.content.res.Configuration
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate

import dev.kb.apps.myfiles.setting.SettingsActivity

object Utils {

    /** The `themeStyle` preference is AppCompat's night mode: "1" light, "2" dark. */
    fun setAppThemeStyle(context: Context) {
        AppCompatDelegate.setDefaultNightMode(SettingsActivity.getThemeStyle(context).toInt())
    }

    fun hasKitKat() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
    fun hasOreo() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    fun hasPie() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    fun isWatch(context: Context) =
        context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_WATCH
}
