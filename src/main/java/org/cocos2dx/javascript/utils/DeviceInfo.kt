/*
 * Reads device and app facts: memory through ActivityManager, brand and model from Build, and the
 * app's own version name and code from its PackageInfo through App.instance.
 */
package org.cocos2dx.javascript.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import org.cocos2dx.javascript.App

object DeviceInfo {

    fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        // The system fills the passed MemoryInfo object in place.
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo
    }


    fun totalMem(context: Context): Double {
        val memoryInfo = getMemoryInfo(context)
        // Divides bytes by 1048576 (1024×1024), so 2147483648 bytes gives 2048.0 MiB.
        return memoryInfo.totalMem * 1.0 / 1048576
    }

    fun getBrandModel(): String {
        return Build.BRAND + " " + Build.MODEL
    }


    fun getVersionName(): String {
        return App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).versionName.toString()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getVersionCode(): Int {
        return App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).versionCode
    }
}
