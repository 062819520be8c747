// Stand-in for the ad SDK's reward video ad: a load of a non-empty id reports loaded and cached; a
// show plays the ad through (shown, video complete, reward, closed) and uses the ad up.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;

public class GMRewardAd {
    private final String adUnitId;
    private boolean ready;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.onRewardVideoLoadFail(new AdError(40006, "ad unit id is empty"));
            return;
        }
        ready = true;
        callback.onRewardVideoAdLoad();
        callback.onRewardVideoCached();
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
    }

    public void showRewardAd(Activity activity) {
        ready = false;
        Log.i("GMRewardAd", "playing " + adUnitId);
        listener.onRewardedAdShow();
        listener.onVideoComplete();
        Map<String, Object> data = new HashMap<>();
        data.put("adnName", "stand-in");
        listener.onRewardVerify(new RewardItem(data, true));
        listener.onRewardedAdClosed();
    }

    public void destroy() {
        ready = false;
    }
}
