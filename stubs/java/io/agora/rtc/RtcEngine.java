// Stand-in for the Agora RTC SDK's engine (io.agora.rtc.RtcEngine).
// No media is sent or received: joinChannel and leaveChannel succeed and change nothing, and
// renderer views are plain dark placeholders.
package io.agora.rtc;

import android.content.Context;
import android.graphics.Color;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {
    private static RtcEngine sInstance;

    private RtcEngine() {
    }

    public static synchronized RtcEngine create(Context context, String appId,
                                                IRtcEngineEventHandler handler) {
        // The handler is ignored, so events such as onFirstRemoteVideoDecoded or onUserOffline
        // never reach it, unlike the Agora SDK, which reports them through the handler given to
        // create.
        sInstance = new RtcEngine();
        return sInstance;
    }

    public static synchronized void destroy() {
        sInstance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        SurfaceView view = new SurfaceView(context);
        view.setBackgroundColor(Color.rgb(0x20, 0x20, 0x20));
        return view;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int disableAudio() {
        return 0;
    }

    public int setClientRole(int role, String permissionKey) {
        return 0;
    }

    public int joinChannel(String token, final String channelName, String optionalInfo,
                           final int uid) {
        return 0;
    }

    public int leaveChannel() {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }
}
