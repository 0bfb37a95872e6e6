/*
 * Shows top-up options as a single-choice list. The selected index lives in one ObservableInt,
 * checkId, which every row binding receives along with its own position as id, so the layout can
 * compare the two; changing checkId updates all rows bound to it without rebinding. Taps go to the
 * outer listener if one is set, otherwise they select the tapped row. getCheckId reports the
 * current selection.
 */
package com.zenvirex.remotefetcher.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ItemTopUpBinding;
import com.zenvirex.remotefetcher.model.TopUpBean;

import java.util.List;

/**
 * Function: TopUpAdapter <br/>
 */
public class TopUpAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private List<TopUpBean> dataList;
    private LayoutInflater mInflater;
    ItemTopUpBinding mBinding;
    /**
     * Starts at 0, so the first option counts as selected before any tap.
     */
    private ObservableInt checkId = new ObservableInt(0);
    private View.OnClickListener listener;

    public void setDataList(List<TopUpBean> dl) {
        // Only swaps the reference; the caller must notify the RecyclerView.
        dataList = dl;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public int getCheckId() {
        // Returns -1 when the list is empty or not set yet, so callers can tell there is no selection.
        return dataList != null && dataList.size() > 0 ? checkId.get() : -1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemTopUpBinding itemBinding;

        public ItemTopUpBinding getBinding() {
            return itemBinding;
        }

        public void setBinding(ViewDataBinding itemBinding) {
            this.itemBinding = (ItemTopUpBinding) itemBinding;
        }

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            setBinding(binding);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(mInflater , R.layout.item_top_up,  parent ,false);
        ViewHolder holder = new ViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder)holder;
        mBinding = mHolder.getBinding();
        // The row's position is its id, compared against the shared checkId.
        mBinding.setId(position);
        // The same ObservableInt goes to every row, so one set() reaches them all.
        mBinding.setCurrent(checkId);
        mBinding.llTopUpItemContent.setOnClickListener(this);
        // The tag lets onClick recover the tapped position.
        mBinding.llTopUpItemContent.setTag(R.id.index_top_up,position);
        mBinding.setTopUpBean(dataList.get(position));

        mHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return dataList == null  ? 0 : dataList.size();
    }

    @Override
    public void onClick(View view) {
        if(listener != null) {
            // With a listener set, selection is left to it and checkId does not change here.
            listener.onClick(view);
        } else {
            int position = (Integer) view.getTag(R.id.index_top_up);
            // Setting the observable updates the rows bound to it; e.g. tapping row 2 makes
            // checkId 2 and getCheckId return 2.
            checkId.set(position);
        }
    }
}
