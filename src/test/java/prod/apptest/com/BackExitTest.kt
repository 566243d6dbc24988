/*
 * Checks the back key. While there is history it navigates the WebView back. On the first page it
 * opens a non-cancelable Exit dialog, where Cancel keeps the activity and Exit finishes it.
 */
package prod.apptest.com

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackExitTest {
    /**
     * Sends a down and up pair, as a real key press does, and returns whether the down event was
     * handled.
     */
    private fun MainActivity.press(keyCode: Int) =
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode)).also { dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode)) }

    @Test
    fun backGoesBackThenAsksBeforeExiting() {
        val activity = launchApp()
        // Two history entries, so the first back press has a page to return to; the second entry
        // is the current page.
        activity.web.pushEntryToHistory("http://localhost:8080/")
        activity.web.pushEntryToHistory("http://localhost:8080/next")
        assertTrue(activity.press(KeyEvent.KEYCODE_BACK))
        assertEquals("http://localhost:8080/", activity.webView!!.url)

        // A key other than back must not open the exit dialog.
        activity.press(KeyEvent.KEYCODE_VOLUME_UP)
        assertNull(activity.alertDialog)

        // Now on the first entry, so back asks to exit instead of navigating.
        activity.press(KeyEvent.KEYCODE_BACK)
        val dialog: AlertDialog = activity.alertDialog!!
        assertEquals("Exit", shadowOf(dialog).title)
        assertEquals("Do you want to leave the app?", shadowOf(dialog).message)
        assertFalse(shadowOf(dialog).isCancelable)
        // Cancel is the neutral button, not the negative one.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).apply { assertEquals("Cancel", text) }.performClick()
        // The dialog is dismissed through the main looper, so the looper runs before the check.
        idle()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        // A new back press is needed because the earlier dialog was dismissed.
        activity.press(KeyEvent.KEYCODE_BACK)
        activity.alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).apply { assertEquals("Exit", text) }.performClick()
        idle()
        assertTrue(activity.isFinishing)
    }
}
