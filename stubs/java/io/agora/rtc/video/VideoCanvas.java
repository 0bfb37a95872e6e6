// Stand-in for the Agora RTC SDK's render target (io.agora.rtc.video.VideoCanvas):
// a view, a render mode and the uid whose video goes there.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public final View view;
    public final int renderMode;
    public final int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
