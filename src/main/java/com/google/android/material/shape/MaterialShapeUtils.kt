package com.google.android.material.shape

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import dev.kb.apps.myfiles.BaseActivity

/** The app's own helpers (no Material release holds them). */
object MaterialShapeUtils {

    fun hasStoragePermission(context: Context) = BaseActivity.storagePermissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun createNotificationChannel(manager: NotificationManager, id: String, name: String, description: String, lightColor: Int) {
        val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = description
        channel.lightColor = lightColor
        channel.enableLights(true)
        manager.createNotificationChannel(channel)
    }

    fun acquireUnstableContentProviderClient(resolver: ContentResolver, authority: String): ContentProviderClient? =
        resolver.acquireUnstableContentProviderClient(authority)
}
