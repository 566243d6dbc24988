/*
 * Connects the WebView's page events to the activity. The page client ends the loading state when
 * a page finishes and, in offline mode, serves matching requests from bundled files. The chrome
 * client sends file inputs to the upload dialog and shows fullscreen video inside the page
 * container.
 */
package app.webview

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import prod.apptest.com.webview.WebViewCacheInterceptorInst

class AppWebViewClient(val activity: WebViewActivity, val offline: Boolean) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // Network images stay blocked while the page loads and are unblocked here. StartTest
        // checks the setting goes from true to false.
        activity.webSettings.blockNetworkImage = false
        // After this call the loading dialog is no longer showing, as StartTest checks. A null
        // controller is skipped.
        activity.loadingController?.b?.dismiss()
    }

    // 离线模式下优先使用离线资源
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
        // Returning null lets the WebView load from the network. The interceptor also returns null
        // for any request it cannot serve.
        return if (offline) WebViewCacheInterceptorInst.getInstance().interceptRequest(request.url.toString()) else null
    }
}

class AppWebChromeClient(val activity: WebViewActivity) : WebChromeClient() {
    override fun onShowFileChooser(view: WebView?, callback: ValueCallback<Array<Uri?>>?, params: FileChooserParams?): Boolean {
        // The callback is stored before the dialog opens so a later camera, album or cancel result
        // can answer it. Returning true commits the app to calling it.
        activity.filePathCallback = callback
        activity.uploadPicture()
        return true
    }

    // 全屏播放视频
    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Added as the container's last child, so it draws over the WebView and fills the
        // container.
        activity.webContainer?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        activity.customView = view
        activity.customViewCallback = callback
        activity.onFullscreenChanged(true)
    }

    override fun onHideCustomView() {
        // The view is removed before the callback is told, and both fields are cleared afterwards
        // so a later show starts clean.
        activity.webContainer?.removeView(activity.customView)
        activity.customViewCallback?.onCustomViewHidden()
        activity.customView = null
        activity.customViewCallback = null
        activity.onFullscreenChanged(false)
    }
}
