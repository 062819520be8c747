package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.woolin.miners.network.BaseRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.m3839.sdk.login.HykbLogin;

import org.cocos2dx.javascript.block.LoginBlock;
import org.cocos2dx.javascript.login.HYKBUtils;
import org.cocos2dx.javascript.login.TapUtils;
import org.cocos2dx.javascript.utils.ClickUtils;
import org.cocos2dx.javascript.utils.WaitDialogUtils;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import studio.account.AccountServer;

/** Test helper: the stand-in account server, the game's side of the bridge and looper waits. */
public final class Harness {
    private Harness() {
    }

    /** Starts the account server, points the app's requests at it and clears cached login state
     * and the sign-in singletons. */
    public static AccountServer start() throws Exception {
        AccountServer server = new AccountServer();
        System.setProperty(BaseRequest.SERVER_SETTING, server.url());
        Field cached = LoginBlock.class.getDeclaredField("userInfo");
        cached.setAccessible(true);
        cached.set(null, null);
        for (Field single : new Field[]{WaitDialogUtils.class.getDeclaredField("waitDialogUtils"),
                HYKBUtils.class.getDeclaredField("hykbUtils"), TapUtils.class.getDeclaredField("tapUtils")}) {
            single.setAccessible(true);
            single.set(null, null);
        }
        HykbLogin.logout(null);
        ClickUtils.INSTANCE.setLastTime(0);
        return server;
    }

    public static InstantAppActivity startGame() {
        return Robolectric.buildActivity(InstantAppActivity.class).setup().get();
    }

    /** The cocosToJavaCallBack(...) scripts the game has received so far. */
    public static List<String> game() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    public static String lastGame() {
        List<String> scripts = game();
        return scripts.isEmpty() ? null : scripts.get(scripts.size() - 1);
    }

    /** Runs the main looper until condition holds (replies from the server arrive there). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits until the game has received count scripts. */
    public static void waitForGame(int count) throws InterruptedException {
        waitFor(() -> game().size() >= count);
    }
}
