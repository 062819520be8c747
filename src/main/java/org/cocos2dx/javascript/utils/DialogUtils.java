/*
 * Static helpers that build and show Android dialogs and report the user's choices through
 * DialogListener. Most builders use AppManager's current activity as their context, while the
 * custom-view helpers use the view's own context. One shared ProgressDialog is kept in a static
 * field. showLoadDialog creates it once and closeLoadDialog dismisses and clears it, so the two
 * must be paired for a later load dialog to appear. The other methods create a fresh dialog on
 * each call and keep no state.
 */
package org.cocos2dx.javascript.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.cocos2dx.javascript.App;
import org.cocos2dx.javascript.R;

public class DialogUtils {
    /**
     * Loading dialog shared by showLoadDialog, getDialog and closeLoadDialog; null means none is
     * held.
     */
    private static ProgressDialog dialog;

    /**
     * 关闭对话框
     *
     * @param dialog
     */
    public static void closeDialog(Dialog dialog) {
        // Dismisses only when the dialog exists and is showing, so a null or already hidden dialog
        // is left alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示加载对话框
     *
     * @param context 上下文
     * @param msg     加载信息
     */
    public static void showLoadDialog(Context context, String msg) {
        // While a loading dialog is held, later calls do nothing. A new context or message is
        // ignored until closeLoadDialog clears the field.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // A null or empty message leaves the spinner with no text.
            if (!TextUtils.isEmpty(msg)) {
                dialog.setMessage(msg);
            }
            dialog.show();

        }

    }

    /**
     * Returns null when no loading dialog is held.
     */
    public static ProgressDialog getDialog() {
        return dialog;
    }

    /**
     * 关闭加载对话框
     */
    public static void closeLoadDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clears the field even when the dialog was not showing, so the next showLoadDialog builds
        // a new one.
        dialog = null;
    }

    /**
     * 列表对话框
     *
     * @param title
     * @param data
     * @param dialogListener
     */
    public static void showStringListDialog(String title, String[] data, final DialogListener dialogListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.Companion.getAppManager().currentActivity());
        // A tap first dismisses the dialog and then reports the tapped index to onItemClick; for
        // items {"A", "B"}, tapping "B" gives 1.
        builder.setTitle(title).setItems(data, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialogListener.onItemClick(which);
            }
        });
        builder.create().show();
    }

    /**
     * 单选对话框
     *
     * @param title
     * @param data
     * @param selectId
     * @param dialogListener
     */
    public static void showRadioDialog(String title, String[] data, int selectId, final DialogListener dialogListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.Companion.getAppManager().currentActivity());
        // selectId marks the row shown as checked at start. Tapping any row closes the dialog at
        // once and passes the index to onPositive as a string, so the third row gives "2".
        builder.setTitle(title).setSingleChoiceItems(data, selectId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialogListener.onPositive(String.valueOf(which));
            }
        });
        builder.create().show();
    }

    /**
     * 多选对话框
     *
     * @param title
     * @param items
     * @param checkedItem
     * @param dialogListener
     */
    public static void showMultiChoiceDialog(String title, String[] items, final boolean[] checkedItem, final DialogListener<boolean[]> dialogListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.Companion.getAppManager().currentActivity());
        builder.setTitle(title)
                .setMultiChoiceItems(items, checkedItem, new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                        //点击选项
                    }
                })
                .setPositiveButton(App.app.getString(R.string.app_confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialogListener.onResult(checkedItem);
                    }
                })
                .setNegativeButton(App.app.getString(R.string.app_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialogListener.onCancel();
                    }
                }).create().show();
    }

    /**
     * 确认提示对话框
     */
    public static void ShowOKPromptDialog(String title, String message, boolean cancelable, final DialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.Companion.getAppManager().currentActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(App.app.getString(R.string.app_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Of these helpers, only this one checks the listener for null, so passing null
                // gives a plain message with a confirm button.
                if (listener != null) {
                    listener.onPositive("");
                }
            }
        });
        builder.show();
    }

    /**
     * 确认/取消对话框
     */
    public static void showPNDialog(String title, String message, boolean cancelable, final DialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.Companion.getAppManager().currentActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(App.app.getString(R.string.app_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirm and cancel call the listener directly, so a non-null listener must be
                // passed.
                listener.onPositive("");
            }
        });
        builder.setNegativeButton(App.app.getString(R.string.app_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                listener.onCancel();
            }
        });
        builder.show();
    }

    /**
     * 显示下载对话框
     *
     * @return
     */
    public static ProgressDialog showProgressDialog(int max) {
        // Shows a horizontal, non-cancelable bar whose upper bound is max; the number format set
        // below suppresses the numeric counter text. The dialog is returned so the caller can
        // update progress and dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(AppManager.Companion.getAppManager().currentActivity());
        progressDialog.setTitle(App.app.getString(R.string.app_downloading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgressNumberFormat("");
        progressDialog.setMax(max);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * 显示自定义View
     */
    public static AlertDialog showCustomConfirmDialog(View view, final DialogListener dialogListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.create();
        builder.setView(view);
        // Back press is disabled, so only the two buttons close this dialog. Each button dismisses
        // it and reports onPositive("") or onCancel.
        builder.setCancelable(false);
        builder.setPositiveButton(App.app.getString(R.string.app_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogListener.onPositive("");
            }
        });
        builder.setNegativeButton(App.app.getString(R.string.app_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogListener.onCancel();
            }
        });

        // Returns the shown AlertDialog so the caller can dismiss it later.
        return builder.show();
    }


    /**
     * 显示底部Dialog
     *
     * @return
     */
    public static Dialog showBottomDialog(View view) {
        // Full-width, content-height window pinned to the bottom edge; a touch outside closes it.
        // The edited attributes are written back through setAttributes before show.
        Dialog dialog = new Dialog(view.getContext(), R.style.BottomAnimDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        dialog.show();
        return dialog;
    }


    /**
     * 显示顶部Dialog
     *
     * @return
     */
    public static Dialog showTopDialog(View view, int margin) {
        Dialog dialog = new Dialog(AppManager.Companion.getAppManager().currentActivity(), R.style.NormalStyle);
        // Ties the dialog to the same current activity used as its context. Width is
        // DisplayUtil.getScreenContentWidth minus DisplayUtil.dp2px of margin, anchored at the
        // top, and outside touches do not close it.
        dialog.setOwnerActivity(AppManager.Companion.getAppManager().currentActivity());
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtil.getScreenContentWidth(view.getContext()) - DisplayUtil.dp2px(view.getContext(), margin);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
        dialog.show();
        return dialog;
    }


    /**
     * 显示礼物 Dialog
     *
     * @return
     */
    public static AlertDialog showGiftDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.Companion.getAppManager().currentActivity(), R.style.GiftDialogStyle);
        builder.create();
        builder.setView(view);
        builder.setCancelable(true);
        AlertDialog dialog = builder.show();
        // Layout is applied after builder.show(), so the already shown dialog is stretched to full
        // width and moved to the bottom; a back press or an outside touch closes it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        return dialog;
    }


    /**
     * 显示内容window
     *
     * @return
     */
    public static Dialog showNormalDialog(View view, boolean cancelable) {
        // Passes 100 as paddingDp to the three-argument form.
        return showNormalDialog(view, 100, cancelable);
    }

    public static Dialog showNormalDialog(View view, int paddingDp, boolean cancelable) {
        Dialog dialog = new Dialog(view.getContext(), R.style.NormalStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        // Setting the window type to an application panel is the only step that differs from
        // showNormalDialog2.
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen content width minus dp2px of paddingDp. cancelable governs only the
        // back press; an outside touch never closes this dialog.
        params.width = DisplayUtil.getScreenContentWidth(view.getContext()) - DisplayUtil.dp2px(dialog.getContext(), paddingDp);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
        return dialog;
    }

    /**
     * 显示内容window
     *
     * @return
     */
    public static Dialog showNormalDialog2(View view, int paddingDp, boolean cancelable) {
        Dialog dialog = new Dialog(view.getContext(), R.style.NormalStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtil.getScreenContentWidth(view.getContext()) - DisplayUtil.dp2px(dialog.getContext(), paddingDp);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
        return dialog;
    }

    /**
     * Callback with four hooks, of which each helper calls only some. T is the onResult type, and
     * the multi-choice dialog uses it as boolean[].
     */
    public interface DialogListener<T> {
        void onCancel();
        void onPositive(String value);
        void onResult(T result);
        void onItemClick(int pos);
    }
}
