package com.zenvirex.remotefetcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;

/**
 * Binds the activity_main layout: the included action bar, the page container and the bottom tab
 * bar with the quick-start button. currentId picks the tab whose label is drawn in the primary
 * colour. Dirty bits: 0x1 currentId, 0x2 full refresh.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @Nullable
    private final LayoutActionbarBinding actionbarBinding;
    @NonNull
    public final ImageView ivFastStart;
    @NonNull
    public final RelativeLayout rlTabDiscover;
    @NonNull
    public final RelativeLayout rlTabHome;
    @NonNull
    public final RelativeLayout rlTabMe;
    @NonNull
    public final RelativeLayout rlTabShelf;
    @NonNull
    public final ViewPager vpMainContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // variables
    @Nullable
    private int mCurrentId;
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Slot 0 is the root, 1 the included action bar, 2 to 5 the four tab labels (bound by
        // tag) and 6 to 11 the views with ids. This must match the 12 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"layout_actionbar"},
            new int[] {1},
            new int[] {R.layout.layout_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_main_container, 6);
        sViewsWithIds.put(R.id.rl_tab_home, 7);
        sViewsWithIds.put(R.id.rl_tab_discover, 8);
        sViewsWithIds.put(R.id.iv_fast_start, 9);
        sViewsWithIds.put(R.id.rl_tab_shelf, 10);
        sViewsWithIds.put(R.id.rl_tab_me, 11);
    }

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionbarBinding = (LayoutActionbarBinding) bindings[1];
        // Registers the included action bar binding as a child of this one.
        setContainedBinding(this.actionbarBinding);
        this.ivFastStart = (ImageView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rlTabDiscover = (RelativeLayout) bindings[8];
        this.rlTabHome = (RelativeLayout) bindings[7];
        this.rlTabMe = (RelativeLayout) bindings[11];
        this.rlTabShelf = (RelativeLayout) bindings[10];
        this.vpMainContainer = (ViewPager) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass colours the labels even if
                // setCurrentId was never called; currentId then defaults to 0.
                mDirtyFlags = 0x2L;
        }
        // The included action bar keeps its own dirty flags, so it is invalidated separately.
        actionbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13: currentId. A null value fails when unboxed.
        if (13 == variableId) {
            setCurrentId((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCurrentId(int CurrentId) {
        this.mCurrentId = CurrentId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public int getCurrentId() {
        return mCurrentId;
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
        int currentId = mCurrentId;
        int mboundView2AndroidTextColor = 0;
        int mboundView3AndroidTextColor = 0;
        int mboundView4AndroidTextColor = 0;
        int mboundView5AndroidTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // Tab k's label takes the primary colour when currentId is k, black otherwise.
                mboundView2AndroidTextColor = (currentId == 0) ? getColorFromResource(mboundView2, R.color.commonPrimary) : getColorFromResource(mboundView2, R.color.black);
                mboundView3AndroidTextColor = (currentId == 1) ? getColorFromResource(mboundView3, R.color.commonPrimary) : getColorFromResource(mboundView3, R.color.black);
                mboundView4AndroidTextColor = (currentId == 2) ? getColorFromResource(mboundView4, R.color.commonPrimary) : getColorFromResource(mboundView4, R.color.black);
                mboundView5AndroidTextColor = (currentId == 3) ? getColorFromResource(mboundView5, R.color.commonPrimary) : getColorFromResource(mboundView5, R.color.black);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setTextColor(mboundView2AndroidTextColor);
            this.mboundView3.setTextColor(mboundView3AndroidTextColor);
            this.mboundView4.setTextColor(mboundView4AndroidTextColor);
            this.mboundView5.setTextColor(mboundView5AndroidTextColor);
        }
        executeBindingsOn(actionbarBinding);
    }
    /* flag mapping
        flag 0 (0x1L): currentId
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_main carries this tag; any other view is rejected
        // before the field casts could fail.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
