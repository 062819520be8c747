/*
 * Robolectric tests that send option messages through Cocos2DClass and check the answer scripts
 * given to the game and the lines logged under library tags. An AccountServer is started before
 * each test and stopped after it, and the login type is restored to LOGIN_SYSTEM_HYKB. Two static
 * helpers are shared with AccountTest: logs collects the messages of one tag, and data unpacks the
 * payload of an answer script.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.bean.UserInfo;
import org.cocos2dx.javascript.block.LoginBlock;
import org.cocos2dx.javascript.com.GameConstant;
import org.cocos2dx.javascript.dialog.DialogLoginExchange;
import org.cocos2dx.javascript.login.HYKBUtils;
import org.cocos2dx.javascript.login.TapAddiction;
import org.cocos2dx.javascript.utils.PreferencesUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import studio.account.AccountServer;

/** Options the game sends through Cocos2DClass, and what it gets back. */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    private AccountServer server;
    private InstantAppActivity game;

    @Before
    public void setUp() throws Exception {
        server = Harness.start();
        game = Harness.startGame();
    }

    @After
    public void tearDown() {
        server.stop();
        App.Companion.setLogtype(GameConstant.LOGIN_SYSTEM_HYKB);
    }

    /**
     * Messages come in the order ShadowLog recorded them; the list is empty when nothing was
     * logged under the tag.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static JsonObject data(String script) {
        // Takes from the first '{' to the last character but one, dropping the closing
        // parenthesis, so cocosToJavaCallBack(2,0, {"data":"{...}"}) yields the wrapper object.
        // Its data member is itself JSON text, so it is parsed a second time into an object.
        String json = script.substring(script.indexOf('{'), script.length() - 1);
        return JsonParser.parseString(JsonParser.parseString(json).getAsJsonObject().get("data").getAsString()).getAsJsonObject();
    }

    @Test
    public void initAnswersWithDeviceChannelAndServerValues() {
        Cocos2DClass.cocosToJava("{\"option\":1}");
        String answer = Harness.lastGame();
        assertTrue(answer, answer.startsWith("cocosToJavaCallBack(1,0, "));
        JsonObject data = data(answer);
        // The init answer has exactly seven fields; Machine is only checked for presence because
        // it varies by device.
        assertEquals(7, data.size());
        assertEquals("official", data.get("Channel").getAsString());
        assertEquals("1.0.0", data.get("AndroiIdVersion").getAsString());
        assertEquals("安卓", data.get("PlatForm").getAsString());
        assertEquals("https://api.studio.example/", data.get("HttpUrl").getAsString());
        assertEquals("https://api.center.studio.example/version/info/sister", data.get("VersionUrl").getAsString());
        assertEquals(2, data.get("VersionType").getAsInt());
        assertTrue(data.has("Machine"));
    }

    @Test
    public void firstLoginIsReportedOnceInWholeSecondsAfterANewLaunch() {
        PreferencesUtils.putBoolean(game, "newLaunch", true);
        // The launch time is set 125.4 s back and ext reports 125, whole seconds with the fraction
        // dropped; the second option 1 adds no event.
        App.Companion.setLaunchTime(System.currentTimeMillis() - 125_400);
        Cocos2DClass.cocosToJava("{\"option\":1}");
        Cocos2DClass.cocosToJava("{\"option\":1}");
        List<String> events = logs(MobclickAgent.TAG);
        assertEquals(1, events.size());
        assertEquals("first_login {ext=125}", events.get(0));
    }

    @Test
    public void loginType5InitialisesHykbFirst() throws Exception {
        // isinit is private, so reflection reads it to see whether HYKB init ran.
        Field init = HYKBUtils.class.getDeclaredField("isinit");
        init.setAccessible(true);
        App.Companion.setLogtype(GameConstant.LOGIN_SYSTEM);
        Cocos2DClass.cocosToJava("{\"option\":1}");
        assertFalse(init.getBoolean(HYKBUtils.Companion.getInstance()));
        App.Companion.setLogtype(GameConstant.LOGIN_SYSTEM_HYKB);
        Cocos2DClass.cocosToJava("{\"option\":1}");
        assertTrue(init.getBoolean(HYKBUtils.Companion.getInstance()));
        // Init is skipped under LOGIN_SYSTEM and runs under LOGIN_SYSTEM_HYKB, and both option 1
        // calls still answer the game.
        assertEquals(2, Harness.game().size());
    }

    @Test
    public void option7EchoesAndArmsTheExchangeDialogOnce() throws Exception {
        LoginBlock.setUserInfo(new UserInfo("0", 1, "", "13812345678", "unknown", "t", "42", 0));
        LoginBlock.setAccount("13812345678");
        Cocos2DClass.cocosToJava("{\"option\":7}");
        // Option 7 answers at once with code 0 and empty data.
        assertEquals("cocosToJavaCallBack(7,0, {\"data\":\"\"})", Harness.lastGame());

        Cocos2DClass.cocosToJava("{\"option\":2}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_other) != null);
        // Showing the exchange clears the armed flag, so the dialog appears for one option 2 only.
        assertFalse(LoginBlock.getShowExchangeStatus());

        // The next option 2 refreshes the token instead; the server does not know it.
        ShadowDialog.reset();
        // Resetting the shadow dialogs lets the null check below prove that this option 2 opened
        // none.
        Cocos2DClass.cocosToJava("{\"option\":2}");
        // Two answers in total: the option 7 echo and this failure.
        Harness.waitForGame(2);
        assertTrue(Harness.lastGame(), Harness.lastGame().startsWith("cocosToJavaCallBack(2,1, "));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void option10PreloadsEveryIdInOneRequest() {
        Cocos2DClass.cocosToJava("{\"option\":10,\"buryingPoint\":\"a,b\"}");
        Cocos2DClass.cocosToJava("{\"option\":10,\"buryingPoint\":\"\"}");
        List<String> preloads = logs(GMMediationAdSdk.TAG);
        // Lines are compared in call order, and an empty id string logs an empty list rather than
        // one empty id.
        assertEquals("preload 2 [a, b] orientation 1", preloads.get(0));
        assertEquals("preload 1 [] orientation 1", preloads.get(1));
    }

    @Test
    public void analyticsEventsAreBareOrCarryTheJsonUnderExt() {
        // Option 4, and cocosBPoint with null JSON, log the bare event name; with JSON the text is
        // logged unchanged under ext.
        Cocos2DClass.cocosToJava("{\"option\":4,\"buryingPoint\":\"level_up\"}");
        Cocos2DClass.cocosBPoint("shop", null);
        Cocos2DClass.cocosBPoint("buy", "{\"id\":3}");
        List<String> events = logs(MobclickAgent.TAG);
        assertEquals("level_up", events.get(0));
        assertEquals("shop", events.get(1));
        assertEquals("buy {ext={\"id\":3}}", events.get(2));
    }

    @Test
    public void tapAntiAddictionLetsThePlayerInWithTheInitAnswer() {
        // Passing the anti-addiction check sends the game the option 1 init answer with a
        // non-empty payload.
        TapAddiction.getInstance().addiction(game);
        assertTrue(Harness.lastGame().startsWith("cocosToJavaCallBack(1,0, "));
        assertNotEquals(0, data(Harness.lastGame()).size());
    }
}
