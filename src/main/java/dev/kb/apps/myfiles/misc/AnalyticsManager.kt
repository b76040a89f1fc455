/*
 * intialize takes a context and returns at once, keeping nothing.
 */
package dev.kb.apps.myfiles.misc

import android.content.Context

/** No analytics service is reachable: nothing is sent. */
object AnalyticsManager {
    fun intialize(context: Context) {}
}
