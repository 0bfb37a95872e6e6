/*
 * Base class for the app's screens. onCreate registers the activity with AtyManager, reads the
 * screen, status bar and action bar sizes, and then runs the initController hooks in a fixed
 * order. baseDataBinding is filled in setContent and the toolbar fields are found in bindView, so
 * subclasses read them only from bindView onwards and should call super in each hook they
 * override. The class also offers navigation helpers, one progress dialog that is built when first
 * shown and then reused, and the request and storage steps for anonymous login. onDestroy
 * dismisses the dialog and removes the activity from AtyManager.
 */
package com.zenvirex.remotefetcher.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvirex.remotefetcher.AtyManager;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestUser;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.shared.SmartShared;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 所有页面的基类。onCreate 依次调用 initController 中的各个钩子：
 * beforeSetContent -> setContent -> bindView -> initPublicView -> initChildData -> initListView -> initFragment。
 * bindType 为 0 时用普通布局，否则通过 DataBindingUtil 绑定布局，结果放在 baseDataBinding。
 * 布局中 include 的 layout_actionbar 在 bindView 中按 id 查找（没有时这些字段为 null）。
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * The tag uses the runtime class, so log lines name the concrete subclass, for example
     * "WebActivity" rather than "BaseActivity".
     */
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * 0: 普通布局 (setContentView)；其它值: 数据绑定 (DataBindingUtil.setContentView)。
     */
    protected int bindType = 1;
    /**
     * Stays null when bindType is 0. Subclasses cast it to their own generated binding type, which
     * is only valid after setContent has run.
     */
    protected ViewDataBinding baseDataBinding;

    // 标题栏 (layout_actionbar)
    protected Toolbar mToolbar;
    protected TextView mToolbarTitle;
    protected RelativeLayout mToolbarMenu;
    protected ImageView mToolbarMenuIcon;
    protected TextView mToolbarMenuText;
    /**
     * Holds the requested state, so a setNaviVisible call made before the toolbar is found is
     * applied later in initPublicView.
     */
    private boolean naviVisible = true;

    // 屏幕、状态栏、标题栏高度（像素）
    protected int screenWidth;
    protected int screenHeight;
    protected int statusBarHeight;
    protected int actionBarHeight;

    /**
     * Built lazily by showProgressDialog and reused across show and close calls.
     */
    private Dialog progressDialog;

    /**
     * 页面布局 id
     */
    public abstract int getContentViewId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmartLog.lc(TAG, "onCreate");
        // Registered before the hooks run, so AtyManager already lists this activity while the
        // subclass initializes; it is removed again in onDestroy.
        AtyManager.getInstance().addActivity(this);
        // Runs before initController so every hook can already use the screen and bar sizes.
        initScreenInfo();
        initController();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartLog.lc(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SmartLog.lc(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        SmartLog.lc(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        // A dialog that is still showing is dismissed before the activity's window is torn down.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        AtyManager.getInstance().removeActivity(this);
        SmartLog.lc(TAG, "onDestroy");
        // super.onDestroy runs last, after the dialog is dismissed and the activity is
        // unregistered.
        super.onDestroy();
    }

    /**
     * 钩子的调用顺序：视图绑定在数据之前，数据在列表和 Fragment 之前。
     */
    protected void initController() {
        beforeSetContent();
        // setContent has to come before bindView, because findViewById only finds views once a
        // content view is set.
        setContent();
        bindView();
        initPublicView();
        initChildData();
        initListView();
        initFragment();
    }

    /**
     * 设置布局之前（可在此修改 bindType）
     */
    protected void beforeSetContent() {
        SmartLog.fw(TAG, "beforeSetContent");
    }

    protected void setContent() {
        // bindType defaults to 1, so a subclass gets data binding unless it sets 0 in
        // beforeSetContent.
        if (bindType == 0) {
            setContentView(getContentViewId());
        } else {
            baseDataBinding = DataBindingUtil.setContentView(this, getContentViewId());
        }
    }

    /**
     * 查找标题栏的各个视图；数据绑定的结果此时已在 baseDataBinding 中。
     */
    protected void bindView() {
        SmartLog.fw(TAG, "bindView");
        // findViewById returns null for ids the layout lacks, so each toolbar field can be null;
        // the methods that use them check for this first.
        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.tv_toolbar_title);
        mToolbarMenu = findViewById(R.id.rl_toolbar_menu);
        mToolbarMenuIcon = findViewById(R.id.iv_toolbar_menu_icon);
        mToolbarMenuText = findViewById(R.id.tv_toolbar_menu_text);
    }

    /**
     * 标题栏的返回按钮：点击关闭本页面
     */
    protected void initPublicView() {
        if (mToolbar != null) {
            // Applies the stored state; with the default of true the back arrow is shown.
            setNaviVisible(naviVisible);
            mToolbar.setNavigationOnClickListener(v -> finish());
        }
    }

    protected void initChildData() {
        SmartLog.fw(TAG, "initChildData");
    }

    protected void initListView() {
        SmartLog.fw(TAG, "initListView");
    }

    protected void initFragment() {
        SmartLog.fw(TAG, "initFragment");
    }

    private void initScreenInfo() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // getIdentifier returns 0 when the platform has no such dimension, and statusBarHeight
        // then stays 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }

        TypedValue tv = new TypedValue();
        // If the theme does not define actionBarSize, actionBarHeight stays 0. For example, 56dp
        // at density 3 converts to 168 px.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, dm);
        }
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public int getActionBarHeight() {
        return actionBarHeight;
    }

    /**
     * 标题栏文字
     */
    public void setPageTitle(String title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    /**
     * 显示或隐藏标题栏的返回按钮
     */
    public void setNaviVisible(boolean visible) {
        // The flag is stored before the null check, so a call made before bindView still takes
        // effect in initPublicView.
        naviVisible = visible;
        if (mToolbar == null) {
            return;
        }
        if (visible) {
            Drawable back = ContextCompat.getDrawable(this, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
            mToolbar.setNavigationIcon(back);
        } else {
            mToolbar.setNavigationIcon(null);
        }
    }

    public void jumpTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void jumpTo(Class<?> cls, Intent intent) {
        // setClass replaces any target already set on the intent but keeps its extras and flags.
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void jumpToAndFinishItself(Class<?> cls) {
        jumpTo(cls);
        // Finishing after startActivity takes the current screen off the back stack.
        finish();
    }

    public void jumpToAndFinishItself(Class<?> cls, Intent intent) {
        jumpTo(cls, intent);
        finish();
    }

    /**
     * 目标页面已在栈顶时不再新建
     */
    public void jumpSingleTop(Class<?> cls, Intent intent) {
        intent.setClass(this, cls);
        // If the target is already at the top of the task, that instance receives the intent
        // through onNewIntent instead of a new instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * 本地加载动画开启
     */
    public void showProgressDialog() {
        // Posting through runOnUiThread lets background threads call this; on the UI thread the
        // block runs at once.
        runOnUiThread(() -> {
            // Nothing is shown over an activity that is already closing.
            if (isFinishing()) {
                return;
            }
            if (progressDialog == null) {
                progressDialog = new Dialog(this);
                // requestWindowFeature must be called before setContentView on the dialog.
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setContentView(R.layout.layout_dialog_progress);
                progressDialog.setCanceledOnTouchOutside(false);
                if (progressDialog.getWindow() != null) {
                    progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
            }
            // Repeated calls do not stack dialogs; an already showing dialog is left as it is.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        });
    }

    /**
     * 本地加载动画关闭
     */
    public void closeProgressDialog() {
        runOnUiThread(() -> {
            // Does nothing if the dialog was never created or is already hidden.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 匿名登录请求（公共参数：token、平台、版本）
     */
    protected Observable<JsonObject> getAnonymousObservable() {
        RequestUser request = SmartRequest.getInstance().getRequest(RequestUser.class);
        // The body is the public-info JSON from HttpMessage, sent with the JSON media type. The
        // call's Observable is returned for the caller to subscribe to.
        RequestBody rb = RequestBody.create(
                MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getPublicInfo().toString());
        return request.anonymousLogin(rb);
    }

    /**
     * 记录匿名登录得到的 token，并标记为匿名用户
     */
    protected void recordAnonymous(JsonObject jo) {
        // The response is expected to carry the token key. Its value is stored as a string, and
        // then the anonymous flag is set to true.
        SmartShared.getInstance().setShared(HttpMessage.KEY_TOKEN, jo.get(HttpMessage.KEY_TOKEN).getAsString());
        SmartShared.getInstance().setShared(HttpMessage.KEY_ANONYMOUS, true);
    }
}
