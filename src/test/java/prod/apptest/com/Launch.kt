package prod.apptest.com

import android.app.Activity
import android.os.Looper
import java.util.concurrent.TimeUnit
import prod.apptest.com.js.NativeJsInterface
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** Starts the manifest's launcher activity as Android does (MAIN/LAUNCHER), with the app's own Application. */
@Suppress("UNCHECKED_CAST")
fun launchApp(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    // Resolving the launcher intent tests the manifest entry itself rather than a fixed class.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    // setup() runs create, start and resume and makes the activity visible.
    return Robolectric.buildActivity(type, intent).setup().get() as MainActivity
}

val MainActivity.web: ShadowWebView get() = shadowOf(webView)

/**
 * The page reaches the base bridge under the name Android.
 */
val MainActivity.android: NativeJsInterface get() = web.getJavascriptInterface("Android") as NativeJsInterface

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the activity's background work to its end, then what it posted to the UI thread. */
fun MainActivity.drain() {
    // Shutdown lets queued tasks finish but takes no new ones, so the executor cannot be used
    // again afterwards.
    ioExecutor.shutdown()
    ioExecutor.awaitTermination(10, TimeUnit.SECONDS)
    // Results posted to the UI thread run only after the background work is done.
    idle()
}
