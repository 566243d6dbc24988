/*
 * Checks saving images to the gallery from four starts: bridge base64, bridge URL, long press on a
 * data image and long press on a network image. It also checks the failure toasts. A local HTTP
 * server returns one small PNG at /pic.png and 404 elsewhere. Each save uses a new activity,
 * drains its background work, then reads the newest MediaStore image row and its bytes.
 */
package prod.apptest.com

import android.content.ContentUris
import android.content.ContentValues
import android.database.DatabaseUtils
import android.provider.MediaStore
import android.util.Base64
import android.webkit.WebView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
class SaveImageTest {
    /**
     * These exact bytes are both the server's body and the base64 input. The base64 saves must
     * reproduce them unchanged.
     */
    private val png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0)
    /**
     * Port 0 lets the system choose a free port, which url reads back. A backlog of 0 means the
     * system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val found = exchange.requestURI.path == "/pic.png"
            // A length of -1 tells HttpServer that no body follows, which is what the 404 sends.
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) png.size.toLong() else -1)
            // The body stream is always closed, which ends the exchange even when nothing was
            // written.
            exchange.responseBody.use { if (found) it.write(png) }
        }
        start()
    }
    private val url = "http://127.0.0.1:" + server.address.port

    @After
    fun stop() = server.stop(0)

    /** Runs one save on a new activity; returns the gallery's newest picture: its bytes and its row. */
    private fun save(start: (MainActivity) -> Unit): Pair<ByteArray, ContentValues?> {
        val activity = launchApp()
        start(activity)
        // drain finishes the background save and then its posts to the UI thread, so the row and
        // toast exist before the query.
        activity.drain()
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // _id DESC puts the newest row first. An empty gallery returns empty bytes and a null row.
        activity.contentResolver.query(images, null, null, null, "_id DESC")!!.use { row ->
            if (!row.moveToFirst()) return ByteArray(0) to null
            val values = ContentValues().also { DatabaseUtils.cursorRowToContentValues(row, it) }
            val uri = ContentUris.withAppendedId(images, values.getAsLong("_id"))
            return activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() } to values
        }
    }

    private fun longPress(type: Int, extra: String) = save { activity ->
        shadowOf(activity.webView).setHitTestResult(ShadowWebView.createHitTestResult(type, extra))
        activity.webView!!.performLongClick()
    }

    @Test
    fun imagesFromThePageAndLongPressAreSavedToTheGallery() {
        val base64 = "data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP)
        // Data URLs are stored as given: identical bytes and image/png.
        for ((bytes, values) in listOf(save { it.android.savePictureBase64Action(base64) }, longPress(WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE, base64))) {
            assertArrayEquals(png, bytes)
            assertEquals("image/png", values!!.getAsString(MediaStore.MediaColumns.MIME_TYPE))
            assertEquals("Pictures/AppDownload", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            assertEquals("Saved to the gallery", ShadowToast.getTextOfLatestToast())
        }
        // The network path stores the picture as image/jpeg, so only non-empty bytes are checked,
        // not equality with the PNG. IS_PENDING 0 means the row was published.
        for ((bytes, values) in listOf(save { it.android.downloadTextFileAction("$url/pic.png") }, longPress(WebView.HitTestResult.IMAGE_TYPE, "$url/pic.png"))) {
            assertFalse(bytes.isEmpty())
            assertEquals("image/jpeg", values!!.getAsString(MediaStore.MediaColumns.MIME_TYPE))
            assertEquals(0, values.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
            assertEquals("Pictures/AppDownload", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            assertEquals("Saved to the gallery", ShadowToast.getTextOfLatestToast())
        }
        val activity = launchApp()
        // A link hit is not an image, so the listener must decline the long press.
        shadowOf(activity.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "$url/page"))
        assertFalse(shadowOf(activity.webView).onLongClickListener.onLongClick(activity.webView))
    }

    @Test
    fun aMissingImageOrBrokenDataToastsSaveFailed() {
        // A 404 URL and a one-character payload that is not valid base64 must both end in the
        // failure toast.
        for (start in listOf<(MainActivity) -> Unit>({ it.android.downloadTextFileAction("$url/missing.png") }, { it.android.savePictureBase64Action("data:image/png;base64,A") })) {
            // Reset so a toast from the previous iteration cannot satisfy the check.
            ShadowToast.reset()
            save(start)
            assertEquals("Save failed", ShadowToast.getTextOfLatestToast())
        }
    }
}
