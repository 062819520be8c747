/*
 * Sends analytics events to Umeng's MobclickAgent.
 */
package org.cocos2dx.javascript.utils

import android.content.Context
import com.umeng.analytics.MobclickAgent

object MDUtils {
    fun setEvent(mContext: Context, eventId: String){
        MobclickAgent.onEvent(mContext,eventId)
    }

    /**
     * The json string is stored unparsed under the single key "ext", so the event carries one
     * attribute.
     */
    fun setEventObject(mContext: Context, eventId: String, json: String){
        val obj = HashMap<String, Any>()
        obj["ext"] = json
        MobclickAgent.onEventObject(mContext,eventId,obj)
    }
}
