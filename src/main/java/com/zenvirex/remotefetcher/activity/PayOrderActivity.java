/*
 * Shows the user's recharge bills. initListView sets up the adapter and sends one request. A
 * successful reply's KEY_PAY_ORDER array is parsed with Gson into PayOrderBean items and handed to
 * the adapter. Unlike the order list screen, it fetches once per activity, not on every resume.
 */
package com.zenvirex.remotefetcher.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.PayOrderAdapter;
import com.zenvirex.remotefetcher.databinding.ActivityPayOrderBinding;
import com.zenvirex.remotefetcher.model.PayOrderBean;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestCollection;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayOrderActivity extends BaseActivity {

    ActivityPayOrderBinding mBinding;

    RequestCollection collectionRequest;

    PayOrderAdapter payOrderAdapter;
    /**
     * Holds the last parsed list, the same list object given to the adapter.
     */
    List<PayOrderBean> payOrderBeanList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void bindView() {
        super.bindView();
        setPageTitle("充值账单");
        mBinding = (ActivityPayOrderBinding) baseDataBinding;
    }

    @Override
    protected void initListView() {
        super.initListView();
        payOrderAdapter = new PayOrderAdapter();
        // The adapter is in place before getPayOrder runs, so the success handler can fill it
        // directly.
        mBinding.rvPayOrder.setAdapter(payOrderAdapter);
        mBinding.rvPayOrder.setLayoutManager(new LinearLayoutManager(this));

        // Fetched only here, so returning to the screen does not refresh the bills.
        getPayOrder();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getPayOrder() {
        if (collectionRequest == null) {
            collectionRequest = SmartRequest.getInstance().getRequest(RequestCollection.class);
        }

        RequestBody body = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON), HttpMessage.getWrapper().getPublicInfo().toString());
        // The chain ends at DESTROY and runs on an io thread, with the progress dialog shown on
        // subscribe and closed when the call ends, fails or is disposed.
        collectionRequest.getPayOrder(body)
                .compose(PayOrderActivity.this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgressDialog())
                .doFinally(() -> closeProgressDialog())
                .subscribe(jsonObject -> {
                    String result = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                    // Any result other than RSP_SUCCEED, or a reply without the pay order array,
                    // leaves the list as it was.
                    if (HttpMessage.RSP_SUCCEED.equals(result)) {
                        Gson gson = new Gson();
                        JsonArray ja = jsonObject.getAsJsonArray(HttpMessage.KEY_PAY_ORDER);
                        if (ja != null) {
                            payOrderBeanList = gson.fromJson(ja, new TypeToken<List<PayOrderBean>>(){}.getType());
                            payOrderAdapter.setData(payOrderBeanList);
                            payOrderAdapter.notifyDataSetChanged();
                        }
                    }
                }, throwable -> {
                    // Errors are only logged; the screen shows nothing new.
                    SmartLog.e(TAG, SmartLog.getStackTraceString(throwable));
                });
    }
}
