/*
 * Launches MainActivity the way the launcher does and prints a snapshot of it: the loaded URL, the
 * registered JavaScript bridges, the latest dialog and its text, the status bar colour, the
 * keep-screen-on flag and the user agent.
 */
package prod.apptest.com

import android.view.WindowManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import android.widget.TextView

/** The start command (README): runs the app in Robolectric and prints what it shows. Not part of the test run. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val activity = launchApp()
        // Robolectric's WebView shadow keeps added interfaces in a private map, read here by
        // reflection. Renaming that field would break this line.
        val bridges = ReflectionHelpers.getField<Map<String, Any>>(activity.web, "javascriptInterfaces")
        val dialog = ShadowDialog.getLatestDialog()
        println("activity:       " + activity.javaClass.name + " in " + activity.application.javaClass.name)
        println("loaded URL:     " + activity.web.lastLoadedUrl)
        println("JS bridges:     " + bridges.map { it.key + "=" + it.value.javaClass.simpleName })
        // If no dialog was shown, the ?. calls print null rather than throwing.
        println("loading dialog: showing=" + dialog?.isShowing + " text=" + dialog?.findViewById<TextView>(2131296514)?.text)
        // toHexString prints ARGB without zero padding; an opaque colour starts with ff.
        println("status bar:     #" + Integer.toHexString(activity.window.statusBarColor))
        println("keep screen on: " + (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0))
        println("user agent:     " + activity.webView!!.settings.userAgentString)
    }
}
