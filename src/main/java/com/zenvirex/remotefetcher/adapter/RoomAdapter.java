/*
 * Lists rooms taken from the PersistentData singleton rather than from a list held by the adapter;
 * both the row count and each row's room are read from it on demand. Each row is a clickable card
 * tagged with its position under R.id.index_room. Taps go to the listener from setOnClickListener,
 * or, when none is set, show a toast naming the position.
 */
package com.zenvirex.remotefetcher.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ItemRoomBinding;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.util.SmartToast;

/**
 * Function: RoomAdapter <br/>
 */
public class RoomAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private LayoutInflater mInflater;
    ItemRoomBinding mBinding;
    private View.OnClickListener listener;
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemRoomBinding itemBinding;

        public ItemRoomBinding getBinding() {
            return itemBinding;
        }

        public void setBinding(ViewDataBinding itemBinding) {
            this.itemBinding = (ItemRoomBinding) itemBinding;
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
                mInflater, R.layout.item_room,  parent ,false);
        ViewHolder holder = new ViewHolder(binding);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores this type and always inflates item_room, so the only effect
        // is that holders are pooled apart by even and odd position.
        return position % 2 == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder)holder;

        mBinding = mHolder.getBinding();
        // The room is fetched fresh on each bind, so changes in PersistentData appear once the row
        // is rebound.
        mBinding.setItemRoom(PersistentData.getInstance().getRoom(position));
        mBinding.cvRoomItemContent.setTag(R.id.index_room,position);
        mBinding.cvRoomItemContent.setOnClickListener(this);

        mHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The adapter keeps no count of its own; when PersistentData changes, the RecyclerView
        // still has to be notified.
        return PersistentData.getInstance().getRoomSize();
    }

    @Override
    public void onClick(View view) {
        if(listener != null) {
            listener.onClick(view);
        } else {
            // The position comes from the tag set in onBindViewHolder.
            int position = (Integer) view.getTag(R.id.index_room);
            SmartToast.showCancelableToast("Click Listener is null,current position: " + position);
        }
    }
}
