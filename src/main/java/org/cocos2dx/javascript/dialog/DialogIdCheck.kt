/*
 * Collects a name and ID number, sends them to the id/cert endpoint, and on success marks the
 * stored user as certified and hands the login to the game. The constructor logs MD_CER_CHECK and
 * wires the submit button. checkId checks the input, shows the shared wait dialog and sends the
 * JSON request, and both callbacks hide that wait dialog again.
 */
package org.cocos2dx.javascript.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater

import com.woolin.miners.network.IRequestCallBack
import com.woolin.miners.network.JsonRequest

import org.cocos2dx.javascript.block.LoginBlock
import org.cocos2dx.javascript.com.AndroidToCocos
import org.cocos2dx.javascript.com.GameConstant
import org.cocos2dx.javascript.com.MDEvent
import org.cocos2dx.javascript.databinding.DialogCerCheckBinding
import org.cocos2dx.javascript.utils.ClickUtils
import org.cocos2dx.javascript.utils.DialogUtils
import org.cocos2dx.javascript.utils.MDUtils
import org.cocos2dx.javascript.utils.NormalUtils
import org.cocos2dx.javascript.utils.WaitDialogUtils
import org.cocos2dx.javascript.utils.toast.ToastUtils

class DialogIdCheck(var mContext: Context) {
    var binding: DialogCerCheckBinding = DialogCerCheckBinding.inflate(LayoutInflater.from(mContext))
    var dialog: Dialog = DialogUtils.showNormalDialog(binding.root, 50, false)

    init {
        MDUtils.setEvent(mContext,MDEvent.MD_CER_CHECK)
        binding.llSubmit.setOnClickListener {
            // Only a click that ClickUtils.clickCheck accepts sends a request.
            if (ClickUtils.clickCheck()) {
                checkId()
            }
        }
    }

    private fun checkId() {
        val id = binding.etId.text.toString()
        val name = binding.etName.text.toString()
        // Empty fields stop here with a toast, before the wait dialog is shown, so nothing needs
        // hiding.
        if (id.isEmpty()) {
            ToastUtils.show("请输入身份证号")
            return
        }
        if (name.isEmpty()) {
            ToastUtils.show("请输入姓名")
            return
        }
        val request = JsonRequest(mContext)
        request.setMethodName("id/cert")
        val map = HashMap<String, Any>()
        map["id_name"] = name
        map["id_number"] = id
        WaitDialogUtils.getInstance().showDialog()
        request.setJsonParam(map).requestCallBack(object : IRequestCallBack {
            override fun failure(code: Int, msg: String) {
                ToastUtils.show(msg)
                WaitDialogUtils.getInstance().hideDialog()
            }

            override fun success(data: String) {
                // The token sent to the game is read from the stored user, so it is the one the
                // caller saved earlier, such as the refreshed token from DialogLoginExchange.
                val userInfo = LoginBlock.getUserInfo()
                userInfo.is_cert = 1
                LoginBlock.setUserInfo(userInfo)
                val paramsToCocos = HashMap<String, String>()
                paramsToCocos["token"] = userInfo.token
                // bindPhone is empty for visitors and for any login type other than TYPE_SYSTEM;
                // otherwise the masked account is sent.
                paramsToCocos["bindPhone"] =
                    if (LoginBlock.getVisitorLogin() == 1 || LoginBlock.getLoginType() != LoginBlock.LoginType.TYPE_SYSTEM) ""
                    else NormalUtils.phoneMosaic(LoginBlock.getAccount())
                AndroidToCocos.request(GameConstant.OPTION_LOGIN, paramsToCocos)
                dialog.dismiss()
                LoginBlock.setShowExchangeStatus(false)
                WaitDialogUtils.getInstance().hideDialog()
            }
        }).commit()
    }
}
