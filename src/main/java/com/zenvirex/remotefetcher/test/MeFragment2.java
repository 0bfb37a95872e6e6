/*
 * Profile tab that shows the persisted user through data binding and asks the server for fresh
 * user data each time it resumes. One click listener routes taps by view id: the top-up icon and
 * five relabelled rows open other activities through Switcher, one row shows a countdown dialog,
 * and one starts an eight-tick logging timer. Row labels are overwritten in code after binding, so
 * whatever text the layout gives these rows is replaced. The network and timer streams are bound
 * to the fragment's DESTROY event.
 */
package com.zenvirex.remotefetcher.test;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.activity.RoomActivity;
import com.zenvirex.remotefetcher.activity.TopUpActivity;
import com.zenvirex.remotefetcher.databinding.FrgMeBinding;
import com.zenvirex.remotefetcher.fragment.BaseFragment;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.User;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestUser;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.support.Switcher;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.SmartToast;
import com.zenvirex.remotefetcher.widget.CountDownDialog;
import com.zenvirex.remotefetcher.widget.SmartDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MeFragment2 extends BaseFragment {
    FrgMeBinding mBinding;

    /**
     * Stores the two strings in the arguments Bundle under the keys param1 and param2; fragment
     * arguments survive re-creation by the system.
     */
    public static MeFragment2 newInstance(String param1, String param2) {
        MeFragment2 fragment = new MeFragment2();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root view itself.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.frg_me, container, false);
        initController();
        return mBinding.getRoot();
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        // Shows the locally persisted user as it is at creation time, before any server reply.
        mBinding.setUser(PersistentData.getInstance().getUser());
        mBinding.setClickListener(clickListener);
        setItemName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from top-up or a test screen fetches the profile
        // again.
        getUserInformation();
    }

    /**
     * Builds a new request proxy on each call and posts the user-info body. On the success result,
     * Gson maps the whole response object onto User by matching JSON keys to field names, and the
     * result is persisted; other results are ignored and errors are only logged.
     */
    private void getUserInformation() {
        RequestUser userRequest = SmartRequest.getInstance().getRequest(RequestUser.class);
        RequestBody body = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getUserInfo());
        userRequest.getUserInfo(body)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jo -> {
                    String result = jo.get(HttpMessage.KEY_RESULT).getAsString();
                    if (HttpMessage.RSP_SUCCEED.equals(result)) {
                        Gson gson = new Gson();
                        User userBean = gson.fromJson(jo, User.class);
                        PersistentData.getInstance().storeUser(userBean);
                    }
                }, throwable -> SmartLog.e(TAG, throwable.toString()));
    }

    /**
     * Each label matches the screen its row opens in the click listener, for example tv_me_order
     * is labelled as the WebSocket test and opens WsTestActivity.
     */
    private void setItemName() {
        mBinding.tvMeBill.setText("房间详情");
        mBinding.tvMeRecord.setText("萤石测试");
        mBinding.tvMeOrder.setText("WebSocket测试");
        mBinding.tvMeExchange.setText("IM测试");
        mBinding.tvMeInviteCode.setText("Lite测试");
        mBinding.tvMeInvite.setText("Dialog测试");
        mBinding.tvMeSetting.setText("tick测试");
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.iv_user_topup:
                    intent = new Intent(getActivity(), TopUpActivity.class);
                    Switcher.switchToActivity(getActivity(), intent);
                    break;
                case R.id.tv_me_bill:
                    intent = new Intent(getActivity(), RoomActivity.class);
                    Switcher.switchToActivity(getActivity(), intent);
                    break;
                case R.id.tv_me_record:
                    intent = new Intent(getActivity(), VideoTestActivity.class);
                    Switcher.switchToActivity(getActivity(), intent);
                    break;
                case R.id.tv_me_order:
                    intent = new Intent(getActivity(), WsTestActivity.class);
                    Switcher.switchToActivity(getActivity(), intent);
                    break;
                case R.id.tv_me_exchange:
                    intent = new Intent(getActivity(), ImTestActivity.class);
                    Switcher.switchToActivity(getActivity(), intent);
                    break;
                case R.id.tv_me_invite_code:
                    intent = new Intent(getActivity(), TestActivity.class);
                    Switcher.switchToActivity(getActivity(), intent);
                    break;
                case R.id.tv_me_invite:
                    try {
                        // create takes the dialog class and declares the checked
                        // reflective-instantiation exceptions caught below; if one is thrown, only
                        // a stack trace is printed and no dialog appears.
                        CountDownDialog countDownDialog = new SmartDialog.DialogBuilder(getActivity())
                                .setNoTitle(true)
                                .setTransparent(true)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setHeight(700)
                                .setWidth(400)
                                .setSupportFragmentManager(getChildFragmentManager())
                                .create(CountDownDialog.class);
                        // setFinishListener returns the dialog, which lets show() be chained; the
                        // toast appears when the dialog's countdown finishes.
                        countDownDialog.setFinishListener(new CountDownDialog.OnFinishListener() {
                            @Override
                            public void onFinish() {
                                SmartToast.showCancelableToast("Finish!");
                            }
                        }).show();
                    } catch (java.lang.InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tv_me_setting:
                    SmartLog.d(TAG, "click");


                    // interval(1, 1) first emits after one second, and take(8) stops after eight
                    // items, so one tap logs "tick" eight times over about eight seconds and then
                    // completes. Each tap starts its own timer, so the ticks of quick repeated
                    // taps interleave.
                    Observable.interval(1, 1, TimeUnit.SECONDS)
                            .take(8)
                            .compose(bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(disposable -> SmartLog.d(TAG, "OnSubscribe"))
                            .doOnComplete(() -> SmartLog.d(TAG, "onComplete"))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> SmartLog.d(TAG, "tick"));
                    break;
                default:
                    break;
            }
        }
    };

    private void tencentIM() {
    }
}
