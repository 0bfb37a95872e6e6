/*
 * Inflates activity_user_detail and otherwise behaves exactly as BaseActivity does.
 */
package com.zenvirex.remotefetcher.activity;

import com.zenvirex.remotefetcher.R;

public class UserDetailActivity extends BaseActivity {
    @Override
    public int getContentViewId() {
        return R.layout.activity_user_detail;
    }
}
