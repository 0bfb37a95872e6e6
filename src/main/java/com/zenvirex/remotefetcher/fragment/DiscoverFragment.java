/*
 * Shows a web page for the current user inside a WebView with pull-to-refresh. The view is
 * inflated through data binding; initChildData configures the WebView, builds the URL from a
 * stored user id and wires the refresh gesture to reload it. Page completion stops the refresh
 * spinner, and the WebView is paused, resumed and destroyed along with the fragment's lifecycle.
 */
package com.zenvirex.remotefetcher.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.FrgDiscoverBinding;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.network.ServerHost;
import com.zenvirex.remotefetcher.shared.SmartShared;

public class DiscoverFragment extends BaseFragment {

    FrgDiscoverBinding mBinding;

    /**
     * URL prefix to which the stored user id is appended.
     */
    public static final String URL_MAIN = ServerHost.at("https://wx.discover-host.example/find/index?id=");

    public static DiscoverFragment newInstance(String param1, String param2) {
        DiscoverFragment fragment = new DiscoverFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mInflater = inflater;
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.frg_discover, container, false);
        // initChildData is called directly rather than through initController, so bindChildView
        // and initListView are not run here.
        initChildData();
        return mBinding.getRoot();
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        webConfig();

        // Read on each view creation, so a changed user id takes effect when the view is rebuilt.
        String userid = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
        String url = URL_MAIN+userid;
        mBinding.wvDiscover.loadUrl(url);
        mBinding.srlDiscoverRefresh.setColorSchemeResources(R.color.colorRefresh1, R.color.colorRefresh2
                , R.color.colorRefresh3, R.color.colorRefresh4);

        // A refresh posts a reload of the same URL through a Handler on the calling thread's
        // looper; the spinner stops in onPageFinished.
        mBinding.srlDiscoverRefresh.setOnRefreshListener(()-> new Handler().post(()-> mBinding.wvDiscover.loadUrl(url)));
    }

    private void webConfig(){
        mBinding.wvDiscover.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link inside this WebView and returns true so no external browser is
                // opened.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends the spinner for both the first load and each pull-to-refresh reload.
                mBinding.srlDiscoverRefresh.setRefreshing(false);
            }
        });
        // JavaScript, app cache and DOM storage are enabled, with default cache mode deciding
        // between cached and network content.
        mBinding.wvDiscover.getSettings().setJavaScriptEnabled(true);
        mBinding.wvDiscover.getSettings().setAppCacheEnabled(true);
        mBinding.wvDiscover.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mBinding.wvDiscover.getSettings().setDomStorageEnabled(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment lifecycle so the WebView pauses and resumes with it.
        mBinding.wvDiscover.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.wvDiscover.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view's WebView goes with its view; mBinding's WebView must not be used after this.
        mBinding.wvDiscover.destroy();
    }

}
