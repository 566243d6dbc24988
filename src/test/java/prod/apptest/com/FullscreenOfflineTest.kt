/*
 * Drives the chrome and page clients directly. A custom view must sit over the page as the
 * container's last child until it is hidden. Offline interception must serve a bundled file only
 * for the start page's origin and a listed name.
 */
package prod.apptest.com

import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullscreenOfflineTest {
    /**
     * JUnit makes a new instance for each test method, so each test launches its own activity.
     */
    private val activity = launchApp()

    @Test
    fun aVideoGoesFullScreenOverThePageUntilItIsHidden() {
        val video = View(activity)
        var hidden = false
        // The lambda acts as the CustomViewCallback and sets hidden when onCustomViewHidden runs.
        activity.web.webChromeClient.onShowCustomView(video) { hidden = true }
        assertSame(activity.webContainer, video.parent)
        assertSame(video, activity.webContainer!!.getChildAt(activity.webContainer!!.childCount - 1))
        assertSame(video, activity.customView)
        activity.web.webChromeClient.onHideCustomView()
        assertNull(video.parent)
        assertTrue(hidden)
        assertNull(activity.customView)
        assertNull(activity.customViewCallback)
    }

    @Test
    fun offlineFilesAreServedOnlyForTheStartPageOrigin() {
        // Registered so the interceptor's extension lookup yields text/css for the served file.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("css", "text/css")
        // A dynamic proxy implements WebResourceRequest by returning the Uri from every method.
        // The client only reads url, so the other methods are never hit.
        fun request(url: String) = activity.web.webViewClient.shouldInterceptRequest(activity.webView,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> Uri.parse(url) } as WebResourceRequest)
        // Same origin as the start page and a listed name, so the content comes from the bundled
        // offline copy.
        val file = request("http://localhost:8080/css/site.css")!!
        assertEquals("text/css", file.mimeType)
        assertEquals("body { color: #222; }\n", file.data.reader().readText())
        // Same path on another host is refused.
        assertNull(request("http://example.org/css/site.css"))
        // Right origin, but other.css is not an offline file, so it is refused.
        assertNull(request("http://localhost:8080/css/other.css"))
    }
}
