// Part of the stand-in for the Umeng social SDK (com.umeng.socialize): the one answer every
// sign-in and share call gets here, since no WeChat/QQ platform is available on this build.
package com.umeng.socialize;

import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class PlatformUnavailable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlatformUnavailable() {
    }

    static Throwable error(SHARE_MEDIA platform) {
        return new IllegalStateException("平台不可用 (platform unavailable): " + platform);
    }

    /** Runs the listener's answer later on the main thread, as the real service would. */
    static void post(Runnable answer) {
        MAIN.post(answer);
    }
}
