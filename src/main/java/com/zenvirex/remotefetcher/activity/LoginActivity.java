/*
 * Signs the user in with a phone number and SMS code, or through WeChat or QQ authorisation via
 * the Umeng share API. Each path posts a JSON body through a RequestUser service that is created
 * on first use. On a success result, the response fields are stored in SmartShared and as a User
 * in PersistentData. The IM and websocket wrappers are then told their parameters changed, and the
 * activity opens MainActivity and finishes. The SMS button merges the code request with a
 * one-second countdown; isSmsSent and curSecond are shared by that stream's hooks and block a
 * second send until the stream ends.
 */
package com.zenvirex.remotefetcher.activity;

import android.view.View;

import com.google.gson.JsonObject;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ActivityLoginBinding;
import com.zenvirex.remotefetcher.model.ImMessage;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.User;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestUser;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.shared.SmartShared;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.SmartToast;
import com.zenvirex.remotefetcher.websocket.WsMessage;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.zenvirex.remotefetcher.network.HttpMessage.*;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ActivityLoginBinding mBinding;
    /**
     * Fetched on the first third-party login, using the application context.
     */
    UMShareAPI umShareAPI;
    //倒计时计数，现设定为1分钟即60秒
    public int TICK_TIME = 60;
    //微信登录类型为1,QQ登录类型为3
    int loginType = 1;
    /**
     * Shared by the SMS code, SMS login and third-party login paths, and created by whichever runs
     * first.
     */
    RequestUser userRequest;
    /**
     * QQ login uses this listener and WeChat uses wechatAuthListener. Both read loginType when they
     * complete, not the platform argument, so it must already hold the requested type.
     */
    UMAuthListener qqAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            HashMap<String, Object> hashMaps = new HashMap<>();
            hashMaps.put(KEY_3RD_OPENID, data.get("openid"));
            // The login type goes out as a string, "1" for WeChat or "3" for QQ.
            hashMaps.put(KEY_3RD_OPENTYPE, "" + loginType);
            hashMaps.put(KEY_3RD_HEADERIMG, data.get("iconurl"));
            hashMaps.put(KEY_3RD_NICKNAME, data.get("name"));
            hashMaps.put(KEY_3RD_SEX, data.get("gender"));
            // Only WeChat logins add the unionid.
            if (loginType == 1) {
                hashMaps.put(KEY_3RD_UNIONID, data.get("unionid"));
            }
            doThirdLogin(hashMaps);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            SmartToast.showCancelableToast("登录失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SmartToast.showCancelableToast("取消了");
        }
    };
    /**
     * Same body as qqAuthListener; it also decides the unionid from loginType and not from the
     * platform.
     */
    UMAuthListener wechatAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            HashMap<String, Object> hashMaps = new HashMap<>();
            hashMaps.put(KEY_3RD_OPENID, data.get("openid"));
            hashMaps.put(KEY_3RD_OPENTYPE, "" + loginType);
            hashMaps.put(KEY_3RD_HEADERIMG, data.get("iconurl"));
            hashMaps.put(KEY_3RD_NICKNAME, data.get("name"));
            hashMaps.put(KEY_3RD_SEX, data.get("gender"));
            if (loginType == 1) {
                hashMaps.put(KEY_3RD_UNIONID, data.get("unionid"));
            }
            doThirdLogin(hashMaps);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            SmartToast.showCancelableToast("登录失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SmartToast.showCancelableToast("取消了");
        }
    };
    //短信发送标识
    private boolean isSmsSent = false;
    /**
     * The countdown value shown on the code button. It is set to TICK_TIME when a send starts,
     * lowered by one per tick, and reset to 0 when the stream ends.
     */
    private int curSecond = 0;
    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }
    /**
     * The four steps run in this order because initChildData uses mBinding, which bindView
     * assigns.
     */
    @Override
    protected void initController() {
        beforeSetContent();
        setContent();
        bindView();
        initChildData();
    }
    @Override
    protected void bindView() {
        super.bindView();
        mBinding = (ActivityLoginBinding) baseDataBinding;
    }
    @Override
    protected void initChildData() {
        super.initChildData();
        //显示三方登录
        mBinding.setHasThirdLogin(true);
        mBinding.tvLoginSubmit.setOnClickListener(this);
        mBinding.tvLoginCode.setOnClickListener(this);
        mBinding.tvLoginWechat.setOnClickListener(this);
        mBinding.tvLoginQq.setOnClickListener(this);
        // Starts at 0, the same value doFinally restores when a countdown ends.
        mBinding.setTickTime(curSecond);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_submit:
                // Both fields are read when the button is clicked, so later edits don't change a
                // request already sent.
                String phone = mBinding.etLoginPhone.getText().toString();
                String code = mBinding.etLoginCode.getText().toString();
                doLoginSms(phone, code);
                break;
            case R.id.tv_login_code:
                //发送验证码
                sendSMSCode();
                break;
            case R.id.tv_login_wechat:
                //微信
                getThirdInfo(1);
                break;
            case R.id.tv_login_qq:
                //qq
                getThirdInfo(3);
                break;
        }
    }
    private void getThirdInfo(int type) {
        if (umShareAPI == null) {
            umShareAPI = UMShareAPI.get(getApplicationContext());
        }
        // Set before the asynchronous authorisation starts, because both listeners read it in
        // onComplete.
        loginType = type;
        switch (type) {
            case 1:
                umShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, wechatAuthListener);
                break;
            case 3:
                umShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, qqAuthListener);
                break;
        }
    }
    private void doThirdLogin(HashMap<String, Object> hashMaps) {
        if (userRequest == null) {
            userRequest = SmartRequest.getInstance().getRequest(RequestUser.class);
        }
        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), HttpMessage.getWrapper().getJsonObject(hashMaps, true).toString());
        userRequest.doThirdLogin(body)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> SmartLog.d(TAG, "onSubscribe"))
                .doFinally(() -> SmartLog.d(TAG, "finally"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jo -> {
                    String result = jo.get(KEY_RESULT).getAsString();
                    if (RSP_SUCCEED.equals(result)) {
                        // Saving comes before the jump, so MainActivity finds the new user already
                        // stored.
                        recordInformation(jo);
                        jumpToAndFinishItself(MainActivity.class);
                    } else {
                        SmartToast.showCancelableToast("登录失败");
                    }
                }, throwable -> {
                     SmartLog.e(TAG, throwable.toString());
                     SmartToast.showCancelableToast("登录失败");
                });
    }
    private void sendSMSCode() {
        // True from subscribe until doFinally, so taps during a countdown only show a toast.
        if (isSmsSent) {
            SmartToast.showCancelableToast("已经发短信，请稍后");
        } else {
            String phoneNum = mBinding.etLoginPhone.getText().toString();
            // An empty number sends nothing and starts no countdown.
            if (phoneNum != null && !phoneNum.isEmpty()) {
                if (userRequest == null) {
                    userRequest = SmartRequest.getInstance().getRequest(RequestUser.class);
                }
                RequestBody rb = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON),
                        HttpMessage.getWrapper().getSmsCode(phoneNum));
                // A refusal is turned into an error, which ends the countdown like a failed request.
                Observable<JsonObject> jsonObservable = userRequest.getSmsCode(rb).doOnNext(jo -> {
                    if (!RSP_SUCCEED.equals(jo.get(KEY_RESULT).getAsString())) {
                        throw new IllegalStateException(jo.toString());
                    }
                });
                // interval starts at once and take stops it after TICK_TIME items. With 60, ticks
                // arrive from 0 s to 59 s, and then that stream completes.
                Observable<Long> longObservable = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(TICK_TIME);
                // merge fails as soon as either source fails, so a refused or failed request stops
                // the countdown early. The merged stream completes only after both sources finish.
                Observable.merge(jsonObservable, longObservable)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.computation())
                        .doOnSubscribe(disposable -> {
                            curSecond = TICK_TIME;
                            // Shows 60 and leaves curSecond at 59. Each tick then shows the value
                            // before lowering it, so the 60 ticks show 59 down to 0.
                            mBinding.setTickTime(curSecond--);
                            isSmsSent = true;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            // Runs on the main thread on completion, error or disposal on destroy,
                            // so the button always returns to idle.
                            curSecond = 0;
                            mBinding.setTickTime(curSecond);
                            isSmsSent = false;
                        })
                        .subscribe(object -> {
                                    if (object instanceof Long) {
                                        mBinding.setTickTime(curSecond--);
                                    } else if (object instanceof JsonObject) {
                                        // The success toast appears while the countdown keeps
                                        // running.
                                        SmartToast.showCancelableToast("发送短信成功!");
                                    }
                                },
                                throwable -> {
                                    SmartLog.d(TAG, "onError: " + throwable.toString());
                                    // After this, doFinally resets the button, so the user can ask
                                    // for a new code at once.
                                    SmartToast.showCancelableToast("发送短信失败!");
                                }, () -> {
                                    SmartLog.d(TAG, "onComplete");
                                });
            } else {
                SmartToast.showCancelableToast("手机号不能为空");
            }
        }
    }
    private void doLoginSms(String phone, String code) {
        // Empty input is rejected here, before any request is built.
        if (phone.length() < 1 || code.length() < 1) {
            SmartToast.showCancelableToast("手机号和验证码不能为空!");
            return;
        }
        if (userRequest == null) {
            userRequest = SmartRequest.getInstance().getRequest(RequestUser.class);
        }
        RequestBody rb = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().doLoginSms(phone, code));
        // Same flow as doThirdLogin; only the request body and endpoint differ.
        userRequest.doLogin(rb)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> SmartLog.d(TAG, "onSubscribe"))
                .doFinally(() -> SmartLog.d(TAG, "finally"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jo -> {
                    // If the result field is missing, this throws inside onNext. RxJava routes
                    // that to the error handler, which tells the user as a refusal does.
                    String result = jo.get(KEY_RESULT).getAsString();
                    if (RSP_SUCCEED.equals(result)) {
                        recordInformation(jo);
                        jumpToAndFinishItself(MainActivity.class);
                    } else {
                        SmartToast.showCancelableToast("登录失败");
                    }
                }, throwable -> {
                    SmartLog.e(TAG, throwable.toString());
                    SmartToast.showCancelableToast("登录失败");
                });
    }
    /**
     * Each getAsString fails if its key is missing. Inside onNext this ends in the error handler's
     * failure toast, and any keys written before the missing one stay stored.
     */
    private void recordInformation(JsonObject jo) {
        SmartShared.getInstance().setShared(KEY_DIAMOND, jo.get(KEY_DIAMOND).getAsString());
        SmartShared.getInstance().setShared(KEY_BALANCE, jo.get(KEY_BALANCE).getAsString());
        SmartShared.getInstance().setShared(KEY_NICK, jo.get(KEY_NICK).getAsString());
        SmartShared.getInstance().setShared(KEY_SIG, jo.get(KEY_SIG).getAsString());
        SmartShared.getInstance().setShared(KEY_PHONE, jo.get(KEY_PHONE).getAsString());
        SmartShared.getInstance().setShared(KEY_AVATAR, jo.get(KEY_AVATAR).getAsString());
        SmartShared.getInstance().setShared(KEY_USERID, jo.get(KEY_USERID).getAsString());
        SmartShared.getInstance().setShared(KEY_CUSTOMER, jo.get(KEY_CUSTOMER).getAsString());
        // Nine values go to SmartShared. The User below holds seven of them; the signature and
        // token are only kept here.
        SmartShared.getInstance().setShared(KEY_TOKEN, jo.get(KEY_TOKEN).getAsString());
        //存储用户信息
        User userBean = new User();
        userBean.setBalance(jo.get(KEY_BALANCE).getAsString());
        userBean.setUserId(jo.get(KEY_USERID).getAsString());
        userBean.setCustomerNo(jo.get(KEY_CUSTOMER).getAsString());
        userBean.setDiamondNum(jo.get(KEY_DIAMOND).getAsString());
        userBean.setHeaderUrl(jo.get(KEY_AVATAR).getAsString());
        userBean.setTelephone(jo.get(KEY_PHONE).getAsString());
        userBean.setNickName(jo.get(KEY_NICK).getAsString());
        // The user must be stored before the wrappers below are notified, so that the parameters
        // they pick up belong to the new user.
        PersistentData.getInstance().storeUser(userBean);
        // 之后的IM和游戏消息带上新登录用户的信息
        ImMessage.getWrapper().notifyParamChange();
        // Called after ImMessage, so both wrappers change to the new user in the same step.
        WsMessage.getWrapper().notifyParamChange();
    }
}
