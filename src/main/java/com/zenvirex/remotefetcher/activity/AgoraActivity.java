/*
 * Creates an Agora RTC engine when the screen's data is set up, configures it for video with the
 * audience role, and joins or leaves a channel from two buttons. Engine callbacks are posted with
 * runOnUiThread before they touch the video container. The first remote stream decoded gets a
 * renderer SurfaceView tagged with its uid. That view is removed when that same user goes offline
 * or when the local user leaves, and the engine is destroyed with the activity.
 */
package com.zenvirex.remotefetcher.activity;

import android.view.SurfaceView;
import android.view.View;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ActivityAgoraBinding;
import com.zenvirex.remotefetcher.util.SmartLog;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * 用来测试声网服务的界面
 */
public class AgoraActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAgoraBinding mBinding;
    /**
     * Assigned only in initializeAgoraEngine, and join, leave and the video profile calls all go
     * through it.
     */
    private RtcEngine mRtcEngine;

    private final String APP_ID_TEST="YOUR_AGORA_APP_ID_TEST";
    private final String CHANNEL_DEF="test234";//通道号
    private final String APP_ID_RELEASE="YOUR_AGORA_APP_ID";
    @Override
    public int getContentViewId() {
        return R.layout.activity_agora;
    }

    @Override
    protected void bindView() {
        super.bindView();
        mBinding=(ActivityAgoraBinding) baseDataBinding;
        mBinding.btnVideoJoin.setOnClickListener(this);
        mBinding.btnVideoLeave.setOnClickListener(this);
    }
    @Override
    protected void initChildData() {
        super.initChildData();
        initializeAgoraEngine();
        setupVideoProfile();
    }
    private void initializeAgoraEngine() {
        try {
            // The handler field is an instance initializer, so it is already built when the engine
            // is created here.
            mRtcEngine = RtcEngine.create(getBaseContext(), APP_ID_RELEASE, mRtcEventHandler);
        }catch (Exception e){
            // A failed creation is logged and rethrown unchecked, so the screen stops here instead
            // of running later calls on a null engine.
            SmartLog.e(TAG, SmartLog.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + SmartLog.getStackTraceString(e));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy is called on the class, not on mRtcEngine, and tears down the engine that create
        // built.
        RtcEngine.destroy();
    }

    /**
     * Must run after initializeAgoraEngine, because every call here dereferences mRtcEngine.
     */
    private void setupVideoProfile() {
        mRtcEngine.setChannelProfile(1);
        mRtcEngine.setVideoProfile(
                2, false);
        mRtcEngine.enableVideo();
        mRtcEngine.setClientRole(2,"");//使用观众角色
    }
    private void joinChannel() {
        // The token and extra info are null. The uid is 0, which the Agora SDK takes as a request
        // to assign one.
        mRtcEngine.joinChannel(null, "@TGS#34UQGM6EJ",
                null,0);
    }
    private void setupRemoteVideo(int uid) {
        // Only one remote view is shown. Streams decoded later from other uids are ignored while
        // the container has a child; onUserOffline removes it when its user leaves.
        if (mBinding.flVideoAgora.getChildCount() >= 1) {
            return;
        }
        SurfaceView surfaceView = RtcEngine.CreateRendererView(getBaseContext());
        // Binds this uid's stream to the new view; the view is only shown once it is added to the
        // container below.
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, 1, uid));
        mBinding.flVideoAgora.addView(surfaceView);
        // The uid tag lets onUserOffline find out whose stream this view shows.
        surfaceView.setTag(uid);
    }
    private final IRtcEngineEventHandler mRtcEventHandler =new IRtcEngineEventHandler() {
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            runOnUiThread(() ->
            {
                setupRemoteVideo(uid);
                SmartLog.e(TAG, "onFirstRemoteVideoDecoded " + uid);
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(() ->{
                SmartLog.e(TAG, "onUserOffline");
                // The view of the user who left goes, so the next user's first frame can be shown.
                View view = mBinding.flVideoAgora.getChildAt(0);
                // The tag holds a boxed Integer, so equals compares values; two separately boxed
                // values such as 1000 are different objects, and == would not match them.
                if (view != null && Integer.valueOf(uid).equals(view.getTag())) {
                    mBinding.flVideoAgora.removeAllViews();
                }
            });
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            // Mute changes are only logged; the remote view stays as it is.
            runOnUiThread(() -> {
                SmartLog.e(TAG, "onUserMuteVideo");
            });
        }
    };

    public void leaveChannel() {
        mRtcEngine.leaveChannel();
        // Clearing the container lets the first stream decoded after the next join get a view.
        mBinding.flVideoAgora.removeAllViews();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_video_join:
                joinChannel();
                break;
            case R.id.btn_video_leave:
                leaveChannel();
                break;
            default:
                break;
        }
    }
}
