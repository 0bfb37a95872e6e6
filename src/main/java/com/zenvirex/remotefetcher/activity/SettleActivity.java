/*
 * Confirms an order for the toys held in PersistentData's order list, either as a shipment to an
 * address or as an exchange. A radio group switches status between the two. Setup totals the item
 * count and diamond value, lists the toys and fetches the shipping fee rule for display.
 * Submitting posts the request that matches status. A refusal shows the server's message and keeps
 * the screen, while success stores the parsed order and replaces this screen with the order detail
 * page. The order list is cleared when the screen is destroyed.
 */
package com.zenvirex.remotefetcher.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.ShelfAdapter;
import com.zenvirex.remotefetcher.databinding.ActivitySettleBinding;
import com.zenvirex.remotefetcher.model.OrderBean;
import com.zenvirex.remotefetcher.model.OrderDiamondBean;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.ShipFeeBean;
import com.zenvirex.remotefetcher.model.ToyBean;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestCollection;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.SmartToast;
import com.zenvirex.remotefetcher.view.MarginDecoration;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SettleActivity extends BaseActivity implements View.OnClickListener {
    ActivitySettleBinding mBinding;

    /**
     * These are mutable statics used as the two values of status; the radio listener and onClick
     * compare against them.
     */
    public static int STATUS_SEND = 0;
    public static int STATUS_EXCHANGE = 1;
    int status = STATUS_SEND;

    List<ToyBean> toyList;
    RequestCollection collectionRequest;
    ShelfAdapter shelfAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_settle;
    }

    @Override
    protected void bindView() {
        super.bindView();
        setPageTitle("确认订单");
        mBinding = (ActivitySettleBinding) baseDataBinding;
        mBinding.tvSettleSubmit.setOnClickListener(this);
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        // The list returned here is the one calcToyInfo, the adapter and both submit builders
        // read.
        toyList = PersistentData.getInstance().getToyOrder();
        // The initial checked position follows status, which starts at STATUS_SEND.
        mBinding.setCheckPos(status);
        calcToyInfo();
        mBinding.rgSettleChoice.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_settle_send:
                    status = STATUS_SEND;
                    break;
                case R.id.rb_settle_exchange:
                    status = STATUS_EXCHANGE;
                    break;
            }
            // An unrecognised id keeps the previous status but still pushes it to the binding
            // again.
            mBinding.setCheckPos(status);
        });
        getShipRule();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties PersistentData's order list so that a later settlement does not start with these
        // toys.
        PersistentData.getInstance().getToyOrder().clear();
    }

    @Override
    protected void initListView() {
        super.initListView();
        shelfAdapter = new ShelfAdapter(toyList,false);
        mBinding.rvSettle.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvSettle.addItemDecoration(new MarginDecoration(this, 0, 1));
        mBinding.rvSettle.setAdapter(shelfAdapter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_settle_submit:
                // Any status other than STATUS_SEND submits as an exchange.
                if (status == STATUS_SEND)
                    requestShipment();
                else
                    requestExchange();
                break;
        }
    }

    private void requestShipment() {
        if (collectionRequest == null)
            collectionRequest = SmartRequest.getInstance().getRequest(RequestCollection.class);
        // The fields are sent exactly as typed, with no local checks; empty values are left for
        // the server to refuse.
        String address = mBinding.etSettleAddress.getText().toString();
        String mobile = mBinding.etSettlePhone.getText().toString();
        String name = mBinding.etSettleName.getText().toString();
        String remark = mBinding.etSettleRemark.getText().toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put(HttpMessage.KEY_BUYER_ADDRESS, address);
        params.put(HttpMessage.KEY_BUYER_MOBILE, mobile);
        params.put(HttpMessage.KEY_BUYER_NAME, name);
        params.put(HttpMessage.KEY_BUYER_REMARK, remark);

        RequestBody rb = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getShipment(params, toyList).toString());
        collectionRequest.requestShipment(rb).compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgressDialog())
                .doFinally(() -> closeProgressDialog())
                .subscribe(jsonObject -> {
                    if (showRefusal(jsonObject)) return;
                    SmartLog.d(TAG, "succeed");
                    Gson gson = new Gson();
                    // A success reply without an order object makes getAsJsonObject and Gson yield
                    // null, which is then passed to storeOrderBean.
                    OrderBean ob = gson.fromJson(jsonObject.getAsJsonObject(HttpMessage.KEY_ORDER), OrderBean.class);
                    PersistentData.getInstance().storeOrderBean(ob);
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("via", OrderDetailActivity.VIA_SHIP);
                    // Finishing this screen means going back from the detail page does not return
                    // to an already submitted form.
                    jumpToAndFinishItself(OrderDetailActivity.class,intent);
                }, this::showSubmitFailure);
    }

    /**
     * A refusal (no address, too few coins for the fee) carries no order: its message is shown and
     * the screen stays for another try. True when the reply was such a refusal.
     */
    private boolean showRefusal(JsonObject jsonObject) {
        // A reply without the result key, or a refusal without the message key, throws here.
        // Inside the subscribe callback, that exception reaches showSubmitFailure.
        if (HttpMessage.RSP_SUCCEED.equals(jsonObject.get(HttpMessage.KEY_RESULT).getAsString())) {
            return false;
        }
        SmartToast.showCancelableToast(jsonObject.get(HttpMessage.KEY_MESSAGE).getAsString());
        return true;
    }

    /**
     * This is the shared error path for both submits; it logs the full stack trace and shows a
     * generic failure toast.
     */
    private void showSubmitFailure(Throwable throwable) {
        SmartLog.e(TAG, SmartLog.getStackTraceString(throwable));
        SmartToast.showCancelableToast("提交订单失败");
    }

    private void requestExchange() {
        if (collectionRequest == null)
            collectionRequest = SmartRequest.getInstance().getRequest(RequestCollection.class);
        RequestBody rb = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getExchange(toyList).toString());
        collectionRequest.requestExchange(rb).compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgressDialog())
                .doFinally(() -> closeProgressDialog())
                .subscribe(jsonObject -> {
                    if (showRefusal(jsonObject)) return;
                    SmartLog.d(TAG, "succeed");
                    Gson gson = new Gson();
                    OrderDiamondBean odb = gson.fromJson(jsonObject.getAsJsonObject(HttpMessage.KEY_ORDER), OrderDiamondBean.class);
                    PersistentData.getInstance().storeOrderDiamondBean(odb);
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("via", OrderDetailActivity.VIA_EXCHANGE);
                    jumpToAndFinishItself(OrderDetailActivity.class,intent);
                }, this::showSubmitFailure);
    }

    private void getShipRule() {
        if (collectionRequest == null)
            collectionRequest = SmartRequest.getInstance().getRequest(RequestCollection.class);
        RequestBody rb = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getPublicInfo().toString());
        collectionRequest.getFeeRule(rb).compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgressDialog())
                .doFinally(() -> closeProgressDialog())
                .subscribe(jsonObject -> {
                    Gson gson = new Gson();
                    // The whole reply, including its result field, is mapped onto ShipFeeBean. A
                    // failure is only logged, so the fee area keeps its binding default.
                    mBinding.setShipBean(gson.fromJson(jsonObject, ShipFeeBean.class));
                }, throwable -> {
                    SmartLog.e(TAG, SmartLog.getStackTraceString(throwable));
                });
    }

    /**
     * The diamond total is count times unit price, summed over all toys. For example, counts 2 and
     * 1 at 30 and 50 give num 3 and diamond 110. A null list gives 0 and 0, and the int sums wrap
     * on overflow.
     */
    private void calcToyInfo(){
        int diamond = 0;
        int num = 0;
        if (toyList != null) {
            for (ToyBean t : toyList) {
                diamond += t.getCount() * t.getSingleDiamond();
                num += t.getCount();
            }
        }
        mBinding.setNum(num);
        mBinding.setDiamond(diamond);
    }
}
