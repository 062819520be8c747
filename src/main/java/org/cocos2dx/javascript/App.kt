package org.cocos2dx.javascript

import android.app.Application
import android.content.pm.PackageManager
import org.cocos2dx.javascript.com.GameConstant
import org.cocos2dx.javascript.utils.AppManager

/**
 * The login type (one of GameConstant's LOGIN_ values) and the channel come from the manifest's
 * meta-data LOGIN_TYPE and CHANNEL.
 */
class App : Application() {

    companion object {
        lateinit var app: App
        val instance: App
            get() = app
        var logtype = GameConstant.LOGIN_SYSTEM
        var channel = ""
        var launchTime = 0L
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        launchTime = System.currentTimeMillis()
        val metaData = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        logtype = metaData.getInt("LOGIN_TYPE", GameConstant.LOGIN_SYSTEM)
        channel = metaData.getString("CHANNEL", "")
        registerActivityLifecycleCallbacks(AppManager.appManager)
    }
}
