/*
 * Shows one web page chosen by the "action" extra. The action and the optional "params" extra are
 * read before the layout is set, the WebView is configured in bindView, and initChildData picks
 * the title and URL, passes the URL through ServerHost.at and loads it. An unknown action is
 * logged and leaves the page blank. The WebView is destroyed before super.onDestroy.
 */
package com.zenvirex.remotefetcher.activity;

import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ActivityWebBinding;
import com.zenvirex.remotefetcher.network.ServerHost;
import com.zenvirex.remotefetcher.util.SmartLog;

/**
 * 网页页面：按 "action" 打开用户协议 (101)、常见问题 (102) 或申诉 (104，附带 "params" 查询串)。
 */
public class WebActivity extends BaseActivity {
    public static final int ACTION_AGREEMENT = 101;
    public static final int ACTION_FAQ = 102;
    public static final int ACTION_APPEAL = 104;

    private static final String URL_AGREEMENT = "https://web.fetcher.example/web/agreement";
    private static final String URL_FAQ = "https://web.fetcher.example/web/faq";
    private static final String URL_APPEAL = "https://web.fetcher.example/web/appeal?";

    ActivityWebBinding mBinding;
    int action;
    String params;

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        // A missing extra gives 0, which matches no case and ends in the default branch.
        action = getIntent().getIntExtra("action", 0);
        params = getIntent().getStringExtra("params");
    }

    @Override
    protected void bindView() {
        super.bindView();
        mBinding = (ActivityWebBinding) baseDataBinding;
        WebSettings settings = mBinding.wvWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        // 链接在本页面内打开
        mBinding.wvWeb.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        String url;
        switch (action) {
            case ACTION_AGREEMENT:
                setPageTitle("用户协议");
                url = ServerHost.at(URL_AGREEMENT);
                break;
            case ACTION_FAQ:
                setPageTitle("常见问题");
                url = ServerHost.at(URL_FAQ);
                break;
            case ACTION_APPEAL:
                setPageTitle("申诉");
                // The appeal URL ends with "?", so params becomes its query string; null params
                // leaves the URL ending at "?".
                url = ServerHost.at(URL_APPEAL + (params == null ? "" : params));
                break;
            default:
                SmartLog.e(TAG, "unknown action: " + action);
                // Returning here skips loadUrl, and the title is left unchanged.
                return;
        }
        mBinding.wvWeb.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // mBinding is only set in bindView, hence the check.
        if (mBinding != null) {
            mBinding.wvWeb.destroy();
        }
        super.onDestroy();
    }
}
