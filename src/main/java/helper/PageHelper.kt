/*
 * Only keeps an Activity reference; it declares no behaviour of its own.
 */
package helper

import android.app.Activity

class PageHelper(val activity: Activity)
