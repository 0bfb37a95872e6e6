// Stand-in for the Umeng social SDK's sign-in entry point (com.umeng.socialize.UMShareAPI).
// No platform is available here, so every sign-in answers the listener's onError, later, on the
// main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform,
                                final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        PlatformUnavailable.post(() ->
                listener.onError(platform, 0, PlatformUnavailable.error(platform)));
    }
}
