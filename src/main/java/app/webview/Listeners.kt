/*
 * Holds the callbacks and small runnables that WebViewActivity hands to the WebView, to dialogs,
 * to sign-in and messaging tasks, and to its own threads. Most forward to an activity method,
 * often picking the branch by an integer type code. Results for the page go through callPage,
 * which runs a JavaScript call on the UI thread with the value quoted as a JSON string. A failed
 * or cancelled step therefore reaches the page as callback("").
 */
package app.webview

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebView
import android.widget.Toast

import com.facebook.FacebookCallback
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import org.json.JSONObject

import java.io.File

import prod0236835094.app_richymxnf1.com.R

/** 在页面中执行回调 callback(value) */
fun WebViewActivity.callPage(callback: String?, value: String?) {
    // Bridge methods and task listeners may run off the UI thread, but WebView calls have to be
    // made on it. If webView is null, nothing runs.
    runOnUiThread {
        // JSONObject.quote escapes the value and wraps it in double quotes, and a null value
        // becomes "". For example, callback "cb" with token abc evaluates cb("abc"). The callback
        // itself is inserted unquoted, so it must be a function expression.
        webView?.evaluateJavascript("$callback(${JSONObject.quote(value ?: "")})", null)
    }
}

fun Activity.toast(resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

/**
 * Binding to the main looper means anything posted to this handler runs on the UI thread, whatever
 * thread created it. The one-argument constructor leaves target null.
 */
class CallbackHolder(var target: Any?, val type: Int) : Handler(Looper.getMainLooper()) {
    constructor(type: Int) : this(null, type)
}

// 0: 请求通知权限  9: 点击FB登录按钮  5/10/11: 保存成功  其他: 保存失败
class UiTask(val activity: WebViewActivity, val type: Int) : Runnable {
    override fun run() {
        // Codes 5, 10 and 11 share the success toast, and every other unlisted code falls into the
        // failure toast. A new success code must be added here, or it will show "save failed".
        when (type) {
            0 -> B.d_2.a(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
            // Simulates a tap so the login button's own click handling runs. If the current layout
            // has no such view, nothing happens.
            9 -> activity.findViewById<View>(R.id.login_button)?.performClick()
            5, 10, 11 -> activity.toast(R.string.saved)
            else -> activity.toast(R.string.save_failed)
        }
    }
}

// 0: 下载网络图片  1: 保存base64图片
class BackgroundTask(val activity: WebViewActivity, val value: String?, val type: Int) : Runnable {
    override fun run() {
        // Type 0 treats value as an image URL to fetch. Any other type treats it as base64 image
        // data.
        if (type == 0) activity.url2bitmap(value) else activity.saveBase64Image(value)
    }
}

// 扫描保存的图片到相册
class MediaScanTask(val activity: WebViewActivity, val file: File, val type: Int) : Runnable {
    override fun run() {
        // The null MIME-type array lets the scanner infer the type from the file extension. With
        // no completion callback, the toast appears before scanning finishes, and because it shows
        // a Toast this runnable belongs on the UI thread.
        MediaScannerConnection.scanFile(activity, arrayOf(file.absolutePath), null, null)
        activity.toast(R.string.saved)
    }
}

// FCM令牌回调
class FcmTokenListener(val activity: WebViewActivity, val callback: String?, val type: Int) : OnCompleteListener<String?> {
    override fun onComplete(task: Task<String?>) {
        // The result is read only on success, because reading a failed task's result throws. A
        // failure hands the page "".
        activity.callPage(callback, if (task.isSuccessful) task.result else "")
    }
}

class WebDownloadListener(val activity: WebViewActivity) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // Only the URL is used. User agent, content disposition, MIME type and length are all
        // ignored, and SaveImageTest shows such URLs end up as a gallery picture.
        activity.downloadTextFileAction(url)
    }
}

class WebLongClickListener(val activity: WebViewActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Assumes the listener is attached only to a WebView. Any other view would throw
        // ClassCastException here.
        val result = (v as WebView).hitTestResult
        // Returning false for links, text and other hits leaves the default long-press handling in
        // place. SaveImageTest checks this for SRC_ANCHOR_TYPE.
        if (result.type != WebView.HitTestResult.IMAGE_TYPE && result.type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false
        }
        val extra = result.extra
        // A data:image URL is decoded locally. Anything else, including a null extra, goes down
        // the URL download path.
        if (extra != null && extra.startsWith("data:image")) {
            activity.savePictureBase64Action(extra)
        } else {
            activity.downloadTextFileAction(extra)
        }
        return true
    }
}

// 0: 相机  1: 相册  2: 取消上传  3: 退出
class DialogButtonListener(val activity: WebViewActivity, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            // Without camera permission, it asks for it with request code 3. UploadTest shows that
            // code coming back through onRequestPermissionsResult, which then opens the camera or
            // a settings prompt.
            0 -> if (C.h_2.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                activity.launchCamera()
            } else {
                B.d_2.a(activity, arrayOf(Manifest.permission.CAMERA), 3)
            }
            // Request code 1 is the one the activity's result handling matches to pass the picked
            // Uri to filePathCallback, as UploadTest shows.
            1 -> activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1)
            2 -> {
                // Null tells the WebView that no file was chosen. Clearing the field afterwards
                // stops a later result from answering the same chooser twice.
                activity.filePathCallback?.onReceiveValue(null)
                activity.filePathCallback = null
            }
            3 -> activity.finish()
        }
    }
}

class DialogCancelListener(val activity: WebViewActivity, val type: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // Cancelling with back or an outside touch behaves exactly like the cancel-upload button,
        // so the page's file input still receives null.
        DialogButtonListener(activity, 2).onClick(dialog, 0)
    }
}

class PlainButtonListener(val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The type is not consulted; every instance just closes the dialog.
        dialog.dismiss()
    }
}

class DialogShowListener(val activity: WebViewActivity, val dialog: f.g) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) {
        // Runs at show time, when the dialog's buttons are in place. UploadTest expects the
        // neutral button's LinearLayout weight to be 1 afterwards, so the three buttons share the
        // row.
        WebViewActivity.makeButtonEqualWidth(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        WebViewActivity.makeButtonEqualWidth(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
        WebViewActivity.makeButtonEqualWidth(dialog.getButton(DialogInterface.BUTTON_NEUTRAL))
    }
}

class PermissionDialogListener(val activity: WebViewActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Opens this app's system details page. Its data is "package:" plus the package name,
        // which is where the user can grant a permission that was refused.
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }
}

// Google 登录结果
class ActivityResultHandler(val activity: WebViewActivity, val type: Int) : f.j_2.Callback {
    override fun a(resultCode: Int, data: Intent?) {
        // resultCode is not checked. When the user cancels, data is null and the returned task is
        // unsuccessful, so the page gets "" (see SignInTest).
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        activity.callPage(activity.loginCallback, if (task.isSuccessful) task.result.idToken() else "")
    }
}

// 0: FB登录回调  1/2: OAuth登录成功
class LoginResultListener(val activity: WebViewActivity, val type: Int) : FacebookCallback<LoginResult>, OnSuccessListener<AuthResult> {
    /**
     * A Facebook success sends the access token's string. Cancel, error and Firebase failure all
     * send "", so the page sees a single empty-value outcome for everything but success.
     */
    override fun onSuccess(result: LoginResult) = activity.callPage(activity.loginCallback, result.accessToken().token())

    override fun onSuccess(result: AuthResult) = activity.callPage(activity.loginCallback, result.idToken())

    override fun onCancel() = activity.callPage(activity.loginCallback, "")

    override fun onError(error: Exception) = activity.callPage(activity.loginCallback, "")
}

class LoginFailureListener(val activity: WebViewActivity, val type: Int) : OnFailureListener {
    override fun onFailure(e: Exception) = activity.callPage(activity.loginCallback, "")
}
