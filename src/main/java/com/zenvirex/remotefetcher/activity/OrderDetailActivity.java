/*
 * Shows one order's details, either a shipped toy order or a diamond exchange, chosen by the int
 * "via" extra. The order is not in the intent: it is read from the PersistentData singleton, where
 * the list screen stored it just before starting this one. Each later step, binding fields and
 * filling the toy list, switches on the same via value.
 */
package com.zenvirex.remotefetcher.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.ToyDetailAdapter;
import com.zenvirex.remotefetcher.databinding.ActivityOrderDetailBinding;
import com.zenvirex.remotefetcher.model.OrderBean;
import com.zenvirex.remotefetcher.model.OrderDiamondBean;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.view.MarginDecoration;

public class OrderDetailActivity extends BaseActivity {

    ActivityOrderDetailBinding mBinding;

    OrderBean orderBean;
    OrderDiamondBean orderDiamondBean;
    ToyDetailAdapter toyDetailAdapter;

    /**
     * Read once in bindView. Any value other than VIA_SHIP or VIA_EXCHANGE, including the default
     * 0, leaves the title, the fields and the toy list data unset.
     */
    int via;
    public static final int VIA_SHIP = 1; // 站内娃娃订单
    public static final int VIA_EXCHANGE = 2; // 兑换订单

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void bindView() {
        super.bindView();

        via = getIntent().getIntExtra("via", 0);
        switch (via) {
            case VIA_SHIP:
                setPageTitle("订单详情");
                // Only the bean matching via is loaded, so the other bean field stays null in this
                // mode.
                orderBean = PersistentData.getInstance().getOrderBean();
                break;
            case VIA_EXCHANGE:
                setPageTitle("兑换详情");
                orderDiamondBean = PersistentData.getInstance().getOrderDiamondBean();
                break;
        }

        mBinding = (ActivityOrderDetailBinding) baseDataBinding;
    }

    @Override
    protected void initChildData() {
        super.initChildData();

        // Needs mBinding and the bean that bindView loaded, so bindView must run first.
        switch (via) {
            case VIA_SHIP:
                mBinding.setIsShip(true);
                mBinding.setUserAddress(orderBean.getAddress());
                mBinding.setUserName(orderBean.getBuyerName());
                mBinding.setUserPhone(orderBean.getMobile());
                mBinding.setShipFee(orderBean.getShipFee());
                mBinding.setShipFreeCount(orderBean.getFreeCount());
                mBinding.setStatusString(getStatusDesc(orderBean.getStatus()));
                mBinding.setRemark(orderBean.getRemark());

                mBinding.setDeliverCode(orderBean.getDeliverCode());
                mBinding.setDeliverCompany(orderBean.getDeliverCompany());

                mBinding.setOrderNum(orderBean.getId());
                mBinding.setOrderDate(orderBean.getCreateTime());
                break;
            case VIA_EXCHANGE:
                mBinding.setIsShip(false);
                // Exchange orders carry no status code here; they always show the fixed exchanged
                // text.
                mBinding.setStatusString("已兑换");
                mBinding.setDiamond(orderDiamondBean.getDmAmount());

                mBinding.setOrderNum(orderDiamondBean.getId());
                mBinding.setOrderDate(orderDiamondBean.getCreateTime());
                break;
        }
    }

    /**
     * Maps codes 0 to 3 to awaiting shipment, shipped, signed for and cancelled; any other code,
     * for example 7, keeps the default unknown text.
     */
    private String getStatusDesc(int status) {
        String sd = "未知";
        switch (status) {
            case 0:
                sd = "包裹待发货";
                break;
            case 1:
                sd = "包裹已发货";
                break;
            case 2:
                sd = "包裹已签收";
                break;
            case 3:
                sd = "已取消";
                break;
        }

        return sd;
    }

    @Override
    protected void initListView() {
        super.initListView();

        toyDetailAdapter = new ToyDetailAdapter();
        mBinding.rvDetail.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvDetail.addItemDecoration(new MarginDecoration(this, 0f, 1f));
        mBinding.rvDetail.setAdapter(toyDetailAdapter);

        switch (via) {
            case VIA_SHIP:
                toyDetailAdapter.setDataList(orderBean.getDetailList());
                break;
            case VIA_EXCHANGE:
                toyDetailAdapter.setDataList(orderDiamondBean.getDetailList());
                break;
        }
        // Redraws the list after the data is set; in an unrecognised via mode, no list has been
        // given to the adapter.
        toyDetailAdapter.notifyDataSetChanged();
    }
}
