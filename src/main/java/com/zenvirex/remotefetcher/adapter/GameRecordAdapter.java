/*
 * RecyclerView adapter for game records that arrive grouped in GameRecordBean objects. setData
 * flattens each group's records, in order, into recordList, and every position used by the adapter
 * indexes that flattened list. Each row is data-bound with its record, its score and a last-row
 * flag. The appeal and play buttons carry the row position under index_record and forward clicks
 * to one listener. After setData the caller must refresh the view.
 */
package com.zenvirex.remotefetcher.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ItemGameRecordBinding;
import com.zenvirex.remotefetcher.model.GameRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: GameRecordAdapter <br/>
 * 游戏记录列表. 每个 GameRecordBean 是一组记录, 这里把各组的记录展开成一个列表.
 */
public class GameRecordAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Kept as given; binding and counting use only the flattened recordList.
     */
    List<GameRecordBean> gameRecordList;
    /**
     * 展开后的记录, setData 时重建.
     */
    List<GameRecordBean.RecordBean> recordList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Holds the binding of whichever row was bound most recently and is overwritten on every bind.
     */
    ItemGameRecordBinding mBinding;
    private View.OnClickListener listener;

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the list and flattens it; the caller refreshes the view. Null groups or lists are skipped.
     */
    public void setData(List<GameRecordBean> list) {
        gameRecordList = list;
        // A fresh list drops earlier rows. For example, groups holding 2 and 3 records give 5
        // rows, with the group order kept.
        recordList = new ArrayList<>();
        if (list == null) {
            return;
        }
        for (GameRecordBean g : list) {
            if (g == null || g.getList() == null) {
                continue;
            }
            recordList.addAll(g.getList());
        }
    }

    public GameRecordBean.RecordBean getItem(int position) {
        // Indexes the flattened list; a position outside it makes ArrayList throw
        // IndexOutOfBoundsException.
        return recordList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemGameRecordBinding itemBinding;

        public ItemGameRecordBinding getBinding() {
            return itemBinding;
        }

        public void setBinding(ViewDataBinding itemBinding) {
            // The cast assumes the binding was inflated from item_game_record.
            this.itemBinding = (ItemGameRecordBinding) itemBinding;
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
                mInflater, R.layout.item_game_record, parent, false);
        ViewHolder holder = new ViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        mBinding = mHolder.getBinding();
        GameRecordBean.RecordBean recordBean = recordList.get(position);
        mBinding.setRecordBean(recordBean);
        mBinding.setScore(recordBean.getScore());
        // Only the final row is flagged; with 5 rows that is position 4.
        mBinding.setIsLast(position == recordList.size() - 1);
        // 申诉和回放按钮都通过 index_record 标签告诉监听器是哪一条记录
        mBinding.tvRecordAppeal.setTag(R.id.index_record, position);
        mBinding.tvRecordAppeal.setOnClickListener(this);
        mBinding.ivRecordPlay.setTag(R.id.index_record, position);
        mBinding.ivRecordPlay.setOnClickListener(this);

        // Applies the values now, so a reused holder shows this record when it is laid out.
        mHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Number of flattened records; it is 0 before setData is called or after setData(null).
        return recordList == null ? 0 : recordList.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The view is the clicked button; the listener can tell appeal from play by its id and
            // find the row from its index_record tag.
            listener.onClick(v);
        }
    }
}
