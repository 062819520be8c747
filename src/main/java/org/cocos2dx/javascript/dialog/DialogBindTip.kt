/*
 * Builds a tip dialog whose cancel icon only dismisses it; callers such as DialogLoginExchange
 * attach their own ivOk handler and call show themselves.
 */
package org.cocos2dx.javascript.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater

import org.cocos2dx.javascript.databinding.DialogBindTipBinding
import org.cocos2dx.javascript.utils.DialogUtils

class DialogBindTip(var mContext: Context) {
    var binding = DialogBindTipBinding.inflate(LayoutInflater.from(mContext))
    var dialog: Dialog = DialogUtils.showNormalDialog(binding.root, 40, false)

    init {
        binding.ivCancel.setOnClickListener {
            dialog.dismiss()
        }
    }
}
