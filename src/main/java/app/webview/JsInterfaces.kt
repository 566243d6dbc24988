/*
 * Gives page JavaScript a set of bridge objects, each holding the WebViewActivity.
 * ExtendedJsInterface keeps every NativeJsInterface method and adds a Google sign-in entry point.
 */
package app.webview

import android.content.Context
import android.webkit.JavascriptInterface

import prod.apptest.com.js.NativeJsInterface

class WebJsInterface(val activity: WebViewActivity)

class LaunchOpenInterface(val activity: WebViewActivity)

class LaunchCloseInterface(val activity: WebViewActivity)

class ColorInterface(val activity: WebViewActivity)

class LogOpenInterface(val activity: WebViewActivity)

class LogCloseInterface(val activity: WebViewActivity)

class LogTestInterface(val activity: WebViewActivity)

class ExtendedJsInterface(val context: Context, activity: WebViewActivity) : NativeJsInterface(activity) {
    /**
     * The page passes the name of its own function as callback. SignInTest shows that function
     * later runs with the id token, or with "" when the user cancels.
     */
    @JavascriptInterface
    fun launchSignInIntent(callback: String?) = WebViewActivity.launchSignInIntent(activity, callback)
}
