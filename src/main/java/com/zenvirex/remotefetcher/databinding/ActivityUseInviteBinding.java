/*
 * Binds the invite-code screen: a RelativeLayout root with an included action bar, a TextView
 * anchorMaster, an EditText etUseInvite and a TextView tvUseInviteSubmit. The constructor maps
 * five slots, links the included binding and schedules a first pass with invalidateAll. With no
 * variables or observable fields, each pass only clears the single dirty flag and forwards the
 * work to the action bar binding.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActivityUseInviteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView anchorMaster;
    @NonNull
    public final EditText etUseInvite;
    @Nullable
    private final LayoutActionbarBinding mboundView0;
    @NonNull
    private final RelativeLayout mboundView01;
    @NonNull
    public final TextView tvUseInviteSubmit;

    static {
        // There are five slots: 0 is the root, 1 the include attached under the root at index 0,
        // and 2 to 4 the views in the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_actionbar"},
            new int[] {1},
            new int[] {com.zenvirex.remotefetcher.R.layout.layout_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.anchor_master, 2);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.et_use_invite, 3);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.tv_use_invite_submit, 4);
    }

    public ActivityUseInviteBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, so onFieldChange never has anything to
        // handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.anchorMaster = (TextView) bindings[2];
        this.etUseInvite = (EditText) bindings[3];
        this.mboundView0 = (com.zenvirex.remotefetcher.databinding.LayoutActionbarBinding) bindings[1];
        // Linking the include routes its rebind requests through this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag on the root, and setRootTag then records this binding on
        // the root view.
        this.mboundView01.setTag(null);
        this.tvUseInviteSubmit = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated too, or its views
        // would not refresh.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports work that is pending only in the included binding.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so nothing is stored, and true is returned for any id.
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
        // The read flags are not used, because the only bound content lives in the include.
        executeBindingsOn(mboundView0);
    }
    @NonNull
    public static ActivityUseInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUseInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityUseInviteBinding>inflate(inflater, com.zenvirex.remotefetcher.R.layout.activity_use_invite, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUseInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUseInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent, the view is inflated detached and passed through bind, keeping the tag
        // check.
        return bind(inflater.inflate(com.zenvirex.remotefetcher.R.layout.activity_use_invite, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUseInviteBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUseInviteBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, throws RuntimeException before any
        // cast is tried.
        if (!"layout/activity_use_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUseInviteBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
