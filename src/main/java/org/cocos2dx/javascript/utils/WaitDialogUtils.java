/*
 * Keeps at most one WaitDialog open through a singleton. showDialog creates and shows one on the
 * current activity only when none is held. hideDialog dismisses and forgets it so that the next
 * showDialog can create a new one.
 */
package org.cocos2dx.javascript.utils;

import org.cocos2dx.javascript.dialog.WaitDialog;

public class WaitDialogUtils {

    private static WaitDialogUtils waitDialogUtils;

    private WaitDialog dialog;

    public static WaitDialogUtils getInstance() {
        if (waitDialogUtils == null) {
            waitDialogUtils = new WaitDialogUtils();
        }
        return waitDialogUtils;
    }

    public void showDialog() {
        showDialog("请稍候...");
    }

    public void showDialog(String message) {
        try {
            // A call made while a dialog is held is ignored, including its message.
            if(dialog != null) {
                return;
            }
            dialog = new WaitDialog(AppManager.Companion.getAppManager().currentActivity());
            dialog.setMessage(message);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference lets a later showDialog build a fresh dialog on whatever
            // activity is current then.
            dialog = null;
        }
    }
}
