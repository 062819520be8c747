// Stand-in for the Cocos2d-x engine's GL surface: there is no GL thread, so a queued event runs at once.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public void queueEvent(Runnable runnable) {
        runnable.run();
    }
}
