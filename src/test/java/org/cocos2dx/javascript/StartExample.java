/*
 * Runs the launcher-to-game path once and prints what the game and the user would see at each
 * step. print() writes only the scripts not printed before, tracked across calls by the printed
 * counter, then the visible texts of the latest dialog if it is still showing. Those texts are
 * gathered by a depth-first walk of the dialog's view tree in texts(). The game activity is built
 * from the intent that Start records, so the two cocosToJava calls find a running game.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import studio.account.AccountServer;

/**
 * The README's start (host: Robolectric). Launches the app against the stand-in account server,
 * agrees to the privacy dialog, taps Start and plays the game script's part for options 1 and 2,
 * printing each dialog that opens and every script the game receives. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Index of the first script not yet printed; it persists across print() calls so that no
     * script is printed twice.
     */
    private int printed;

    @Test
    public void start() throws Exception {
        AccountServer server = Harness.start();
        System.out.println("account server (stand-in) at " + server.url());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        print();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        System.out.println("> agree, tap Start");
        main.binding.tvStart.performClick();
        // Start opens the game asynchronously, so the looper runs until the start is recorded.
        Harness.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Building the activity from that intent gives the game calls below a running
        // InstantAppActivity.
        Robolectric.buildActivity(InstantAppActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        System.out.println("> game: Cocos2DClass.cocosToJava({\"option\":1})");
        Cocos2DClass.cocosToJava("{\"option\":1}");
        print();
        System.out.println("> game: Cocos2DClass.cocosToJava({\"option\":2})");
        Cocos2DClass.cocosToJava("{\"option\":2}");
        print();
        server.stop();
    }

    private void print() {
        List<String> scripts = Harness.game();
        // Continues from the last printed index, so after the loop printed equals the number of
        // scripts.
        for (; printed < scripts.size(); printed++) {
            System.out.println("game receives: " + scripts.get(printed));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed is skipped, even though getLatestDialog still returns it.
        if (dialog != null && dialog.isShowing()) {
            StringBuilder text = new StringBuilder();
            texts(dialog.getWindow().getDecorView(), text);
            System.out.println("dialog shown:" + text);
        }
    }

    private static void texts(View view, StringBuilder out) {
        // Visibility is checked only on TextViews, so the children of a hidden layout are still
        // visited.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
