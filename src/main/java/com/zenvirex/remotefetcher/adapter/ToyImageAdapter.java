/*
 * Shows a list of image URL strings in a RecyclerView, one item_toy_pic row per entry. Each row is
 * inflated through data binding and wrapped in a ViewHolder, and binding a position stores that
 * string in the binding's url variable. setDataList replaces the list without notifying the
 * RecyclerView.
 */
package com.zenvirex.remotefetcher.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ItemToyPicBinding;

import java.util.List;

/**
 * Function: ToyImageAdapter <br/>
 * 房间里的商品图片, 每行一张.
 */
public class ToyImageAdapter extends RecyclerView.Adapter {

    private List<String> dataList;
    private LayoutInflater mInflater;
    /**
     * Overwritten on each bind, so it refers only to the row bound last.
     */
    ItemToyPicBinding mBinding;

    public void setDataList(List<String> dl) {
        dataList = dl;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemToyPicBinding itemBinding;

        public ItemToyPicBinding getBinding() {
            return itemBinding;
        }

        public void setBinding(ViewDataBinding itemBinding) {
            // The cast holds only for bindings inflated from item_toy_pic.
            this.itemBinding = (ItemToyPicBinding) itemBinding;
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
                mInflater, R.layout.item_toy_pic, parent, false);
        ViewHolder holder = new ViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        mBinding = mHolder.getBinding();
        mBinding.setUrl(dataList.get(position));

        // Flushes the url at once so a recycled row does not keep the previous image source.
        mHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // With no list set, the count is 0 and onBindViewHolder is never reached.
        return dataList == null ? 0 : dataList.size();
    }
}
