/*
 * Checks the state right after launch: the start URL, all eight bridges, a plain NativeJsInterface
 * as Android, and a showing "Loading…" dialog. It also checks the status bar colour,
 * keep-screen-on, the shared user agent, blocked network images and mixed-content compatibility
 * mode. It then checks that finishing the page hides the dialog and unblocks images.
 */
package prod.apptest.com

import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.TextView
import app.webview.ExtendedJsInterface
import config.UserAgentConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startLoadsThePageWithItsBridgesAndHidesTheLoadingDialogWhenThePageFinishes() {
        val activity = launchApp()
        assertEquals("http://localhost:8080/", activity.web.lastLoadedUrl)
        // Each name is the global object the page uses to reach that bridge.
        for (name in listOf("JSInterface", "Android", "LaunchOpen", "LaunchClose", "Color", "LogOpen", "LogClose", "LogTest")) {
            assertNotNull(name, activity.web.getJavascriptInterface(name))
        }
        assertFalse(activity.android is ExtendedJsInterface)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Loading…", dialog.findViewById<TextView>(2131296514)!!.text.toString())
        assertEquals(activity.resources.getColor(2131099701), activity.window.statusBarColor)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertEquals(UserAgentConfig.userAgent, activity.webView!!.settings.userAgentString)
        assertTrue(activity.webSettings.blockNetworkImage)
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, activity.webSettings.mixedContentMode)

        // Calls the client directly, as the WebView would at the end of a load.
        activity.web.webViewClient.onPageFinished(activity.webView, activity.startUrl)
        assertFalse(dialog.isShowing)
        assertFalse(activity.webSettings.blockNetworkImage)
    }
}
