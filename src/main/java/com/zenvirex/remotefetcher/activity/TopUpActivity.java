/*
 * Runs the top-up screen. When the list view is set up, it loads the recharge options into a
 * three-column grid, refreshes the stored user and registers the WeChat API. Tapping the Alipay or
 * WeChat icon with an option selected asks the server to create an order for that option and
 * channel. The returned order string is either passed to the Alipay PayTask on a worker thread or
 * parsed as JSON into a WeChat PayReq. The Alipay result returns to the main thread through
 * mHandler, and a successful payment refreshes the stored user again.
 */
package com.zenvirex.remotefetcher.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvirex.paysdk.PayResult;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.TopUpAdapter;
import com.zenvirex.remotefetcher.databinding.ActivityTopUpBinding;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.TopUpBean;
import com.zenvirex.remotefetcher.model.User;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestTopUp;
import com.zenvirex.remotefetcher.retrofit.RequestUser;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.SmartToast;
import com.zenvirex.remotefetcher.view.MarginDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TopUpActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code that payRunnable uses to hand the Alipay result to mHandler.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * Screen-local channel ids. doTopUp maps them to the HttpMessage channel values sent to the
     * server, then uses them again to pick which payment SDK handles the order.
     */
    public static final int CHANNEL_ALIPAY = 1;
    public static final int CHANNEL_WECHAT = 2;

    GridLayoutManager gridLayoutManager;
    TopUpAdapter topUpAdapter;
    List<TopUpBean> topUpBeanList;
    MarginDecoration marginDecoration;
    ActivityTopUpBinding mBinding;
    RequestTopUp topUpRequest;
    IWXAPI mWxApi;

    /**
     * Set from the create-order reply on the main thread before the pay thread starts, then read
     * by payRunnable. Thread.start makes the write visible to the new thread.
     */
    private String orderInfo;

    /**
     * Created during field initialisation on the main thread, so the no-argument Handler is bound
     * to the main looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the user is fetched again so PersistentData holds the
                        // server's copy of the user after the payment.
                        getUserInformation();
                        SmartToast.showCancelableToast("支付成功");
                    } else {
                        SmartToast.showCancelableToast("支付失败");
                    }
                }

                default:
                    break;
            }
        }

        ;
    };

    /**
     * payV2 returns its result synchronously, so it waits for the payment flow and must stay off
     * the main thread. The result is sent to mHandler instead of touching the UI here.
     */
    Runnable payRunnable = () -> {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(TopUpActivity.this);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(orderInfo, true);
        SmartLog.i(TAG, "Alipay", result.toString());

        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_top_up;
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        setPageTitle("充值");
        mToolbarMenuText.setText("账单");
        mToolbarMenuText.setVisibility(View.VISIBLE);
        mToolbarMenu.setOnClickListener(this);

        mBinding = (ActivityTopUpBinding) baseDataBinding;

        // The binding gets the user stored at this moment. The later refreshes store a new user
        // but do not call setUser again.
        mBinding.setUser(PersistentData.getInstance().getUser());
    }

    @Override
    protected void initListView() {
        super.initListView();
        mBinding.ivTopUpAlipay.setOnClickListener(this);
        mBinding.ivTopUpWechat.setOnClickListener(this);

        topUpAdapter = new TopUpAdapter();
        // Three cells per row, with MarginDecoration adding the spacing between them.
        gridLayoutManager = new GridLayoutManager(this, 3);
        marginDecoration = new MarginDecoration(this, 10, 10);

        mBinding.rvTopUp.setLayoutManager(gridLayoutManager);
        mBinding.rvTopUp.addItemDecoration(marginDecoration);
        mBinding.rvTopUp.setAdapter(topUpAdapter);
        // initWxPay runs synchronously at the end of this method, so mWxApi is set before any pay
        // tap can reach doWxPay.
        getTopUpList();
        getUserInformation();
        initWxPay();

    }

    private void doAliPay() {
        // A new thread is started for each payment. Running payRunnable on the main thread would
        // block the UI while payV2 waits.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void initWxPay() {
        // The same string resource is used to create the API, register the app and fill
        // PayReq.appId.
        mWxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_key), true);
        mWxApi.registerApp(getString(R.string.wx_app_key));
    }

    private void doWxPay(JsonObject jsonObject) {
        // mWxApi is null only if initWxPay has not run. In that case the order is dropped without
        // a message.
        if (mWxApi != null) {
            PayReq req = new PayReq();
            req.appId = getString(R.string.wx_app_key);
            // Each field is read from the order JSON by a fixed key. A missing key makes get
            // return null and getAsString throw, and RxJava routes that to doTopUp's error
            // consumer and its order-failed toast.
            req.partnerId = jsonObject.get("partnerid").getAsString();
            req.prepayId = jsonObject.get("prepayid").getAsString();
            req.nonceStr = jsonObject.get("noncestr").getAsString();
            req.timeStamp = jsonObject.get("timestamp").getAsString();
            req.packageValue = jsonObject.get("package").getAsString();
            req.sign = jsonObject.get("sign").getAsString();
            mWxApi.sendReq(req);
        }
    }

    private void doTopUp(String topUpId, int channel) {
        // An unknown channel leaves KEY_CHANNEL out of the request. On success it also matches no
        // branch below, so nothing is paid.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(HttpMessage.KEY_RECHARGEID, topUpId);
        switch (channel) {
            case CHANNEL_ALIPAY:
                paramMap.put(HttpMessage.KEY_CHANNEL, HttpMessage.VAL_CHANNEL_ALIPAY);
                break;
            case CHANNEL_WECHAT:
                paramMap.put(HttpMessage.KEY_CHANNEL, HttpMessage.VAL_CHANNEL_WECHATPAY);
                break;
            default:
                break;
        }
        // Created on first use and shared with getTopUpList.
        if (topUpRequest == null) {
            topUpRequest = SmartRequest.getInstance().getRequest(RequestTopUp.class);
        }
        RequestBody rb = RequestBody.create(
                MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getJsonObject(paramMap, true).toString());
        // observeOn comes before doOnSubscribe and doFinally here. The dialog is shown on the
        // subscribing thread and closed on the main thread after the reply or error has been
        // handled.
        topUpRequest.doTopUp(rb)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showProgressDialog();
                })
                .doFinally(() -> closeProgressDialog())
                .subscribe(
                        (JsonObject jsonObject) -> {
                            String strResult = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                            if (HttpMessage.RSP_SUCCEED.equals(strResult)) {
                                // For Alipay the string goes to payV2 unchanged. For WeChat it
                                // must itself be a JSON object holding the PayReq fields.
                                orderInfo = jsonObject.get(HttpMessage.KEY_ORDER_STRING).getAsString();
                                switch (channel) {
                                    case CHANNEL_ALIPAY:
                                        doAliPay();
                                        break;
                                    case CHANNEL_WECHAT:
                                        Gson gson = new Gson();
                                        JsonObject jo = gson.fromJson(orderInfo, JsonObject.class);
                                        doWxPay(jo);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                SmartToast.showCancelableToast("生成订单失败");
                            }
                        },
                        (Throwable throwable) -> {
                            // Ends here on network errors and on exceptions thrown in the success
                            // consumer, such as a missing KEY_ORDER_STRING.
                            SmartToast.showCancelableToast("生成订单失败");
                        }
                );
    }


    private void getTopUpList() {
        if (topUpRequest == null) {
            topUpRequest = SmartRequest.getInstance()
                    .getRequest(RequestTopUp.class);
        }
        RequestBody rb = RequestBody.create(
                MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getPublicInfo().toString());
        topUpRequest.getChargeList(rb)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showProgressDialog();
                })
                .doFinally(() -> closeProgressDialog())
                .subscribe(
                        topUpListBean -> {
                            // This reply arrives already as a typed bean, unlike the JsonObject
                            // replies elsewhere. A non-success result leaves the grid as it was.
                            String strResult = topUpListBean.getResult();
                            if (HttpMessage.RSP_SUCCEED.equals(strResult)) {
                                topUpBeanList = topUpListBean.getRecharges();
                                topUpAdapter.setDataList(topUpBeanList);
                                topUpAdapter.notifyDataSetChanged();
                            }
                        }, throwable -> {
                            SmartToast.showCancelableToast("获取充值列表失败");
                            SmartLog.e(TAG, SmartLog.getStackTraceString(throwable));
                        });
    }

    /**
     * Failures here are only logged and the screen stays open, unlike the splash screen's version
     * of this request.
     */
    private void getUserInformation() {
        RequestUser request = SmartRequest.getInstance().getRequest(RequestUser.class);
        RequestBody rb = RequestBody.create(
                MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getUserInfo());
        request.getUserInfo(rb)
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    showProgressDialog();
                })
                .doFinally(() -> closeProgressDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (JsonObject jsonObject) -> {
                            String strResult = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                            if (HttpMessage.RSP_SUCCEED.equals(strResult)) {
                                Gson gson = new Gson();
                                User userBean = gson.fromJson(jsonObject, User.class);

                                PersistentData.getInstance().storeUser(userBean);

                            }
                        },
                        (Throwable throwable) -> {
                            SmartLog.e(TAG, throwable.toString());
                        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_up_alipay: {
                // getCheckId gives the selected position, or -1 when nothing is selected, in which
                // case the tap is ignored. The position indexes topUpBeanList, the same list
                // handed to the adapter.
                int posa = topUpAdapter.getCheckId();
                if (posa != -1) {
                    TopUpBean topUpBean = topUpBeanList.get(posa);
                    String id = topUpBean.getId();
                    doTopUp(id, CHANNEL_ALIPAY);
                }
                break;
            }
            case R.id.iv_top_up_wechat: {
                int posw = topUpAdapter.getCheckId();
                if (posw != -1) {
                    TopUpBean topUpBean = topUpBeanList.get(posw);
                    String id = topUpBean.getId();
                    doTopUp(id, CHANNEL_WECHAT);
                }
                break;
            }
            case R.id.rl_toolbar_menu:
                // The toolbar menu click opens the order list screen.
                jumpTo(PayOrderActivity.class);
                break;
            default:
                break;
        }
    }
}
