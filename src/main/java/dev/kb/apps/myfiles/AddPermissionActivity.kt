/*
 * Gatekeeper screen that forwards to DocumentsActivity once storage permission is held, and
 * otherwise offers a button that requests it. Permission is checked both on creation and on every
 * resume, so a grant made elsewhere, such as in system settings, is picked up when the user
 * returns. The many BaseActivity overrides are inert: they return null or false, or do nothing,
 * because this screen shows no documents.
 */
package dev.kb.apps.myfiles

import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import com.my.files.manager.filemanager.fileexplorer.R

import dev.kb.apps.myfiles.misc.Utils
import dev.kb.apps.myfiles.model.DocumentInfo
import dev.kb.apps.myfiles.model.DocumentStack
import dev.kb.apps.myfiles.model.RootInfo

/**
 * [BaseActivity] subclass that asks for storage permission and opens
 * [DocumentsActivity] once it is granted.
 */
class AddPermissionActivity : BaseActivity() {



    /**
     * Performs the same hand-off as the granted branches below: it opens DocumentsActivity and
     * finishes, so this screen is not left on the back stack.
     */
    override fun again() {
        startActivity(Intent(applicationContext, DocumentsActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_permission)
        // With permission missing, the layout stays visible and waits for the button.
        if (!Utils.hasStoragePermission(this)) {
        } else {
            startActivity(Intent(applicationContext, DocumentsActivity::class.java))
            finish()
        }
        findViewById<TextView>(R.id.tvAllow).setOnClickListener {
            ActivityCompat.requestPermissions(this, storagePermissions, 47)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!Utils.hasStoragePermission(this)) {
        } else {
            startActivity(Intent(applicationContext, DocumentsActivity::class.java))
            finish()
        }
        // The click listener is attached again on each resume; setOnClickListener replaces the
        // earlier listener rather than adding a second one.
        findViewById<TextView>(R.id.tvAllow).setOnClickListener {
            ActivityCompat.requestPermissions(this, storagePermissions, 47)
        }
    }

    /**
     * No directory, root or display state exists here, so these report null to BaseActivity.
     */
    override fun getCurrentDirectory(): DocumentInfo? {
        return null
    }

    override fun getCurrentRoot(): RootInfo? {
        return null
    }

    override fun getDisplayState(): State? {
        return null
    }

    override fun getTag(): String? {
        return null
    }

    override fun isShowAsDialog(): Boolean {
        return false
    }

    override fun onAppPicked(info: ResolveInfo) {

    }

    override fun onDocumentPicked(doc: DocumentInfo) {

    }

    override fun onPickRequested(pickTarget: DocumentInfo) {

    }

    override fun onRootPicked(root: RootInfo, closeDrawer: Boolean, replace: Boolean) {

    }

    override fun onSaveRequested(replaceTarget: DocumentInfo) {

    }

    override fun onSaveRequested(mimeType: String?, displayName: String) {

    }

    override fun onStackPicked(stack: DocumentStack) {

    }

    override fun onStateChanged() {

    }

    override fun setActionMode(share: Boolean) {

    }

    override fun setInfoDrawerOpen(b: Boolean) {

    }

    override fun setPending(pending: Boolean) {

    }

    override fun setRootsDrawerOpen(b: Boolean) {

    }

    override fun setUpStatusBar() {

    }

    override fun upadateActionItems(mActionModeMenu: RecyclerView?) {

    }


}
