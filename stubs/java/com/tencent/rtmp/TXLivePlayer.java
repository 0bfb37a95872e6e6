// Stand-in for the Tencent live SDK's player (com.tencent.rtmp.TXLivePlayer).
// It plays nothing: it only remembers its view, its URL and whether it was told to play.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private TXCloudVideoView mView;
    private String mUrl;
    private boolean mPlaying;
    private boolean mPaused;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    /** Remembers the URL and marks the player as playing; returns 0 (accepted). */
    public int startPlay(String url, int playType) {
        mUrl = url;
        mPlaying = true;
        mPaused = false;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        mPaused = false;
        return 0;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }
}
