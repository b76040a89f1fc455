/*
 * Keeps, per authority, the roots that installed documents providers report, and refills them on a
 * pool thread. updateAsync scans every provider answering DocumentsContract.PROVIDER_INTERFACE,
 * drops authorities that have gone, and queries each remaining one through loadRoots. A provider
 * that fails is logged and skipped, so entries only come from successful queries.
 */
package dev.kb.apps.myfiles.misc

import android.content.Context
import android.content.Intent
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Root
import android.util.Log

import dev.kb.apps.myfiles.DocumentsApplication
import dev.kb.apps.myfiles.model.RootInfo

import java.util.concurrent.ConcurrentHashMap

/**
 * The roots that the installed documents providers publish, kept per authority.
 */
class RootsCache(private val context: Context) {

    /**
     * Written from pool threads and read from others, hence the concurrent map; each value is
     * replaced whole, never edited.
     */
    val roots = ConcurrentHashMap<String, List<RootInfo>>()

    fun updateAsync() {
        UpdateTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /** Loads the roots of [authority], or of every installed documents provider when it is null. */
    inner class UpdateTask(private val authority: String?) : AsyncTask() {
        override fun doInBackground() {
            val authorities = if (authority != null) listOf(authority) else
                context.packageManager.queryIntentContentProviders(Intent(DocumentsContract.PROVIDER_INTERFACE), 0)
                    .map { it.providerInfo.authority }
            // Pruning happens only on a full scan: a single-authority reload leaves the other
            // entries alone.
            if (authority == null) roots.keys.retainAll(authorities.toSet())
            for (each in authorities) {
                try {
                    roots[each] = loadRoots(each)
                } catch (e: Exception) {
                    Log.w(TAG, "Failed to load roots from $each", e)
                }
            }
        }
    }

    private fun loadRoots(authority: String): List<RootInfo> {
        val client = DocumentsApplication.acquireUnstableProviderOrThrow(context.contentResolver, authority)
        try {
            val list = ArrayList<RootInfo>()
            client.query(DocumentsContract.buildRootsUri(authority), null, null, null, null)?.use {
                while (it.moveToNext()) {
                    list.add(RootInfo(authority, it.getString(it.getColumnIndexOrThrow(Root.COLUMN_ROOT_ID)),
                        it.getString(it.getColumnIndex(Root.COLUMN_TITLE)), it.getString(it.getColumnIndex(Root.COLUMN_DOCUMENT_ID))))
                }
            }
            return list
        } finally {
            client.close()
        }
    }

    companion object {
        private const val TAG = "RootsCache"
    }
}
