/*
 * Signs a user in with phone and password, or sends an SMS code request while a 60-second
 * countdown runs in the data-bound layout. A radio group writes checkPos into the binding, and the
 * submit button reads it back: position 0 posts the credentials, any other position opens
 * MainActivity directly. A successful login response is copied field by field into shared
 * preferences and a stored User, the IM and WebSocket message wrappers are told their parameters
 * changed, and then the activity replaces itself with MainActivity. Both network calls use one
 * request proxy, created on first use, and their streams are disposed when the activity is
 * destroyed.
 */
package com.zenvirex.remotefetcher.test;

import android.view.View;

import com.google.gson.JsonObject;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.activity.BaseActivity;
import com.zenvirex.remotefetcher.activity.MainActivity;
import com.zenvirex.remotefetcher.databinding.ActivityLogin2Binding;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginActivity2 extends BaseActivity implements View.OnClickListener {
    private ActivityLogin2Binding mBinding;
    /**
     * Number of one-second countdown ticks, and the value curSecond is reset to when a send
     * starts.
     */
    public int TICK_TIME = 60;
    /**
     * True from the moment an SMS send subscribes until its merged stream terminates.
     */
    private boolean isSmsSent = false;
    /**
     * Seconds left on the countdown, pushed into the binding as tickTime; 0 is the idle value.
     */
    private int curSecond = 0;
    RequestUser userRequest;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login2;
    }

    /**
     * The order matters: content must be set before bindView casts the base binding, and the
     * binding must exist before initChildData touches views.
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
        // The cast holds only because getContentViewId inflates activity_login2, whose generated
        // binding is ActivityLogin2Binding.
        mBinding = (ActivityLogin2Binding) baseDataBinding;
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        // Login mode is 0 and register mode is 1; onClick reads this value to decide what submit
        // does.
        mBinding.setCheckPos(0);
        mBinding.rgLoginChoice.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_login_login:
                    mBinding.setCheckPos(0);
                    break;
                case R.id.rb_login_register:
                    mBinding.setCheckPos(1);
                    break;
                default:
                    break;

            }
        });
        mBinding.tvLoginCode.setOnClickListener(this);
        mBinding.btnLoginSubmit.setOnClickListener(this);
        mBinding.btnLoginWechat.setOnClickListener(this);
        mBinding.btnLoginQq.setOnClickListener(this);
        mBinding.setTickTime(curSecond);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_code:
                sendSMSCode();
                SmartToast.showCancelableToast("sendSms");
                break;
            case R.id.btn_login_submit:
                // In register mode, submit makes no request and goes straight to MainActivity.
                if (mBinding.getCheckPos() == 0) {
                    doLogin(
                            mBinding.etLoginPhone.getText().toString(),
                            mBinding.etLoginPwd.getText().toString());

                } else {
                    jumpToAndFinishItself(MainActivity.class);
                }
                break;
            case R.id.btn_login_wechat:
                SmartToast.showCancelableToast("WeChat");
                break;
            case R.id.btn_login_qq:
                SmartToast.showCancelableToast("QQ");
                break;
            default:
                break;
        }

    }

    /**
     * An empty registration phone field returns without a request. Otherwise the SMS request and a
     * one-second timer are merged into one subscriber, so Long items step the countdown and the
     * JsonObject reply shows the success toast.
     */
    private void sendSMSCode() {
        String phone = mBinding.etLoginRegPhone.getText().toString();
        if (phone == null || phone.isEmpty()) return;
        if (userRequest == null)
            userRequest = SmartRequest.getInstance().getRequest(RequestUser.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getSmsCode(phone));
        Observable<JsonObject> jsonObservable = userRequest.getSmsCode(requestBody);
        // interval(0, 1) emits at once and then each second, and take(TICK_TIME) stops after 60
        // items (0 to 59).
        Observable<Long> longObservable = Observable.interval(0, 1, TimeUnit.SECONDS).take(TICK_TIME);
        // merge completes only when both the request and the timer complete, so doFinally waits
        // for the full countdown; an error from either source ends the stream early and also
        // resets the countdown.
        Observable.merge(jsonObservable, longObservable)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(disposable -> {
                    // Trace: curSecond becomes 60, the binding shows 60 and curSecond drops to 59;
                    // the 60 ticks then show 59 down to 0 before doFinally writes 0 again.
                    curSecond = TICK_TIME;
                    mBinding.setTickTime(curSecond--);
                    isSmsSent = true;
                })
                .doFinally(() -> {
                    curSecond = 0;
                    mBinding.setTickTime(curSecond);
                    isSmsSent = false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                            // Items from both sources arrive as plain objects, so the type check
                            // tells timer ticks from the server reply.
                            if (object instanceof Long) {
                                mBinding.setTickTime(curSecond--);
                            } else if (object instanceof JsonObject) {
                                SmartToast.showCancelableToast("发送短信成功!");
                            }

                        },
                        throwable -> SmartLog.d(TAG, "onError: " + throwable.toString()),
                        () -> SmartLog.d(TAG, "onComplete"));

    }

    private void doLoginSms(String phone, String code) {

    }

    /**
     * Posts phone and password as a JSON body. Only a response whose result field equals the
     * success code stores the profile and leaves the screen; other results are ignored and errors
     * are only logged.
     */
    private void doLogin(String phone, String pwd) {
        if (userRequest == null)
            userRequest = SmartRequest.getInstance().getRequest(RequestUser.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().doLogin(phone, pwd));
        userRequest.doLogin(requestBody)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> SmartLog.d(TAG, "onSubscribe"))
                .doFinally(() -> SmartLog.d(TAG, "finally"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jo -> {
                    String result = jo.get(HttpMessage.KEY_RESULT).getAsString();
                    if (HttpMessage.RSP_SUCCEED.equals(result)) {
                        recordInformation(jo);
                        jumpToAndFinishItself(MainActivity.class);
                    }
                }, throwable -> SmartLog.e(TAG, throwable.toString()));
    }

    /**
     * Writes eight response fields into shared preferences, then builds a User from six of them
     * (not sig or token) and persists it. Every key must be present: Gson's get returns null for a
     * missing key, so getAsString throws at that line and the fields before it stay written.
     */
    private void recordInformation(JsonObject jo) {
        SmartShared.getInstance().setShared(HttpMessage.KEY_DIAMOND, jo.get(HttpMessage.KEY_DIAMOND).getAsString());
        SmartShared.getInstance().setShared(HttpMessage.KEY_BALANCE, jo.get(HttpMessage.KEY_BALANCE).getAsString());
        SmartShared.getInstance().setShared(HttpMessage.KEY_NICK, jo.get(HttpMessage.KEY_NICK).getAsString());
        SmartShared.getInstance().setShared(HttpMessage.KEY_SIG, jo.get(HttpMessage.KEY_SIG).getAsString());
        SmartShared.getInstance().setShared(HttpMessage.KEY_PHONE, jo.get(HttpMessage.KEY_PHONE).getAsString());
        SmartShared.getInstance().setShared(HttpMessage.KEY_AVATAR, jo.get(HttpMessage.KEY_AVATAR).getAsString());
        SmartShared.getInstance().setShared(HttpMessage.KEY_USERID, jo.get(HttpMessage.KEY_USERID).getAsString());
        SmartShared.getInstance().setShared(HttpMessage.KEY_TOKEN, jo.get(HttpMessage.KEY_TOKEN).getAsString());
        User userBean = new User();
        userBean.setBalance(jo.get(HttpMessage.KEY_BALANCE).getAsString());
        userBean.setUserId(jo.get(HttpMessage.KEY_USERID).getAsString());
        userBean.setDiamondNum(jo.get(HttpMessage.KEY_DIAMOND).getAsString());
        userBean.setHeaderUrl(jo.get(HttpMessage.KEY_AVATAR).getAsString());
        userBean.setTelephone(jo.get(HttpMessage.KEY_PHONE).getAsString());
        userBean.setNickName(jo.get(HttpMessage.KEY_NICK).getAsString());
        PersistentData.getInstance().storeUser(userBean);
        // 之后的IM和游戏消息带上新登录用户的信息
        ImMessage.getWrapper().notifyParamChange();
        WsMessage.getWrapper().notifyParamChange();
    }
}
