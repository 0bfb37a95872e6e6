/*
 * Pager adapter for the home banner. The page count and page data come either from a list given to
 * the constructor, which produces blank pages, or from the PersistentData singleton. Each page is
 * inflated with data binding, tagged with its position under index_banner, and its clicks are
 * forwarded to a single outer listener. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page.
 */
package com.zenvirex.remotefetcher.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.LayoutBannerBinding;
import com.zenvirex.remotefetcher.model.PersistentData;

import java.util.List;

/**
 * Function: BannerAdapter <br/>
 * 首页广告轮播. 无参构造时数据取自 PersistentData 的 banner 列表; 传入字符串列表时 (测试页的虚拟数据)
 * 每项只显示一个空白页.
 */
public class BannerAdapter extends PagerAdapter implements View.OnClickListener {

    private List<String> virtualList;
    /**
     * Created from the first container's context and then reused for every page.
     */
    private LayoutInflater mInflater;
    private View.OnClickListener listener;

    public BannerAdapter() {
    }

    public BannerAdapter(List<String> list) {
        // The list is kept by reference, so later changes to its size change getCount.
        virtualList = list;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (virtualList != null) {
            return virtualList.size();
        }
        // Read on each call, so the count follows the current PersistentData banners.
        return PersistentData.getInstance().getBannerSize();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's root view as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(container.getContext());
        }
        LayoutBannerBinding binding = DataBindingUtil.inflate(mInflater, R.layout.layout_banner, container, false);
        if (virtualList == null) {
            // In list mode itemBanner is never set, which is why the page stays blank.
            binding.setItemBanner(PersistentData.getInstance().getBanner(position));
        }
        // 点击时通过 index_banner 标签取得位置
        binding.cvHomeBanner.setTag(R.id.index_banner, position);
        binding.cvHomeBanner.setOnClickListener(this);
        // Applies the bound values now, so the page is complete when it is added to the container.
        binding.executePendingBindings();
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the root view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    /**
     * 数据刷新后重新生成所有页面.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The clicked card is passed through unchanged; the listener reads its index_banner
            // tag to get the position.
            listener.onClick(v);
        }
    }
}
