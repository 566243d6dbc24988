package config

import android.webkit.WebSettings

import prod.apptest.com.AppTestApp

object UserAgentConfig {
    // 默认UA后追加应用名
    val userAgent: String
        get() {
            val app = AppTestApp.instance
            return WebSettings.getDefaultUserAgent(app) + " " + app.applicationInfo.loadLabel(app.packageManager)
        }
}
