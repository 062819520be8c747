/*
 * Tests HYKB and Tap sign-in through HYKBUtils and TapUtils, started from the phone dialog and
 * from MainActivity's buttons. setUp saves LoginTest.PHONE, so option 2 opens the phone dialog
 * with its HYKB and Tap icons. The tests read the SDK classes' static state, such as
 * HykbLogin.userListener, UnionFcmSDK.getUser() and TapLogin.currentToken, and call the listener
 * directly to raise failures. assertSignedIn checks a success reply to option 2 carrying the
 * cached token, an empty bindPhone and the expected LoginBlock login type. A Tap sign-in first
 * asks through an AlertDialog titled "TapTap", which answerTap answers.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.LoginTest.shown;
import static org.cocos2dx.javascript.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.m3839.sdk.login.HykbLogin;
import com.m3839.sdk.single.UnionFcmSDK;
import com.tapsdk.login.TapLogin;

import org.cocos2dx.javascript.block.LoginBlock;
import org.cocos2dx.javascript.login.HYKBUtils;
import org.cocos2dx.javascript.login.TapUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import studio.account.AccountServer;

/** 4399 (HYKB) and TapTap sign-in from the phone dialog and the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private AccountServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.start();
        Harness.startGame();
        // A saved account makes option 2 open the phone dialog rather than the visitor dialog.
        LoginBlock.setAccount(LoginTest.PHONE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Option 2 with a saved account: the phone dialog. */
    private Dialog phoneDialog() {
        Cocos2DClass.cocosToJava("{\"option\":2}");
        return shown();
    }

    private void assertSignedIn(int loginType) throws Exception {
        // Waits for at least one script; a caller that has already seen earlier scripts waits for
        // its own count first.
        Harness.waitForGame(1);
        assertTrue(Harness.lastGame().startsWith("cocosToJavaCallBack(2,0, "));
        assertEquals(LoginBlock.getUserInfo().getToken(), GameBridgeTest.data(Harness.lastGame()).get("token").getAsString());
        assertEquals("", GameBridgeTest.data(Harness.lastGame()).get("bindPhone").getAsString());
        assertEquals(loginType, LoginBlock.getLoginType());
    }

    @Test
    public void hykbIconNeedsTheAgreementThenSignsIn() throws Exception {
        Cocos2DClass.cocosToJava("{\"option\":1}");
        // Any scripts option 1 sends are counted here, so the wait below is for one script more.
        int before = Harness.game().size();
        Dialog dialog = phoneDialog();
        tap(dialog, R.id.iv_hykb);
        assertEquals("请勾选并同意以下协议", ShadowToast.getTextOfLatestToast());
        // The refused tap never reached the SDK, so it has no user.
        assertNull(UnionFcmSDK.getUser());
        tap(dialog, R.id.ll_agree);
        tap(dialog, R.id.iv_hykb);
        Harness.waitForGame(before + 1);
        assertSignedIn(LoginBlock.LoginType.TYPE_HYKB);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void launcherHykbSignsInAndTheSdkReportsFailuresExcept2006() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tvHykb.performClick();
        assertSignedIn(LoginBlock.LoginType.TYPE_HYKB);

        // Failure code 2006 is ignored: the game still has only the sign-in script.
        HykbLogin.userListener.onLoginFailed(2006, "cancelled");
        assertEquals(1, Harness.game().size());
        // Any other code is forwarded as a state 1 failure carrying the SDK's message.
        HykbLogin.userListener.onLoginFailed(1001, "网络异常");
        assertEquals("cocosToJavaCallBack(2,1, {\"data\":\"网络异常\"})", Harness.lastGame());

        HYKBUtils.Companion.getInstance().logout();
        assertNull(UnionFcmSDK.getUser());
        // releaseSdk drops the SDK's user listener, and logout above clears its user.
        HYKBUtils.Companion.getInstance().releaseSdk();
        assertNull(HykbLogin.userListener);
    }

    @Test
    public void switchAccountUsesTheSdkSwitchOnceWhenArmed() throws Exception {
        HYKBUtils hykb = HYKBUtils.Companion.getInstance();
        hykb.init();
        // Arming exAccount makes switchAccount use the SDK's switch once and then disarm, as the
        // next asserts check.
        hykb.setExAccount(true);
        hykb.switchAccount();
        assertSignedIn(LoginBlock.LoginType.TYPE_HYKB);
        assertFalse(hykb.getExAccount());
        assertEquals(1, Harness.game().size());
        // Disarmed: a plain login with the signed-in user.
        hykb.switchAccount();
        // A second script shows that the disarmed call still signed in.
        Harness.waitForGame(2);
    }

    private static void answerTap(int button) {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the title makes sure the Tap prompt is the dialog being answered.
        assertEquals("TapTap", shadowOf(ask).getTitle().toString());
        ask.getButton(button).performClick();
        // Idling runs the work the button posts, so the outcome is in place when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapIconNeedsTheAgreementThenSignsIn() throws Exception {
        Dialog dialog = phoneDialog();
        tap(dialog, R.id.iv_tap);
        assertEquals("请勾选并同意以下协议", ShadowToast.getTextOfLatestToast());
        tap(dialog, R.id.ll_agree);
        tap(dialog, R.id.iv_tap);
        answerTap(DialogInterface.BUTTON_POSITIVE);
        assertSignedIn(LoginBlock.LoginType.TYPE_TAP);
        assertFalse(dialog.isShowing());
        // Logging out clears TapLogin's current token.
        TapUtils.Companion.getInstance().logout();
        assertNull(TapLogin.currentToken);
    }

    @Test
    public void launcherTapSignsInAndACancelOrErrorIsAFailure() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tvTap.performClick();
        answerTap(DialogInterface.BUTTON_POSITIVE);
        assertSignedIn(LoginBlock.LoginType.TYPE_TAP);

        // A one-element array lets the anonymous listener count failures.
        int[] failures = {0};
        TapUtils tap = TapUtils.Companion.getInstance();
        tap.setITapLoginListener(new TapUtils.ITapLoginListener() {
            public void loginSuccess() {
            }

            public void loginFailure() {
                failures[0]++;
            }
        });
        main.binding.tvTap.performClick();
        // Answering no counts as one failure.
        answerTap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, failures[0]);
        main.finish();
        // With the activity finished, loginTap also reaches loginFailure.
        tap.loginTap();
        assertEquals(2, failures[0]);
        // Neither failure sends a script, so only the first sign-in's script is there.
        assertEquals(1, Harness.game().size());
    }
}
