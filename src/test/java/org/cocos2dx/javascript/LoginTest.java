/*
 * Exercises option 2 of Cocos2DClass.cocosToJava and the game's bind-phone calls against the
 * AccountServer, checking each outcome through the scripts Harness.game() collects. The cached
 * LoginBlock user and saved account decide which dialog option 2 opens: the visitor dialog, the
 * phone dialog, the tourist dialog or the account exchange. Tests fill those dialogs with type,
 * press them with tap, assert the newest one with shown, and wait on the main looper for server
 * replies. A reply beginning "cocosToJavaCallBack(2,0, " carries the token and bindPhone; "(2,1, "
 * carries an error message. tap, shown and PHONE are also used by SignInTest.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import org.cocos2dx.javascript.bean.UserInfo;
import org.cocos2dx.javascript.block.LoginBlock;
import org.cocos2dx.javascript.utils.ClickUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import studio.account.AccountServer;

/** Option 2 and the visitor, real-name and bind-phone jobs against the stand-in account server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Passes the phone format check that "123" fails, and SignInTest saves it as the account.
     */
    static final String PHONE = "13812345678";
    private AccountServer server;

    @Before
    public void setUp() throws Exception {
        // start() clears the cached user and the sign-in singletons, so no test inherits an
        // earlier login; the game activity is then started before any option 2 call.
        server = Harness.start();
        Harness.startGame();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps a view past the one-second click throttle. */
    static void tap(Dialog dialog, int id) {
        // Zeroing the shared lastTime before every click means taps that follow each other within
        // the same millisecond are never dropped by the throttle.
        ClickUtils.INSTANCE.setLastTime(0);
        dialog.findViewById(id).performClick();
    }

    static Dialog shown() {
        // The latest dialog may already be dismissed, so asserting isShowing catches a flow that
        // closed one dialog without opening the next.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Logs a visitor in through option 2's visitor dialog; returns the ID check dialog it opens. */
    Dialog visitorLogin() throws Exception {
        // With no saved account and no cached user, option 2 opens the visitor dialog.
        Cocos2DClass.cocosToJava("{\"option\":2}");
        Dialog visitor = shown();
        // The agreement box must be ticked first, otherwise login only shows a toast, as
        // visitorLoginNeedsTheAgreement shows.
        tap(visitor, R.id.ll_agree);
        tap(visitor, R.id.ll_login);
        // Both conditions are needed: the user is cached when the login reply arrives, but the ID
        // check dialog may open after that, so waiting on either alone could return too early.
        Harness.waitFor(() -> LoginBlock.getUserInfo() != null && ShadowDialog.getLatestDialog() != visitor);
        assertFalse(visitor.isShowing());
        return shown();
    }

    @Test
    public void visitorLoginThenRealNameCheckGivesTheGameItsToken() throws Exception {
        Dialog check = visitorLogin();
        assertEquals(1, LoginBlock.getVisitorLogin());
        assertNotNull(check.findViewById(R.id.et_id));
        // A new visitor is not certified, so nothing goes to the game until the real-name check
        // succeeds.
        assertEquals(0, Harness.game().size());

        // Submit checks the ID field first and then the name, and each empty field gives its own
        // toast.
        tap(check, R.id.ll_submit);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        type(check, R.id.et_id, "11010519491231002X");
        tap(check, R.id.ll_submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(check, R.id.et_name, "张三");
        tap(check, R.id.ll_submit);
        // Only the successful check sends a script, and it is the first the game receives.
        Harness.waitForGame(1);
        assertEquals(1, LoginBlock.getUserInfo().is_cert());
        JsonObject data = GameBridgeTest.data(Harness.lastGame());
        assertTrue(Harness.lastGame().startsWith("cocosToJavaCallBack(2,0, "));
        assertEquals(LoginBlock.getUserInfo().getToken(), data.get("token").getAsString());
        // A visitor has no phone, so bindPhone is empty.
        assertEquals("", data.get("bindPhone").getAsString());
        assertFalse(check.isShowing());
    }

    @Test
    public void realNameCheckRefusedByTheServerKeepsTheDialog() throws Exception {
        Dialog check = visitorLogin();
        type(check, R.id.et_id, "123");
        type(check, R.id.et_name, "张三");
        // The server refuses the ID "123"; the dialog stays open and the cached user keeps is_cert
        // 0.
        tap(check, R.id.ll_submit);
        Harness.waitFor(() -> "身份信息有误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(check.isShowing());
        assertEquals(0, LoginBlock.getUserInfo().is_cert());
    }

    @Test
    public void visitorLoginNeedsTheAgreement() throws Exception {
        Cocos2DClass.cocosToJava("{\"option\":2}");
        Dialog visitor = shown();
        tap(visitor, R.id.ll_login);
        assertEquals("请勾选并同意以下协议", ShadowToast.getTextOfLatestToast());
        // Checked at once after the tap: without agreement no user gets cached.
        assertNull(LoginBlock.getUserInfo());

    }

    @Test
    public void optionTwoPicksTheDialogForTheStoredUser() throws Exception {
        // A saved account alone makes option 2 open the phone dialog, whose et_mobile field marks
        // it.
        LoginBlock.setAccount(PHONE);
        Cocos2DClass.cocosToJava("{\"option\":2}");
        assertNotNull("phone dialog once an account is saved", shown().findViewById(R.id.et_mobile));

        // Only the fourth argument differs from the user at 363, and that change alone decides
        // whether the tourist dialog's button refreshes the token or its account row opens the
        // exchange.
        LoginBlock.setUserInfo(new UserInfo("0", 0, "", "", "r", "t", "7", 0));
        Cocos2DClass.cocosToJava("{\"option\":2}");
        Dialog tourist = shown();
        assertNotNull(tourist.findViewById(R.id.cl_account));
        // Status 2: the visitor button refreshes the token; the server does not know it.
        tap(tourist, R.id.ll_agree);
        tap(tourist, R.id.ll_login);
        // The dialog closes on the tap, before any reply arrives.
        assertFalse(tourist.isShowing());
        Harness.waitForGame(1);
        // The server knows no user "7", so the refresh fails and the game gets state 1.
        assertTrue(Harness.lastGame().startsWith("cocosToJavaCallBack(2,1, "));

        LoginBlock.setUserInfo(new UserInfo("0", 0, "", PHONE, "r", "t", "7", 0));
        Cocos2DClass.cocosToJava("{\"option\":2}");
        // Status 1: the account row opens the exchange dialog.
        tap(shown(), R.id.cl_account);
        // tv_other identifies the exchange dialog.
        assertNotNull(shown().findViewById(R.id.tv_other));
    }

    @Test
    public void certifiedUserGetsARefreshedToken() throws Exception {
        Dialog check = visitorLogin();
        // Marking the cached user certified makes option 2 skip the dialogs and refresh the token
        // straight away.
        LoginBlock.getUserInfo().set_cert(1);
        String oldToken = LoginBlock.getUserInfo().getToken();
        Cocos2DClass.cocosToJava("{\"option\":2}");
        Harness.waitForGame(1);
        assertTrue(Harness.lastGame().startsWith("cocosToJavaCallBack(2,0, "));
        String token = GameBridgeTest.data(Harness.lastGame()).get("token").getAsString();
        assertFalse(token.equals(oldToken));
        assertEquals(token, LoginBlock.getUserInfo().getToken());
        // The refresh leaves the ID check dialog that visitorLogin opened still showing.
        assertTrue(check.isShowing());
    }

    @Test
    public void uncertifiedVisitorRefreshGivesTheIdCheckTheNewToken() throws Exception {
        visitorLogin();
        Cocos2DClass.cocosToJava("{\"option\":2}");
        Dialog tourist = shown();
        tap(tourist, R.id.ll_agree);
        tap(tourist, R.id.ll_login);
        // On the tourist dialog the refresh succeeds for this uncertified visitor and then opens
        // the ID check again.
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() != tourist);
        Dialog check = shown();
        type(check, R.id.et_id, "11010519491231002X");
        type(check, R.id.et_name, "张三");
        tap(check, R.id.ll_submit);
        Harness.waitForGame(1);
        // server.users holds each user's current token, so a match shows that the check sent the
        // refreshed token and not the one from the first login.
        assertEquals(server.users.get(LoginBlock.getUserInfo().getUser_id()).get("token"),
                GameBridgeTest.data(Harness.lastGame()).get("token").getAsString());
    }

    @Test
    public void refreshFailureLogsTheVisitorInAgainButLogsOthersOut() throws Exception {
        visitorLogin();
        UserInfo visitor = LoginBlock.getUserInfo();
        // The user is certified on the server only; the cached copy below is built separately.
        server.users.get(visitor.getUser_id()).put("is_cert", 1);
        // The cached copy keeps the real user id but has values the server will not accept and no
        // phone, so the refresh fails.
        LoginBlock.setUserInfo(new UserInfo("0", 1, "", "", "stale", "t", visitor.getUser_id(), 0));
        Cocos2DClass.cocosToJava("{\"option\":2}");
        Harness.waitForGame(1);
        // Logged in again as the same, now certified, visitor: the token goes to the game.
        assertEquals(visitor.getUser_id(), LoginBlock.getUserInfo().getUser_id());
        assertEquals(LoginBlock.getUserInfo().getToken(), GameBridgeTest.data(Harness.lastGame()).get("token").getAsString());
        assertEquals("", GameBridgeTest.data(Harness.lastGame()).get("bindPhone").getAsString());

        LoginBlock.setAccount(PHONE);
        LoginBlock.setUserInfo(new UserInfo("0", 1, "", PHONE, "stale", "t", "9", 0));
        // This user has a phone and an id the server does not know, so the failed refresh logs out
        // instead of logging in again.
        Cocos2DClass.cocosToJava("{\"option\":2}");
        Harness.waitForGame(2);
        assertEquals("cocosToJavaCallBack(2,1, {\"data\":\"登录已过期，请重新登录\"})", Harness.lastGame());
        // Logging out clears the cached user as well as telling the game the login expired.
        assertNull(LoginBlock.getUserInfo());
    }

    @Test
    public void gameBindsAPhoneWithAnSmsCode() throws Exception {
        Cocos2DClass.cocosGetCode("123");
        Harness.waitForGame(1);
        // "123" fails the format check, so reply 102 reports state 1 with the error message.
        assertEquals("cocosToJavaCallBack(102,1, {\"data\":\"手机号格式有误\"})", Harness.lastGame());
        Cocos2DClass.cocosGetCode(PHONE);
        Harness.waitForGame(2);
        // A valid phone makes the server issue a code, kept in server.codes, and the game gets
        // state 0 with empty data.
        assertEquals("cocosToJavaCallBack(102,0, {\"data\":\"\"})", Harness.lastGame());

        Cocos2DClass.cocosBindPhone(PHONE, "wrong");
        Harness.waitForGame(3);
        JsonObject refused = GameBridgeTest.data(Harness.lastGame());
        assertTrue(Harness.lastGame().startsWith("cocosToJavaCallBack(101,1, "));
        // A wrong code gives reply 101 in state 1, with code -1, an empty phone and the server's
        // message.
        assertEquals(-1, refused.get("code").getAsInt());
        assertEquals("", refused.get("phone").getAsString());
        assertEquals("验证码错误", refused.get("msg").getAsString());

        Cocos2DClass.cocosBindPhone(PHONE, server.codes.get(PHONE));
        Harness.waitForGame(4);
        JsonObject bound = GameBridgeTest.data(Harness.lastGame());
        assertEquals(0, bound.get("code").getAsInt());
        // The phone comes back masked: "13812345678" keeps its first three and last four digits,
        // giving "138****5678".
        assertEquals("138****5678", bound.get("phone").getAsString());
        // The bound phone becomes the only saved account.
        assertEquals(List.of(PHONE), LoginBlock.getAccountList());
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static boolean visible(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
