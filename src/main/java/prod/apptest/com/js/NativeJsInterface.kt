/*
 * Exposes activity methods to page JavaScript. Each method forwards its arguments unchanged, and
 * callback arguments name page functions the activity later calls through callPage with a result.
 */
package prod.apptest.com.js

import android.webkit.JavascriptInterface

import app.webview.WebViewActivity

open class NativeJsInterface(val activity: WebViewActivity) {
    @JavascriptInterface
    fun facebookLogin(callback: String?) = activity.facebookLogin(callback)

    @JavascriptInterface
    fun oauthLogin(providerId: String?, callback: String?) = activity.oauthLogin(providerId, callback)

    @JavascriptInterface
    fun generateFcmToken(callback: String?) = activity.generateFcmToken(callback)

    @JavascriptInterface
    fun savePictureBase64Action(data: String?) = activity.savePictureBase64Action(data)

    @JavascriptInterface
    fun downloadTextFileAction(url: String?) = activity.downloadTextFileAction(url)
}
