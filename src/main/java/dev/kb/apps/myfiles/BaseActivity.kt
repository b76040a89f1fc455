/*
 * Declares what every screen of the app has to supply: its current root, directory and display
 * state, and its handling of picks, saves, drawers, the action bar and the status bar. It also
 * turns a permission result into a call to again when every requested permission came back
 * granted. The storage permission list sits in the companion so that Utils.hasStoragePermission
 * checks the same entries that a screen asks for.
 */
package dev.kb.apps.myfiles

import android.Manifest
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import dev.kb.apps.myfiles.model.DocumentInfo
import dev.kb.apps.myfiles.model.DocumentStack
import dev.kb.apps.myfiles.model.RootInfo

/**
 * Base of the app's screens: asks for [storagePermissions] and calls [again] once all of them are granted.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun again()
    abstract fun getCurrentDirectory(): DocumentInfo?
    abstract fun getCurrentRoot(): RootInfo?
    abstract fun getDisplayState(): State?
    abstract fun getTag(): String?
    abstract fun isShowAsDialog(): Boolean
    abstract fun onAppPicked(info: ResolveInfo)
    abstract fun onDocumentPicked(doc: DocumentInfo)
    abstract fun onPickRequested(pickTarget: DocumentInfo)
    abstract fun onRootPicked(root: RootInfo, closeDrawer: Boolean, replace: Boolean)
    abstract fun onSaveRequested(replaceTarget: DocumentInfo)
    abstract fun onSaveRequested(mimeType: String?, displayName: String)
    abstract fun onStackPicked(stack: DocumentStack)
    abstract fun onStateChanged()
    abstract fun setActionMode(share: Boolean)
    abstract fun setInfoDrawerOpen(b: Boolean)
    abstract fun setPending(pending: Boolean)
    abstract fun setRootsDrawerOpen(b: Boolean)
    abstract fun setUpStatusBar()
    abstract fun upadateActionItems(mActionModeMenu: RecyclerView?)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array means the request was cancelled, so nothing happens. The request
        // code is not checked, so any request whose every entry is granted calls again.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            again()
        }
    }

    companion object {
        val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
