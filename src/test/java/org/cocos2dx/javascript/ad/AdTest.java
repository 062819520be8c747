/*
 * Tests option 3 reward video through AdUtils, whose private GMRewardedAdListener turns each ad
 * SDK event into a cocosToJavaCallBack(3,state, ...) script. Option 3 loads and then shows, which
 * yields state 1 and then state 3. The listener test reads that field by reflection and fires
 * events directly, so the mapping to states 2, 3, 4 and 5 can be traced one event at a time. setUp
 * clears the AdUtils singleton, so each test gets a fresh listener and loader.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.Cocos2DClass;
import org.cocos2dx.javascript.Harness;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Option 3: reward video through AdUtils, AdRewardManager and the ad SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    @Before
    public void setUp() throws Exception {
        // Starting and stopping at once keeps only the resets start() performs; no test here talks
        // to the account server.
        Harness.start().stop();
        Harness.startGame();
        Field instance = AdUtils.class.getDeclaredField("adUtils");
        instance.setAccessible(true);
        // Cleared so that getInstance builds a new AdUtils instead of reusing the previous test's.
        instance.set(null, null);
    }

    private static String answer(int state, String data) {
        return "cocosToJavaCallBack(3," + state + ", {\"data\":\"" + data + "\"})";
    }

    @Test
    public void option3LoadsThenShowsTheAdAndReportsTheReward() {
        Cocos2DClass.cocosToJava("{\"option\":3,\"buryingPoint\":\"reward_1\"}");
        assertEquals(List.of(answer(1, ""), answer(3, "")), Harness.game());
    }

    @Test
    public void listenerReportsCloseWithoutRewardFailuresAndClicks() throws Exception {
        AdUtils ads = AdUtils.getInstance().initListener().initAdLoader();
        Field field = AdUtils.class.getDeclaredField("mGMRewardedAdListener");
        field.setAccessible(true);
        GMRewardedAdListener listener = (GMRewardedAdListener) field.get(ads);
        // A close with no reward verified gives state 4.
        listener.onRewardedAdClosed();
        // A null error adds no script: six events below produce output, and "no fill" is the
        // second of them.
        listener.onRewardedAdShowFail(null);
        listener.onRewardedAdShowFail(new AdError(20001, "no fill"));
        listener.onVideoError();
        listener.onRewardClick();
        // Server-side verification: a refused reward closes as 4, a verified one as 3.
        Map<String, Object> data = new HashMap<>();
        data.put("isGroMoreServerSideVerify", true);
        // A verify result of false followed by a close gives state 4; true followed by a close
        // gives state 3.
        listener.onRewardVerify(new RewardItem(data, false));
        listener.onRewardedAdClosed();
        listener.onRewardVerify(new RewardItem(data, true));
        listener.onRewardedAdClosed();
        assertEquals(List.of(answer(4, ""), answer(2, "no fill"), answer(2, "onVideoError"), answer(5, ""),
                answer(4, ""), answer(3, "")), Harness.game());
    }

    @Test
    public void showNeedsASuccessfulLoadEachTime() {
        AdUtils ads = AdUtils.getInstance().initListener().initAdLoader();
        ads.showRewardAd();
        assertEquals("请先加载广告", ShadowToast.getTextOfLatestToast());

        // An empty burying point does not count as a successful load, so showing still only
        // toasts.
        ads.loadAd("");
        ShadowToast.reset();
        ads.showRewardAd();
        assertEquals("请先加载广告", ShadowToast.getTextOfLatestToast());

        ads.loadAd("reward_1");
        // This load produced two scripts, the same count option 3 produces.
        assertEquals(2, Harness.game().size());
        ShadowToast.reset();
        ads.showRewardAd();
        // A load allows one show: showing again only toasts and adds no script.
        assertEquals("请先加载广告", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Harness.game().size());
    }
}
