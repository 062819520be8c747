/*
 * Drives MainActivity and SHUtils' version check under Robolectric, against the AccountServer that
 * setUp starts through Harness.start() and tearDown stops. The link test taps clickable spans and
 * follows the recorded activity start into HtmlBaseActivity to read the url its WebView loads. The
 * version tests call shStatus and read NetworkService's shared url type, which moves from 2 to 1
 * only when the server lists the version. The launch tests walk the privacy dialog's agree and
 * decline buttons and check what is saved in preferences. tearDown restores the url type so no
 * test inherits another's switch.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.woolin.miners.network.BaseRequest;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.cocos2dx.javascript.block.SHUtils;
import org.cocos2dx.javascript.dialog.DialogLoginSubmit;
import org.cocos2dx.javascript.dialog.DialogLoginVisitorSelect;
import org.cocos2dx.javascript.network.NetworkService;

import org.cocos2dx.javascript.utils.PreferencesUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import studio.account.AccountServer;

/**
 * Robolectric runs activities, dialogs, the WebView shadow and the main looper inside the JVM, so
 * every start and click below happens synchronously unless a test waits on the looper.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * A fresh server is created for each test in setUp, so the authorised versions added in one
     * test never carry over to the next.
     */
    private AccountServer server;

    @Before
    public void setUp() throws Exception {
        // Besides starting the server, this clears the cached LoginBlock user and the sign-in
        // singletons, so each test begins signed out.
        server = Harness.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // check() can switch the shared NetworkService singleton to type 1, and the version tests
        // expect 2 right after launch, so the type is put back after every test.
        NetworkService.INSTANCE.setUrl_type(NetworkService.TYPE_RELEASE);
    }

    /** Taps the agreement link at index and returns the url the opened page loads. */
    private static String openLink(MainActivity main, TextView text, int index) {
        Spanned spanned = (Spanned) text.getText();
        // The index picks a span in text order. onClick only asks for an activity start, which the
        // shadow records instead of launching.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[index].onClick(text);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlBaseActivity.class.getName(), intent.getComponent().getClassName());
        // The page is built from the recorded intent itself, so the url it loads is the one the
        // span put in that intent.
        HtmlBaseActivity page = Robolectric.buildActivity(HtmlBaseActivity.class, intent).setup().get();
        return shadowOf((android.webkit.WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity shows the privacy dialog on first launch because Harness.start() runs
        // before any agreement is stored.
        TextView privacy = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("http://web.studio.example/#/appUser", openLink(main, privacy, 0));
        assertEquals("http://web.studio.example/#/appConcea", openLink(main, privacy, 1));
        // The visitor dialog's second link is expected to open the same page as the privacy
        // dialog's second link.
        TextView visitor = new DialogLoginVisitorSelect(main).getBinding().tvAgree;
        assertEquals("http://web.studio.example/#/appConcea", openLink(main, visitor, 1));
        TextView phone = new DialogLoginSubmit(main).binding.tvAgree;
        assertEquals("http://web.studio.example/#/juyouUser", openLink(main, phone, 0));
    }

    /**
     * A field rather than a local, because the lambda passed to shStatus must be able to assign
     * it.
     */
    private boolean released;

    /**
     * Resets the flag, starts the check for "1.0.0" and spins the main looper until the callback
     * fires, since the server's reply is delivered there.
     */
    private void check() throws Exception {
        released = false;
        SHUtils.INSTANCE.shStatus("1.0.0", () -> released = true);
        Harness.waitFor(() -> released);
    }

    @Test
    public void versionCheckSwitchesToType1OnlyForAnAuthorisedVersion() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        check();
        // The fresh server lists no authorised versions, so the type stays 2.
        assertEquals(2, NetworkService.INSTANCE.getUrl_type());

        server.authorizedVersions.add("1.0.0");
        check();
        // Once "1.0.0" is in the server's authorizedVersions, the same check switches the type to
        // 1.
        assertEquals(1, NetworkService.INSTANCE.getUrl_type());

        // Not type 2: released at once, without asking the server.
        server.stop();
        SHUtils.INSTANCE.shStatus("1.0.0", () -> released = false);
        // released was true after the previous check, so false here shows that the callback ran
        // before shStatus returned, with the server already stopped.
        assertFalse(released);
    }

    @Test
    public void versionCheckFailureReleasesWithType2Kept() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // With the server stopped the request fails, yet check() still returns because a failure
        // also calls the release callback.
        server.stop();
        check();
        assertEquals(2, NetworkService.INSTANCE.getUrl_type());

        // An answer whose is_auth is no boolean releases the same way.
        MockWebServer odd = new MockWebServer();
        odd.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"is_auth\":\"yes\"}}"));
        // This repoints BaseRequest at the MockWebServer through the same system property
        // Harness.start() sets.
        System.setProperty(BaseRequest.SERVER_SETTING, odd.url("/").toString());
        check();
        assertEquals(2, NetworkService.INSTANCE.getUrl_type());
        // tearDown stops only the account server, so this one is shut down here.
        odd.shutdown();
    }

    @Test
    public void firstLaunchAgreesThenStartOpensTheGame() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Agreeing hides the dialog and stores "newLaunch" as true, which the next assertion
        // reads.
        privacy.findViewById(R.id.tv_ok).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(PreferencesUtils.getBoolean(main, "newLaunch", false));

        main.binding.tvStart.performClick();
        // Start opens the game only after an asynchronous step, so the looper runs until an
        // activity start is recorded.
        Harness.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(InstantAppActivity.class.getName(), started.getComponent().getClassName());

        // After the reset, getLatestDialog can only return a dialog from the second launch, and
        // with "newLaunch" stored that launch shows none.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull("no privacy dialog once agreed", ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningPrivacyClosesTheApp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Declining finishes the activity and leaves SP_PRIVACY unset, unlike agreeing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(controller.get().isFinishing());
        assertFalse(PreferencesUtils.getBoolean(controller.get(), MainActivity.SP_PRIVACY, false));
    }
}
