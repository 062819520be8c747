/*
 * Keeps created activities in creation order and drops each one when it is destroyed, so the last
 * entry is the most recently created activity still alive. App.onCreate registers the single
 * shared instance, and only the created and destroyed callbacks change the list.
 */
package org.cocos2dx.javascript.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Stack of the live activities, fed by App's lifecycle callbacks; currentActivity() is the top.
 */
class AppManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    companion object {
        val appManager = AppManager()
    }

    /**
     * Null when no activity is alive; a paused or stopped activity still counts.
     */
    fun currentActivity(): Activity? = activities.lastOrNull()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
