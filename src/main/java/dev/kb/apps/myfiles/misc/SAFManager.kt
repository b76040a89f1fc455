/*
 * Holds the context it is given and has no behaviour.
 */
package dev.kb.apps.myfiles.misc

import android.content.Context

class SAFManager(val context: Context)
