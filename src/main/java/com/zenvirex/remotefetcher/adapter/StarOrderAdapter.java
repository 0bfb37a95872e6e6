/*
 * Shows star records grouped by month as one flat RecyclerView list, each group giving a month
 * header row and then its entries. setData builds sizeList with one slot count per group and sums
 * them into length; getItem turns a flat position into group and offset, creating a new StarBean
 * of type 101 for headers. getItemViewType returns that type, onCreateViewHolder makes a
 * MonthHolder for 101 and a ViewHolder otherwise, and onBindViewHolder branches on the holder
 * class. sizeList is read by getItem and isSubLast, so setData has to come first.
 */
package com.zenvirex.remotefetcher.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ItemMonthBinding;
import com.zenvirex.remotefetcher.databinding.ItemStarOrderBinding;
import com.zenvirex.remotefetcher.model.StarOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: StarOrderAdapter <br/>
 */
public class StarOrderAdapter extends RecyclerView.Adapter{

    List<StarOrderBean> starOrderList;
    /**
     * Slot counts per group, header included, in the order of starOrderList; 0 for a group with no
     * bean or no list.
     */
    List<Integer> sizeList;
    /**
     * Total flat rows, the sum of sizeList.
     */
    int length = 0;
    private LayoutInflater mInflater;
    ItemStarOrderBinding mBinding;
    ItemMonthBinding monthBinding;

    /**
     * Flattens month groups into one list in which each group takes one header slot plus its
     * entries. A null bean or null list takes size 0, so sizeList keeps the group indices and the
     * group shows nothing. For example, groups of 1 and 4 entries give sizeList [2, 5] and length 7.
     */
    public void setData(List<StarOrderBean> sList) {
        starOrderList = sList;
        sizeList = new ArrayList<>();
        length = 0;
        for(StarOrderBean s : starOrderList) {
            if(s == null || s.getList() == null) {
                sizeList.add(0);
                continue;
            }
            int size = s.getList().size() + 1;
            length += size;
            sizeList.add(size);
        }
    }

    /**
     * Subtracts group sizes until the position lands inside a group; offset 0 gives the header,
     * offset n the entry n-1. With sizeList [2, 5], position 2 is group 1's header and position 5
     * is entry 2 of group 1. A size-0 group is always subtracted, so it is skipped.
     */
    private StarOrderBean.StarBean getItem(int position) {
        StarOrderBean.StarBean starBean = new StarOrderBean.StarBean();
        int pos = position;
        for(int i = 0; i < sizeList.size();i ++) {
            if((pos - sizeList.get(i)) >= 0) {
                pos = pos - sizeList.get(i);
                continue;
            }
            if(pos == 0) {
                starBean.setCreateDate(starOrderList.get(i).getMonth());
                // 101 marks a header and is the view type that selects MonthHolder.
                starBean.setType(101);
            } else {
                // The real entry from the group's list is returned as is, with its own type used
                // as view type.
                starBean = starOrderList.get(i).getList().get(pos -1);
            }
            break;
        }
        return starBean;
    }

    // true if pos is the last entry of its month group
    private boolean isSubLast(int pos) {
        // end accumulates exclusive group ends; with sizeList [2, 5] the group-ending positions
        // are 1 and 6.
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

        private ItemStarOrderBinding itemBinding;

        public ItemStarOrderBinding getBinding() {
            return itemBinding;
        }

        public void setBinding(ViewDataBinding itemBinding) {
            this.itemBinding = (ItemStarOrderBinding) itemBinding;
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
        // Entry types other than 101 all map to the plain ViewHolder.
        return getItem(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Both layouts are inflated each time; the viewType check picks which one gets a holder.
        ViewDataBinding binding = DataBindingUtil.inflate(
                mInflater, R.layout.item_star_order,  parent ,false);
        ViewDataBinding month = DataBindingUtil.inflate(
                mInflater, R.layout.item_month,  parent ,false);
        RecyclerView.ViewHolder holder;
        if(101 == viewType) {
            holder = new MonthHolder(month);
        } else {
            holder = new ViewHolder(binding);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StarOrderBean.StarBean sb = getItem(position);
        if(holder instanceof ViewHolder) {
            ViewHolder mHolder = (ViewHolder)holder;
            mBinding = mHolder.getBinding();
            // True only for the entry that closes its month group.
            mBinding.setIsLast(isSubLast(position));
            mBinding.setStarBean(sb);
            mHolder.getBinding().executePendingBindings();
        } else {
            MonthHolder mHolder = (MonthHolder)holder;
            monthBinding = mHolder.getBinding();
            // Headers only show the month copied into createDate by getItem.
            monthBinding.setMonth(sb.getCreateDate());
            mHolder.getBinding().executePendingBindings();
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 until a list has been given through setData.
        return starOrderList == null ? 0 : length;
    }
}
