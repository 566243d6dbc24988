/*
 * Checks that the notification permission is requested only after three seconds of main-looper
 * time. It then checks that generateFcmToken hands the page the same token FirebaseMessaging
 * returns, for two callback names in a row.
 */
package prod.apptest.com

import android.Manifest
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessaging
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test
    fun asksForNotificationsAfterThreeSecondsAndHandsThePageTheToken() {
        val activity = launchApp()
        assertNull(shadowOf(activity).lastRequestedPermission)
        // idleFor moves the paused looper's clock forward, which runs the delayed permission
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions)

        // The result is read directly, which needs the token task to be complete already.
        val token = FirebaseMessaging.getInstance().getToken().result
        for (callback in listOf("cb", "cb2")) {
            activity.android.generateFcmToken(callback)
            // callPage posts to the UI thread, so the looper runs before the evaluated script is
            // read.
            idle()
            assertEquals("$callback(\"$token\")", activity.web.lastEvaluatedJavascript)
        }
    }
}
