/*
 * Only its companion is used, to read the themeStyle preference as a string.
 */
package dev.kb.apps.myfiles.setting

import android.content.Context
import android.preference.PreferenceManager

import androidx.appcompat.app.AppCompatActivity

import dev.kb.apps.myfiles.DocumentsApplication

class SettingsActivity : AppCompatActivity() {

    companion object {
        /**
         * A missing context falls back to the application instance, and !! throws if none is set.
         */
        fun getThemeStyle(context: Context = DocumentsApplication.getInstance()!!): String =
            PreferenceManager.getDefaultSharedPreferences(context).getString("themeStyle", "1")!!
    }
}
