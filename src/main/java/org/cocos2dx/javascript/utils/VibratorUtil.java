/*
 * Plays one short vibration through a lazily created singleton that holds the system Vibrator
 * service. Calls that arrive within MIN_TIME_OUT milliseconds of the last accepted one are
 * dropped.
 */
package org.cocos2dx.javascript.utils;

import android.app.Service;
import android.os.Vibrator;

import org.cocos2dx.javascript.App;

public class VibratorUtil {

    protected static VibratorUtil vibratorUtil;
    protected Vibrator vibrator;

    /**
     * Time in milliseconds of the last accepted vibration; it starts at 0, so the first call
     * always passes the check.
     */
    long lastNotificationTime;
    private static final int MIN_TIME_OUT = 50;

    public static VibratorUtil getInstance() {
        if (null == vibratorUtil) {
            vibratorUtil = new VibratorUtil();
        }
        return vibratorUtil;
    }

    private VibratorUtil() {
        if (vibrator == null) {
            vibrator = (Vibrator) App.Companion.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
        }
    }

    /**
     * 开始播放振动
     */
    public void vibratePlay() {
        // 限制震动频率
        if (System.currentTimeMillis() - lastNotificationTime < MIN_TIME_OUT) {return;}
        try {
            // The time is stamped before vibrating. With plays requested at 0, 30 and 60 ms, the
            // one at 30 is dropped because 30 < 50, and the one at 60 plays.
            lastNotificationTime = System.currentTimeMillis();
            // Waits 0 ms and then vibrates 50 ms; the -1 passed below plays the pattern once
            // without repeating.
            long pattern[] = {0, 50};
            // 第一个参数es是用于指定一个用于开启和关闭的打开与关闭一个时间间隔数组,第一个是表示设备将开启震动时间,第二个是表示设备关闭时间，这样交替下去.第二个参数是一个int值,表示用第一个参数的数组作为索引值的第几个数据开始重复循环开启和关闭时间，而-1表示只执行一次。
            vibrator.vibrate(pattern, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
