/*
 * A single shared instance remembers the origin of the URL last passed to loadUrl.
 * interceptRequest returns an asset stream only for a request with that origin whose last path
 * segment is listed in WebViewActivity.offlineFiles.
 */
package prod.apptest.com.webview

import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse

import app.webview.WebViewActivity
import prod.apptest.com.AppTestApp

// 离线资源拦截：与首页同源且在 assets/offline 中的文件直接从本地返回
class WebViewCacheInterceptorInst private constructor() {
    private var origin: String? = null

    fun loadUrl(url: String, userAgent: String?) {
        origin = originOf(Uri.parse(url))
    }

    fun interceptRequest(url: String): WebResourceResponse? {
        val uri = Uri.parse(url)
        val name = uri.lastPathSegment
        // Only the file name is matched, so /css/site.css and /x/site.css give the same asset.
        // Before loadUrl, origin is null and nothing matches.
        if (name == null || originOf(uri) != origin || !WebViewActivity.offlineFiles.contains(name)) {
            return null
        }
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
        return WebResourceResponse(mimeType, "UTF-8", AppTestApp.instance.assets.open("offline/$name"))
    }

    private fun originOf(uri: Uri) = uri.scheme + "://" + uri.authority

    companion object {
        private val instance = WebViewCacheInterceptorInst()

        fun getInstance() = instance
    }
}
