// Stand-in for the ad SDK's entry point: a preload logs (tag GMMediationAdSdk) each request's ad unit ids.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.util.Log;

import java.util.List;

public class GMMediationAdSdk {
    public static final String TAG = "GMMediationAdSdk";

    public static void preload(Activity activity, List<GMPreloadRequestInfo> requests, int parallelNum, int requestIntervalS) {
        for (GMPreloadRequestInfo request : requests) {
            Log.i(TAG, "preload " + request.adUnitIds.size() + " " + request.adUnitIds + " orientation " + request.adSlot.orientation);
        }
    }
}
