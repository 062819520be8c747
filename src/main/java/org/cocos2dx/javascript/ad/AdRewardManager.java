/*
 * Holds at most one reward video ad. Each load destroys the previous ad before creating a new one
 * for the given unit id, and the callback passed to the constructor is reused for every load. The
 * print methods only write debug lines under the AdRewardManager tag, and getGMRewardAd() returns
 * the current ad, null after destroy().
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * Loads one reward video ad at a time and reports to the callback given here.
 */
public class AdRewardManager {
    private static final String TAG = "AdRewardManager";

    private final Activity mActivity;
    private final GMRewardedAdLoadCallback mGMRewardedAdLoadCallback;
    private GMRewardAd mGMRewardAd;
    private String mAdUnitId;

    public AdRewardManager(Activity activity, GMRewardedAdLoadCallback callback) {
        mActivity = activity;
        mGMRewardedAdLoadCallback = callback;
    }

    public GMRewardAd getGMRewardAd() {
        return mGMRewardAd;
    }

    /**
     * Audio is left unmuted, and the orientation value is passed to the slot as given.
     */
    public void loadAdWithCallback(String adUnitId, int orientation) {
        destroy();
        mAdUnitId = adUnitId;
        mGMRewardAd = new GMRewardAd(mActivity, adUnitId);
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setOrientation(orientation)
                .setMuted(false)
                .build();
        mGMRewardAd.loadAd(adSlot, mGMRewardedAdLoadCallback);
    }

    public void printLoadAdInfo() {
        Log.d(TAG, "loaded " + mAdUnitId + ", ready: " + (mGMRewardAd != null && mGMRewardAd.isReady()));
    }

    public void printLoadFailAdnInfo() {
        // Logs only while no ready ad exists, so nothing is logged if a ready ad is present.
        if (mGMRewardAd == null || !mGMRewardAd.isReady()) {
            Log.d(TAG, "load failed for " + mAdUnitId);
        }
    }

    public void printShowAdInfo() {
        Log.d(TAG, "shown " + mAdUnitId);
    }

    /**
     * Repeated calls do nothing once the field is null.
     */
    public void destroy() {
        if (mGMRewardAd != null) {
            mGMRewardAd.destroy();
            mGMRewardAd = null;
        }
    }
}
