/*
 * Stores itself in a static instance during onCreate, so code without a Context can reach the app.
 * Reading instance before that throws.
 */
package prod.apptest.com

import android.app.Application
import android.webkit.WebView

class AppTestApp : Application() {
    var webView: WebView? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: AppTestApp
    }
}
