/*
 * Drives one rewarded video ad at a time for the Cocos game and reports its progress back through
 * AndroidToCocos.request under GameConstant.OPTION_GET_AD, with status 1 shown, 2 failed, 3
 * rewarded close, 4 unrewarded close and 5 click. The shared instance must be set up with
 * initListener and initAdLoader before loadAd, since loadAd calls the reward manager directly. A
 * load goes from loadAd into AdRewardManager, whose cache callback calls showRewardAd, which
 * attaches the two listeners and shows the ad. The flags mLoadSuccess and playComplete are shared
 * between these callbacks, and each loadAd resets them.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TToast;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

import java.util.Map;

import org.cocos2dx.javascript.com.AndroidToCocos;
import org.cocos2dx.javascript.com.GameConstant;
import org.cocos2dx.javascript.utils.AppManager;

public class AdUtils {

    private static final String TAG = "AppConst.TAG_PRE";

    /**
     * Passed unchanged to every load request made by loadAd.
     */
    private int orientation = 1;
    private AdRewardManager mAdRewardManager;
    /**
     * Set true by loadAd and never cleared in this class, so each cache callback that follows a
     * loadAd shows the ad straight away.
     */
    private boolean mIsLoadedAndShow; //加载后显示
    /**
     * True once a load or cache callback succeeds; showRewardAd clears it after showing, so one
     * load allows one show.
     */
    private boolean mLoadSuccess; //是否加载成功标志位
    private GMRewardedAdListener mGMRewardedAdListener;
    private GMRewardedAdListener mGMRewardedPlayAgainListener;
    /**
     * Captured on each initListener call and used only as the context for toasts in showRewardAd.
     */
    private Activity mActivity;
    private static String mAdUnitId; //加载广告id
    /**
     * Result of the last reward callback, read when the ad closes; loadAd resets it so an earlier
     * ad's reward does not carry over.
     */
    private boolean playComplete;
    private static AdUtils adUtils;

    /**
     * Lazily creates the one shared instance on first call, so every caller works on the same
     * flags and listeners.
     */
    public static AdUtils getInstance() {
        if (adUtils == null) {
            adUtils = new AdUtils();
        }
        return adUtils;
    }

    /**
     * 加载广告
     */
    public void loadAd(String adUnitId) {
        // Both flags are reset before the request so callbacks from this load start from a clean
        // state; mAdRewardManager must already exist, which initAdLoader ensures.
        mAdUnitId = adUnitId;
        mIsLoadedAndShow = true;
        mLoadSuccess = false;
        playComplete = false;
        mAdRewardManager.loadAdWithCallback(adUnitId,orientation);
    }

    /**
     * 初始化ad
     */
    public AdUtils initListener() {
        // The activity is refreshed on every call, even when the listeners already exist and the
        // method returns early.
        mActivity = AppManager.Companion.getAppManager().currentActivity();
        if (mGMRewardedAdListener != null) {
            return this;
        }
        mGMRewardedAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                Log.d(TAG, "onRewardedAdShow");
                // Status 1 tells the game the ad is on screen.
                AndroidToCocos.request(GameConstant.OPTION_GET_AD,1,"");
            }

            @Override
            public void onRewardedAdShowFail(AdError error) {
                // A null error returns without notifying the game, so the game hears nothing for
                // that failure.
                if (error == null) {
                    return;
                }
                Log.d(TAG, "onRewardedAdShowFail, errCode: " + error.code + ", errMsg: " + error.message);
                AndroidToCocos.request(GameConstant.OPTION_GET_AD, 2,error.message);
            }

            @Override
            public void onRewardClick() {
                Log.d(TAG, "onRewardClick");
                AndroidToCocos.request(GameConstant.OPTION_GET_AD, 5,"");
            }

            @Override
            public void onRewardedAdClosed() {
                Log.d(TAG, "onRewardedAdClosed");
                // playComplete is set only by onRewardVerify, so a skipped or interrupted ad, or
                // one whose reward the server refused, reports 4.
                if (playComplete) {
                    AndroidToCocos.request(GameConstant.OPTION_GET_AD, 3,"");
                } else {
                    AndroidToCocos.request(GameConstant.OPTION_GET_AD, 4,"");
                }
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "onVideoError");
                // Reported with the same status 2 as a show failure, with a fixed message in place
                // of an SDK error text.
                AndroidToCocos.request(GameConstant.OPTION_GET_AD, 2, "onVideoError");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                Map customData = rewardItem.getCustomData();
                // Stays true unless the server-side verification flag is present and true, in
                // which case rewardItem.rewardVerify() decides. Example: customData null gives
                // verified true, so a later close reports 3; flag true and rewardVerify false give
                // false, so the close reports 4.
                boolean verified = true;
                if (null != customData) {
                    // Values are cast to Boolean, Integer or String as they are read, so each key
                    // must hold that type or the cast throws.
                    Boolean isServerSideVerify =
                            (Boolean) customData.get("isGroMoreServerSideVerify");

                    if (null != isServerSideVerify && isServerSideVerify) {
                        verified = rewardItem.rewardVerify();

                        Integer customReason = (Integer) customData.get("reason");
                        if (null != customReason) {
                            Logger.d(TAG, "rewardItem，开发者服务器回传的reason，开发者不传时为空");
                        }

                        Integer errorCode = (Integer) customData.get("errorCode");
                        if (null != errorCode) {
                            String errorMsg = (String) customData.get("errorMsg");
                            Logger.d(TAG, "rewardItem, gromore服务端验证异常时的错误" +
                                    "信息，未发生异常时为0或20000：errorCode:" + errorCode + ", errMsg: " + errorMsg);
                        }
                        Logger.d(TAG, "rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。"
                                + "开发者不传时为空，extra:" + customData.get("gromoreExtra"));
                        Logger.d(TAG, "rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: " + customData.get("transId"));
                    } else {
                        // Without server-side verification, only the adnName value "gdt" logs its
                        // transId; other names reach only the final log line.
                        String adNetName = (String) customData.get("adnName");
                        if (!TextUtils.isEmpty(adNetName)) {
                            switch (adNetName) {
                                case "gdt":
                                    Logger.d(TAG, "rewardItem gdt: " + customData.get("transId"));
                            }
                        }
                    }
                }
                Log.d(TAG, "onRewardVerify");
                // Any reward callback counts as completed, unless server-side verification refused
                // the reward.
                playComplete = verified;
            }

            @Override
            public void onSkippedVideo() {
            }

        };

        //设置再来一个的监听回调
        mGMRewardedPlayAgainListener = new GMRewardedAdListener() {

            // Every callback of the play-again listener only logs: none reaches the game or
            // touches playComplete, so a repeat play of the same ad never changes the reported
            // result.
            @Override
            public void onRewardedAdShow() {
                Log.d(TAG, "mGMRewardedPlayAgainListener onRewardedAdShow---play again");
            }

            @Override
            public void onRewardedAdShowFail(AdError error) {
                if (error == null) {
                    return;
                }
                Log.d(TAG, "mGMRewardedPlayAgainListener onRewardedAdShowFail---play again, errCode: " + error.code + ", errMsg: " + error.message);
            }

            @Override
            public void onRewardClick() {
                Log.d(TAG, "mGMRewardedPlayAgainListener onRewardClick---play again");
            }

            @Override
            public void onRewardedAdClosed() {
                Log.d(TAG, "mGMRewardedPlayAgainListener onRewardedAdClosed---play again");
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "mGMRewardedPlayAgainListener onVideoComplete---play again");
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "mGMRewardedPlayAgainListener onVideoError---play again");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                Map customData = rewardItem.getCustomData();
                if (null != customData) {
                    Boolean isServerSideVerify =
                            (Boolean) customData.get("isGroMoreServerSideVerify");
                    if (null != isServerSideVerify && isServerSideVerify) {
                        // The verification result is not kept here, so it affects nothing beyond
                        // the SDK call itself.
                        rewardItem.rewardVerify();

                        Integer customReason = (Integer) customData.get("reason");
                        if (null != customReason) {
                            Logger.d(TAG, "rewardItem，开发者服务器回传的reason，开发者不传时为空");
                        }

                        Integer errorCode = (Integer) customData.get("errorCode");
                        if (null != errorCode) {
                            String errorMsg = (String) customData.get("errorMsg");
                            Logger.d(TAG, "rewardItem, gromore服务端验证异常时的错误" +
                                    "信息，未发生异常时为0或20000：errorCode:" + errorCode + ", errMsg: " + errorMsg);
                        }
                        Logger.d(TAG, "rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。"
                                + "开发者不传时为空，extra:" + customData.get("gromoreExtra"));
                        Logger.d(TAG, "rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: " + customData.get("transId"));
                    } else {
                        String adNetName = (String) customData.get("adnName");
                        if (!TextUtils.isEmpty(adNetName)) {
                            switch (adNetName) {
                                case "gdt":
                                    Logger.d(TAG, "rewardItem gdt: " + customData.get("transId"));

                            }
                        }
                    }
                }

                Log.d(TAG, "mGMRewardedPlayAgainListener onRewardVerify---play again");
            }

            @Override
            public void onSkippedVideo() {
            }
        };
        return this;
    }

    /**
     * 初始化加载器
     */
    public AdUtils initAdLoader() {
        // Only the first call builds the manager; it binds the activity current at that moment,
        // and later calls keep that manager.
        if (mAdRewardManager != null) {
            return this;
        }
        //初始化激励视频的管理类
        mAdRewardManager = new AdRewardManager(AppManager.Companion.getAppManager().currentActivity(), new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // A failed load only clears the flag and logs; the game receives no status for it.
                mLoadSuccess = false;
                Log.e(TAG, "mAdRewardManager load RewardVideo ad error : " + adError.code + ", " + adError.message);
                mAdRewardManager.printLoadFailAdnInfo();
            }

            @Override
            public void onRewardVideoAdLoad() {
                // Load success alone does not show the ad; showing waits for the cache callback
                // below.
                mLoadSuccess = true;
                Log.e(TAG, "mAdRewardManager load RewardVideo ad success !");
                mAdRewardManager.printLoadAdInfo();  //展示信息日志
                mAdRewardManager.printLoadFailAdnInfo(); //加载失败后信息日志.
            }

            @Override
            public void onRewardVideoCached() {
                mLoadSuccess = true;
                Log.d(TAG, "mAdRewardManager onRewardVideoCached....缓存成功");

                // Since loadAd always sets this flag, every cached load calls showRewardAd, which
                // then finds mLoadSuccess already true.
                if (mIsLoadedAndShow) {
                    showRewardAd();
                }
            }
        });
        return this;
    }

    public void showRewardAd() {

        // Both a finished load and an existing manager are needed; otherwise the user sees a toast
        // asking to load first.
        if (mLoadSuccess && mAdRewardManager != null) { //广告已加载
            //判断广告是否可以展示
            if (mAdRewardManager.getGMRewardAd() == null || !mAdRewardManager.getGMRewardAd().isReady()) {
                TToast.show(mActivity, "当前广告不满足show的条件");
                // Returning here leaves mLoadSuccess true, so a later call can try again with the
                // same loaded ad.
                return;
            }
            //设置显示效果监听
            mAdRewardManager.getGMRewardAd().setRewardAdListener(mGMRewardedAdListener); //设置广告的交互监听回调
            // Listeners are attached on every show, so the ones built by initListener must exist
            // first; the play-again listener covers a repeat play of the same ad.
            mAdRewardManager.getGMRewardAd().setRewardPlayAgainListener(mGMRewardedPlayAgainListener); //设置再来一个的监听回调

            // Shown on the activity current now, which may differ from the mActivity used for
            // toasts.
            mAdRewardManager.getGMRewardAd().showRewardAd(AppManager.Companion.getAppManager().currentActivity());

            mAdRewardManager.printShowAdInfo(); // 展示广告信息日志打印

            // Cleared after showing so the same load cannot be shown twice; a new loadAd is needed
            // for the next ad.
            mLoadSuccess = false;
        } else {
            TToast.show(mActivity, "请先加载广告");
        }
    }

    /**
     * 释放资源
     */
    protected void destroy() {
        // Delegates release to the manager when one was built; nothing here resets the flags or
        // listeners.
        if (mAdRewardManager != null) {
            mAdRewardManager.destroy();
        }
    }

}
