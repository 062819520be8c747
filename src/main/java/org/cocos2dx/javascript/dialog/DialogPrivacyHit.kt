/*
 * Shows a privacy notice over MainActivity as soon as the class is constructed. Its text contains
 * two tappable titles that open the agreement pages in HtmlBaseActivity. Only the cancel button is
 * wired in the shown code. Cancelling finishes the host activity and closes the dialog.
 */
package org.cocos2dx.javascript.dialog

import android.app.Dialog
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
import org.cocos2dx.javascript.MainActivity
import org.cocos2dx.javascript.R
import org.cocos2dx.javascript.databinding.DialogPrivacyHitBinding
import org.cocos2dx.javascript.utils.DialogUtils

/**
 * 提示用户隐私的弹窗
 */
class DialogPrivacyHit(var mContext: MainActivity) {
    var binding: DialogPrivacyHitBinding
    /**
     * Nullable, so the cancel handler dismisses it with a safe call.
     */
    var dialog : Dialog?

    init {
        binding = DialogPrivacyHitBinding.inflate(LayoutInflater.from(mContext))
        // Needs the inflated binding, whose root view becomes the dialog content.
        dialog = DialogUtils.showNormalDialog2(binding.root, 100,false)

        binding.tvCancel.setOnClickListener {
            // Finishes the host MainActivity first and then closes the dialog, so declining leaves
            // that screen.
            mContext.finish()
            dialog?.dismiss()
        }

        initTipData()
    }


    /**
     * Passes span taps to the wrapped listener and removes the underline from the link text.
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
     * Called from init. Calling it again rebuilds the whole text and replaces the content view's
     * text.
     */
    fun initTipData() {
        val spannableStringBuilder = SpannableStringBuilder()

        spannableStringBuilder.append("感谢您对本公司的支持！")
        spannableStringBuilder.append("本公司非常重视您的个人信息和隐私保护。" +
                "为了更好的保障您的个人权益，请您务必认证阅读、充分理解“用户服务协议”、“隐私政策”各条款，" +
                "包括但不限于：为了向您提供数据、分享等服务索要获取的权限信息。您可以阅读")

        val spannableString1 = SpannableString("《用户协议》")
        val clickableSpan = View.OnClickListener {
            val intent = Intent(mContext, HtmlBaseActivity::class.java)
            intent.putExtra("html_url", "http://web.studio.example/#/appUser")
            mContext.startActivity(intent)
        }

        // The range 0..6 spans all six characters of the bracketed title, so the whole title is
        // tappable and coloured.
        spannableString1.setSpan(object : Clickable(clickableSpan) {}, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString1.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    mContext,
                    R.color.privacy
                )
            ), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(spannableString1)
        // Separates the two titles, so the first link ends exactly before this character.
        spannableStringBuilder.append("、")

        val spannableString2 = SpannableString("《隐私政策》")
        val clickableSpan2 = View.OnClickListener {
            val intent = Intent(mContext, HtmlBaseActivity::class.java)
            intent.putExtra("html_url", "http://web.studio.example/#/appConcea")
            mContext.startActivity(intent)
        }
        // Same 0..6 range as the first title; this one points html_url at the privacy page.
        spannableString2.setSpan(object : Clickable(clickableSpan2) {}, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString2.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    mContext,
                    R.color.privacy
                )
            ), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(spannableString2)
        spannableStringBuilder.append("了解详细信息。如您同意，请点击“同意”开始接受我们的服务。")

        binding.tvContent.text = spannableStringBuilder
        // LinkMovementMethod is what routes taps to the Clickable spans; without it the titles are
        // coloured but inert.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }
}
