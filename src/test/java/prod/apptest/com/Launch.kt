package prod.apptest.com

import android.app.Activity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** Starts the manifest's launcher activity as Android does (MAIN/LAUNCHER), with the app's own Application. */
@Suppress("UNCHECKED_CAST")
fun launchApp(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get() as MainActivity
}

val MainActivity.web: ShadowWebView get() = shadowOf(webView)
