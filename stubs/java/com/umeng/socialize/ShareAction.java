// Stand-in for the Umeng social SDK's share request (com.umeng.socialize.ShareAction).
// No platform is available here, so share() and open() answer the callback's onError, later, on
// the main thread.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA mPlatform;
    private UMWeb mMedia;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        answerUnavailable();
    }

    public void open() {
        answerUnavailable();
    }

    private void answerUnavailable() {
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mPlatform;
        if (listener == null) {
            return;
        }
        PlatformUnavailable.post(() ->
                listener.onError(platform, PlatformUnavailable.error(platform)));
    }
}
