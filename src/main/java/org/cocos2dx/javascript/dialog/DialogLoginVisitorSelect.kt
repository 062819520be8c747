/*
 * Builds a dialog that lets the user either sign in to a real account or continue as a visitor,
 * after ticking an agreement checkbox. The constructor inflates the layout, gets the dialog from
 * DialogUtils, wires the three click handlers and builds the agreement text, all in that order.
 * The handlers share two pieces of state. accept is flipped by the agreement row and read by the
 * other two rows. currentStatus is set by the caller after construction and picks the branch taken
 * by the account and visitor rows.
 */
package org.cocos2dx.javascript.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View

import org.cocos2dx.javascript.HtmlBaseActivity
import org.cocos2dx.javascript.R
import org.cocos2dx.javascript.block.LoginUtils
import org.cocos2dx.javascript.com.AndroidToCocos
import org.cocos2dx.javascript.com.GameConstant
import org.cocos2dx.javascript.databinding.DialogLoginVisitorSelectBinding
import org.cocos2dx.javascript.utils.AppManager
import org.cocos2dx.javascript.utils.ClickUtils
import org.cocos2dx.javascript.utils.DialogUtils
import org.cocos2dx.javascript.utils.toast.ToastUtils

/**
 * 游客账号提示弹窗
 */
class DialogLoginVisitorSelect(var mContext: Context) {

    interface ILoginListener {
        fun loginSuccess()
    }

    /**
     * Called only when a fresh visitor login succeeds; the token-refresh path and the account row
     * never call it.
     */
    var iLoginListener: ILoginListener? = null
    var dialog: Dialog
    var binding: DialogLoginVisitorSelectBinding
    /**
     * Starts unticked. While it is false, visitor login is refused, and the account row passes the
     * current value on to DialogLoginSubmit.
     */
    private var accept = false

    // 1存在账号，2游客已存在未永久绑定
    var currentStatus = 0
    init {
        binding = DialogLoginVisitorSelectBinding.inflate(LayoutInflater.from(mContext))
        // The binding must be inflated first, because its root view is handed to the dialog.
        dialog = DialogUtils.showNormalDialog(binding.root, 50, false)

        // 已有账号，点击进行切换
        binding.clAccount.setOnClickListener {
            // When clickCheck returns false the tap is dropped and the dialog stays open.
            if(!ClickUtils.clickCheck()){
                return@setOnClickListener
            }
            // Only the value 1 opens the exchange dialog; 0, 2 or any other value falls into the
            // submit branch.
            if(currentStatus  == 1){
                // 注册账号、绑定新的账号
                val context: Context = AppManager.appManager.currentActivity()!!
                DialogLoginExchange(context).dialog.show()
            }else{
                // 没有账号，账号和密码登录并绑定本地账号
                val context: Context = AppManager.appManager.currentActivity()!!
                var dialogLoginSubmit = DialogLoginSubmit(context)
                // Carries the checkbox state over, so the submit dialog starts with the same
                // agreement choice.
                dialogLoginSubmit.setAcceptStatus(accept)
                dialogLoginSubmit.dialog.show()
            }
            // Runs in both branches, after the next dialog has been shown.
            dialog.dismiss()
        }
        // 游客登录
        binding.llLogin.setOnClickListener {
            if(!ClickUtils.clickCheck()){
                return@setOnClickListener
            }

            // The agreement check comes before both visitor branches, so neither refresh nor login
            // runs unticked; the account row has no such check.
            if(!accept){
                ToastUtils.show("请勾选并同意以下协议")
                return@setOnClickListener
            }
            // With status 2 the token is refreshed and the dialog closes at once, without waiting
            // for a result.
            if(currentStatus == 2){
                // 刷新游客账号
                LoginUtils.refreshToken()
                dialog.dismiss()
            }else{
                // 开始游客登录
                LoginUtils.login(mContext, iLoginResult = object : LoginUtils.ILoginResult{
                    override fun loginSuccess() {
                        dialog.dismiss()
                        iLoginListener?.loginSuccess()
                    }

                    // On failure the dialog stays open and the Cocos side is told through
                    // AndroidToCocos with OPTION_LOGIN.
                    override fun loginFailure() {
                        AndroidToCocos.request(GameConstant.OPTION_LOGIN,1,"")
                    }
                })
            }
        }

        // 协议
        binding.llAgree.setOnClickListener {
            // Each tap flips the flag and swaps the icon, so the checkbox image always matches
            // accept.
            accept = !accept
            binding.ivAgree.setImageResource(if (accept) R.drawable.ic_checkbox_s else R.drawable.ic_checkbox_n)
        }

        initTipData()


    }

    /**
     * Forwards span taps to the given listener and turns off underlining, so the link text shows
     * without an underline.
     */
    open inner class Clickable(private val mListener: View.OnClickListener) : ClickableSpan(), View.OnClickListener {
        override fun onClick(v: View) {
            mListener.onClick(v)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    /**
     * Builds the agreement line from a lead-in, two bracketed titles, and three spaces between
     * them. Each title gets a Clickable that opens HtmlBaseActivity with its own html_url extra,
     * plus a colour span. The range 0..6 covers all six characters of each title.
     */
    private fun initTipData() {
        val spannableStringBuilder1 =
            SpannableStringBuilder("  我已详细阅读并同意")
        val spannableString1 = SpannableString("《用户协议》")
        val clickableSpan = View.OnClickListener {
            val intent = Intent(mContext, HtmlBaseActivity::class.java)
            intent.putExtra("html_url", "http://web.studio.example/#/appUser")
            mContext.startActivity(intent)

        }

        spannableString1.setSpan(object : Clickable(clickableSpan) {}, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString1.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.privacy)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder1.append(spannableString1)
        spannableStringBuilder1.append("   ")
        val spannableString2 = SpannableString("《隐私政策》")
        val clickableSpan2 = View.OnClickListener {
            val intent = Intent(mContext, HtmlBaseActivity::class.java)
            intent.putExtra("html_url", "http://web.studio.example/#/appConcea")
            mContext.startActivity(intent)
        }
        spannableString2.setSpan(object : Clickable(clickableSpan2) {}, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString2.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.privacy)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder1.append(spannableString2)
        binding.tvAgree.text = spannableStringBuilder1
        // Without LinkMovementMethod the spans would be drawn, but taps would not reach the
        // Clickable.
        binding.tvAgree.movementMethod = LinkMovementMethod.getInstance()
    }

}
