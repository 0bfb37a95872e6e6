// Stand-in for the Agora RTC SDK's event handler (io.agora.rtc.IRtcEngineEventHandler).
// Callers override the callbacks they need; every callback does nothing by default.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }
}
