/*
 * Applies the given colour to the activity window's status bar as soon as an instance is created.
 */
package statusbar

import android.app.Activity

class StatusBarTint(activity: Activity, color: Int) {
    init {
        activity.window.statusBarColor = color
    }
}
