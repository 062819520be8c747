/*
 * Shows a non-cancelable waiting dialog with an optional hint line. setMessage only stores the
 * text, and show() applies it: a null or empty hint hides the hint view, and any other text is
 * shown. The hint must therefore be set before show() for it to appear.
 */
package org.cocos2dx.javascript.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.cocos2dx.javascript.R;

public class WaitDialog extends Dialog {
    private Context mContext;
    String hint;
    private TextView tvHint;
    public WaitDialog(Context context) {
        super(context, R.style.myDialogTheme);
        mContext = context;
        setContentView(R.layout.dialog_waitting);
        setCancelable(false);
        tvHint = findViewById(R.id.tv_hint);
    }

    public void setMessage(String hint) {
        this.hint = hint;
    }

    @Override
    public void show() {
        if(TextUtils.isEmpty(hint)) {
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(hint);
        }
        super.show();
    }
}
