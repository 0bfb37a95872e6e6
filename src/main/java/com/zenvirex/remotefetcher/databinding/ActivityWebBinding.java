/*
 * Wraps an inflated activity_web view tree and exposes its WebView as a typed field after a single
 * lookup in the constructor. mapBindings fills a three-slot array from the static tables: slot 0
 * is the root, slot 1 is the binding created for the included action bar, and slot 2 is the
 * WebView, found by its id. This binding and the action bar binding are invalidated, checked for
 * pending work and executed together. The layout carries no expressions, so a pass here only
 * clears the single dirty bit. Every inflate overload ends either in DataBindingUtil or in bind,
 * which rejects a root without this layout's tag.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Binds the activity_web layout, a LinearLayout root with an included action bar and a WebView.
 * It declares no variables.
 */
public class ActivityWebBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, and holds 0x1 after construction. executeBindings sets it
     * back to 0.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 1 of the bindings array: the included action bar's binding, not a plain view.
     */
    @Nullable
    private final LayoutActionbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final WebView wvWeb;

    static {
        // There are three slots: 0 the root, 1 the included action bar and 2 the view with an id.
        // This must match the 3 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The first argument 0 is the slot of the parent view holding the include. Its one
        // include, layout_actionbar, fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_actionbar"},
            new int[] {1},
            new int[] {com.zenvirex.remotefetcher.R.layout.layout_actionbar});
        sViewsWithIds = new SparseIntArray();
        // wv_web has no binding tag of its own, so mapBindings finds it by id and stores it in
        // slot 2.
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.wv_web, 2);
    }

    public ActivityWebBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.zenvirex.remotefetcher.databinding.LayoutActionbarBinding) bindings[1];
        // Registers the action bar binding as contained in this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.wvWeb = (WebView) bindings[2];
        // Attaches this binding to the root view after the root's layout tag was cleared on the
        // line above.
        setRootTag(root);
        // Must follow the assignment of mboundView0, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the action bar binding as well, so one pass refreshes both.
        mboundView0.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while the action bar binding still has work.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No fields are observed, so no id can match and no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the same lock used by invalidateAll and
        // hasPendingBindings.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the action bar binding's pending pass as part of this one.
        executeBindingsOn(mboundView0);
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, layout params come from root, and attachToRoot decides whether the view
        // is added to it.
        return android.databinding.DataBindingUtil.<ActivityWebBinding>inflate(inflater, com.zenvirex.remotefetcher.R.layout.activity_web, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the tag check still applies.
        return bind(inflater.inflate(com.zenvirex.remotefetcher.R.layout.activity_web, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWebBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_web carries this tag. Any other view fails
        // with an exception naming the tag it has.
        if (!"layout/activity_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
