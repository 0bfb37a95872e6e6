/*
 * Plays a recorded game video. The URL is read from the "videoUrl" extra before the layout is set.
 * After binding, a TXLivePlayer is attached to the layout's video view, and playback starts only
 * when the URL is non-empty. onDestroy stops the player and releases the view.
 */
package com.zenvirex.remotefetcher.activity;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ActivityVideoRecordBinding;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.tencent.rtmp.TXLivePlayer;

/**
 * 游戏录像回放：播放 "videoUrl" 给出的点播视频。
 */
public class VideoRecordActivity extends BaseActivity {
    ActivityVideoRecordBinding mBinding;
    TXLivePlayer mLivePlayer;
    String videoUrl;

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_record;
    }

    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        // Read before setContent so the URL is ready by the time initChildData runs.
        videoUrl = getIntent().getStringExtra("videoUrl");
    }

    @Override
    protected void bindView() {
        super.bindView();
        setPageTitle("游戏录像");
        mBinding = (ActivityVideoRecordBinding) baseDataBinding;
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        mLivePlayer = new TXLivePlayer(this);
        // The player view is attached even without a URL, so the screen shows an empty player and
        // only the error is logged.
        mLivePlayer.setPlayerView(mBinding.txVideoRecord);
        if (videoUrl == null || videoUrl.isEmpty()) {
            SmartLog.e(TAG, "VideoUrl is null !");
            return;
        }
        mLivePlayer.startPlay(videoUrl, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        // The video view is released after playback has been stopped.
        mBinding.txVideoRecord.onDestroy();
    }
}
