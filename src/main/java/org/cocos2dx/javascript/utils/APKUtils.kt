/*
 * Opens UpdateManager's download dialog for the given APK URL; needs a current activity, or the !!
 * throws.
 */
package org.cocos2dx.javascript.utils

object APKUtils {


    fun download(url: String){
        UpdateManager(AppManager.appManager.currentActivity()!!).showDownloadDialog(url)
    }
}
