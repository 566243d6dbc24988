/*
 * Configures the shared WebViewActivity for this app through its flags: zoom on, offline mode on,
 * portrait only, debug off, loading dialog shown and screen kept on. It also supplies the layout
 * and container ids, then starts the page.
 */
package prod.apptest.com

import android.os.Bundle

import app.webview.WebViewActivity
import prod0236835094.app_richymxnf1.com.R

class MainActivity : WebViewActivity() {
    override fun keepScreenOn() = true

    override fun supportsZoom() = true

    override fun shouldShowLoading() = true

    override fun isOfflineMode() = true

    override fun supportsOffline() = true

    override fun isLandscapeAllowed() = false

    override fun isDebugMode() = false

    override fun getLayoutId() = R.layout.activity_main

    override fun getContainerId() = R.id.web_container

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The start URL comes from a string resource and is set before the WebView is set up,
        // sized, and asked to prompt for push permission.
        startUrl = getString(R.string.start_url)
        setupWebView()
        updateWebViewSize()
        requestPushPermission()
    }
}
