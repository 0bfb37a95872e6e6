/*
 * Plays a room's live stream with TXLivePlayer and, when control mode is switched on, pauses that
 * stream and joins an Agora channel named by the room's group id to show remote video in its
 * place. Room data is read from PersistentData before the content is set, and the joystick, player
 * and RTC engine are prepared afterwards in initChildData. isCtrl is the shared state: both room
 * buttons flip it, onResume consults it, and the binding mirrors it. The joystick only changes the
 * direction symbol shown in the binding.
 */
package com.zenvirex.remotefetcher.test;

import android.view.SurfaceView;
import android.view.View;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.activity.BaseActivity;
import com.zenvirex.remotefetcher.databinding.ActivityRoom2Binding;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.RoomBean;
import com.zenvirex.remotefetcher.model.RoomDetailBean;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.UtilsScreen;
import com.zenvirex.remotefetcher.view.RockerView;
import com.tencent.rtmp.TXLivePlayer;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

public class RoomActivity2 extends BaseActivity implements View.OnClickListener {
    ActivityRoom2Binding mBinding;
    TXLivePlayer mLivePlayer;
    String videoUrl;
    String roomId;
    String groupId;
    /**
     * Each engine callback moves onto the UI thread before it touches views or logs. Only the
     * first decoded remote video attaches a view; the other callbacks only log.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            RoomActivity2.this.runOnUiThread(() -> {
                setupRemoteVideo(uid);
                SmartLog.e(TAG, "onFirstRemoteVideoDecoded " + uid);
            });

        }

        @Override
        public void onUserOffline(int uid, int reason) {
            RoomActivity2.this.runOnUiThread(() -> {
                SmartLog.e(TAG, "onUserOffline");
            });
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            RoomActivity2.this.runOnUiThread(() -> {
                SmartLog.e(TAG, "onUserMuteVideo");
            });
        }

    };
    private RtcEngine mRtcEngine;
    private final String APP_ID_RELEASE = "YOUR_AGORA_APP_ID";
    /**
     * False means watching the stream and true means control mode with Agora video; it starts
     * false, so the page opens in watch mode.
     */
    private boolean isCtrl = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_room2;
    }

    @Override
    protected void bindView() {
        super.bindView();
        mBinding = (ActivityRoom2Binding) baseDataBinding;
    }

    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        // Requires a room detail already stored in PersistentData, because getRoom and its getters
        // are called without null checks.
        RoomDetailBean roomDetail = PersistentData.getInstance().getRoomDetail();
        RoomBean room = roomDetail.getRoom();
        this.videoUrl = room.getVideoUrl();
        this.roomId = room.getId();
        this.groupId = room.getGroupId();
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        setPageTitle("房间详情");
        // Video height is the screen height minus the status bar, the action bar and 120dp, e.g.
        // 1920 − 72 − 168 − 360 (120dp at density 3) = 1320 px.
        mBinding.setVideoHeight(getScreenHeight() -
                getStatusBarHeight() -
                getActionBarHeight() -
                UtilsScreen.dip2px(this, 120));
        // "o" is the neutral symbol, the same one getDirection returns for DIRECTION_CENTER.
        mBinding.setDirectionString("o");
        mBinding.rockerViewCtrl.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        mBinding.rockerViewCtrl.setOnShakeListener(
                RockerView.DirectionMode.DIRECTION_8,
                new RockerView.OnShakeListener() {
                    @Override
                    public void onStart() {
                        mBinding.setDirectionString("o");
                    }

                    @Override
                    public void direction(RockerView.Direction direction) {
                        mBinding.setDirectionString(getDirection(direction));
                    }

                    @Override
                    public void onFinish() {
                        mBinding.setDirectionString("o");
                    }
                });

        mBinding.setIsCtrl(isCtrl);
        mBinding.tvRoomStart.setOnClickListener(this);
        mBinding.tvRoomGo.setOnClickListener(this);
        // initAgora must run before setupAgora, which calls the engine it creates without a null
        // check.
        initTxVideo();
        initAgora();
        setupAgora();
    }

    private void initTxVideo() {
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(mBinding.txVideoView);
    }


    /**
     * Maps the nine joystick directions to an arrow or "o"; any other value yields an empty
     * string.
     */
    public String getDirection(RockerView.Direction direction) {
        String s;
        switch (direction) {
            case DIRECTION_LEFT:
                s = "←";
                break;

            case DIRECTION_RIGHT:
                s = "→";
                break;
            case DIRECTION_UP:
                s = "↑";
                break;
            case DIRECTION_DOWN:
                s = "↓";
                break;

            case DIRECTION_UP_LEFT:
                s = "↖";
                break;

            case DIRECTION_UP_RIGHT:
                s = "↗";
                break;
            case DIRECTION_DOWN_LEFT:
                s = "↙";
                break;
            case DIRECTION_DOWN_RIGHT:
                s = "↘";
                break;
            case DIRECTION_CENTER:
                s = "o";//居中
                break;
            default:
                s = "";
                break;
        }
        return s;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_room_start:
                // Both buttons run the same toggle, so either one enters or leaves control mode.
                switchToggle();
                mBinding.setIsCtrl(isCtrl);
                break;
            case R.id.tv_room_go:
                switchToggle();
                mBinding.setIsCtrl(isCtrl);
                break;
        }
    }

    /**
     * Entering control joins the channel and pauses the stream. Leaving clears the Agora views,
     * then resumes and restarts the stream from videoUrl.
     */
    private void switchToggle() {
        isCtrl = !isCtrl;
        if (isCtrl) {
            setPageTitle("房间详情(获得控制)");
            joinChannel();
            mLivePlayer.pause();
        } else {
            setPageTitle("房间详情");
            leaveChannel();
            mLivePlayer.resume();
            mLivePlayer.startPlay(videoUrl, 0);
        }
    }

    private void joinChannel() {
        // A null token and uid 0 are passed, and with uid 0 Agora assigns the user id; the channel
        // name is the room's group id.
        mRtcEngine.joinChannel(null, groupId, null, 0);
        SmartLog.e(TAG, "joinChannel: " + groupId);
    }

    private void setupRemoteVideo(int uid) {
        // Only the first remote user gets a view: once the container holds one child, later
        // decoded users are skipped until leaveChannel empties it.
        if (mBinding.flVideoAgora.getChildCount() < 1) {
            SurfaceView surfaceView = RtcEngine.CreateRendererView(getBaseContext());
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, 1, uid));
            mBinding.flVideoAgora.addView(surfaceView);
            surfaceView.setTag(uid);
        }
    }

    public void leaveChannel() {
        mRtcEngine.leaveChannel();
        // Emptying the container lets the next joinChannel attach a fresh renderer through
        // setupRemoteVideo.
        mBinding.flVideoAgora.removeAllViews();
        SmartLog.e(TAG, "leaveChannel: " + groupId);
    }

    private void initAgora() {
        try {
            // A creation failure is logged and rethrown as a RuntimeException, ending the screen
            // at startup rather than failing later in setupAgora.
            mRtcEngine = RtcEngine.create(this.getBaseContext(), APP_ID_RELEASE, mRtcEventHandler);
        } catch (Exception e) {
            SmartLog.e(TAG, SmartLog.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + SmartLog.getStackTraceString(e));
        }
    }

    private void setupAgora() {
        mRtcEngine.setChannelProfile(1);
        mRtcEngine.setVideoProfile(2, false);
        mRtcEngine.enableVideo();
        mRtcEngine.setClientRole(2, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing is safe to repeat, and onResume decides whether playback restarts.
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In control mode the Agora video replaces the stream, so it stays paused.
        if (mLivePlayer != null && !isCtrl) {
            mLivePlayer.resume();
            mLivePlayer.startPlay(videoUrl, 0);
        }
    }

    @Override
    public void onDestroy() {
        // Stops playback and clears the player, releases the player view, then destroys the engine
        // through the static RtcEngine.destroy.
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        mBinding.txVideoView.onDestroy();
        RtcEngine.destroy();
    }
}
