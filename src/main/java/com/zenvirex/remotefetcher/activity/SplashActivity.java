/*
 * Decides where the app goes after launch. On each resume it hides the system bars, reads the
 * saved token from SmartShared and, if there is one, asks the server for the user's profile. A
 * successful reply is parsed with Gson into a User, stored in PersistentData and followed by
 * MainActivity. A missing token, a non-success result or any request error opens LoginActivity
 * instead. userDisposable carries the running request from one resume to the next.
 */
package com.zenvirex.remotefetcher.activity;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.User;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestUser;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.shared.SmartShared;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.SmartToast;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SplashActivity extends BaseActivity {
    int failedCount = 0;
    ImageView ivSplash;
    /**
     * Holds the subscription of the current profile request, captured in doOnSubscribe, so a later
     * resume can dispose it before starting another.
     */
    Disposable userDisposable;
    /**
     * Re-read from SmartShared on every resume, so a token saved or cleared by another screen is
     * picked up when this one comes back.
     */
    String token;

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        bindType = 0;
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        ivSplash = findViewById(R.id.iv_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume rather than once, so the bars are hidden again whenever the
        // screen returns.
        fullScreen();
        token = SmartShared.getInstance().getShared(HttpMessage.KEY_TOKEN);
        getUserInformation();
    }

    private void fullScreen() {
        // The flags are set on the splash image view. IMMERSIVE_STICKY lets a swipe bring the bars
        // back briefly without clearing HIDE_NAVIGATION or FULLSCREEN. The LAYOUT_* flags lay the
        // content out as if the bars were hidden, so the image does not jump when they appear.
        ivSplash.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        // hide status bar
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    private void getUserInformation() {
        // A null or blank token means there is no saved login, so no request is made and the login
        // screen opens at once.
        if (token == null || token.equals("")) {
            jumpToAndFinishItself(LoginActivity.class);

        } else {
            // A request still running from an earlier resume is dropped, so only one opens a screen.
            if (userDisposable != null) {
                userDisposable.dispose();
            }
            // The JSON body comes from HttpMessage's wrapper. TopUpActivity sends the same
            // user-info request to refresh the stored user.
            RequestUser request = SmartRequest.getInstance().getRequest(RequestUser.class);
            RequestBody rb = RequestBody.create(
                    MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                    HttpMessage.getWrapper().getUserInfo());
            // bindUntilEvent(DESTROY) disposes the request if the activity is destroyed first.
            // subscribeOn moves the network call to an io thread. doOnSubscribe sits downstream of
            // it, so it runs on the calling thread and records the disposable before the call
            // starts. Results are delivered on the main thread.
            request.getUserInfo(rb)
                    .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> userDisposable = disposable)
                    .doFinally(() -> SmartLog.d(TAG, "finally"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            (JsonObject jsonObject) -> {
                                // If the reply lacks KEY_RESULT, get returns null and getAsString
                                // throws. RxJava hands that exception to the error consumer below,
                                // which also opens the login screen.
                                String strResult = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                                if (HttpMessage.RSP_SUCCEED.equals(strResult)) {

                                    Gson gson = new Gson();
                                    // The whole response object, result field included, is mapped
                                    // onto User. Gson ignores fields that User does not declare.
                                    User userBean = gson.fromJson(jsonObject, User.class);
                                    PersistentData.getInstance().storeUser(userBean);
                                    jumpToAndFinishItself(MainActivity.class);

                                    // Login denied, token failed
                                } else {
                                    jumpToAndFinishItself(LoginActivity.class);
                                }
                            },
                            (Throwable throwable) -> {
                                // Network failures and parsing errors are treated like a rejected
                                // token: they are logged and sent to login, with no retry.
                                SmartLog.e(TAG, throwable.toString());
                                jumpToAndFinishItself(LoginActivity.class);
                            });
        }
    }

    private void getAnonymousInformation() {
        RequestUser request = SmartRequest.getInstance().getRequest(RequestUser.class);
        RequestBody rb = RequestBody.create(
                MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getUserInfo());
        request.getUserInfo(rb)
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Disposable disposable) -> userDisposable = disposable)
                .doFinally(() -> SmartLog.d(TAG, "finally"))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((JsonObject jsonObject) -> {
                    String strResult = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                    if (!HttpMessage.RSP_SUCCEED.equals(strResult)) {
                        failedCount += 1;
                    }
                })
                .doOnError((Throwable throwable) -> {
                    failedCount += 1;
                })
                .observeOn(Schedulers.io())
                .flatMap((JsonObject jsonObject) -> {
                    if (failedCount > 0) {
                        return getAnonymousObservable();
                    } else {
                        jumpToAndFinishItself(MainActivity.class);
                        SmartShared.getInstance().setShared(
                                HttpMessage.KEY_ANONYMOUS,
                                jsonObject.get(HttpMessage.KEY_ANONYMOUS).getAsBoolean());
                        userDisposable.dispose();
                        failedCount = 0;
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (JsonObject jsonObject) -> {
                            String strResult = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                            if (HttpMessage.RSP_SUCCEED.equals(strResult)) {
                                recordAnonymous(jsonObject);
                                jumpToAndFinishItself(MainActivity.class);

                            } else {
                                SmartToast.showCancelableToast("登录服务器失败!");
                                jumpToAndFinishItself(MainActivity.class);
                            }
                        },
                        (Throwable throwable) -> {
                            SmartLog.e(TAG, throwable.toString());
                            if (!(throwable instanceof NullPointerException)) {
                                SmartToast.showCancelableToast("数据解析异常!");
                            }
                            jumpToAndFinishItself(MainActivity.class);
                        }
                );
    }
}
