/*
 * Base fragment that reads two string arguments, keeps its host when that host is a BaseActivity,
 * and logs lifecycle steps. Subclasses override the three init hooks, which initController runs in
 * order, and use the shared inflater and interaction listener. Progress dialog calls are forwarded
 * to the host activity.
 */
package com.zenvirex.remotefetcher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;

import com.zenvirex.remotefetcher.activity.BaseActivity;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class BaseFragment extends RxFragment {
    protected final String TAG = this.getClass().getSimpleName();
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected OnFragmentInteractionListener interactionListener;
    protected LayoutInflater mInflater;

    protected String argParam1;
    protected String argParam2;

    protected BaseActivity masterActivity;

    protected void initController(){
        // Order matters: views are bound before data is loaded and before lists are set up, so
        // overrides may rely on earlier steps.
        bindChildView();
        initChildData();
        initListView();
    }

    protected void bindChildView() {
        SmartLog.fw(TAG, "bindView");
    }

    protected void initChildData() {
        SmartLog.fw(TAG, "initChildData");
    }

    protected void initListView() {
        SmartLog.fw(TAG, "initListView");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // masterActivity stays null for any other host, so the progress dialog methods below
        // require a BaseActivity host.
        if(getActivity() instanceof BaseActivity){
            masterActivity = (BaseActivity) getActivity();
        }
        // getArguments() must be non-null, so instances need arguments set, as factory methods
        // like newInstance do; missing keys give null.
        argParam1 = getArguments().getString(ARG_PARAM1);
        argParam2 = getArguments().getString(ARG_PARAM2);
        SmartLog.lc(TAG,"onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        SmartLog.lc(TAG,"onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        SmartLog.lc(TAG,"onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        SmartLog.lc(TAG,"onStop");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void setInteractionListener(OnFragmentInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * 本地加载动画开启
     */
    public void showProgressDialog() {
        masterActivity.showProgressDialog();
    }

    /**
     * 本地加载动画关闭
     */
    public void closeProgressDialog() {
        masterActivity.closeProgressDialog();
    }

    /**
     * Callback to the host, carrying the sender's tag, an action id and a payload.
     */
    public interface OnFragmentInteractionListener{
        public void onFragmentInteraction(String fragTag, int id, Object msg);
    }
}
