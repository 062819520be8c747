/*
 * Pixel helpers that read the context's display metrics.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;

public class DisplayUtil {
    /**
     * Width of the screen in px.
     */
    public static int getScreenContentWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
