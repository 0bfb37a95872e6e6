package com.zenvirex.remotefetcher.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动工具类
 *
 */
public class UtilsVibrate {
    /**
     * 震动
     *
     * @param context      上下文
     * @param milliseconds 震动时长或模式
     */
    public static void vibrate(final Context context, final long... milliseconds) {
        vibrate(-1, context, milliseconds);
    }

    /**
     * 震动
     * <p>数组下标0的位置所代表的是静止状态的时间，例如[0,1000,500,1500]代表等待时间为0ms，
     * 震动1000ms，停止500ms，震动1500ms
     *
     * @param repeat       为-1则表示不重复，否则从pattern的指定下标开始重复震动
     * @param context      上下文
     * @param milliseconds 震动时长
     */
    public static void vibrate(final int repeat, final Context context, final long... milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (milliseconds.length == 0) return;

        if (milliseconds.length == 1) {  //震动一次
            vibrator.vibrate(milliseconds[0]);
        } else { //震动多次
            vibrator.vibrate(milliseconds, repeat);
        }
    }
}
