/*
 * Checks the upload dialog that a page file input opens. It covers the album (negative button),
 * the camera (positive button) with permission first denied then granted, and the cancel paths.
 * Every Uri array, or null, the page would receive is recorded in picked in order.
 */
package prod.apptest.com

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.webkit.ValueCallback
import android.widget.LinearLayout
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UploadTest {
    private val activity = launchApp()
    /**
     * Filled by the page callback; removeAt(0) takes values in the order they arrived.
     */
    private val picked = ArrayList<Array<Uri>?>()

    /** The page's file input: opens the upload dialog. */
    private fun choose(): AlertDialog {
        // Null params work because the chrome client never reads them.
        activity.web.webChromeClient.onShowFileChooser(activity.webView, ValueCallback { picked.add(it) }, null)
        idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.click(which: Int) {
        getButton(which).performClick()
        idle()
    }

    @Test
    fun albumAndCameraHandThePageTheirPicture() {
        val dialog = choose()
        assertEquals("Upload a picture", shadowOf(dialog).title)
        // Equal-width buttons give the neutral one a weight of 1.
        assertEquals(1f, (dialog.getButton(DialogInterface.BUTTON_NEUTRAL).layoutParams as LinearLayout.LayoutParams).weight)
        dialog.click(DialogInterface.BUTTON_NEGATIVE)
        val album = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.action)
        assertEquals("image/*", album.intent.type)
        // The album branch uses request code 1.
        assertEquals(1, album.requestCode)
        val chosen = Uri.parse("content://media/external/images/media/42")
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(chosen))
        assertArrayEquals(arrayOf(chosen), picked.removeAt(0))

        choose().click(DialogInterface.BUTTON_POSITIVE)
        // With no camera permission, a request with code 3 is made instead of opening the camera.
        assertEquals(3, shadowOf(activity).lastRequestedPermission.requestCode)
        // A denied result opens a dialog whose positive button goes to the app's settings page.
        activity.onRequestPermissionsResult(3, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        (ShadowDialog.getLatestDialog() as AlertDialog).click(DialogInterface.BUTTON_POSITIVE)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)

        // Granting in the shadow application lets the permission check pass when the result
        // arrives again.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(3, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // EXTRA_OUTPUT is a FileProvider Uri, so the camera writes to a file the app owns. The
        // returned data is null.
        assertEquals("prod0236835094.app_richymxnf1.com.fileProvider", camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.authority)
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // The page gets the file Uri of capturedImagePath, not a content Uri.
        assertArrayEquals(arrayOf(Uri.fromFile(File(activity.capturedImagePath!!))), picked.removeAt(0))
    }

    @Test
    fun cancellingHandsThePageNull() {
        // The neutral button and cancelling the dialog must each hand the page null and leave no
        // callback stored.
        choose().click(DialogInterface.BUTTON_NEUTRAL)
        choose().cancel()
        idle()
        assertEquals(listOf(null, null), picked)
        assertNull(activity.filePathCallback)
    }
}
