package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game activity. Its surface is where AndroidToCocos queues the answers to the game.
 */
public class InstantAppActivity extends Cocos2dxActivity {
    public static InstantAppActivity activity;
    public static Cocos2dxGLSurfaceView cGLSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        cGLSurface = getGLSurfaceView();
    }
}
