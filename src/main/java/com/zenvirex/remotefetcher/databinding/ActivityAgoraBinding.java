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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenvirex.remotefetcher.R;

/**
 * Binds the activity_agora layout: a container for the remote video view and the join and
 * leave buttons. It declares no variables.
 */
public class ActivityAgoraBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final Button btnVideoJoin;
    @NonNull
    public final Button btnVideoLeave;
    @NonNull
    public final FrameLayout flVideoAgora;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so a pass is pending until invalidateAll narrows it to the
     * single full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    static {
        // No includes. Slot 0 is the root and slots 1 to 3 are the views with ids, which
        // carry no expressions.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_video_agora, 1);
        sViewsWithIds.put(R.id.btn_video_join, 2);
        sViewsWithIds.put(R.id.btn_video_leave, 3);
    }

    public ActivityAgoraBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnVideoJoin = (Button) bindings[2];
        this.btnVideoLeave = (Button) bindings[3];
        this.flVideoAgora = (FrameLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag that bind checks is cleared from the root once its views are mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ActivityAgoraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAgoraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAgoraBinding>inflate(inflater, R.layout.activity_agora, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAgoraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAgoraBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_agora, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAgoraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAgoraBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_agora carries this tag; any other view is rejected
        // before the field casts could fail.
        if (!"layout/activity_agora_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAgoraBinding(bindingComponent, view);
    }
}
