/*
 * Robolectric tests that drive the phone-login, exchange and account-list dialogs through the
 * game's option messages, against an AccountServer started for each test. Every test starts the
 * server and the game through Harness and sets login type LOGIN_SYSTEM, and teardown stops the
 * server and restores LOGIN_SYSTEM_HYKB. The helpers open the phone dialog through option 2,
 * request a code and wait for the countdown. A full login then ticks the agreement, types the code
 * the server recorded and waits for one more game answer. Assertions read toasts, dialog views,
 * LoginBlock state and the answers Harness records.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.LoginTest.PHONE;
import static org.cocos2dx.javascript.LoginTest.shown;
import static org.cocos2dx.javascript.LoginTest.tap;
import static org.cocos2dx.javascript.LoginTest.text;
import static org.cocos2dx.javascript.LoginTest.type;
import static org.cocos2dx.javascript.LoginTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.cocos2dx.javascript.bean.UserInfo;
import org.cocos2dx.javascript.block.LoginBlock;
import org.cocos2dx.javascript.com.GameConstant;
import org.cocos2dx.javascript.dialog.DialogLoginExchange;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import studio.account.AccountServer;

/** The phone login dialog and the account switch dialog. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A second number for the saved-account list; tests save it first so that option 2 finds an
     * account already saved.
     */
    private static final String OTHER = "13900001111";
    private AccountServer server;
    private InstantAppActivity game;

    @Before
    public void setUp() throws Exception {
        server = Harness.start();
        game = Harness.startGame();
        // With LOGIN_SYSTEM a phone login goes straight to the game; the type-5 test switches the
        // type itself to reach the ID check.
        App.Companion.setLogtype(GameConstant.LOGIN_SYSTEM);
    }

    @After
    public void tearDown() {
        server.stop();
        // App's companion fields are static and outlive a test, so the type is put back
        // explicitly.
        App.Companion.setLogtype(GameConstant.LOGIN_SYSTEM_HYKB);
    }

    /** Opens the phone dialog through option 2 (an account is saved) and asks for a code. */
    private Dialog phoneDialogWithCode(String phone) throws Exception {
        Cocos2DClass.cocosToJava("{\"option\":2}");
        Dialog dialog = shown();
        type(dialog, R.id.et_mobile, phone);
        tap(dialog, R.id.tv_get_code);
        // Returns only once the button shows a countdown such as "60 s".
        Harness.waitFor(() -> text(dialog, R.id.tv_get_code).endsWith(" s"));
        return dialog;
    }

    private void phoneLogin(String phone) throws Exception {
        // Counting answers first makes the wait below stop at this login's own answer, not at one
        // sent earlier.
        int before = Harness.game().size();
        Dialog dialog = phoneDialogWithCode(phone);
        tap(dialog, R.id.ll_agree);
        // The code is taken from what the server issued for this phone.
        type(dialog, R.id.et_code, server.codes.get(phone));
        tap(dialog, R.id.ll_login);
        Harness.waitForGame(before + 1);
    }

    @Test
    public void phoneLoginSavesTheAccountFirstAndGivesTheGameTheMaskedPhone() throws Exception {
        // OTHER is saved before the login; the list asserted below is [PHONE, OTHER], so the
        // logged-in phone goes to the front.
        LoginBlock.setAccount(OTHER);
        phoneLogin(PHONE);
        assertTrue(Harness.lastGame().startsWith("cocosToJavaCallBack(2,0, "));
        // The game gets the phone masked as 3 digits, four stars and 4 digits, as in 13812345678
        // to 138****5678.
        assertEquals("138****5678", GameBridgeTest.data(Harness.lastGame()).get("bindPhone").getAsString());
        assertEquals(LoginBlock.getUserInfo().getToken(), GameBridgeTest.data(Harness.lastGame()).get("token").getAsString());
        assertEquals(List.of(PHONE, OTHER), LoginBlock.getAccountList());
        // A phone login leaves login type 0 in LoginBlock.
        assertEquals(0, LoginBlock.getLoginType());
    }

    @Test
    public void getCodeChecksThePhoneAndCountsDownOnTheButton() throws Exception {
        LoginBlock.setAccount(OTHER);
        Cocos2DClass.cocosToJava("{\"option\":2}");
        Dialog dialog = shown();
        // A 10-digit number starting with 2 fails the format check, so a toast appears and
        // server.codes stays empty, showing that no request was sent.
        type(dialog, R.id.et_mobile, "2381234567");
        tap(dialog, R.id.tv_get_code);
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
        assertTrue(server.codes.isEmpty());

        Dialog phone = phoneDialogWithCode(PHONE);
        // The countdown starts at 60 s and makes the button unclickable.
        assertEquals("60 s", text(phone, R.id.tv_get_code));
        assertFalse(phone.findViewById(R.id.tv_get_code).isClickable());
        // Idling the main looper runs the countdown's timer: 30 s later the label reads 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30 s", text(phone, R.id.tv_get_code));
        // Another 31 s passes the 60 s total, so the send text returns and clicks are allowed
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("发送验证码", text(phone, R.id.tv_get_code));
        assertTrue(phone.findViewById(R.id.tv_get_code).isClickable());
    }

    @Test
    public void phoneLoginRefusesWithoutAgreementPhoneOrRightCode() throws Exception {
        LoginBlock.setAccount(OTHER);
        Dialog dialog = phoneDialogWithCode(PHONE);
        // Each tap fails on a different check, in this order: unticked agreement, empty code, a
        // wrong code rejected by the server, then a 7-digit phone.
        tap(dialog, R.id.ll_login);
        assertEquals("请勾选并同意以下协议", ShadowToast.getTextOfLatestToast());
        tap(dialog, R.id.ll_agree);
        tap(dialog, R.id.ll_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Chooses a code that cannot match the issued one: 000000, or 111111 if 000000 is the
        // issued code.
        type(dialog, R.id.et_code, "000000".equals(server.codes.get(PHONE)) ? "111111" : "000000");
        tap(dialog, R.id.ll_login);
        // The wrong-code toast depends on the server reply, so it is polled rather than asserted
        // at once.
        Harness.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(dialog, R.id.et_mobile, "1381234");
        tap(dialog, R.id.ll_login);
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
        // None of the failed attempts stores a user or sends an answer to the game.
        assertNull(LoginBlock.getUserInfo());
        assertTrue(Harness.game().isEmpty());
    }

    @Test
    public void loginType5SendsAnUncertifiedPhoneUserToTheIdCheck() throws Exception {
        // Under LOGIN_SYSTEM_HYKB an uncertified user is sent to the ID check instead of into the
        // game.
        App.Companion.setLogtype(GameConstant.LOGIN_SYSTEM_HYKB);
        LoginBlock.setAccount(OTHER);
        Dialog dialog = phoneDialogWithCode(PHONE);
        tap(dialog, R.id.ll_agree);
        type(dialog, R.id.et_code, server.codes.get(PHONE));
        tap(dialog, R.id.ll_login);
        // The user is stored before the ID check opens; the phone dialog is closed and the game
        // has still received nothing.
        Harness.waitFor(() -> LoginBlock.getUserInfo() != null);
        assertNotNull(shown().findViewById(R.id.et_id));
        assertFalse(dialog.isShowing());
        assertTrue(Harness.game().isEmpty());
    }

    /** A certified phone user, then option 7 and option 2: the exchange dialog. */
    private Dialog exchange() throws Exception {
        LoginBlock.setAccount(OTHER);
        phoneLogin(PHONE);
        // set_cert(1) makes the user certified, so the exchange logs straight into the game;
        // option 7 then arms the exchange dialog for the following option 2.
        LoginBlock.getUserInfo().set_cert(1);
        Cocos2DClass.cocosToJava("{\"option\":7}");
        Cocos2DClass.cocosToJava("{\"option\":2}");
        return shown();
    }

    @Test
    public void exchangeShowsTheMaskedAccountAndLogsInWithARefreshedToken() throws Exception {
        Dialog dialog = exchange();
        assertEquals("138****5678", text(dialog, R.id.tv_phone));
        int before = Harness.game().size();
        // Logging in from the exchange sends one answer carrying the masked phone and the token
        // now held in LoginBlock.
        tap(dialog, R.id.ll_login);
        Harness.waitForGame(before + 1);
        assertTrue(Harness.lastGame().startsWith("cocosToJavaCallBack(2,0, "));
        assertEquals("138****5678", GameBridgeTest.data(Harness.lastGame()).get("bindPhone").getAsString());
        assertEquals(LoginBlock.getUserInfo().getToken(), GameBridgeTest.data(Harness.lastGame()).get("token").getAsString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exchangeOfAnUncertifiedUserGivesTheIdCheckTheRefreshedToken() throws Exception {
        Dialog dialog = exchange();
        // Certification is cleared after the dialog has opened, so only the login tap sees an
        // uncertified user.
        LoginBlock.getUserInfo().set_cert(0);
        tap(dialog, R.id.ll_login);
        // The ID check opens only after the refresh reply, so its field is polled.
        Harness.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_id) != null);
        Dialog check = shown();
        type(check, R.id.et_id, "11010519491231002X");
        type(check, R.id.et_name, "张三");
        int before = Harness.game().size();
        tap(check, R.id.ll_submit);
        Harness.waitForGame(before + 1);
        // The token the game receives must equal the server's current token for this user.
        assertEquals(server.users.get(LoginBlock.getUserInfo().getUser_id()).get("token"),
                GameBridgeTest.data(Harness.lastGame()).get("token").getAsString());
    }

    @Test
    public void exchangeLogsOutWithoutAValidRefreshToken() throws Exception {
        LoginBlock.setAccount(PHONE);
        // With the fifth UserInfo argument empty, the tap answers failure with empty data at once
        // and clears the user, so no wait is needed.
        LoginBlock.setUserInfo(new UserInfo("0", 1, "", PHONE, "", "t", "5", 0));
        tap(new DialogLoginExchange(game).getDialog(), R.id.ll_login);
        assertEquals("cocosToJavaCallBack(2,1, {\"data\":\"\"})", Harness.lastGame());
        assertNull(LoginBlock.getUserInfo());

        // A value the server does not know needs a round trip, so the test waits for the second
        // answer, which carries the expired-login message, and the user is cleared again.
        LoginBlock.setUserInfo(new UserInfo("0", 1, "", PHONE, "stale", "t", "5", 0));
        tap(new DialogLoginExchange(game).getDialog(), R.id.ll_login);
        Harness.waitForGame(2);
        assertEquals("cocosToJavaCallBack(2,1, {\"data\":\"登录已过期，请重新登录\"})", Harness.lastGame());
        assertNull(LoginBlock.getUserInfo());
    }

    @Test
    public void exchangeOfAVisitorShowsItsIdAndAsksBeforeSwitching() throws Exception {
        // In visitor mode the dialog shows the seventh UserInfo argument, 100042, where a phone
        // would go.
        LoginBlock.setVisitorLogin(1);
        LoginBlock.setUserInfo(new UserInfo("0", 1, "", "", "r", "t", "100042", 0));
        Dialog dialog = new DialogLoginExchange(game).getDialog();
        assertEquals("100042", text(dialog, R.id.tv_phone));
        // Switching asks first: cancel closes only the tip, OK closes the exchange and opens the
        // phone dialog.
        tap(dialog, R.id.tv_other);
        Dialog tip = shown();
        tap(tip, R.id.iv_cancel);
        assertFalse(tip.isShowing());
        assertTrue(dialog.isShowing());
        tap(dialog, R.id.tv_other);
        tap(shown(), R.id.iv_ok);
        assertFalse(dialog.isShowing());
        assertNotNull(shown().findViewById(R.id.et_mobile));
    }

    @Test
    public void accountListOpensPicksAndRemovesAccounts() throws Exception {
        Dialog dialog = exchange();
        // Each setAccount moves its number to the front, so the list becomes PHONE, 13700002222,
        // OTHER.
        LoginBlock.setAccount("13700002222");
        LoginBlock.setAccount(PHONE);
        ViewGroup rows = dialog.findViewById(R.id.rv_account);
        tap(dialog, R.id.iv_more);
        assertTrue(visible(dialog, R.id.rv_account));
        // The rows leave out the current account, so only 13700002222 and OTHER are shown, masked.
        assertEquals(2, rows.getChildCount());
        assertEquals("137****2222", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_phone)).getText().toString());
        // A second tap on the same button hides the list again.
        tap(dialog, R.id.iv_more);
        assertFalse(visible(dialog, R.id.rv_account));

        tap(dialog, R.id.iv_more);
        // Removing row 1 drops OTHER from storage and from the rows while the dialog stays open.
        rows.getChildAt(1).findViewById(R.id.iv_remove).performClick();
        assertEquals(List.of(PHONE, "13700002222"), LoginBlock.getAccountList());
        assertEquals(1, rows.getChildCount());
        assertTrue(dialog.isShowing());

        // Picking a row closes the exchange and opens the phone dialog with that number filled in.
        rows.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("13700002222", text(shown(), R.id.et_mobile));
    }

    @Test
    public void removingTheLastSavedAccountFallsBackToThePhoneDialog() {
        // With a one-entry list, removing its only row empties storage, closes the exchange and
        // opens the phone dialog.
        LoginBlock.setAccountList("[\"" + OTHER + "\"]");
        DialogLoginExchange exchange = new DialogLoginExchange(game);
        Dialog dialog = exchange.getDialog();
        tap(dialog, R.id.iv_more);
        ((ViewGroup) dialog.findViewById(R.id.rv_account)).getChildAt(0).findViewById(R.id.iv_remove).performClick();
        assertTrue(LoginBlock.getAccountList().isEmpty());
        assertFalse(dialog.isShowing());
        assertNotNull(shown().findViewById(R.id.et_mobile));
    }
}
