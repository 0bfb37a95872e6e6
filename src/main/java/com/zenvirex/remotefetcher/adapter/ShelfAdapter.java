/*
 * Shows a shelf of toys, with or without checkboxes; tapping a row flips that toy's checked flag
 * in the list and then tells the listener. The list passed to the constructor is held by
 * reference, so the caller sees the checked changes directly in its own beans. The one-argument
 * constructor turns checkboxes on.
 */
package com.zenvirex.remotefetcher.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ItemShelfBinding;
import com.zenvirex.remotefetcher.model.ToyBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: ShelfAdapter <br/>
 */
public class ShelfAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    List<ToyBean> toyList;
    private LayoutInflater mInflater;
    ItemShelfBinding mBinding;
    Map<Integer, Boolean> checkMap;
    /**
     * Passed to every row binding to show or hide the checkbox.
     */
    boolean needCheckBox = true;

    View.OnClickListener listener;

    public ShelfAdapter(List<ToyBean> list) {
        this(list, true);
    }

    public ShelfAdapter(List<ToyBean> list, boolean needCheckBox) {
        // Held by reference; getItemCount treats null as empty.
        toyList = list;
        this.needCheckBox = needCheckBox;
        checkMap = new HashMap<>();
    }

    public void setClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemShelfBinding itemBinding;

        public ItemShelfBinding getBinding() {
            return itemBinding;
        }

        public void setBinding(ViewDataBinding itemBinding) {
            this.itemBinding = (ItemShelfBinding) itemBinding;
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
                mInflater, R.layout.item_shelf, parent ,false);
        ViewHolder holder = new ViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder)holder;

        mBinding = mHolder.getBinding();
        // Flags only the final row, e.g. position 4 of a 5-toy list.
        mBinding.setIsLast(position == toyList.size() - 1);
        mBinding.setNeedCheckBox(needCheckBox);
        mBinding.setToy(toyList.get(position));
        mBinding.rlShelfItem.setOnClickListener(this);
        // The position tag is how onClick finds which toy to toggle.
        mBinding.rlShelfItem.setTag(R.id.index_shelf, position);

        mHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return toyList == null ? 0 : toyList.size();
    }

    @Override
    public void onClick(View v) {
        // Reads back the position set in onBindViewHolder.
        int pos = (int) v.getTag(R.id.index_shelf);
        boolean isChecked = toyList.get(pos).getIsChecked();
        // The flag changes before the listener runs, so the listener reads the new state; the row
        // is not rebound here.
        toyList.get(pos).setChecked(!isChecked);
        if(listener != null) {
            listener.onClick(v);
        }
    }
}
