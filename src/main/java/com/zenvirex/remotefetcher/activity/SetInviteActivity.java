/*
 * Lets the user set a personal invite code once and share an invite page that carries it. On start
 * it asks the server for any existing code. A non-empty code fills the input and locks it along
 * with the submit button, and an empty one unlocks them. Submitting checks the length locally,
 * posts the code and locks the form while the request is pending; it unlocks again only on a
 * refusal or a failure. Every click rebuilds the shared page's description from a randomly chosen
 * message that embeds the field's current text.
 */
package com.zenvirex.remotefetcher.activity;

import android.graphics.Color;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ActivitySetInviteBinding;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.User;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestUser;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.SmartToast;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Fields are filled in stages: mBinding and user in bindView, web in initChildData, and
 * userRequest lazily by whichever request runs first.
 */
public class SetInviteActivity extends BaseActivity implements View.OnClickListener {
    ActivitySetInviteBinding mBinding;
    User user;
    RequestUser userRequest;
    UMWeb web;

    /**
     * Outcome callbacks used by every share button; success, failure and cancel each report
     * through a toast, while the start callback does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            SmartToast.showCancelableToast("成功了");
        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable's message is appended as is; a null message is printed as the text
            // "null" by string concatenation.
            SmartToast.showCancelableToast("失败" + t.getMessage());
        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SmartToast.showCancelableToast("取消了");
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_invite;
    }

    @Override
    protected void bindView() {
        super.bindView();
        mToolbar.setBackgroundColor(Color.TRANSPARENT);
        setPageTitle("生成邀请暗号");
        mBinding = (ActivitySetInviteBinding) baseDataBinding;
        // The cached user is read once here; its invite counts reach the screen only after the
        // query finds an existing code.
        user = PersistentData.getInstance().getUser();
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        mBinding.setHasSocial(true);
        // The query starts before the listeners are attached. Its reply arrives later on the main
        // thread and can lock the field after the user has begun typing.
        queryInviteCode();
        mBinding.tvSetInviteSubmit.setOnClickListener(this);
        mBinding.tvShareWechatCircle.setOnClickListener(this);
        mBinding.tvShareWechat.setOnClickListener(this);
        mBinding.tvShareQq.setOnClickListener(this);
        mBinding.tvShareQzone.setOnClickListener(this);
        // The page object is built once and reused; only its description changes per click.
        web = new UMWeb("https://invite.example/app/activity/invite.html");
        web.setTitle("星期八抓娃娃");
    }

    private void setInviteCode() {
        String codeStr = mBinding.etSetInvite.getText().toString();
        // Bounds are inclusive: a 3-character code is rejected, 4 and 15 characters are accepted,
        // and 16 is rejected.
        if (codeStr.length() < 4 || codeStr.length() > 15) {//限制暗号长度在4到15之间
            SmartToast.showCancelableToast("暗号不合法");
            return;
        }
        // The lazily created client is shared with queryInviteCode, so whichever of the two runs
        // first creates it.
        if (userRequest == null)
            userRequest = SmartRequest.getInstance().getRequest(RequestUser.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put(HttpMessage.KEY_CODE, codeStr);
        RequestBody rb = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getJsonObject(params, true).toString());
        // bindUntilEvent drops the reply if the activity is destroyed before it arrives.
        userRequest.setInviteCode(rb).compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Locking on subscribe blocks a second submit while the request is pending.
                    // doOnSubscribe sits after subscribeOn, so it runs on the clicking thread,
                    // where view calls are allowed.
                    mBinding.etSetInvite.setFocusable(false);
                    mBinding.etSetInvite.setFocusableInTouchMode(false);
                    mBinding.tvSetInviteSubmit.setClickable(false);
                    mBinding.tvSetInviteSubmit.setBackgroundResource(R.mipmap.bg_invite_submit_disabled);
                })
                .doFinally(() -> {
                    SmartLog.d(TAG, "finally");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    // A response without the result key throws here and ends in the error handler
                    // below, which unlocks the field as a refusal does.
                    String result = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                    if (HttpMessage.RSP_SUCCEED.equals(result)) {
                        // On success the field and button stay locked, matching the state
                        // queryInviteCode sets for an existing code.
                        SmartToast.showCancelableToast("设置邀请码成功! ");
                    } else {
                        // A reply with a non-success result unlocks the field and button for another
                        // try, as a failed request does below.
                        unlockSubmit();
                    }
                }, throwable -> {
                    SmartLog.e(TAG, throwable.toString());
                    unlockSubmit();
                });
    }

    /**
     * Tells the user the code was not set and unlocks the field and button for another try.
     */
    private void unlockSubmit() {
        SmartToast.showCancelableToast("设置邀请码失败! ");
        mBinding.etSetInvite.setFocusable(true);
        mBinding.etSetInvite.setFocusableInTouchMode(true);
        mBinding.tvSetInviteSubmit.setClickable(true);
        mBinding.tvSetInviteSubmit.setBackgroundResource(R.mipmap.bg_invite_submit);
    }

    private void queryInviteCode() {
        if (userRequest == null)
            userRequest = SmartRequest.getInstance().getRequest(RequestUser.class);
        RequestBody rb = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getPublicInfo().toString());
        userRequest.getInviteCode(rb).compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> SmartLog.d(TAG, "onSubscribe"))
                .doFinally(() -> SmartLog.d(TAG, "finally"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    // Only a success reply changes the form; any other result leaves the field and
                    // button as the layout set them.
                    String result = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                    if (HttpMessage.RSP_SUCCEED.equals(result)) {
                        // A success reply without a code key throws here and falls to the error
                        // handler, which only logs.
                        String code = jsonObject.get(HttpMessage.KEY_CODE).getAsString();
                        if (code != null && !code.equals("")) {
                            mBinding.etSetInvite.setText(code);
                            mBinding.etSetInvite.setFocusable(false);
                            mBinding.etSetInvite.setFocusableInTouchMode(false);
                            mBinding.tvSetInviteSubmit.setClickable(false);
                            mBinding.tvSetInviteSubmit.setBackgroundResource(R.mipmap.bg_invite_submit_disabled);
                            // The invite counts come from the user cached in bindView, not from
                            // this reply.
                            mBinding.setInvited(user.getInvited());
                            mBinding.setInviteLimit(user.getInviteLimit());
                        } else {
                            mBinding.etSetInvite.setFocusable(true);
                            mBinding.etSetInvite.setFocusableInTouchMode(true);
                            mBinding.tvSetInviteSubmit.setClickable(true);
                            mBinding.tvSetInviteSubmit.setBackgroundResource(R.mipmap.bg_invite_submit);
                        }
                    }
                }, throwable -> {
                    SmartLog.e(TAG, throwable.toString());
                });
    }

    @Override
    public void onClick(View view) {
        // This runs before the switch, so submit clicks also rebuild the description. It embeds
        // the field's text at click time, which may be an unsaved edit.
        web.setDescription(randInviteMessage());
        switch (view.getId()) {
            case R.id.tv_set_invite_submit:
                setInviteCode();
                break;
            case R.id.tv_share_wechat_circle:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener).share();

                break;
            case R.id.tv_share_wechat:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener).open();

                break;
            case R.id.tv_share_qq:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(shareListener).share();
                break;
            case R.id.tv_share_qzone:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(shareListener).share();
                break;
        }
    }

    /**
     * nextInt(5) yields 0 to 4, one value per template, so every draw matches a case. For example,
     * a draw of 3 selects set_invite_msg4 with the current field text as its argument.
     */
    private String randInviteMessage() {
        String code = mBinding.etSetInvite.getText().toString();
        String msg = "";
        Random random = new Random();
        random.nextInt(4);
        switch (random.nextInt(5)) {
            case 0:
                msg = getString(R.string.set_invite_msg1, code);
                break;
            case 1:
                msg = getString(R.string.set_invite_msg2, code);
                break;
            case 2:
                msg = getString(R.string.set_invite_msg3, code);
                break;
            case 3:
                msg = getString(R.string.set_invite_msg4, code);
                break;
            case 4:
                msg = getString(R.string.set_invite_msg5, code);
                break;
        }
        return msg;
    }
}
