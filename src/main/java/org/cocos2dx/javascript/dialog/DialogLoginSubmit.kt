/*
 * Builds a phone-number login dialog. The init block inflates the binding, shows it through
 * DialogUtils, and wires the code, login, agreement and two third-party login buttons. getCode
 * requests an SMS code and starts a countdown on the send button. login posts the phone and code,
 * stores the returned UserInfo and account in LoginBlock, then either passes the token to the
 * Cocos side or opens an identity check. The accept flag is shared state: login and both
 * third-party buttons refuse to run until it is set, while getCode ignores it, and each successful
 * login path dismisses the dialog.
 */
package org.cocos2dx.javascript.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.woolin.miners.network.IRequestCallBack
import com.woolin.miners.network.JsonRequest
import org.cocos2dx.javascript.App
import org.cocos2dx.javascript.HtmlBaseActivity
import org.cocos2dx.javascript.R
import org.cocos2dx.javascript.bean.UserInfo
import org.cocos2dx.javascript.block.LoginBlock
import org.cocos2dx.javascript.com.AndroidToCocos
import org.cocos2dx.javascript.com.GameConstant
import org.cocos2dx.javascript.com.MDEvent
import org.cocos2dx.javascript.databinding.DialogLoginSubmitBinding
import org.cocos2dx.javascript.login.HYKBUtils
import org.cocos2dx.javascript.login.TapUtils
import org.cocos2dx.javascript.network.NetworkService
import org.cocos2dx.javascript.utils.ClickUtils
import org.cocos2dx.javascript.utils.DialogUtils
import org.cocos2dx.javascript.utils.MDUtils
import org.cocos2dx.javascript.utils.NormalUtils
import org.cocos2dx.javascript.utils.TimeCount
import org.cocos2dx.javascript.utils.WaitDialogUtils
import org.cocos2dx.javascript.utils.toast.ToastUtils

/**
 * mContext is used to inflate the layout, build every JsonRequest, resolve the link colour and
 * start HtmlBaseActivity, so it must be able to start activities.
 */
class DialogLoginSubmit(var mContext: Context) {

    lateinit var binding: DialogLoginSubmitBinding

    lateinit var dialog: Dialog

    /**
     * Created in init with a 60000 ms total and a 1000 ms step, so the send button counts down
     * through about 60 one-second labels after a code is sent.
     */
    lateinit var timeCount: TimeCount

    /**
     * Agreement checkbox state; it starts false, so the user must tick the box before any login
     * path runs.
     */
    private var accept = false

    /**
     * Notified after a phone login succeeds, on both the Cocos branch and the identity-check
     * branch; the Tap and HYKB paths only dismiss the dialog and never call it.
     */
    var iLoginListener: ILoginListener? = null

    interface ILoginListener{
        fun loginSuccess()
    }

    /**
     * Lets a caller preset the checkbox; it sets the same icon as the llAgree toggle so the flag
     * and the image stay in step.
     */
    fun setAcceptStatus(select: Boolean){
        accept = select
        binding.ivAgree.setImageResource(if(accept) R.drawable.ic_select else R.drawable.ic_select_n)
    }

    init {
        binding = DialogLoginSubmitBinding.inflate(LayoutInflater.from(mContext))
        // The dialog is created and shown here, before the listeners below are attached.
        dialog = DialogUtils.showNormalDialog(binding.root, 50, false)

        timeCount = TimeCount(60000,1000, binding.tvGetCode,"{count} s","发送验证码")
        binding.tvGetCode.setOnClickListener {
            // ClickUtils.clickCheck gates the code, login and third-party buttons, so a rejected
            // tap does nothing.
            if (ClickUtils.clickCheck())
                getCode()
        }
        binding.llLogin.setOnClickListener {
            if (ClickUtils.clickCheck())
                login()
        }
        binding.llAgree.setOnClickListener {
            accept = !accept
            binding.ivAgree.setImageResource(if(accept) R.drawable.ic_select else R.drawable.ic_select_n)
        }
        binding.ivTap.setOnClickListener {
            if (!accept){
                ToastUtils.show("请勾选并同意以下协议")
                return@setOnClickListener
            }
            if (ClickUtils.clickCheck()){
                // The listener is set on the shared TapUtils instance on every tap, replacing any
                // earlier one, so callbacks always reach this dialog.
                TapUtils.getInstance().iTapLoginListener = object : TapUtils.ITapLoginListener{
                    override fun loginSuccess() {

                        // Success and failure both close the dialog, so a failed third-party login
                        // does not return the user to the phone form.
                        dialog.dismiss()
                    }

                    override fun loginFailure() {
                        dialog.dismiss()
                    }
                }
                TapUtils.getInstance().loginTap()
            }
        }
        binding.ivHykb.setOnClickListener {
            if (!accept){
                ToastUtils.show("请勾选并同意以下协议")
                return@setOnClickListener
            }
            if (ClickUtils.clickCheck()){

                HYKBUtils.getInstance().iHykbLoginListener = object : HYKBUtils.IHykbLoginListener{
                    override fun loginSuccess() {
                        dialog.dismiss()
                    }

                    override fun loginFailure() {
                        dialog.dismiss()
                    }
                }
                // The HYKB button calls switchAccount rather than a plain login, and its result
                // comes back through the listener set just above.
                HYKBUtils.getInstance().switchAccount()

            }
        }
        initTipData()
    }



    /**
     * Builds the agreement sentence from plain text plus two tappable titles, each carrying a
     * click span that opens HtmlBaseActivity with its own html_url extra and a colour span using
     * R.color.privacy.
     */
    private fun initTipData() {
        val builder = SpannableStringBuilder("  我已仔细阅读并同意")
        val hint1SpanTermsText = SpannableString("《用户协议》")
        // Clickable is an open inner class, so it is used here through an empty anonymous
        // subclass; the span covers the whole title string.
        hint1SpanTermsText.setSpan(object: Clickable(View.OnClickListener {
            val intent = Intent(mContext, HtmlBaseActivity::class.java)
            intent.putExtra("html_url", "http://web.studio.example/#/juyouUser")

            mContext.startActivity(intent)
        }) {}, 0, hint1SpanTermsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        hint1SpanTermsText.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    mContext,
                    R.color.privacy
                )
            ), 0, hint1SpanTermsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(hint1SpanTermsText)
        builder.append("、")
        val hint2SpanTermsText = SpannableString("《隐私政策》")
        hint2SpanTermsText.setSpan(object: Clickable(View.OnClickListener {
            val intent = Intent(mContext, HtmlBaseActivity::class.java)
            intent.putExtra("html_url", "http://web.studio.example/#/juyouConcea")

            mContext.startActivity(intent)
        }) {}, 0, hint2SpanTermsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        hint2SpanTermsText.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    mContext,
                    R.color.privacy
                )
            ), 0, hint2SpanTermsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(hint2SpanTermsText)

        binding.tvAgree.text = builder
        //开始响应点击事件
        binding.tvAgree.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Checks only the phone format, not the agreement flag. The countdown starts only on a
     * successful response, so a failed request leaves the button usable at once.
     */
    fun getCode(){
        val phone = binding.etMobile.text.toString()
        if (!NormalUtils.phoneCheck(phone)){
            ToastUtils.show("手机号格式有误")
            return
        }
        val jsonRequest = JsonRequest(mContext)
        jsonRequest.setMethodName("sms/register")
        val map = java.util.HashMap<String, Any>()
        map.put("mobile", phone)
        map["game"] = NetworkService.GAME_TYPE
        map["code_type"] = 1
        // Each callback below hides the wait dialog, so it never stays on screen after a response.
        WaitDialogUtils.getInstance().showDialog()
        jsonRequest.setJsonParam(map).requestCallBack(object: IRequestCallBack {
            override fun failure(code: Int, msg: String) {
                ToastUtils.show(msg)
                WaitDialogUtils.getInstance().hideDialog()
            }

            override fun success(data: String) {
                println("dev.log  $data")
                timeCount.start()
                WaitDialogUtils.getInstance().hideDialog()
            }
        }).commit()
    }

    /**
     * Checks run in order (agreement, phone format, then a non-empty code), and the first failure
     * shows a toast and sends nothing.
     */
    fun login(){
        if (!accept){
            ToastUtils.show("请勾选并同意以下协议")
            return
        }
        val phone = binding.etMobile.text.toString()
        val code = binding.etCode.text.toString()
        if (!NormalUtils.phoneCheck(phone)){
            ToastUtils.show("手机号格式有误")
            return
        }
        if (code.isEmpty()){
            ToastUtils.show("请输入验证码")
            return
        }
        val jsonRequest = JsonRequest(mContext)
        jsonRequest.setMethodName("login")
        val map = java.util.HashMap<String, Any>()
        map.put("mobile", phone)
        map["type"] = "mobile"
        map["game"] = NetworkService.GAME_TYPE
        map["code"] = code

        // An empty or null stored account marks a first login, so MD_ACCOUNT_LOGIN is only
        // recorded when no account is stored yet.
        if (LoginBlock.getAccount() == null||LoginBlock.getAccount().isEmpty() ){
            MDUtils.setEvent(mContext, MDEvent.MD_ACCOUNT_LOGIN)
        }
        WaitDialogUtils.getInstance().showDialog()
        jsonRequest.setJsonParam(map).requestCallBack(object: IRequestCallBack {
            override fun failure(code: Int, msg: String) {
                ToastUtils.show(msg)
                WaitDialogUtils.getInstance().hideDialog()
            }

            override fun success(data: String) {
                // This check runs before setAccount(phone) below, so MD_LOGIN_SUCCESS fires only
                // for a login that starts with no stored account.
                if (LoginBlock.getAccount() == null||LoginBlock.getAccount().isEmpty()){
                    MDUtils.setEvent(mContext, MDEvent.MD_LOGIN_SUCCESS)
                }
                LoginBlock.setLoginType(LoginBlock.LoginType.TYPE_SYSTEM)
                WaitDialogUtils.getInstance().hideDialog()
                // Must come before loginSuccess, which builds the masked bindPhone from
                // LoginBlock.getAccount().
                LoginBlock.setAccount(phone)
                LoginBlock.setShowExchangeStatus(false)
                val userInfo = Gson().fromJson(data, UserInfo::class.java)
                LoginBlock.setUserInfo(userInfo)
                // Only the HYKB login type can branch to the identity check; every other type
                // sends the login to Cocos straight away.
                if (App.logtype != GameConstant.LOGIN_SYSTEM_HYKB){
                    loginSuccess(userInfo)
                }else {
                    // Login type 5: users without identity certification get the ID check dialog
                    if (userInfo.is_cert == 0){
                        // In this branch no token is passed to Cocos, though the listener is still
                        // told the login succeeded.
                        DialogIdCheck(mContext).dialog.show()
                        dialog.dismiss()
                        iLoginListener?.loginSuccess()
                    }else {
                        loginSuccess(userInfo)
                    }
                }

            }
        }).commit()
    }

    /**
     * Sends the token and the masked stored phone to the Cocos side as OPTION_LOGIN, then closes
     * the dialog and notifies the listener.
     */
    private fun loginSuccess(userInfo: UserInfo) {
        val paramsToCocos: HashMap<String, Any> = HashMap()
        paramsToCocos["token"] = userInfo.token
        paramsToCocos["bindPhone"] = NormalUtils.phoneMosaic(LoginBlock.getAccount())
        AndroidToCocos.request(GameConstant.OPTION_LOGIN, paramsToCocos)
        dialog.dismiss()
        iLoginListener?.loginSuccess()
    }



    /**
     * Wraps a View.OnClickListener so a lambda can act as a span click; onClick(View) fulfils both
     * ClickableSpan and View.OnClickListener.
     */
    open inner class Clickable(private val mListener: View.OnClickListener) : ClickableSpan(),
        View.OnClickListener {
        override fun onClick(widget: View) {
            mListener.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // The text takes the paint's link colour and loses the default underline.
            ds.color = ds.linkColor
            ds.isUnderlineText = false //去除超链接的下划线
        }
    }
}
