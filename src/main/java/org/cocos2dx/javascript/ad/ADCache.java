/*
 * Preloads rewarded-video ads for the given ad unit ids by wrapping them all in one preload
 * request to the mediation SDK.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPreloadRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ADCache {
    public static void cache(Activity activity, String[] ads) {
        // An empty array returns before any request is built.
        if (ads.length == 0) return;
        GMAdSlotRewardVideo rewardAdSlot = new GMAdSlotRewardVideo.Builder()
                .setOrientation(1)
                .setMuted(false)//设置是否静音
                .build();
        // All ids share the same slot settings built above.
        List<String> asList = Arrays.asList(ads);
        GMPreloadRequestInfo ad = new GMPreloadRequestInfo(rewardAdSlot, asList);


        List<GMPreloadRequestInfo> list = new ArrayList<>();
        list.add(ad);
        GMMediationAdSdk.preload(activity, list, 2, 2);
    }
}
