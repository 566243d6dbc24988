/*
 * Builds the WebView user agent once, on first read: the system default, a space, then the app's
 * label.
 */
package config

import android.webkit.WebSettings

import prod.apptest.com.AppTestApp

object UserAgentConfig {
    // 默认UA后追加应用名
    val userAgent: String by lazy {
        val app = AppTestApp.instance
        WebSettings.getDefaultUserAgent(app) + " " + app.applicationInfo.loadLabel(app.packageManager)
    }
}
