/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package org.cocos2dx.javascript.utils.toast

import android.widget.Toast
import org.cocos2dx.javascript.App

object ToastUtils {
    fun show(msg: String) {
        Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show()
    }
}
