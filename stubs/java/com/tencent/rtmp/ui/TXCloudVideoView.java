// Stand-in for the Tencent live SDK's video view (com.tencent.rtmp.ui.TXCloudVideoView).
// No video is decoded here: the view is a plain dark placeholder with a short label.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x20, 0x20, 0x20));
        TextView label = new TextView(context);
        label.setText("视频");
        label.setTextColor(Color.LTGRAY);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    /** Called when the owning screen is destroyed; the placeholder holds nothing to release. */
    public void onDestroy() {
    }
}
