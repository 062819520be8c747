/*
 * Shows a quick-login dialog for the last account, from which the user can continue with it, pick
 * another saved account or switch to the full login dialog. The constructor fills the shown
 * account from LoginBlock, wires the collapsible account list and the adapter callbacks, and
 * routes "other" through DialogBindTip when the last login was a visitor without an account.
 * Continuing calls refreshToken, which trades the stored refresh token for a new token.
 * loginSuccess then saves that token, sends it to the game and closes the dialog, while an
 * uncertified user goes to DialogIdCheck instead.
 */
package org.cocos2dx.javascript.dialog

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import com.google.gson.Gson
import com.woolin.miners.network.IRequestCallBack
import com.woolin.miners.network.JsonRequest

import org.cocos2dx.javascript.AdapterAccount
import org.cocos2dx.javascript.bean.Token
import org.cocos2dx.javascript.block.LoginBlock
import org.cocos2dx.javascript.com.AndroidToCocos
import org.cocos2dx.javascript.com.GameConstant
import org.cocos2dx.javascript.databinding.DialogLoginExchangeBinding
import org.cocos2dx.javascript.utils.AppManager
import org.cocos2dx.javascript.utils.ClickUtils
import org.cocos2dx.javascript.utils.DialogUtils
import org.cocos2dx.javascript.utils.NormalUtils
import org.cocos2dx.javascript.utils.WaitDialogUtils

class DialogLoginExchange(var mContext: Context) {
    var binding: DialogLoginExchangeBinding =
        DialogLoginExchangeBinding.inflate(LayoutInflater.from(mContext))
    var dialog: Dialog = DialogUtils.showNormalDialog(binding.root, 50, false)
    var adapter: AdapterAccount = AdapterAccount()
    // Last login was a visitor without a saved account; switching asks for confirmation first
    var lastVisitor = false

    init {
        binding.rvAccount.adapter = adapter
        binding.rvAccount.layoutManager = LinearLayoutManager(mContext)
        binding.llLogin.setOnClickListener {
            if (ClickUtils.clickCheck()) {
                refreshToken()
            }
        }
        binding.tvOther.setOnClickListener {
            // This dialog closes only when the tip's ok button is pressed; cancelling the tip
            // leaves it open.
            if (lastVisitor) {
                val tip = DialogBindTip(mContext)
                tip.binding.ivOk.setOnClickListener {
                    tip.dialog.dismiss()
                    dialog.dismiss()
                    loginShow()
                }
                tip.dialog.show()
            } else {
                dialog.dismiss()
                loginShow()
            }
        }
        val account = LoginBlock.getAccount()
        // With neither a visitor without an account nor a saved account, tvPhone keeps the text
        // from the layout.
        if (LoginBlock.getVisitorLogin() == 1 && account.isNullOrEmpty()) {
            lastVisitor = true
            binding.tvPhone.text = LoginBlock.getUserInfo().user_id
        } else if (!account.isNullOrEmpty()) {
            binding.tvPhone.text = NormalUtils.phoneMosaic(account)
        }
        binding.ivMore.setOnClickListener {
            // The arrow turns 180 degrees while the list is open, and the adapter reloads its data
            // each time the list opens.
            if (binding.rvAccount.visibility == View.VISIBLE) {
                binding.rvAccount.visibility = View.GONE
                it.rotation = 0f
            } else {
                binding.rvAccount.visibility = View.VISIBLE
                it.rotation = 180f
                adapter.showData()
            }
        }
        adapter.iAccountClick = object : AdapterAccount.IAccountClick {
            override fun clickLogin(phone: String) {
                // Picking the current account only closes the list; any other account opens
                // DialogLoginSubmit with that phone filled in and closes this dialog.
                if (phone == LoginBlock.getAccount()) {
                    binding.rvAccount.visibility = View.GONE
                    binding.ivMore.rotation = 0f
                    binding.tvPhone.text = NormalUtils.phoneMosaic(phone)
                } else {
                    val submit = DialogLoginSubmit(AppManager.appManager.currentActivity()!!)
                    submit.dialog.show()
                    submit.binding.etMobile.setText(phone)
                    dialog.dismiss()
                }
            }

            override fun clickRemove() {
                // Once the last saved account is removed there is nothing left to pick, so the
                // full login dialog replaces this one.
                if (LoginBlock.getAccountList().size == 0) {
                    dialog.dismiss()
                    loginShow()
                }
            }

        }
    }

    /**
     * Opens the form on the current activity rather than on mContext.
     */
    fun loginShow() {
        DialogLoginSubmit(AppManager.appManager.currentActivity()!!).dialog.show()
    }

    private fun refreshToken() {
        val request = JsonRequest(AppManager.appManager.currentActivity()!!)
        request.setMethodName("refreshToken")
        val map = HashMap<String, Any>()
        // With no stored user or refresh token, the user is logged out and the game gets
        // OPTION_LOGIN with 1 and an empty message, and no request is sent.
        if (LoginBlock.getUserInfo() == null || TextUtils.isEmpty(LoginBlock.getUserInfo().refresh_token)) {
            WaitDialogUtils.getInstance().hideDialog()
            LoginBlock.logOut()
            AndroidToCocos.request(GameConstant.OPTION_LOGIN, 1, "")
            return
        }
        map["refresh_token"] = LoginBlock.getUserInfo().refresh_token
        WaitDialogUtils.getInstance().showDialog()
        request.setJsonParam(map).requestCallBack(object : IRequestCallBack {
            override fun success(data: String) {
                WaitDialogUtils.getInstance().hideDialog()
                // HYKB logins skip the certification check.
                if (LoginBlock.getLoginType() == LoginBlock.LoginType.TYPE_HYKB) {
                    loginSuccess(data)
                    return
                }
                // An uncertified user gets DialogIdCheck instead, and this dialog stays open. The
                // refreshed token is stored first, so the ID check hands the game the new one.
                if (LoginBlock.getUserInfo().is_cert == 0) {
                    val userInfo = LoginBlock.getUserInfo()
                    userInfo.token = Gson().fromJson(data, Token::class.java).token
                    LoginBlock.setUserInfo(userInfo)
                    DialogIdCheck(AppManager.appManager.currentActivity()!!).dialog.show()
                } else {
                    loginSuccess(data)
                }
            }

            // A failed refresh logs the user out and passes the server message on to the game.
            override fun failure(code: Int, msg: String) {
                WaitDialogUtils.getInstance().hideDialog()
                LoginBlock.logOut()
                AndroidToCocos.request(GameConstant.OPTION_LOGIN, 1, msg)
            }
        }).commit()
    }

    private fun loginSuccess(data: String) {
        val (token) = Gson().fromJson(data, Token::class.java)
        val userInfo = LoginBlock.getUserInfo()
        userInfo.token = token
        LoginBlock.setUserInfo(userInfo)
        val paramsToCocos = HashMap<String, String>()
        paramsToCocos["token"] = token
        // Unlike DialogIdCheck, only the visitor flag is checked here, not the login type, before
        // the masked account is sent.
        if (LoginBlock.getVisitorLogin() == 1) {
            paramsToCocos["bindPhone"] = ""
        } else {
            paramsToCocos["bindPhone"] = NormalUtils.phoneMosaic(LoginBlock.getAccount())
        }
        AndroidToCocos.request(GameConstant.OPTION_LOGIN, paramsToCocos)
        dialog.dismiss()
        LoginBlock.setShowExchangeStatus(false)
    }
}
