/*
 * Shows a list of RecentRecordBean entries in a RecyclerView, one item_recent_record row per
 * entry. onCreateViewHolder inflates each row through data binding and wraps the binding in a
 * ViewHolder. onBindViewHolder then passes the entry at that position to the binding's record
 * variable. setDataList only swaps the list reference and does not notify the RecyclerView.
 */
package com.zenvirex.remotefetcher.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ItemRecentRecordBinding;
import com.zenvirex.remotefetcher.model.RecentRecordBean;

import java.util.List;

/**
 * Function: RecentRecordAdapter <br/>
 * 房间里最近的抓取记录.
 */
public class RecentRecordAdapter extends RecyclerView.Adapter {

    private List<RecentRecordBean> dataList;
    private LayoutInflater mInflater;
    /**
     * Holds the binding of whichever row was bound last and is overwritten on each bind.
     */
    ItemRecentRecordBinding mBinding;

    public void setDataList(List<RecentRecordBean> dl) {
        dataList = dl;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemRecentRecordBinding itemBinding;

        public ItemRecentRecordBinding getBinding() {
            return itemBinding;
        }

        public void setBinding(ViewDataBinding itemBinding) {
            // The cast holds only for bindings inflated from item_recent_record; any other binding
            // throws ClassCastException.
            this.itemBinding = (ItemRecentRecordBinding) itemBinding;
        }

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            setBinding(binding);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(
                mInflater, R.layout.item_recent_record, parent, false);
        ViewHolder holder = new ViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        mBinding = mHolder.getBinding();
        mBinding.setRecord(dataList.get(position));

        // Applies the new record immediately rather than on the next frame, so a recycled row
        // never shows its previous entry.
        mHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so no row is requested before setDataList.
        return dataList == null ? 0 : dataList.size();
    }
}
