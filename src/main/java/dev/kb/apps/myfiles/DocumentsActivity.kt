/*
 * Shows a NativeModule as the whole screen and starts a native ad load that reports back to it.
 */
package dev.kb.apps.myfiles

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import dev.kb.apps.myfiles.nativemodules.GoogleNativeModule
import dev.kb.apps.myfiles.nativemodules.NativeModule

/**
 * The documents screen that [AddPermissionActivity] opens: its content is a [NativeModule] that shows the native ad
 * once it loads.
 */
class DocumentsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val nativeModule = NativeModule(this)
        setContentView(nativeModule)
        // The container is the load's listener, and true lets the media view show, as the tests
        // expect.
        GoogleNativeModule(this, nativeModule, true)
    }
}
