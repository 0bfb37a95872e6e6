package com.zenvirex.remotefetcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;

/**
 * Binds the activity_login layout: phone and code fields, the code button whose label follows
 * tickTime, the submit button and the third-party row shown while hasThirdLogin is true.
 * Dirty bits: 0x1 hasThirdLogin, 0x2 tickTime, 0x4 full refresh.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final EditText etLoginCode;
    @NonNull
    public final EditText etLoginPhone;
    @NonNull
    public final TextView tvLoginCode;
    @NonNull
    public final TextView tvLoginQq;
    @NonNull
    public final TextView tvLoginSubmit;
    @NonNull
    public final TextView tvLoginWechat;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    // variables
    @Nullable
    private boolean mHasThirdLogin;
    @Nullable
    private int mTickTime;
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Slots 1 (the code button) and 2 (the third-party row) carry expressions and are found by
        // their binding tags; slots 3 to 7 are id-only views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_login_phone, 3);
        sViewsWithIds.put(R.id.et_login_code, 4);
        sViewsWithIds.put(R.id.tv_login_submit, 5);
        sViewsWithIds.put(R.id.tv_login_wechat, 6);
        sViewsWithIds.put(R.id.tv_login_qq, 7);
    }

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etLoginCode = (EditText) bindings[4];
        this.etLoginPhone = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvLoginCode = (TextView) bindings[1];
        this.tvLoginCode.setTag(null);
        this.tvLoginQq = (TextView) bindings[7];
        this.tvLoginSubmit = (TextView) bindings[5];
        this.tvLoginWechat = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks 0x5 and 0x6, so it refreshes both views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27: hasThirdLogin, 74: tickTime. A null value fails when unboxed.
        if (27 == variableId) {
            setHasThirdLogin((Boolean) variable);
        }
        else if (74 == variableId) {
            setTickTime((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHasThirdLogin(boolean HasThirdLogin) {
        this.mHasThirdLogin = HasThirdLogin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public boolean getHasThirdLogin() {
        return mHasThirdLogin;
    }
    public void setTickTime(int TickTime) {
        this.mTickTime = TickTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    public int getTickTime() {
        return mTickTime;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasThirdLogin = mHasThirdLogin;
        int tickTime = mTickTime;
        int mboundView2AndroidVisibility = 0;
        boolean tickTimeInt0 = false;
        java.lang.String tvLoginCodeAndroidText = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // The third-party row is shown only while hasThirdLogin is true.
                mboundView2AndroidVisibility = hasThirdLogin ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A tickTime of 0 means no countdown is running, so the fixed label is shown;
                // otherwise the remaining seconds, e.g. "已发送(30s)".
                tickTimeInt0 = (tickTime == 0);
                tvLoginCodeAndroidText = tickTimeInt0 ? "\u83b7\u53d6\u9a8c\u8bc1\u7801" : ("\u5df2\u53d1\u9001(" + tickTime + "s)");
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView2.setVisibility(mboundView2AndroidVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoginCode, tvLoginCodeAndroidText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): hasThirdLogin
        flag 1 (0x2L): tickTime
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_login carries this tag; any other view is rejected
        // before the field casts could fail.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
