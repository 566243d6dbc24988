/*
 * Robolectric tests for WebViewActivity's version comparison and Base64 decoding. The comparison
 * is true only when the first version is strictly later, with parts compared as numbers ("1.10"
 * beats "1.9"), and null or empty input on either side gives false.
 */
package prod.apptest.com

import android.util.Base64
import app.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VersionTest {
    private fun later(v1: String?, v2: String?) = WebViewActivity.compareVersions(v1, v2)

    @Test
    fun compareVersionsIsTrueOnlyWhenTheFirstIsLater() {
        assertEquals(listOf(true, false, false), listOf(later("1.10", "1.9"), later("1.2", "1.10"), later("1.2.3", "1.2.3")))
        assertEquals(listOf(false, false, false), listOf(later(null, "1"), later("1", ""), later("2", null)))
    }

    @Test
    fun compareVersionsOfDifferentLengths() {
        // "1.0" is not later than "1", but "2.0.1" is later than "2.0".
        assertEquals(listOf(true, true, false, false), listOf(later("1.5", "1"), later("2.0.1", "2.0"), later("1.0", "1"), later("1", "1.0.1")))
    }

    @Test
    fun decodeBase64GivesTheTextOrEmpty() {
        val text = "版本 1.2 – ok"
        assertEquals(text, WebViewActivity.decodeBase64(Base64.encodeToString(text.toByteArray(), Base64.DEFAULT)))
        // A lone character is not valid Base64, so decoding must give an empty string.
        assertEquals("", WebViewActivity.decodeBase64("A"))
    }
}
