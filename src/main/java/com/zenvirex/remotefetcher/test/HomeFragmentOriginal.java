/*
 * Builds a home screen with a banner pager and a two-column room grid, both filled with
 * placeholder data generated locally. onCreateView inflates the data-binding layout and calls
 * initController. The BaseFragment hooks initChildData and initListView then do the setup.
 * initChildData fills the banner list, then wires the adapter, the circle indicator and the
 * ViewPager together. initListView builds the room adapter with a click listener that toasts the
 * tapped position, then gives the RecyclerView its adapter, grid layout and margins.
 */
package com.zenvirex.remotefetcher.test;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.BannerAdapter;
import com.zenvirex.remotefetcher.adapter.RoomAdapter;
import com.zenvirex.remotefetcher.databinding.FrgHomeOriginalBinding;
import com.zenvirex.remotefetcher.fragment.BaseFragment;
import com.zenvirex.remotefetcher.util.SmartToast;
import com.zenvirex.remotefetcher.view.MarginDecoration;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 * 首页模块·公写区
 */

public class HomeFragmentOriginal extends BaseFragment {

    /**
     * Assigned in onCreateView; every view reference below (vpHomeBanner, magicIndicatorBanner,
     * rvHomeRoom) goes through it, so setup that touches views needs it set first.
     */
    private FrgHomeOriginalBinding mBinding;

    //ViewPager相关
    List<String> bannerList;
    RoomAdapter roomAdapter;
    BannerAdapter bannerAdapter;

    //Recyclerview相关
    List<Integer> roomList;
    GridLayoutManager gridLayoutManager;
    MarginDecoration marginDecoration;

    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public HomeFragmentOriginal() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragmentOriginal.
     */

    public static HomeFragmentOriginal newInstance(String param1, String param2) {
        HomeFragmentOriginal fragment = new HomeFragmentOriginal();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments are attached through setArguments rather than a constructor, so the framework
        // keeps them when it recreates the fragment with the empty constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // attachToRoot is false because the fragment returns the root and the framework adds it to
        // the container itself.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.frg_home_original, container, false);
        // Runs after mBinding is assigned, so any setup it triggers can reach the inflated views.
        initController();
        return mBinding.getRoot();
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        initViewPager();

    }

    //初始化Banner
    private void initViewPager() {
        //创建虚拟数据源并建立适配器
        getVirtualBanner();
        // getVirtualBanner must run first, since the adapter and the circle count both read
        // bannerList.
        bannerAdapter = new BannerAdapter(bannerList);

        //创建导航器
        CircleNavigator circleNavigator = new CircleNavigator(getActivity());
        // One circle per banner page, so the indicator and the pager always have the same count
        // (three with the generated data).
        circleNavigator.setCircleCount(bannerList.size());
        circleNavigator.setCircleColor(Color.WHITE);
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int i) {
                // Tapping circle i moves the pager to page i, for example circle 2 shows the third
                // banner.
                mBinding.vpHomeBanner.setCurrentItem(i);
            }
        });

        //设置ViewPager1和导航器
        mBinding.magicIndicatorBanner.setNavigator(circleNavigator);
        // Binding links the indicator to the pager's scroll, so swiping the pager also moves the
        // highlighted circle.
        ViewPagerHelper.bind(mBinding.magicIndicatorBanner, mBinding.vpHomeBanner);
        mBinding.vpHomeBanner.setAdapter(bannerAdapter);

    }


    //获取虚拟Banner数据
    private void getVirtualBanner() {
        bannerList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Produces the strings "0", "1" and "2" as placeholder banner items.
            bannerList.add(i + "");
        }

    }


    @Override
    protected void initListView() {
        super.initListView();

        //获取数据并提供点击事件
        getVirtualRoom();
        roomAdapter = new RoomAdapter();
        roomAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter tags each row with its position under R.id.index_room.
                int position = (int) view.getTag(R.id.index_room);
                // Reports the position read from the tag, for example a tap on the fourth cell
                // shows pos 3.
                SmartToast.showCancelableToast("Click perform from Activity,current pos: " + position);
            }
        });

        //初始化Recyclerview并设置适配器
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Spacing decoration built from the two numeric arguments and added to the grid after the
        // adapter and the two-column layout manager.
        marginDecoration = new MarginDecoration(getActivity(), 5, 5);
        mBinding.rvHomeRoom.setAdapter(roomAdapter);
        mBinding.rvHomeRoom.setLayoutManager(gridLayoutManager);
        mBinding.rvHomeRoom.addItemDecoration(marginDecoration);

    }

    //获取虚拟数据
    private void getVirtualRoom() {
        roomList = new ArrayList<>();
        // Fills the placeholder list with the integers 0 to 9.
        for (int i = 0; i < 10; i++) roomList.add(i);
    }
}
