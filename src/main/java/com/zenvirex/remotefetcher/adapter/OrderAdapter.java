/*
 * RecyclerView adapter for shipping orders. Each row's binding gets the order's status code and
 * text, id, creation time and total toy count. The order's toys are inflated as child rows into a
 * LinearLayout on every bind, and their total height is passed back to the binding. A click on the
 * row is forwarded with its position under index_order. Child rows use the inflater stored in
 * onCreateViewHolder, so a holder must be created before any bind.
 */
package com.zenvirex.remotefetcher.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ItemToyListMasterBinding;
import com.zenvirex.remotefetcher.databinding.ItemToyListSlaverBinding;
import com.zenvirex.remotefetcher.model.OrderBean;
import com.zenvirex.remotefetcher.model.ToyBean;
import com.zenvirex.remotefetcher.util.UtilsScreen;

import java.util.List;

/**
 * Function: OrderAdapter <br/>
 * 发货订单列表, 每个订单下列出它的玩具. 与 OrderDiamondAdapter 的兑换订单列表同一布局.
 */
public class OrderAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * setData stores the list as given and does not refresh the view. A refresh is left to the
     * caller.
     */
    List<OrderBean> orderList;
    private LayoutInflater mInflater;
    /**
     * Holds the binding of the row bound most recently and is overwritten on every bind.
     */
    ItemToyListMasterBinding mBinding;
    View.OnClickListener listener;

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<OrderBean> sList) {
        orderList = sList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemToyListMasterBinding itemBinding;

        public ItemToyListMasterBinding getBinding() {
            return itemBinding;
        }

        public void setBinding(ViewDataBinding itemBinding) {
            this.itemBinding = (ItemToyListMasterBinding) itemBinding;
        }

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            setBinding(binding);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // The stored inflater is also used by bindChildView for the toy rows.
        ViewDataBinding binding = DataBindingUtil.inflate(mInflater, R.layout.item_toy_list_master, parent, false);
        ViewHolder holder = new ViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        mBinding = mHolder.getBinding();
        // 点击时通过 index_order 标签取得订单位置
        mBinding.rlOrder.setOnClickListener(this);
        mBinding.rlOrder.setTag(R.id.index_order, position);
        // orderList must already be set through setData; the position indexes it directly.
        OrderBean orderBean = orderList.get(position);
        mBinding.setOrderStatus(orderBean.getStatus());
        mBinding.setStatusString(getStatusDesc(orderBean.getStatus()));
        mBinding.setOrderNum(orderBean.getId());
        mBinding.setDateTime(orderBean.getCreateTime());
        // Divider height is 6dp converted to pixels for the current display.
        mBinding.setDividerHeight(UtilsScreen.dip2px(mBinding.rlOrder.getContext(), 6));

        LinearLayout parent = mBinding.llItemToySlaver;
        List<ToyBean> toyList = orderBean.getDetailList();
        int count = 0;
        if (toyList != null) {
            for (ToyBean t : toyList) {
                // The counts are summed over the order's toys. For example, toys with counts 2 and
                // 1 give a total of 3; a null list gives 0.
                count += t.getCount();
            }
        }
        mBinding.setCountDesc("发货数量: " + count);
        // Child rows are rebuilt on every bind, because a recycled holder still holds the previous
        // order's toy rows.
        int height = bindChildView(parent, toyList);
        // The master height follows the child rows so the container fits them.
        mBinding.setMasterHeight(height);
        mBinding.setTitleHeight(UtilsScreen.dip2px(parent.getContext(), 30));

        mHolder.getBinding().executePendingBindings();
    }

    /**
     * Status codes 0 to 3 map to display text; any other value shows the unknown text.
     */
    private String getStatusDesc(int status) {
        switch (status) {
            case 0:
                return "待发货";
            case 1:
                return "已发货";
            case 2:
                return "已签收";
            case 3:
                return "已取消";
            default:
                return "未知";
        }
    }

    /**
     * Rebuilds the child rows for one order and returns 94 dp per child, converted to pixels.
     */
    private int bindChildView(LinearLayout parent, List<ToyBean> toyBeanList) {
        // Views are cleared before the null check, so a reused row for an order without toys shows
        // no children and reports a height of 0.
        parent.removeAllViews();
        if (toyBeanList == null) {
            return 0;
        }
        // The last inflated binding survives the loop, so only the final toy row gets isLast.
        ItemToyListSlaverBinding itemBinding = null;
        int rows = 0;
        for (ToyBean t : toyBeanList) {
            itemBinding = DataBindingUtil.inflate(
                    mInflater, R.layout.item_toy_list_slaver, parent, false);
            itemBinding.setToy(t);
            // false marks these as shipping rows, as opposed to the diamond exchange rows that use
            // the same layout.
            itemBinding.setIsDiamond(false);
            parent.addView(itemBinding.getRoot());
            rows++;
        }
        if (itemBinding != null) {
            itemBinding.setIsLast(true);
        }
        // 94dp per row; for example, 3 toys give 282dp before conversion to pixels.
        return UtilsScreen.dip2px(parent.getContext(), rows * 94);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The clicked row view is passed on; its index_order tag gives the order position.
            listener.onClick(v);
        }
    }
}
