/*
 * Generic RecyclerView adapter that shows any list of BaseToyBean subtypes, one item_toy_detail
 * row per element. setDataList stores the list, getItemCount treats null as empty, and
 * onBindViewHolder passes the element at each position to the binding's toy variable and applies
 * it at once.
 */
package com.zenvirex.remotefetcher.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ItemToyDetailBinding;
import com.zenvirex.remotefetcher.model.BaseToyBean;

import java.util.List;

/**
 * Function: ToyDetailAdapter <br/>
 */
public class ToyDetailAdapter<T extends BaseToyBean> extends RecyclerView.Adapter{

    /**
     * Held by reference; later changes to the caller's list show up only after the RecyclerView is
     * notified.
     */
    List<T> toyBeanList;
    private LayoutInflater mInflater;
    ItemToyDetailBinding mBinding;

    /**
     * Does not notify the RecyclerView; the caller must.
     */
    public void setDataList(List<T> list) {
        toyBeanList = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemToyDetailBinding itemBinding;

        public ItemToyDetailBinding getBinding() {
            return itemBinding;
        }

        public void setBinding(ViewDataBinding itemBinding) {
            this.itemBinding = (ItemToyDetailBinding) itemBinding;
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
                mInflater, R.layout.item_toy_detail, parent ,false);
        ViewHolder holder = new ViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder)holder;
        mBinding = mHolder.getBinding();
        // The generic element is passed as a BaseToyBean, so the layout can use only what that
        // type exposes.
        mBinding.setToy(toyBeanList.get(position));
        // Applies the new toy now, so a recycled row does not briefly show the previous one.
        mHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return toyBeanList == null ? 0 : toyBeanList.size();
    }
}
