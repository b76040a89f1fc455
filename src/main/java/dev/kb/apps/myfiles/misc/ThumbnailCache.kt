/*
 * An LruCache that weighs each bitmap by byteCount: a 10×10 ARGB_8888 bitmap counts 400 bytes
 * toward maxSizeBytes.
 */
package dev.kb.apps.myfiles.misc

import android.graphics.Bitmap
import android.net.Uri
import android.util.LruCache

/** Thumbnails by document Uri, sized in bytes. */
class ThumbnailCache(maxSizeBytes: Int) {
    val mCache = object : LruCache<Uri, Bitmap>(maxSizeBytes) {
        override fun sizeOf(key: Uri, value: Bitmap) = value.byteCount
    }
}
