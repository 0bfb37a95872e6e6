/*
 * Shows payment records grouped by month as one flat RecyclerView list, where each group gives a
 * month header row followed by its payment rows. setData precomputes each group's slot count in
 * sizeList and the total in length; getItem maps a flat position back to a group and an offset,
 * making a new PayBean with balance -101 for a header. getItemViewType returns that balance, so
 * onCreateViewHolder builds a MonthHolder for -101 and a ViewHolder for anything else, and
 * onBindViewHolder branches on the holder class. setData must run before the list is shown,
 * because getItem and isSubLast read sizeList.
 */
package com.zenvirex.remotefetcher.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ItemMonthBinding;
import com.zenvirex.remotefetcher.databinding.ItemPayOrderBinding;
import com.zenvirex.remotefetcher.model.PayOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: PayOrderAdapter <br/>
 */
public class PayOrderAdapter extends RecyclerView.Adapter{

    List<PayOrderBean> payOrderList;
    /**
     * One slot count per group, in the same order as payOrderList: header plus entries, or 0.
     */
    List<Integer> sizeList;
    /**
     * Total flat row count, the sum of sizeList, returned by getItemCount.
     */
    int length = 0;
    private LayoutInflater mInflater;
    ItemPayOrderBinding mBinding;
    ItemMonthBinding monthBinding;

    /**
     * Flattens month groups into one list in which each group takes one header slot plus its
     * entries. A null bean or null list takes size 0, so sizeList keeps the group indices and the
     * group shows nothing. For example, groups of 2 and 3 entries give sizeList [3, 4] and length 7.
     */
    public void setData(List<PayOrderBean> sList) {
        payOrderList = sList;
        sizeList = new ArrayList<>();
        length = 0;
        for(PayOrderBean p : payOrderList) {
            if(p == null || p.getList() == null) {
                sizeList.add(0);
                continue;
            }
            int size = p.getList().size() + 1;
            length += size;
            sizeList.add(size);
        }
    }

    /**
     * Walks the groups subtracting each size until the position falls inside one; offset 0 is the
     * header, offset n is entry n-1. With sizeList [3, 4], position 3 leaves offset 0 in group 1
     * (its header) and position 4 leaves offset 1, entry 0 of group 1. Groups of size 0 are always
     * subtracted and so skipped.
     */
    private PayOrderBean.PayBean getItem(int position) {
        PayOrderBean.PayBean payBean = new PayOrderBean.PayBean();
        int pos = position;
        for(int i = 0; i < sizeList.size();i ++) {
            if((pos - sizeList.get(i)) >= 0) {
                pos = pos - sizeList.get(i);
                continue;
            }
            if(pos == 0) {
                payBean.setCreateDate(payOrderList.get(i).getMonth());
                // -101 marks a header and is also the view type that selects MonthHolder.
                payBean.setBalance(-101);
            } else {
                // Returns the bean held in the group's list itself, so real entries report their
                // own balance as view type.
                payBean = payOrderList.get(i).getList().get(pos -1);
            }
            break;
        }
        return payBean;
    }

    // true if pos is the last entry of its month group
    private boolean isSubLast(int pos) {
        // end is the exclusive end of each group in flat positions; with sizeList [3, 4] the last
        // entries sit at 2 and 6.
        int end = 0;
        for(int i : sizeList) {
            end += i;
            if(pos == end-1) {
                return true;
            }
        }
        return false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemPayOrderBinding itemBinding;

        public ItemPayOrderBinding getBinding() {
            return itemBinding;
        }

        public void setBinding(ViewDataBinding itemBinding) {
            this.itemBinding = (ItemPayOrderBinding) itemBinding;
        }

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            setBinding(binding);
        }
    }

    public class MonthHolder extends RecyclerView.ViewHolder {

        private ItemMonthBinding itemBinding;

        public ItemMonthBinding getBinding() {
            return itemBinding;
        }

        public void setBinding(ViewDataBinding itemBinding) {
            this.itemBinding = (ItemMonthBinding) itemBinding;
        }

        public MonthHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            setBinding(binding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The balance doubles as view type: -101 for headers, the entry's own balance otherwise.
        return getItem(position).getBalance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Both layouts are inflated on every call; only the one matching viewType is wrapped in a
        // holder.
        ViewDataBinding binding = DataBindingUtil.inflate(
                mInflater, R.layout.item_pay_order,  parent ,false);
        ViewDataBinding month = DataBindingUtil.inflate(
                mInflater, R.layout.item_month,  parent ,false);
        RecyclerView.ViewHolder holder;
        if(-101 == viewType) {
            holder = new MonthHolder(month);
        } else {
            holder = new ViewHolder(binding);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PayOrderBean.PayBean pb = getItem(position);
        if(holder instanceof ViewHolder) {
            ViewHolder mHolder = (ViewHolder)holder;
            mBinding = mHolder.getBinding();
            // isLast is true only for the row that ends its month group.
            mBinding.setIsLast(isSubLast(position));
            mBinding.setPayBean(pb);
            mHolder.getBinding().executePendingBindings();
        } else {
            MonthHolder mHolder = (MonthHolder)holder;
            monthBinding = mHolder.getBinding();
            // A header row only needs the month text that getItem copied into createDate.
            monthBinding.setMonth(pb.getCreateDate());
            mHolder.getBinding().executePendingBindings();
        }

    }

    @Override
    public int getItemCount() {
        // Stays 0 until setData has given a list, even if length was set earlier.
        return payOrderList == null ? 0 : length;
    }
}
