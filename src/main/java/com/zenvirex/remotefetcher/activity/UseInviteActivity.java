/*
 * Lets the user enter an invite code and submit it to the server. If the stored user already has
 * an invite flag set, their code is shown and both the input and the submit button are locked. A
 * submission must be 4 to 15 characters long. While it is in flight the input is locked. A success
 * leaves it locked, while a rejection or error unlocks it through unlockSubmit so the user can try
 * again.
 */
package com.zenvirex.remotefetcher.activity;

import android.graphics.Color;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ActivityUseInviteBinding;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.User;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestUser;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.SmartToast;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UseInviteActivity extends BaseActivity implements View.OnClickListener {
    ActivityUseInviteBinding mBinding;
    /**
     * Read from PersistentData in bindView and used by initChildData, which throws if it is still
     * null.
     */
    User user;
    RequestUser userRequest;

    @Override
    public int getContentViewId() {
        return R.layout.activity_use_invite;
    }

    @Override
    protected void bindView() {
        super.bindView();
        mToolbar.setBackgroundColor(Color.TRANSPARENT);
        setPageTitle("输入邀请暗号");

        mBinding = (ActivityUseInviteBinding) baseDataBinding;
        user = PersistentData.getInstance().getUser();
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        // if user has invite code, set it on the invite
        int flagInvited = user.getFlagInvited();
        // Set first: setting a click listener makes the button clickable again.
        mBinding.tvUseInviteSubmit.setOnClickListener(this);
        // Any nonzero flag counts as already invited. The stored code is shown read-only, and the
        // button is disabled and given the disabled background.
        if (flagInvited != 0) {
            String codeStr = user.getCodeInvite();
            mBinding.etUseInvite.setText(codeStr);
            mBinding.etUseInvite.setFocusable(false);
            mBinding.etUseInvite.setFocusableInTouchMode(false);
            mBinding.tvUseInviteSubmit.setClickable(false);
            mBinding.tvUseInviteSubmit.setBackgroundResource(R.mipmap.bg_invite_submit_disabled);
        }

    }

    private void setInviteCode() {
        String codeStr = mBinding.etUseInvite.getText().toString();
        // The length bounds are inclusive and nothing is trimmed. For example, "abc" (3
        // characters) and any 16-character code are refused locally with no request, while "abcd"
        // (4 characters) is sent.
        if (codeStr.length() < 4 || codeStr.length() > 15) {
            SmartToast.showCancelableToast("暗号不合法");
        } else {
            // The request service is created on the first submit and reused after that.
            if (userRequest == null) {
                userRequest = SmartRequest.getInstance().getRequest(RequestUser.class);
            }

            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put(HttpMessage.KEY_CODE, codeStr);
            RequestBody rb = RequestBody.create(
                    MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                    HttpMessage.getWrapper().getJsonObject(paramMap, true).toString());
            userRequest.useInviteCode(rb)
                    .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe((Disposable disposable) -> {
                        mBinding.etUseInvite.setFocusable(false);
                        mBinding.etUseInvite.setFocusableInTouchMode(false);
                        mBinding.tvUseInviteSubmit.setClickable(false);
                        mBinding.tvUseInviteSubmit.setBackgroundResource(R.mipmap.bg_invite_submit_disabled);

                    })
                    .doFinally(() -> SmartLog.d(TAG, "finally"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            (JsonObject jsonObject) -> {
                                // A reply without KEY_RESULT throws here and reaches the error
                                // consumer, which unlocks the input.
                                String strResult = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                                if (HttpMessage.RSP_SUCCEED.equals(strResult)) {
                                    // The input stays locked after success, so the code cannot be
                                    // submitted twice from this screen.
                                    SmartToast.showCancelableToast("提交邀请码成功! ");

                                } else {
                                    // On rejection the input is unlocked so the user can retry. If
                                    // KEY_MESSAGE is missing, the read below throws and the error
                                    // consumer reports the failure again.
                                    unlockSubmit();
                                    String strMsg = jsonObject.get(HttpMessage.KEY_MESSAGE).getAsString();
                                    SmartToast.showCancelableToast(strMsg);
                                }
                            },
                            (Throwable throwable) -> {
                                SmartLog.e(TAG, throwable.toString());
                                // A failed request unlocks the input as a rejection does.
                                unlockSubmit();
                            }
                    );
        }
    }

    /**
     * Tells the user the code was not accepted and unlocks the input for another try.
     */
    private void unlockSubmit() {
        SmartToast.showCancelableToast("提交邀请码失败! ");
        mBinding.etUseInvite.setFocusable(true);
        mBinding.etUseInvite.setFocusableInTouchMode(true);
        mBinding.tvUseInviteSubmit.setClickable(true);
        // Restores the enabled background that the lock steps replaced.
        mBinding.tvUseInviteSubmit.setBackgroundResource(R.mipmap.bg_invite_submit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_use_invite_submit:
                setInviteCode();
                break;
            default:
                break;
        }
    }
}
