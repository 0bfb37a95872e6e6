/*
 * Settings screen that opens web pages for the agreement and the FAQ and logs the user out. Logout
 * posts the common request info. However the call ends, it then clears the stored token, asks the
 * activity manager to finish activities except LoginActivity, and opens the login screen.
 */
package com.zenvirex.remotefetcher.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenvirex.remotefetcher.AtyManager;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ActivitySettingBinding;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestUser;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.shared.SmartShared;
import com.zenvirex.remotefetcher.test.TestActivity;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    ActivitySettingBinding mBinding;
    RequestUser userRequest;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void bindView() {
        super.bindView();
        setPageTitle("设置");
        mBinding = (ActivitySettingBinding) baseDataBinding;
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        mBinding.tvSettingLogout.setOnClickListener(this);
        mBinding.llSettingAgreement.setOnClickListener(this);
        mBinding.llSettingFaq.setOnClickListener(this);
    }

    /**
     * The local teardown sits in doFinally, so it runs whether the server call succeeds, fails or
     * is disposed with the activity. The user is therefore logged out locally even when the
     * network call fails.
     */
    private void doLogout() {
        if (userRequest == null)
            userRequest = SmartRequest.getInstance().getRequest(RequestUser.class);
        RequestBody rb = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getPublicInfo().toString());
        userRequest.doLogout(rb).compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> SmartLog.d(TAG, "onSubscribe"))
                .doFinally(() -> {
                    // The token stored under KEY_TOKEN is blanked before the jump, so the login
                    // screen starts without it.
                    SmartShared.getInstance().setShared(HttpMessage.KEY_TOKEN, "");
                    AtyManager.getInstance().finishExcept(LoginActivity.class);
                    jumpTo(LoginActivity.class);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jo -> {
                    // The reply's content is not inspected; only errors are logged separately.
                    SmartLog.d(TAG, "finally");
                }, throwable -> {
                    SmartLog.e(TAG, throwable.toString());
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_setting_test:
                jumpTo(TestActivity.class);
                break;
            case R.id.tv_setting_logout:
                doLogout();
                break;
            case R.id.ll_setting_agreement:
                // The two web cases differ only in the action constant passed under the "action"
                // key.
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("action", WebActivity.ACTION_AGREEMENT);
                jumpTo(WebActivity.class, intent1);
                break;
            case R.id.ll_setting_faq:
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("action", WebActivity.ACTION_FAQ);
                jumpTo(WebActivity.class, intent2);
                break;
        }
    }
}
