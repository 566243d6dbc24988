/*
 * Checks the three sign-in bridges: Google, Facebook and Firebase OAuth. Each started sign-in
 * screen is answered, or a Firebase auth intent is delivered. The page callback must then receive
 * the token, or "" on cancel or failure. page() settles the UI thread before reading the last
 * evaluated script. answer() replies to the pending activity-for-result with a code and data.
 */
package prod.apptest.com

import android.app.Activity
import android.content.Intent
import app.webview.ExtendedJsInterface
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.internal.GenericIdpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val activity = launchApp()

    /** What the page's callback was run with, once the UI thread has run. */
    private fun page(): String? {
        idle()
        return activity.web.lastEvaluatedJavascript
    }

    /** The sign-in screen that was started answers with resultCode and data. */
    private fun answer(resultCode: Int, data: Intent?) {
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, resultCode, data)
    }

    private fun broadcast(extra: String, value: String) {
        // Builds an intent with the Firebase auth receive action and one extra, such as an id
        // token or an error.
        h0.b_2.a(activity).c(Intent("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT").putExtra(extra, value))
    }

    @Test
    @Config(qualifiers = "mcc999")
    fun googleSignInHandsThePageTheIdToken() {
        val android = activity.android as ExtendedJsInterface
        android.launchSignInIntent("cb")
        // peek leaves the intent queued, so answer() can still take it.
        val screen = shadowOf(activity).peekNextStartedActivityForResult().intent
        assertEquals("test-client-id.apps.googleusercontent.com", screen.getStringExtra("serverClientId"))
        answer(Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, GoogleSignInAccount("google-id-token", "user@example.com")))
        assertEquals("cb(\"google-id-token\")", page())
        android.launchSignInIntent("cb2")
        // A cancel with no data gives a failed account task, so the page gets "".
        answer(Activity.RESULT_CANCELED, null)
        assertEquals("cb2(\"\")", page())
    }

    @Test
    fun facebookLoginHandsThePageTheAccessToken() {
        activity.android.facebookLogin("cb")
        answer(Activity.RESULT_OK, Intent().putExtra(Y0.y_2.EXTRA_TOKEN, "fb-token"))
        assertEquals("cb(\"fb-token\")", page())
        // The test expects x4.l_2.g() to return the token after a success and null once a new
        // Facebook login starts.
        assertEquals("fb-token", x4.l_2.g()!!.token())
        activity.android.facebookLogin("cb2")
        assertNull(x4.l_2.g())
        answer(Activity.RESULT_CANCELED, null)
        assertEquals("cb2(\"\")", page())
    }

    @Test
    fun oauthLoginHandsThePageTheIdToken() {
        activity.android.oauthLogin("google.com", "cb")
        // OAuth starts GenericIdpActivity with a plain start, not for a result, and puts the
        // provider id in an extra.
        val idp = shadowOf(activity).nextStartedActivity
        assertEquals(GenericIdpActivity::class.java.name, idp.component!!.className)
        assertEquals("google.com", idp.getStringExtra("com.google.firebase.auth.KEY_PROVIDER_ID"))
        // The token arrives in an auth intent, not an activity result.
        broadcast(O2.k_2.ID_TOKEN, "oauth-token")
        assertEquals("cb(\"oauth-token\")", page())

        activity.android.oauthLogin("google.com", "cb2")
        // Creating the IdP screen with nothing more to act on ends the flow, and the page gets "".
        Robolectric.buildActivity(GenericIdpActivity::class.java, shadowOf(activity).nextStartedActivity).create()
        assertEquals("cb2(\"\")", page())

        // facebook.com is rejected with IllegalArgumentException before any screen starts.
        assertThrows(IllegalArgumentException::class.java) { activity.android.oauthLogin("facebook.com", "cb3") }
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aSecondOauthLoginWhileOneIsUnderWayFails() {
        activity.android.oauthLogin("google.com", "cb")
        // A second login while the first is pending fails at once with "" on its own callback.
        activity.android.oauthLogin("google.com", "cb2")
        assertEquals("cb2(\"\")", page())
        // Takes the first login's screen from the queue; the second login started none.
        shadowOf(activity).nextStartedActivity
        assertNull(shadowOf(activity).nextStartedActivity)
        // An ERROR intent ends the pending login, after which a new login starts a screen again.
        broadcast(O2.k_2.ERROR, "closed")
        activity.android.oauthLogin("google.com", "cb3")
        assertEquals(GenericIdpActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Ends the third login, so no flow is left pending.
        broadcast(O2.k_2.ERROR, "closed")
    }
}
