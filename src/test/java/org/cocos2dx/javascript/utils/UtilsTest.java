/*
 * Tests the utility paths the game reaches through cocosToJava and the helpers around them. Option
 * 8 downloads the APK whose url comes in buryingPoint into smrm.apk in the external cache, shows a
 * progress dialog, and then asks to install it through a FileProvider uri. Option 9 vibrates
 * through VibratorUtil. DeviceInfo, DialogUtils and WaitDialogUtils are called directly. Downloads
 * come from a MockWebServer that tearDown shuts down, and installs are read from the recorded
 * starts of the game activity set up in setUp.
 */
package org.cocos2dx.javascript.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.cocos2dx.javascript.Cocos2DClass;
import org.cocos2dx.javascript.Harness;
import org.cocos2dx.javascript.InstantAppActivity;
import org.cocos2dx.javascript.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private InstantAppActivity game;
    /**
     * JUnit creates a new test instance for each test, so every test gets its own server.
     */
    private final MockWebServer web = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Only the resets that start() performs are needed here; the account server is stopped at
        // once.
        Harness.start().stop();
        game = Harness.startGame();
    }

    @After
    public void tearDown() throws Exception {
        web.shutdown();
    }

    private static byte[] apk(int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // The cast wraps, so i = 255 stores -1 and i = 256 stores 0; the byte comparison then
            // checks order as well as length.
            bytes[i] = (byte) i;
        }
        return bytes;
    }

    @Test
    public void apkUpdateDownloadsThenAsksToInstallThroughTheFileProvider() throws Exception {
        byte[] bytes = apk(10_000);
        web.enqueue(new MockResponse().setBody(new Buffer().write(bytes)));
        Cocos2DClass.cocosToJava("{\"option\":8,\"buryingPoint\":\"" + web.url("/new.apk") + "\"}");
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress.isShowing());
        assertTrue(progress.findViewById(R.id.downProgressBar) instanceof ProgressBar);

        // The download runs off the main thread, so the looper runs until the install intent is
        // recorded.
        Harness.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent install = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is exposed through the app's FileProvider under external_cache instead of as a
        // file path, which is why the read grant flag is checked next.
        assertEquals("content://com.jygame.dqhj.fileprovider/external_cache/smrm.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File file = new File(game.getExternalCacheDir(), "smrm.apk");
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        // The progress dialog closes after the download.
        Harness.waitFor(() -> !progress.isShowing());
    }

    @Test
    public void cancellingTheUpdateStopsTheDownload() throws Exception {
        // At 1024 bytes per 20 ms, 200,000 bytes take about 196 chunks, roughly 3.9 s, so the
        // cancel lands well before the download ends.
        web.enqueue(new MockResponse().setBody(new Buffer().write(apk(200_000))).throttleBody(1024, 20, java.util.concurrent.TimeUnit.MILLISECONDS));
        Cocos2DClass.cocosToJava("{\"option\":8,\"buryingPoint\":\"" + web.url("/new.apk") + "\"}");
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(progress.isShowing());
        long end = System.currentTimeMillis() + 1000;
        // Running the looper for a further second lets a download that was not stopped finish and
        // start the install.
        Harness.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(game).getNextStartedActivity());
        // Only part of the file was written; a missing file also has length 0 and passes.
        assertTrue(new File(game.getExternalCacheDir(), "smrm.apk").length() < 200_000);
    }

    @Test
    public void vibrationPlaysA50msPatternAtMostOnceIn50ms() throws Exception {
        ShadowVibrator vibrator = shadowOf(VibratorUtil.getInstance().vibrator);
        // Sleeping past the 50 ms window ensures that no earlier vibration blocks this one.
        Thread.sleep(60);
        Cocos2DClass.cocosToJava("{\"option\":9}");
        assertTrue(vibrator.isVibrating());
        // The pattern {0, 50} means no delay, then 50 ms of vibration.
        assertArrayEquals(new long[]{0, 50}, vibrator.getPattern());
        ShadowVibrator.reset();
        // A vibration just now: the next one within 50 ms is dropped.
        VibratorUtil.getInstance().lastNotificationTime = System.currentTimeMillis();
        VibratorUtil.getInstance().vibratePlay();
        // reset() cleared the pattern, so null shows that no vibration was started.
        assertNull(vibrator.getPattern());
        Thread.sleep(60);
        Cocos2DClass.cocosToJava("{\"option\":9}");
        assertArrayEquals(new long[]{0, 50}, vibrator.getPattern());
    }

    @Test
    public void deviceInfoReportsModelVersionAndMemory() throws Exception {
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setModel("Mi 11");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4294967296 bytes is 4 × 1024 × 1024 × 1024; totalMem reports 4096.0, which is that value
        // divided by 1048576.
        memory.totalMem = 4294967296L;
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals("Xiaomi Mi 11", DeviceInfo.INSTANCE.getBrandModel());
        assertEquals("1.0.0", DeviceInfo.INSTANCE.getVersionName());
        assertEquals(1, DeviceInfo.INSTANCE.getVersionCode());
        assertEquals(4096.0, DeviceInfo.INSTANCE.totalMem(game), 0.0);
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int theme(Dialog dialog) {
        // The style a dialog was built with is read as the theme id of its context.
        return ((ContextThemeWrapper) dialog.getContext()).getThemeResId();
    }

    @Test
    public void dialogHelpersOpenWithTheirStylesAndStrings() {
        List<String> heard = new ArrayList<>();
        DialogUtils.DialogListener<boolean[]> listener = new DialogUtils.DialogListener<boolean[]>() {
            public void onCancel() {
                heard.add("cancel");
            }

            public void onPositive(String value) {
                heard.add("positive " + value);
            }

            public void onResult(boolean[] result) {
                heard.add("result " + result[1]);
            }

            public void onItemClick(int pos) {
                heard.add("item " + pos);
            }
        };
        String[] items = {"a", "b"};

        // Traced: clicking list item 1 gives "item 1", and clicking radio item 1 gives "positive
        // 1".
        DialogUtils.showStringListDialog("list", items, listener);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        DialogUtils.showRadioDialog("radio", items, 0, listener);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        DialogUtils.showMultiChoiceDialog("multi", items, new boolean[]{false, true}, listener);
        AlertDialog multi = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", multi.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", multi.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The multi-choice positive button reports the checked array, whose entry 1 was true.
        click(multi, DialogInterface.BUTTON_POSITIVE);
        DialogUtils.ShowOKPromptDialog("ok", "message", true, listener);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        DialogUtils.showPNDialog("pn", "message", true, listener);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        click(DialogUtils.showCustomConfirmDialog(new TextView(game), listener), DialogInterface.BUTTON_POSITIVE);
        // The OK prompt and custom confirm give onPositive an empty value, and the negative button
        // calls onCancel.
        assertEquals(List.of("item 1", "positive 1", "result true", "positive ", "cancel", "positive "), heard);

        ProgressDialog progress = DialogUtils.showProgressDialog(100);
        assertTrue(progress.isShowing());
        assertEquals("正在下载", shadowOf(progress).getTitle().toString());

        assertEquals(R.style.BottomAnimDialogStyle, theme(DialogUtils.showBottomDialog(new TextView(game))));
        Dialog top = DialogUtils.showTopDialog(new TextView(game), 20);
        assertEquals(R.style.NormalStyle, theme(top));
        // The top dialog is the screen content width minus 20 dp, converted to pixels.
        assertEquals(DisplayUtil.getScreenContentWidth(game) - DisplayUtil.dp2px(game, 20), top.getWindow().getAttributes().width);
        assertEquals(R.style.GiftDialogStyle, theme(DialogUtils.showGiftDialog(new TextView(game))));
        Dialog normal = DialogUtils.showNormalDialog(new TextView(game), false);
        assertTrue(normal.isShowing());
        assertEquals(R.style.NormalStyle, theme(normal));

        DialogUtils.showLoadDialog(game, "loading");
        assertTrue(DialogUtils.getDialog().isShowing());
        DialogUtils.closeLoadDialog();
        // Closing the load dialog also clears the stored reference.
        assertNull(DialogUtils.getDialog());
    }

    @Test
    public void waitDialogShowsItsHintOnce() {
        WaitDialogUtils.getInstance().showDialog();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertEquals("请稍候...", ((TextView) wait.findViewById(R.id.tv_hint)).getText().toString());
        // A second showDialog while one is showing opens no new dialog.
        WaitDialogUtils.getInstance().showDialog("again");
        assertEquals(wait, ShadowDialog.getLatestDialog());
        WaitDialogUtils.getInstance().hideDialog();
        assertFalse(wait.isShowing());
    }
}
