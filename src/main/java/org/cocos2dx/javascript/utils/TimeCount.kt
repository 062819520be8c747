package org.cocos2dx.javascript.utils

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Countdown on a button: each tick writes format with {count} as the seconds left and blocks
 * clicks; the end writes finishText and allows clicks again.
 */
class TimeCount(
    millisInFuture: Long,
    countDownInterval: Long,
    private val textView: TextView,
    private val format: String,
    private val finishText: String
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        textView.isClickable = false
        textView.text = format.replace("{count}", ((millisUntilFinished + 500) / 1000).toString())
    }

    override fun onFinish() {
        textView.text = finishText
        textView.isClickable = true
    }
}
