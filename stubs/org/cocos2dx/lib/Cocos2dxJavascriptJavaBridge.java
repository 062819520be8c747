// Stand-in for the Cocos2d-x engine's script bridge: it logs (tag Cocos2dxJavascriptJavaBridge) the
// script the game would run, so a run shows what the game receives.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static int evalString(String script) {
        Log.i(TAG, script);
        return 0;
    }
}
