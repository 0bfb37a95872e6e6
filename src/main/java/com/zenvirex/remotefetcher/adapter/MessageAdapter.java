/*
 * RecyclerView adapter for a room's message list. Each row is data-bound to one ImUserMessage. The
 * list passed to the constructor is read on every bind and count, so changes made to it show up
 * once the caller notifies the adapter. Rows have no click handling.
 */
package com.zenvirex.remotefetcher.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ItemMessageBinding;
import com.zenvirex.remotefetcher.model.ImUserMessage;

import java.util.List;

/**
 * Function: MessageAdapter <br/>
 * 房间弹幕列表. 列表由房间持有, 这里只引用它; 内容变化后由调用方刷新.
 */
public class MessageAdapter extends RecyclerView.Adapter {

    List<ImUserMessage> messageList;
    private LayoutInflater mInflater;
    /**
     * Holds the binding of the row bound most recently.
     */
    ItemMessageBinding mBinding;

    public MessageAdapter(List<ImUserMessage> list) {
        // Kept by reference, so the room's later additions appear here.
        messageList = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemMessageBinding itemBinding;

        public ItemMessageBinding getBinding() {
            return itemBinding;
        }

        public void setBinding(ViewDataBinding itemBinding) {
            this.itemBinding = (ItemMessageBinding) itemBinding;
        }

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            setBinding(binding);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is rebuilt from the parent's context for each new holder.
        mInflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(
                mInflater, R.layout.item_message, parent, false);
        ViewHolder holder = new ViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        mBinding = mHolder.getBinding();
        // position indexes the shared list directly, so the list must not shrink between the
        // caller's notify and the bind.
        mBinding.setMessage(messageList.get(position));

        mHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messageList == null ? 0 : messageList.size();
    }
}
