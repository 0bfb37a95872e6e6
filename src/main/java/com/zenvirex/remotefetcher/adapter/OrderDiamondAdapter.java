/*
 * Shows diamond orders in a RecyclerView, one master row per order with a nested list of toy rows
 * that is built by hand inside it. setData supplies the list, onCreateViewHolder inflates the
 * master layout, and onBindViewHolder fills the order fields, then calls bindChildView to rebuild
 * the child rows and size the master area from their count. Taps on an order row reach this
 * adapter first and are forwarded to the listener from setOnClickListener, with the position
 * stored as a tag under R.id.index_order. mInflater is set in onCreateViewHolder and reused by
 * bindChildView, so binding relies on a holder having been created first.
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
import com.zenvirex.remotefetcher.model.OrderDiamondBean;
import com.zenvirex.remotefetcher.model.ToyDiamondBean;
import com.zenvirex.remotefetcher.util.UtilsScreen;

import java.util.List;

/**
 * Function: OrderDiamondAdapter <br/>
 */
public class OrderDiamondAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Held by reference, not copied; getItemCount treats null as an empty list.
     */
    List<OrderDiamondBean> orderList;
    private LayoutInflater mInflater;
    /**
     * Binding of the row bound most recently, overwritten on every bind and only meaningful inside
     * onBindViewHolder.
     */
    ItemToyListMasterBinding mBinding;
    View.OnClickListener listener;

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the reference; the caller must notify the RecyclerView for rows to refresh.
     */
    public void setData(List<OrderDiamondBean> sList) {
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
        ViewDataBinding binding = DataBindingUtil.inflate(mInflater, R.layout.item_toy_list_master, parent ,false);
        ViewHolder holder = new ViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder)holder;

        mBinding = mHolder.getBinding();
        // The adapter itself is the click target, and the position tag lets the outer listener
        // tell which order was tapped.
        mBinding.rlOrder.setOnClickListener(this);
        mBinding.rlOrder.setTag(R.id.index_order,position);
        OrderDiamondBean orderBean = orderList.get(position);
        // Every order row gets status -1 and the same fixed status label, whatever the bean holds.
        mBinding.setOrderStatus(-1);
        mBinding.setStatusString("已兑换");
        mBinding.setCountDesc("获得钻石: " + orderBean.getDmAmount());
        mBinding.setOrderNum(orderBean.getId());
        mBinding.setDateTime(orderBean.getCreateTime());
        // 6 dp is converted to pixels for the current screen density.
        mBinding.setDividerHeight(UtilsScreen.dip2px(mBinding.rlOrder.getContext(), 6));

        LinearLayout parent = mBinding.llItemToySlaver;
        // The returned height is in pixels and grows with the number of toys, e.g. 3 toys give
        // dip2px(282).
        int height = bindChildView(parent, orderBean.getDetailList());
        mBinding.setMasterHeight(height);
        mBinding.setTitleHeight(UtilsScreen.dip2px(parent.getContext(), 30));

        // Applies the new variables now, so a recycled row does not show the previous order for a
        // frame.
        mHolder.getBinding().executePendingBindings();

    }

    private int bindChildView(LinearLayout parent, List<ToyDiamondBean> toyBeanList) {
        // Clears old children first, so a recycled holder does not keep the previous order's toy
        // rows.
        parent.removeAllViews();
        ItemToyListSlaverBinding itemBinding = null;
        int rows = 0;
        for(ToyDiamondBean t : toyBeanList) {
            itemBinding = DataBindingUtil.inflate(
                    mInflater, R.layout.item_toy_list_slaver, parent, false);
            itemBinding.setToy(t);
            itemBinding.setIsDiamond(true);
            itemBinding.setSingle(t.getSingleDmdCount());
            parent.addView(itemBinding.getRoot());
            rows++;
        }
        // Only the final child is flagged as last; with an empty list itemBinding stays null and
        // no flag is set.
        if(itemBinding != null) {
            itemBinding.setIsLast(true);
        }
        // Each toy row counts as 94 dp, e.g. 2 rows give dip2px(188); an empty list gives 0.
        return UtilsScreen.dip2px(parent.getContext(), rows * 94);
    }

    @Override
    public int getItemCount() {
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is ignored.
        if(listener != null) {
            listener.onClick(v);
        }
    }
}
