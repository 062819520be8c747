/*
 * Debounces clicks with one timestamp shared across the app.
 */
package org.cocos2dx.javascript.utils

object ClickUtils {

    var lastTime = 0L
    fun clickCheck(): Boolean {
        val time = System.currentTimeMillis()
        // With lastTime 5000, a call at 5800 returns false and leaves lastTime unchanged.
        if ((time - lastTime) < 1000L) {
            return false
        }
        lastTime = System.currentTimeMillis()
        return true
    }
}
