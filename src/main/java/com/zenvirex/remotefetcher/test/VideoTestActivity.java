/*
 * Supplies the activity_video_test layout id to BaseActivity through getContentViewId; the class
 * declares a binding field but adds no behaviour of its own.
 */
package com.zenvirex.remotefetcher.test;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.activity.BaseActivity;
import com.zenvirex.remotefetcher.databinding.ActivityVideoTestBinding;

public class VideoTestActivity extends BaseActivity {

    private ActivityVideoTestBinding mBinding;

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_test;
    }


}
