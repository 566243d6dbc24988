/*
 * Hosts one WebView page and connects it to native features: JavaScript bridges, camera and file
 * upload, saving images to the gallery, push tokens, and Google, Facebook and Firebase OAuth
 * sign-in. onCreate inflates the subclass layout, optionally builds a loading dialog, registers
 * the Facebook login callback and builds the Google sign-in client. setupWebView needs webView and
 * mainActivity from onCreate and an assigned startUrl; it registers the bridges, configures
 * WebSettings and loads the page. Camera and chooser results return through onActivityResult,
 * which gives one value to the pending filePathCallback and clears it. Background work runs on a
 * three-thread executor, and the save methods report outcomes by posting numbered UiTask runnables
 * to the UI thread.
 */
package app.webview

import android.Manifest
import android.accounts.Account
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.DisplayCutout
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.FileProvider

import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.firebase_auth_api.zzach
import com.google.android.gms.internal.firebase_auth_api.zzact
import com.google.android.gms.internal.firebase_auth_api.zzaec
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.GenericIdpActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.xiasuhuei321.loadingdialog.view.LVCircularRing
import com.xiasuhuei321.loadingdialog.view.LoadCircleView
import com.xiasuhuei321.loadingdialog.view.RightDiaView
import com.xiasuhuei321.loadingdialog.view.WrongDiaView

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import config.UserAgentConfig
import helper.PageHelper
import prod.apptest.com.AppTestApp
import prod.apptest.com.js.NativeJsInterface
import prod.apptest.com.webview.WebViewCacheInterceptorInst
import prod0236835094.app_richymxnf1.com.R
import statusbar.StatusBarTint

/**
 * Abstract base for WebView screens. A subclass supplies the layout, container id and behaviour
 * flags through the abstract hooks, which onCreate and setupWebView read.
 */
abstract class WebViewActivity : f.j_2() {
    /**
     * Runs during construction, before onCreate. It registers a saved-state provider under the key
     * "androidx:appcompat" and a listener that is called when a context becomes available.
     */
    init {
        savedStateRegistry.registerSavedStateProvider("androidx:appcompat", f.h_2(this))
        addOnContextAvailableListener(f.i_2(this))
    }

    /**
     * Shared by downloadTextFileAction and savePictureBase64Action, so at most three tasks run at
     * once and the rest wait in the queue. onDestroy calls shutdown, which lets queued tasks
     * finish but makes any later execute call throw RejectedExecutionException.
     */
    val ioExecutor: ExecutorService = Executors.newFixedThreadPool(3)

    companion object {
        const val MODE_SONIC_WITH_OFFLINE_CACHE = 2
        // Process-wide set of file names under assets/offline. The first onCreate that finds it
        // empty fills it, and later activities keep that listing.
        @JvmField
        val offlineFiles = HashSet<String>()
        @JvmField
        var openCheck2: Boolean = false

        // Stores the callback in loginCallback, picks a sign-in Intent from the value that
        // client.c() returns, and launches it through googleSignInLauncher, whose result goes to
        // ActivityResultHandler variant 0. googleSignInClient is lateinit, so if the Google setup
        // in onCreate threw, reading it here throws UninitializedPropertyAccessException.
        fun launchSignInIntent(activity: WebViewActivity, callback: String?) {
            activity.loginCallback = callback
            val client = activity.googleSignInClient
            val appContext: Context = client.applicationContext
            val mode = client.c()
            val modeIndex = mode - 1
            val intent: Intent
            // A mode of 0 throws NullPointerException before anything is launched. Otherwise
            // modeIndex is mode minus 1. Mode 3 gives index 2 and an Intent with the
            // APPAUTH_SIGN_IN action. Mode 4 gives index 3 and leaves the Intent unchanged. Modes
            // 1, 2 and anything above 4 get the NO_IMPL action.
            if (mode == 0) {
                throw NullPointerException()
            } else {
                when (modeIndex) {
                    2 -> {
                        val options = client.apiOptions as GoogleSignInOptions
                        D1.h_2.a.a("getFallbackSignInIntent()", *arrayOfNulls<Any>(0))
                        intent = D1.h_2.a(appContext, options)
                        intent.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
                    }

                    3 -> intent = D1.h_2.a(appContext, (client.apiOptions as GoogleSignInOptions))
                    else -> {
                        val options = client.apiOptions as GoogleSignInOptions
                        D1.h_2.a.a("getNoImplementationSignInIntent()", *arrayOfNulls<Any>(0))
                        intent = D1.h_2.a(appContext, options)
                        intent.action = "com.google.android.gms.auth.NO_IMPL"
                    }
                }
                activity.googleSignInLauncher.launch(intent)
            }
        }

        /**
         * 解码Base64字符串
         */
        fun decodeBase64(encodedString: String?): String {
            // Decodes with Base64.DEFAULT and reads the bytes as UTF-8. Any exception, such as
            // malformed Base64, returns an empty string instead of propagating.
            return try {
                val decodedBytes = Base64.decode(encodedString, Base64.DEFAULT)
                String(decodedBytes, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * 比较版本号 1.1.1 2.0.0
         *
         * 当version1 > version2时，返回true
         * 当version1 < version2时，返回false
         */
        fun compareVersions(version1: String?, version2: String?): Boolean {
            // A null or empty argument on either side returns false before any parsing.
            if (version1 == null || version2 == null) {
                return false
            }
            if (TextUtils.equals(version1, "") || TextUtils.equals(version2, "")) {
                return false
            }

            // Splits on literal dots, and dropLastWhile removes trailing empty parts, so "1.2."
            // becomes ["1","2"]. Each part is later read with toInt, so a part such as "1a" throws
            // NumberFormatException out of this method.
            val arr1 = version1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val arr2 = version2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            //做两个版本号长度是否相同的判断  不相同则说明版本位数不一样
            if (arr1.size == arr2.size) {
                // With equal lengths, the first differing part decides. For example, "1.2.3" vs
                // "1.2.0" returns true at index 2. If every part matches, the result is false.
                for (i in arr1.indices) {
                    if (arr1[i].toInt() > arr2[i].toInt()) {
                        return true
                    } else if (arr1[i].toInt() < arr2[i].toInt()) {
                        return false
                    }
                }
                //当arr1.length == arr2.length时
                return false

            } else if (arr1.size > arr2.size) {
                //如果两个版本号deep相同，但是version1比version2高，那么version1的位数就比version2多
                //3.9.0.9>3.9.0 版本号依次比较，如果version1的位数有或大于0的 说明比version2的版本号大
                for (position in arr2.indices) {
                    //如果两个版本号数字相等并且version1已经到最后一位 且version2还没到
                    if (arr1[position].toInt() > arr2[position].toInt()) {
                        return true
                    } else if (arr1[position].toInt() < arr2[position].toInt()) {
                        return false
                    } else if (arr1[position].toInt() == arr2[position].toInt()) {
                        //如果两个版本号位数相同，比较到最后一位 或者version2是一位数
                        if (position == arr2.size - 1) {
                            for (i in position + 1 until arr1.size) {
                                //假如version1这位等于0，就继续往下比较
                                if (arr1[i].toInt() != 0) {
                                    return true
                                } else {
                                    if (i == arr1.size - 1) {
                                        return false//如果到最后一位还是0 version1==version2
                                    }
                                }
                            }

                        }
                    }
                }
            } else {
                //如果两个版本号deep相同，但是version1比version2低，那么version2的位数就比version1多
                for (position in arr1.indices) {
                    //如果两个版本号相等并且version1已经到最后一位 且version2还没到
                    if (arr1[position].toInt() > arr2[position].toInt()) {
                        return true
                    } else if (arr1[position].toInt() < arr2[position].toInt()) {
                        return false
                    } else if (arr1[position].toInt() == arr2[position].toInt()) {
                        //如果两个版本号位数相同，比较到最后一位
                        if (arr1.size != 1 && position == arr1.size - 1) {
                            // Here version1 is shorter. When all of its parts match, it counts as
                            // not greater: "1.2" vs "1.2.1" returns false at position 1. A
                            // single-part version1 skips this check and ends at the final return
                            // false.
                            return false
                        }
                    }
                }
            }
            // Reached when no branch returned, as with "1" vs "1.0.1", where the loop finishes
            // without finding a difference.
            return false
        }

        /** 让两个按钮的宽度相等  */
        fun makeButtonEqualWidth(button: Button?) {
            // In a horizontal LinearLayout, width 0 with weight 1 lets the parent share the space
            // equally among buttons set up this way. A null button is ignored. A button whose
            // layoutParams are not LinearLayout.LayoutParams causes ClassCastException.
            button?.let {
                val layoutParams = it.layoutParams as LinearLayout.LayoutParams
                layoutParams.weight = 1f
                layoutParams.width = 0
                it.layoutParams = layoutParams
            }
        }
    }

    var webView: WebView? = null
    var webContainer: ViewGroup? = null
    /**
     * Pending callback from the WebView file chooser. onActivityResult hands it one value per
     * result and then sets it to null; while it is null, results are ignored.
     */
    var filePathCallback: ValueCallback<Array< Uri?>>? = null
    /**
     * Absolute path of the file the camera was asked to write. launchCamera sets it, and it is
     * read when request code 2 returns.
     */
    var capturedImagePath: String? = null
    /**
     * Copy of capturedImagePath, made after a successful camera result.
     */
    var lastUploadPath: String? = null
    /**
     * Holds the last exit dialog that onKeyDown built and showed.
     */
    var alertDialog: f.g? = null
    lateinit var pageHelper: PageHelper
    /**
     * Set only in onCreate when shouldShowLoading returns true; otherwise it stays null.
     */
    var loadingController: L3.e_2? = null
    lateinit var webSettings: WebSettings
    var pageStartTime: Long = 0
    /**
     * Page that setupWebView loads and also hands to the cache interceptor. It must be assigned
     * before setupWebView runs.
     */
    var startUrl: String = ""
    val sdkInt: Int = Build.VERSION.SDK_INT
    /**
     * Set to this in onCreate. Because it is lateinit, setupWebView throws
     * UninitializedPropertyAccessException if it runs before onCreate.
     */
    lateinit var mainActivity: WebViewActivity
    var rootLayout: RelativeLayout? = null
    var activityHolder: CallbackHolder? = null
    /**
     * Updated from onConfigurationChanged and read by updateWebViewSize, which uses the full
     * display height in landscape.
     */
    var isLandscape: Boolean = false
    /**
     * Set by launchSignInIntent, facebookLogin and oauthLogin before each flow starts; a later
     * call overwrites the earlier value.
     */
    var loginCallback: String? = null
    /**
     * Built inside a try block in onCreate. If that block throws, the property stays
     * uninitialized.
     */
    lateinit var googleSignInClient: C1.a_2
    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    var initialized = false

    // Google 登录结果处理
    val googleSignInLauncher = registerForActivityResult(androidx.fragment.app.H(3), ActivityResultHandler(this, 0))

    /**
     * Both launchers are registered in property initializers, during construction, which meets the
     * AndroidX rule that registerForActivityResult is called before the activity starts. Results
     * from this one go to ActivityResultHandler variant 1.
     */
    val captureImageLauncher = registerForActivityResult(androidx.fragment.app.H(2), ActivityResultHandler(this, 1))

    /**
     * 拍照上传
     */
    fun launchCamera() { // Create the camera_intent ACTION_IMAGE_CAPTURE it will open the camera for capture the image
        // Asks a camera app to write a full-size image to the Uri given in EXTRA_OUTPUT.
        val captureIntent: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE) // Create the temporary File where the photo should go
        // A random UUID name in the app-specific Pictures directory keeps repeated captures from
        // overwriting one another.
        val photoFile: File = File(
            getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            UUID.randomUUID().toString() + "_upload.png"
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val photoUri: Uri = FileProvider.getUriForFile(
                this,
                "prod0236835094.app_richymxnf1.com.fileProvider",
                photoFile
            )
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        } else {
            val fileUri: Uri = Uri.fromFile(photoFile)
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        }
        // The path is saved before the launch so onActivityResult can rebuild the Uri for request
        // code 2, the same code passed here.
        capturedImagePath = photoFile.getAbsolutePath()
        startActivityForResult(captureIntent, 2)
    }

    /**
     * Read by setScreenSleepOrAwake to add or clear FLAG_KEEP_SCREEN_ON.
     */
    abstract fun keepScreenOn(): Boolean

    /**
     * Layout resource that onCreate passes to setContentView.
     */
    abstract fun getLayoutId(): Int

    /**
     * Handles request codes 1 and 4 (chooser) and 2 (camera); any other code only reaches super.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 上传文件
        if (requestCode == 1 || requestCode == 2 || requestCode == 4) {
            // No pending chooser callback means no WebView request is waiting, so the result is
            // dropped.
            if (filePathCallback == null) return

            // A cancelled or failed result sends null to the chooser and clears it, and the
            // RESULT_OK block below is then skipped.
            if (resultCode != RESULT_OK) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }

            if (resultCode == RESULT_OK) {
                var uri: Uri? = null
                // For the camera, the Uri comes from the stored path, not from the returned
                // Intent. A scan broadcast makes the new file visible to media apps. An empty path
                // leaves uri null.
                if (requestCode == 2) {
                    // 处理相机拍照结果
                    if (!TextUtils.isEmpty(capturedImagePath)) {
                        val file = File(capturedImagePath.toString())
                        uri = Uri.fromFile(file)
                        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                        lastUploadPath = capturedImagePath
                        uri = Uri.fromFile(file)

                    }
                } else if (requestCode == 1 || requestCode == 4) {
                    // 处理文件选择结果
                    if (intent != null) {
                        // For chooser results, the Uri is the Intent's data; a null Intent leaves
                        // uri null.
                        uri = intent.data
                    }
                }

                // The array can hold a null Uri when neither branch produced one, for example a
                // camera result with an empty stored path.
                if (filePathCallback != null) {
                    filePathCallback?.onReceiveValue(arrayOf(uri))
                    filePathCallback = null
                }
            }
        }
    }

    /**
     * Only records the orientation. The WebView is resized the next time updateWebViewSize is
     * called.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // 首次创建时读取离线资源文件列表
        val files = offlineFiles
        // Loaded only while the shared set is empty, so later activities reuse the first listing.
        // An IOException is printed and leaves the set empty, so the next onCreate tries again.
        if (files.isEmpty()) {
            try {
                val names = assets.list("offline")
                if (names != null) {
                    Collections.addAll(files, *names)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // 从后台被带到前台时结束当前页面
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // finish() only schedules the close; the rest of onCreate still runs for this
            // instance.
            finish()
        }
        pageStartTime = System.currentTimeMillis()
        mainActivity = this
        window.setFormat(PixelFormat.TRANSLUCENT)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        // The layout must be set before the findViewById calls below. If it lacks R.id.web_view,
        // webView ends up null.
        setContentView(getLayoutId())
        val color = resources.getColor(R.color.status_bar)
        StatusBarTint(this, color)
        pageHelper = PageHelper(this)
        webView = findViewById<WebView>(R.id.web_view)
        webContainer = findViewById<ViewGroup>(getContainerId())
        rootLayout = findViewById<RelativeLayout>(R.id.web_container)
        // Publishes this WebView on the application instance so code outside the activity can
        // reach it.
        AppTestApp.instance.webView = webView

        // 加载中弹窗
        if (shouldShowLoading()) {
            // Built only when the subclass asks for it. The dialog content comes from
            // R.layout.loading_dialog, its four indicator views are collected in the list h, and
            // the dialog window is placed at the bottom, 300 pixels up.
            val loadingDialog = L3.e_2()
            loadingDialog.i = true
            loadingDialog.j = true
            loadingDialog.k = 1000L
            loadingDialog.l = 0
            loadingDialog.n = CallbackHolder(loadingDialog, 1)
            val view = LayoutInflater.from(this).inflate(R.layout.loading_dialog, null)
            loadingDialog.c = view.findViewById<LinearLayout>(R.id.loading_root)
            loadingDialog.a = view.findViewById<LVCircularRing>(R.id.circular_ring)
            loadingDialog.d = view.findViewById<TextView>(R.id.loading_text)
            loadingDialog.e = view.findViewById<RightDiaView>(R.id.right_view)
            loadingDialog.f = view.findViewById<WrongDiaView>(R.id.wrong_view)
            loadingDialog.m = view.findViewById<LoadCircleView>(R.id.load_circle)
            loadingDialog.h = ArrayList()
            loadingDialog.h.add(loadingDialog.a)
            loadingDialog.h.add(loadingDialog.e)
            loadingDialog.h.add(loadingDialog.f)
            loadingDialog.h.add(loadingDialog.m)
            loadingDialog.e.setOnDrawFinishListener(loadingDialog)
            loadingDialog.f.setOnDrawFinishListener(loadingDialog)
            val dialog = L3.c_2(loadingDialog, this)
            loadingDialog.b = dialog
            // Cancelable is the inverse of the flag i. Since i was just set to true, the dialog
            // starts non-cancelable.
            dialog.setCancelable(!loadingDialog.i)
            dialog.setContentView(loadingDialog.c, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            dialog.setOnDismissListener(L3.d_2(loadingDialog, 0))
            val attributes = dialog.window!!.attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.y = 300
            dialog.window!!.attributes = attributes
            // When the shared value L3.e_2.o is set, its fields override the defaults, and
            // negative numbers leave a default alone. A size of 120 makes the right and wrong
            // views 120 by 120, while a size of -1 changes nothing.
            val style: K3.a_2? = L3.e_2.o
            if (style != null) {
                loadingDialog.i = style.f
                dialog.setCancelable(!loadingDialog.i)
                val repeatTime = L3.e_2.o.b
                loadingDialog.f.setRepeatTime(repeatTime)
                loadingDialog.e.setRepeatTime(repeatTime)
                val size = L3.e_2.o.c
                if (size >= 0) {
                    val rightParams = loadingDialog.e.layoutParams
                    rightParams.height = size
                    rightParams.width = size
                    loadingDialog.e.layoutParams = rightParams
                    val wrongParams = loadingDialog.f.layoutParams
                    wrongParams.height = size
                    wrongParams.width = size
                    loadingDialog.f.layoutParams = wrongParams
                    val ringParams = loadingDialog.a.layoutParams
                    ringParams.height = size
                    ringParams.width = size
                }
                val textSize = L3.e_2.o.d
                // A negative text size skips the change; otherwise the size is applied in sp
                // units.
                if (!(textSize < 0.0f)) {
                    loadingDialog.d.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                }
                val currentStyle = L3.e_2.o
                val duration = currentStyle.e
                if (duration >= 0L) {
                    loadingDialog.k = duration
                }
                if (!currentStyle.a) {
                    loadingDialog.j = false
                }
                val styleText = currentStyle.g
                if (styleText != null) {
                    loadingDialog.d.visibility = View.VISIBLE
                    loadingDialog.d.text = styleText
                } else {
                    loadingDialog.d.visibility = View.GONE
                }
                loadingDialog.g = L3.e_2.o.h
                loadingDialog.l = 0
            }
            loadingController = loadingDialog
            // The string resource is applied after the style block, so it replaces any text the
            // style set.
            val text = resources.getText(R.string.loading) as String?
            if (text != null) {
                loadingDialog.d.visibility = View.VISIBLE
                loadingDialog.d.text = text
            } else {
                loadingDialog.d.visibility = View.GONE
            }
            loadingDialog.l = 1
            loadingDialog.d()
        }

        // Holder variant 0 pointing at this activity; onDestroy drops the reference.
        val holder = CallbackHolder(0)
        holder.target = this
        activityHolder = holder

        // Facebook 登录按钮
        val callbackManager = P0.h_2()
        // The button is optional: a layout without R.id.login_button skips the Facebook setup
        // entirely.
        val button = findViewById<LoginButton>(R.id.login_button)
        if (button != null) {
            // Requests email and public_profile and forces the web-only login behavior.
            button.setPermissions("email", "public_profile")
            button.setLoginBehavior(Y0.q_2.WEB_ONLY)
            val facebookCallback = LoginResultListener(this, 0)
            val loginManager = button.z.value as Y0.C_2
            val requestCode = j0.a_2.f(1)
            val managerCallback = Y0.y_2(loginManager, facebookCallback)
            // Registers the login callback in the callback manager under the request code computed
            // just above.
            callbackManager.a.put(requestCode, managerCallback)
            val registeredManager = button.D
            // The first callback manager attached to the button is kept. A different one only logs
            // a warning and is not used for results.
            if (registeredManager == null) {
                button.D = callbackManager
            } else if (registeredManager !== callbackManager) {
                Log.w(
                    "com.facebook.login.widget.LoginButton",
                    "You're registering a callback on the one Facebook login button with two different callback managers. It's almost wrong and may cause unexpected results. Only the first callback manager will be used for handling activity result with androidx."
                )
            }
        }

        // Google 登录配置
        try {
            // Starts from the default sign-in options, copies their fields, and rebuilds the
            // options with this app's server client id. Any exception in this block is swallowed,
            // which leaves googleSignInClient uninitialized.
            val defaultOptions = GoogleSignInOptions.r
            com.google.android.gms.common.internal.I_2.i(defaultOptions)
            val scopes = HashSet(defaultOptions.b)
            val serverAuthCodeRequested = defaultOptions.e
            val forceCodeForRefreshToken = defaultOptions.f
            val previousClientId: String? = defaultOptions.i
            val account: Account? = defaultOptions.c
            val hostedDomain = defaultOptions.o
            val extensions = GoogleSignInOptions.e(defaultOptions.p)
            val logSessionId = defaultOptions.q
            val serverClientId = getString(R.string.google_web_client_id)
            com.google.android.gms.common.internal.I_2.e(serverClientId)
            // The condition passed here is false only when the defaults already hold a server
            // client id that differs from the resource value.
            com.google.android.gms.common.internal.I_2.a(
                "two different server client ids provided",
                previousClientId == null || previousClientId == serverClientId
            )
            // Scopes s and t are always added, and v is dropped when w is present. Because scopes
            // is non-empty after these adds, the account check below is true and u is added as
            // well.
            scopes.add(GoogleSignInOptions.s)
            scopes.add(GoogleSignInOptions.t)
            if (scopes.contains(GoogleSignInOptions.w)) {
                val scope: Scope = GoogleSignInOptions.v
                if (scopes.contains(scope)) {
                    scopes.remove(scope)
                }
            }
            if (account == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.u)
            }
            val scopeList = ArrayList(scopes)
            val options = GoogleSignInOptions(
                3, scopeList, account, true, serverAuthCodeRequested,
                forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId
            )
            val appContext = applicationContext
            val signInApi = x1.a_2.a
            val mapper = Y1.C_2(21)
            val mainLooper = Looper.getMainLooper()
            val apiSettings = com.google.android.gms.common.api.k_2(mapper, mainLooper)
            // The client is bound to the main looper and stored for launchSignInIntent.
            googleSignInClient = C1.a_2(appContext, null, signInApi, options, apiSettings)
        } catch (e: Exception) {
        }
        // Applies the subclass's keepScreenOn choice once the window exists.
        setScreenSleepOrAwake()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as when a request is interrupted, is ignored.
        if (grantResults == null || grantResults.size == 0) {
            return
        }

        when (requestCode) {
            // Only request code 3 is acted on; it calls launchCamera again once permission is
            // granted. Other codes, including 1001 from the save methods, do nothing here.
            3 -> if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 申请成功
                launchCamera()
            } else {
                // On denial, shows a dialog with a cancel button and a settings button whose click
                // goes to PermissionDialogListener.
                val builder = D3.b_2(this)
                val params = builder.b
                params.e = resources.getString(R.string.camera_denied_title)
                params.g = resources.getString(R.string.camera_denied_message)
                params.j = resources.getString(R.string.camera_denied_cancel)
                params.k = null
                params.h = resources.getString(R.string.camera_denied_settings)
                params.i = PermissionDialogListener(this)
                builder.b().show()
            }


        }
    }

    override fun onDestroy() {
        // The view is detached from its parent, JavaScript is switched off and history is cleared
        // before destroy. The keep-screen-on flag is cleared only when a WebView exists.
        webView?.let { view ->
            (view.parent as ViewGroup?)?.removeView(view)
            view.settings.javaScriptEnabled = false
            view.clearHistory()
            view.clearView()
            view.removeAllViews()
            view.destroy()
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        if (activityHolder != null) {
            activityHolder = null
        }

        super.onDestroy()
        // The executor is shut down after super.onDestroy, and work already queued still runs to
        // completion.
        if (!ioExecutor.isShutdown()) {
            ioExecutor.shutdown()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps through WebView history first. This expects webView to have been set in
        // onCreate, since it is read with !!.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView!!.canGoBack()) {
            webView!!.goBack()
            return true
        }

        // While the activity is finishing, keys go straight to the default handling.
        if (isFinishing) return super.onKeyDown(keyCode, event)

        // Volume keys keep their normal behavior instead of opening the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return super.onKeyDown(keyCode, event)
        }

        // 退出
        val builder = D3.b_2(this)
        // Any other key, including Back with no history left, opens a non-cancelable exit dialog
        // and is consumed by returning true. Confirm goes to DialogButtonListener variant 3 and
        // cancel goes to PlainButtonListener.
        val params = builder.b
        params.e = resources.getString(R.string.exit_title)
        params.g = resources.getString(R.string.exit_message)
        params.l = resources.getString(R.string.exit_cancel)
        params.m = PlainButtonListener(0)
        params.h = resources.getString(R.string.exit_confirm)
        params.i = DialogButtonListener(this, 3)
        val dialog = builder.b()
        alertDialog = dialog
        dialog.setCancelable(false)
        dialog.show()
        return true
    }

    final override fun onPause() {
        super.onPause()

        // pauseTimers applies to every WebView in the process, not only this one, and onResume
        // restores them. Both overrides are final, so subclasses cannot break this pairing.
        webView?.apply {
            onPause()
            pauseTimers()
        }

    }

    final override fun onResume() {
        super.onResume()
        webView?.apply {
            onResume()
            resumeTimers()
        }
    }

    /**
     * View id that onCreate looks up to fill webContainer.
     */
    abstract fun getContainerId(): Int

    abstract fun supportsOffline(): Boolean

    abstract fun isLandscapeAllowed(): Boolean

    /**
     * When true, setupWebView turns on zoom support and built-in zoom gestures; the zoom buttons
     * stay hidden either way.
     */
    abstract fun supportsZoom(): Boolean

    /**
     * Decides in onCreate whether the loading dialog is built.
     */
    abstract fun shouldShowLoading(): Boolean

    /**
     * Passed to AppWebViewClient when setupWebView installs it.
     */
    abstract fun isOfflineMode(): Boolean

    abstract fun isDebugMode(): Boolean

    /**
     * Runs BackgroundTask variant 0 with the URL on the I/O pool, off the UI thread.
     */
    open fun downloadTextFileAction(url: String?) {
        val downloadTask = BackgroundTask(this, url, 0)
        ioExecutor.execute(downloadTask)
    }

    /**
     * Uses the same pool, with BackgroundTask variant 1 and the Base64 data.
     */
    open fun savePictureBase64Action(base64Data: String?) {
        val saveTask = BackgroundTask(this, base64Data, 1)
        ioExecutor.execute(saveTask)
    }

    /**
     * 生成FCM令牌
     */
    open fun generateFcmToken(callbackVal: String?) {
        // Token retrieval is asynchronous; FcmTokenListener variant 1 gets the completed task
        // together with the page's callback value.
        val messaging = FirebaseMessaging.getInstance()
        val task: Task<String?> = messaging.getToken()

        task.addOnCompleteListener(FcmTokenListener(this, callbackVal, 1))
    }

    /**
     * 设置屏幕：常开或者可以锁屏
     */
    open fun setScreenSleepOrAwake() {
        // Exceptions from the window calls are ignored, which leaves the previous flag state in
        // place.
        try {
            if (keepScreenOn()) { // 设置屏幕常亮
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else { // 现在关闭常开
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        } catch (e: Exception) {
        }
    }

    open fun url2bitmap(url: String?) { //传入的是一个网络请求地址
        // Does network and disk work on the calling thread. On the main thread the connection
        // throws NetworkOnMainThreadException, which lands in the catch like any other failure and
        // posts UiTask 1.
        try {
            val connection = URL(url).openConnection() // 得到url所代表的网络连接
            // Reading contentLength already opens the connection. It is -1 when the server sends
            // no length, and then the default buffer size is used.
            val contentLength = (connection as HttpURLConnection).contentLength
            connection.connect()
            connection.inputStream.use { inputStream ->
                //根据连接得到输入流
                val bufferedStream = if (contentLength > 0) {
                    BufferedInputStream(inputStream, contentLength)
                } else {
                    BufferedInputStream(inputStream)
                }
                bufferedStream.use { `in` ->
                    val bitmap = BitmapFactory.decodeStream(`in`) // 将得到的数据转化成bitmap（从刚才获得的输入流中获取数据）

                    // A stream that does not decode to an image gives a null bitmap, and then
                    // nothing is saved or reported.
                    if (bitmap != null) {
                        // From API 29, MediaStore is used with a millisecond timestamp as the
                        // name; older versions write into DCIM/Camera.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            saveBitmapToMediaStore(bitmap, System.currentTimeMillis().toString() + ".jpg")
                        } else {
                            saveBitmapToDcim(bitmap)
                        }

                    }
                }
            }
        } catch (e: Exception) {
            runOnUiThread(UiTask(this, 1))
        }
    }

    /**
     * Below API 29 without WRITE_EXTERNAL_STORAGE, it requests the permission with code 1001 and
     * returns without saving; the bitmap is not kept for a retry.
     */
    fun saveBitmapToDcim(bitmap: Bitmap) {
        // Android 10 以下需要存储权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && C.h_2
                .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            B.d_2.a(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1001
            )
            return
        }

        val dcimDir = Environment.getExternalStorageDirectory().toString() +
                File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
        val dir = File(dcimDir)
        if (!dir.exists()) {
            // If the directory cannot be created, UiTask 15 is posted and the method stops.
            if (!dir.mkdirs()) {
                runOnUiThread(UiTask(this, 15))
                return
            }
        }

        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // get the same name.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(dcimDir, fileName)

        try {
            // Writes JPEG at quality 100. After the flush, MediaScanTask variant 6 with the file
            // is posted to the UI thread, and write errors post UiTask 16.
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                runOnUiThread(MediaScanTask(this, file, 6))
            }
        } catch (e: Exception) {
            runOnUiThread(UiTask(this, 16))
        }
    }

    // Android 10+ 以上
    fun saveBitmapToMediaStore(bitmap: Bitmap, displayName: String) {
        // IS_PENDING=1 keeps the new entry hidden from other apps until a successful write clears
        // it. Files land in Pictures/AppDownload.
        val values = ContentValues().apply {
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName)
            put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
            put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/AppDownload")
        }

        val resolver = contentResolver
        // If insert returns a null Uri, UiTask 4 is posted and nothing is written.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri == null) {
            runOnUiThread(UiTask(this, 4))
            return
        }

        try {
            // A null stream fails the !! check, and the resulting NullPointerException is caught
            // below, which posts UiTask 7.
            resolver.openOutputStream(uri).use { out ->
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out!!)) {
                    // Clearing IS_PENDING publishes the image, then UiTask 5 is posted. If
                    // compress returns false, UiTask 6 is posted and the entry stays pending.
                    values.clear()
                    values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
                    resolver.update(uri, values, null, null)

                    runOnUiThread(UiTask(this, 5))
                } else {
                    runOnUiThread(UiTask(this, 6))
                }
            }
        } catch (e: Exception) {
            runOnUiThread(UiTask(this, 7))
        }
    }

    open fun uploadPicture() {
        // Builds a three-button choice: camera, album and cancel go to DialogButtonListener
        // variants 0, 1 and 2. DialogCancelListener variant 0 is also set on the builder, and
        // DialogShowListener gets the dialog when it appears.
        val builder = D3.b_2(this)
        val params = builder.b
        params.e = resources.getString(R.string.upload_title)
        params.o = DialogCancelListener(this, 0)
        params.h = resources.getString(R.string.upload_camera)
        params.i = DialogButtonListener(this, 0)
        params.j = resources.getString(R.string.upload_album)
        params.k = DialogButtonListener(this, 1)
        params.l = resources.getString(R.string.upload_cancel)
        params.m = DialogButtonListener(this, 2)
        val dialog = builder.b()

        dialog.setOnShowListener(
            DialogShowListener(this, dialog)
        )
        dialog.show()
    }

    // 设置webView
    fun setupWebView() {
        // 注入Web-JS
        val intent = getIntent()

        // The bridges are added before the loadUrl at the end because injected objects reach
        // JavaScript only after the next page load. webView and mainActivity must already be set
        // by onCreate.
        webView!!.addJavascriptInterface(WebJsInterface(this), "JSInterface")
        // 注入Native-JS
        webView!!.addJavascriptInterface(NativeJsInterface(mainActivity), "Android")

        // 注入LaunchWeb-JS
        webView!!.addJavascriptInterface(LaunchOpenInterface(this), "LaunchOpen")
        webView!!.addJavascriptInterface(LaunchCloseInterface(this), "LaunchClose")
        webView!!.addJavascriptInterface(ColorInterface(this), "Color")

        // 注入LogWeb-JS
        webView!!.addJavascriptInterface(LogOpenInterface(this), "LogOpen")
        webView!!.addJavascriptInterface(LogCloseInterface(this), "LogClose")
        webView!!.addJavascriptInterface(LogTestInterface(this), "LogTest")

        // 设置下载监听器
        webView!!.setDownloadListener(WebDownloadListener(this))
        // 字符串资源已配置（不是占位符）时，替换注入的 Android 接口
        if (!getString(R.string.google_web_client_id).startsWith("\${")) {
            webView!!.addJavascriptInterface(ExtendedJsInterface(this, mainActivity), "Android")
        }
        // webView 长按操作
        webView!!.setOnLongClickListener(WebLongClickListener(this))

        // 检查是否为debug模式
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Debuggable builds allow remote inspection of WebView contents, for every WebView in
            // the process.
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // 获取原生层拦截
        val isOfflineMode = isOfflineMode()
        // Navigation handling goes to AppWebViewClient with the subclass's offline flag; page UI
        // events go to AppWebChromeClient.
        webView!!.setWebViewClient(AppWebViewClient(this, isOfflineMode))
        webView!!.setWebChromeClient(AppWebChromeClient(this))
        // Removes any object registered under this name; nothing happens if there is none.
        webView!!.removeJavascriptInterface("searchBoxJavaBridge_")

        // UA
        webView!!.settings.userAgentString = UserAgentConfig.userAgent


        // 设置webSetting
        val webSettings = webView!!.settings
        this.webSettings = webSettings
        webSettings.javaScriptEnabled = true

        if (supportsZoom()) {
            webSettings.setSupportZoom(true)
            webSettings.builtInZoomControls = true // 缩放
        }
        webSettings.displayZoomControls = false // 不显示缩放比例按钮
        webSettings.setTextZoom(100) // 正常大小
        // Network images are not fetched until blockNetworkImage is set back to false on these
        // settings.
        webSettings.blockNetworkImage = true //加载优化


        webSettings.allowContentAccess = true
        webSettings.allowFileAccess = true
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.savePassword = false
        webSettings.saveFormData = false // 不保存

        // 布局
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        // 多窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // With multiple windows supported, window.open calls are passed to the chrome client
        // instead of loading in the current view.
        webSettings.setSupportMultipleWindows(true)
        webSettings.mediaPlaybackRequiresUserGesture = false
        // 缓存模式
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        // 字体
        webSettings.setMinimumFontSize(1)
        webSettings.setMinimumLogicalFontSize(1)

        // Compatibility mode lets an HTTPS page load some HTTP subresources.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // The same URL and user agent go to WebViewCacheInterceptorInst, so its request matches
        // the WebView's.
        webView!!.loadUrl(startUrl)
        WebViewCacheInterceptorInst.getInstance()
            .loadUrl(startUrl, webView!!.settings.userAgentString)
    }

    /**
     * 设置webView大小，全面屏等
     */
    fun updateWebViewSize() {
        // 获取状态栏高度
        val statusBarHeight: Int
        // The status bar height comes from the platform dimen resource; when the id is not found,
        // the height is 0.
        val resourceId = applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = applicationContext.resources.getDimensionPixelSize(resourceId)
        } else {
            statusBarHeight = 0
        }

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        var width = metrics.widthPixels
        var height: Int

        // Landscape uses the full display height. Portrait takes off space that depends on notch
        // detection.
        if (isLandscape) {
            height = metrics.heightPixels
        } else {
            var ret = 0
            // 判断是否有刘海屏
            if ("Xiaomi" == Build.MANUFACTURER) {
                try {
                    // On one manufacturer's devices, reads a system property through reflection;
                    // any failure leaves ret at 0.
                    val cls = classLoader.loadClass("android.os.SystemProperties")
                    val get = cls.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
                    ret = get.invoke(cls, "ro.miui.notch", 0) as Int
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A notch reported by that property or by the system feature takes off a fixed 10
            // pixels instead of the status bar height.
            if (ret == 1 || packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
                height = metrics.heightPixels - 10
            } else {
                val rootView = window.decorView
                // DisplayCutout needs API 28. Before that, or when the view has no insets yet, the
                // screen is treated as having no cutout.
                val cutout: DisplayCutout? = if (rootView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    rootView.rootWindowInsets?.displayCutout
                } else {
                    null
                }

                // Example: with heightPixels 2340 and a status bar of 80, the height is 2260 with
                // no cutout, or 2330 with one.
                height = if (cutout == null) {
                    metrics.heightPixels - statusBarHeight
                } else {
                    metrics.heightPixels - 10
                }
            }
        }

        // 更新 webView 的 LayoutParams
        val layoutParams = webView!!.layoutParams
        // The width is always the full display width.
        layoutParams.width = width
        layoutParams.height = height
        webView!!.layoutParams = layoutParams
    }

    /**
     * base64格式的图片进行解码
     */
    fun saveBase64Image(base64Data: String?) {
        // --- 1. 检查和请求存储权限 (仅限 Android 9.0 及以下) ---
        // Android 10+ 推荐使用 MediaStore，无需此权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { // Q = Android 10 (API 29)
            // Below API 29 without WRITE_EXTERNAL_STORAGE, it requests code 1001 and returns. The
            // data is not kept, so saving needs a new call.
            if (C.h_2
                    .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // 请求权限
                B.d_2.a(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1001
                )
                return // 等待权限回调
            }
        }
        // ----------------------------------------------------------------

        try {
            // 检查是否有 Data URI 前缀并解析
            if (!base64Data!!.startsWith("data:image")) return

            // For "data:image/png;base64,...", the text from index 5 to the first semicolon is
            // "image/png". A string without a semicolon makes substring throw, and a null argument
            // fails the !! check; both post UiTask 14. Any other prefix returns silently.
            val mimeType = base64Data.substring(5, base64Data.indexOf(";"))
            // An unknown MIME type falls back to the png extension.
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "png"
            // Everything after the first comma is decoded. Malformed data makes decode throw
            // IllegalArgumentException, which posts UiTask 14.
            val base64String = base64Data.substring(base64Data.indexOf(",") + 1)
            val imageBytes = Base64.decode(base64String, Base64.DEFAULT)

            val fileName = "img_" + System.currentTimeMillis() + "." + extension

            // 准备 ContentValues 用于 MediaStore (Android 10+)
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            }

            // API 29 and up write through MediaStore into Pictures/AppDownload. Success posts
            // UiTask 11, a null stream posts 12 and a null Uri posts 13.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // --- Android 10+ (使用 MediaStore) ---
                // 图片保存到标准图片目录
                values.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/AppDownload"
                )

                val contentResolver = this.getContentResolver()
                val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

                if (uri != null) {
                    contentResolver.openOutputStream(uri).use { outputStream ->
                        if (outputStream != null) {
                            outputStream.write(imageBytes)
                            outputStream.flush()
                            runOnUiThread(UiTask(this, 11))
                        } else {
                            runOnUiThread(UiTask(this, 12))
                        }
                    }
                } else {


                    runOnUiThread(UiTask(this, 13))
                }

            } else {
                // --- Android 9.0 及以下 (传统文件写入) ---
                val storageDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES + "/AppDownload"
                )

                // Older versions write to the public Pictures/AppDownload directory; a failed
                // mkdirs posts UiTask 8 and stops.
                if (!storageDir.exists()) {
                    if (!storageDir.mkdirs()) {
                        // 目录创建失败
                        runOnUiThread(UiTask(this, 8))
                        return
                    }
                }

                val imageFile = File(storageDir, fileName)

                FileOutputStream(imageFile).use { outputStream ->
                    outputStream.write(imageBytes)
                    outputStream.flush()
                }

                // 强制触发媒体扫描，使文件立即出现在相册中
                MediaScannerConnection.scanFile(
                    this,
                    arrayOf(imageFile.getAbsolutePath()),
                    null,
                    null
                )

                // Posted after the write and the scan request. scanFile works asynchronously, and
                // no completion callback is passed.
                runOnUiThread(UiTask(this, 10))
            }
        } catch (e: Exception) {
            // Catches parse, decode and I/O failures from both paths.
            runOnUiThread(UiTask(this, 14))

        }
    }

    /**
     * FB登录
     */
    open fun facebookLogin(callback: String?) {
        // The callback is stored first. UiTask 9 is posted to the UI thread only after the
        // conditional call above it has returned.
        loginCallback = callback
        if (x4.l_2.g() != null) {
            w0.d_2.f.f().c(null, true)
        }
        runOnUiThread(UiTask(this, 9))
    }



    /** OAuth登录
     */
    open fun oauthLogin(providerId: String?, callback: String?) {
        // The callback is stored before any check, so even a rejected provider overwrites
        // loginCallback.
        loginCallback = callback

        val firebaseAuth = FirebaseAuth.getInstance()

        com.google.android.gms.common.internal.I_2.e(providerId)
        com.google.android.gms.common.internal.I_2.i(firebaseAuth)
        val firebaseApp = firebaseAuth.a

        // "facebook.com" throws IllegalArgumentException unless zzaec.zza allows it for this app;
        // every other provider id goes on to the generic flow.
        if ("facebook.com" == providerId && !zzaec.zza(firebaseApp)) {
            throw java.lang.IllegalArgumentException("Sign in with Facebook is not supported via this method; the Facebook TOS dictate that you must use the Facebook Android SDK for Facebook login.")
        } else {
            // These extras carry the API key, provider id, empty custom parameters, tenant id and
            // app name to GenericIdpActivity.
            val extras = Bundle()
            val customParams = Bundle()
            firebaseApp.a()
            extras.putString("com.google.firebase.auth.KEY_API_KEY", firebaseApp.c.a)
            extras.putString("com.google.firebase.auth.KEY_PROVIDER_ID", providerId)
            extras.putBundle("com.google.firebase.auth.KEY_PROVIDER_CUSTOM_PARAMS", customParams)
            extras.putString("com.google.firebase.auth.internal.CLIENT_VERSION", zzact.zza().zzb())

            extras.putString("com.google.firebase.auth.KEY_TENANT_ID", firebaseAuth.b())
            firebaseApp.a()
            extras.putString("com.google.firebase.auth.KEY_FIREBASE_APP_NAME", firebaseApp.b)
            extras.putString("com.google.firebase.auth.KEY_CUSTOM_AUTH_DOMAIN", null)

            val auth = FirebaseAuth.getInstance()
            // A stored result counts only if its time field is under an hour old. If it was stored
            // 30 minutes ago, 1,800,000 ms is below 3,600,000 and the stored task is reused;
            // otherwise a new flow starts.
            val pendingResultStore = auth.o.a
            // 一小时内的待处理登录结果直接复用
            val task = if (System.currentTimeMillis() - pendingResultStore.b < DateUtils.HOUR_IN_MILLIS) {
                pendingResultStore.a
            } else {
                null
            }

            // A reused task reports through LoginResultListener 1 and LoginFailureListener 0,
            // which are different variants from those used by a new flow.
            if (task != null) {
                task.addOnSuccessListener(
                    LoginResultListener(this, 1)
                ).addOnFailureListener(
                    LoginFailureListener(this, 0)
                )
            } else {
                val source = TaskCompletionSource<AuthResult>()
                val idpHelper = auth.o.b

                val signInTask: Task<AuthResult>
                // The flag b stops a second flow from starting. The first call registers the
                // broadcast receiver and sets the flag, and any call while it is true fails at
                // once with status code 17057.
                if (!idpHelper.b) {
                    idpHelper.c = O2.k_2(idpHelper, this, source, auth)
                    h0.b_2.a(this).b(idpHelper.c, IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT"))
                    idpHelper.b = true

                    val appContext = applicationContext
                    com.google.android.gms.common.internal.I_2.i(appContext)
                    val editor: SharedPreferences.Editor = appContext.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", Context.MODE_PRIVATE)
                        .edit()
                    val app = auth.a
                    app.a()
                    // commit writes the app name synchronously before the sign-in activity starts.
                    editor.putString("firebaseAppName", app.b).commit()
                    val signInIntent = Intent("com.google.firebase.auth.internal.NONGMSCORE_SIGN_IN")
                    // The explicit class and package keep the Intent inside this app.
                    signInIntent.setClass(this, GenericIdpActivity::class.java)
                    signInIntent.setPackage(this.packageName)
                    signInIntent.putExtras(extras)
                    this.startActivity(signInIntent)
                    // source was handed to the receiver object created above, so this task
                    // completes only when that object completes source.
                    signInTask = source.task
                } else {
                    signInTask = Tasks.forException(zzach.zza(Status(17057, null, null, null)))
                }

                // Success goes to LoginResultListener 2. Failure, including the immediate 17057
                // case, goes to LoginFailureListener 1.
                signInTask.addOnSuccessListener(LoginResultListener(this, 2))
                    .addOnFailureListener(LoginFailureListener(this, 1))
            }
        }

    }


    /**
     * Empty hook that does nothing unless a subclass overrides it.
     */
    open fun onFullscreenChanged(b: Boolean) {
    }

    // 请求推送权限
    @SuppressLint("CheckResult")
    open fun requestPushPermission() {
        // Runs only on API 33 and up, where notifications need a runtime permission; on older
        // versions nothing is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The calling thread must have a Looper; otherwise myLooper() returns null and the !!
            // throws.
            val handler = Handler(Looper.myLooper()!!) // 使用当前线程的 Looper

            // UiTask 0 runs 3000 ms later on that thread's looper.
            handler.postDelayed(UiTask(this, 0), 3000) // 延迟3秒执行
        }
    }


}
