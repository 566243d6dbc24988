package A0

import android.media.MediaScannerConnection
import java.io.File

import app.webview.WebViewActivity
import app.webview.callPage
import app.webview.toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import prod0236835094.app_richymxnf1.com.R

// 扫描保存的图片到相册
class a_2(val activity: WebViewActivity, val file: File, val type: Int) : Runnable {
    override fun run() {
        MediaScannerConnection.scanFile(activity, arrayOf(file.absolutePath), null, null)
        activity.toast(R.string.saved)
    }
}

// FCM令牌回调
class e_2(val activity: WebViewActivity, val callback: String?, val type: Int) : OnCompleteListener<String?> {
    override fun onComplete(task: Task<String?>) {
        activity.callPage(callback, if (task.isSuccessful) task.result else "")
    }
}

object l_2 {
    fun o(s: CharSequence?): Boolean = s.isNullOrEmpty()
}
