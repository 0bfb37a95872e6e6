/*
 * Lists the user's orders in one of two modes picked by the int "via" extra: toy orders to be
 * shipped, or diamond exchange orders. via decides which adapter the list gets and which request
 * onResume sends. Each response is parsed with Gson into a bean list that feeds the adapter and
 * also serves taps. A tap stores the bean at its position in PersistentData and opens
 * OrderDetailActivity with the matching via, so the detail screen reads that same item.
 */
package com.zenvirex.remotefetcher.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.OrderAdapter;
import com.zenvirex.remotefetcher.adapter.OrderDiamondAdapter;
import com.zenvirex.remotefetcher.databinding.ActivityOrderListBinding;
import com.zenvirex.remotefetcher.model.OrderBean;
import com.zenvirex.remotefetcher.model.OrderDiamondBean;
import com.zenvirex.remotefetcher.model.PersistentData;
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

public class OrderListActivity extends BaseActivity {

    ActivityOrderListBinding mBinding;

    /**
     * Created on the first fetch and shared by both request methods.
     */
    RequestCollection collectionRequest;

    OrderAdapter orderAdapter;
    /**
     * Kept next to the adapter because the click handler looks items up here by position; null
     * until the first successful fetch.
     */
    List<OrderBean> orderBeanList;

    OrderDiamondAdapter orderDiamondAdapter;
    List<OrderDiamondBean> orderDiamondBeanList;

    public static final int VIA_SHIP = 1; // 站内娃娃订单
    public static final int VIA_EXCHANGE = 2; // 兑换订单
    int via;

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        // Read here so that initListView and onResume can branch on it. A missing extra gives 0,
        // which matches neither mode, so no adapter is set and nothing is fetched.
        via = getIntent().getIntExtra("via", 0);
    }

    @Override
    protected void bindView() {
        super.bindView();
        // Default title; initListView sets the title again for each mode.
        setPageTitle("我的订单");
        mBinding = (ActivityOrderListBinding) baseDataBinding;
    }

    @Override
    protected void initListView() {
        super.initListView();

        mBinding.rvOrder.setLayoutManager(new LinearLayoutManager(this));

        switch (via) {
            case VIA_SHIP:
                setPageTitle("我的订单");
                orderAdapter = new OrderAdapter();
                orderAdapter.setOnClickListener(view -> {

                    // The row index is read from the clicked view's tag under R.id.index_order and
                    // used as a position in orderBeanList from the last fetch.
                    int pos = (int) view.getTag(R.id.index_order);
                    // Storing the bean before starting the detail screen is what lets
                    // OrderDetailActivity read it in its bindView.
                    PersistentData.getInstance().setOrderBean(orderBeanList.get(pos));
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("via", OrderDetailActivity.VIA_SHIP);
                    jumpTo(OrderDetailActivity.class, intent);
                });
                mBinding.rvOrder.setAdapter(orderAdapter);
                break;
            case VIA_EXCHANGE:
                setPageTitle("我的兑换");
                orderDiamondAdapter = new OrderDiamondAdapter();
                orderDiamondAdapter.setOnClickListener(view -> {
                    int pos = (int) view.getTag(R.id.index_order);
                    PersistentData.getInstance().setOrderDiamondBean(orderDiamondBeanList.get(pos));
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("via", OrderDetailActivity.VIA_EXCHANGE);
                    jumpTo(OrderDetailActivity.class, intent);
                });
                mBinding.rvOrder.setAdapter(orderDiamondAdapter);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume reloads the list each time the screen comes back, for example after
        // returning from a detail page.
        switch (via) {
            case VIA_SHIP:
                getOrderList();
                break;
            case VIA_EXCHANGE:
                getDiamondOrderList();
                break;
        }
    }

    private void getOrderList() {
        if (collectionRequest == null) {
            collectionRequest = SmartRequest.getInstance().getRequest(RequestCollection.class);
        }

        RequestBody body = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON), HttpMessage.getWrapper().getPublicInfo().toString());
        // The chain ends at this activity's DESTROY event and runs the call on an io thread. It
        // shows the progress dialog on subscribe and closes it when the call ends, fails or is
        // disposed, and results are handled on the main thread.
        collectionRequest.getOrder(body)
                .compose(OrderListActivity.this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgressDialog())
                .doFinally(() -> closeProgressDialog())
                .subscribe(jsonObject -> {
                    // Any result other than RSP_SUCCEED, or a reply without the order array,
                    // leaves the previous list and adapter data in place.
                    String result = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                    if (HttpMessage.RSP_SUCCEED.equals(result)) {
                        Gson gson = new Gson();
                        JsonArray ja = jsonObject.getAsJsonArray(HttpMessage.KEY_ORDER_ARRAY);
                        if (ja != null) {
                            // The whole list is replaced, not appended to, so each resume shows
                            // exactly the last successful response.
                            orderBeanList = gson.fromJson(ja, new TypeToken<List<OrderBean>>() {
                            }.getType());
                            orderAdapter.setData(orderBeanList);
                            orderAdapter.notifyDataSetChanged();
                        }
                    }
                }, throwable -> {
                    // Failures are only logged; no message is shown to the user.
                    SmartLog.e(TAG, SmartLog.getStackTraceString(throwable));
                });
    }

    private void getDiamondOrderList() {
        if (collectionRequest == null) {
            collectionRequest = SmartRequest.getInstance().getRequest(RequestCollection.class);
        }

        RequestBody body = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON), HttpMessage.getWrapper().getPublicInfo().toString());
        // Follows the same flow as getOrderList, but for diamond orders; the reply array is read
        // under the same KEY_ORDER_ARRAY key.
        collectionRequest.getDiamondOrder(body)
                .compose(OrderListActivity.this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgressDialog())
                .doFinally(() -> closeProgressDialog())
                .subscribe(jsonObject -> {
                    String result = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                    if (HttpMessage.RSP_SUCCEED.equals(result)) {
                        Gson gson = new Gson();
                        JsonArray ja = jsonObject.getAsJsonArray(HttpMessage.KEY_ORDER_ARRAY);
                        if (ja != null) {
                            // Parsed as OrderDiamondBean items and given to the exchange adapter
                            // that initListView created for VIA_EXCHANGE.
                            orderDiamondBeanList = gson.fromJson(ja, new TypeToken<List<OrderDiamondBean>>() {
                            }.getType());
                            orderDiamondAdapter.setData(orderDiamondBeanList);
                            orderDiamondAdapter.notifyDataSetChanged();
                        }
                    }
                }, throwable -> {
                    SmartLog.e(TAG, SmartLog.getStackTraceString(throwable));
                });
    }
}
