/*
 * Gives typed access to a dialog layout that has a title, a content text and three buttons inside
 * a root frame, without binding any data. The layout declares no variables, so executeBindings
 * only clears the dirty mask and never touches a view. Callers set text and listeners directly on
 * the public fields. Each static inflate and bind method ends in the constructor, which maps the
 * views and schedules one empty pass.
 */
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
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;

public class LayoutDialogNormalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings builds; slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    public final Button btnDialogNegative;
    @NonNull
    public final Button btnDialogNeutral;
    @NonNull
    public final Button btnDialogPositive;
    @NonNull
    private final FrameLayout flRoot;
    @NonNull
    public final TextView tvDialogContent;
    @NonNull
    public final TextView tvDialogTitle;
    private long mDirtyFlags = -1;

    static {
        // Slots 1 to 5 must stay below the count of 6 that the constructor passes to mapBindings.
        sViewsWithIds.put(R.id.tv_dialog_title, 1);
        sViewsWithIds.put(R.id.tv_dialog_content, 2);
        sViewsWithIds.put(R.id.btn_dialog_neutral, 3);
        sViewsWithIds.put(R.id.btn_dialog_positive, 4);
        sViewsWithIds.put(R.id.btn_dialog_negative, 5);
    }

    public LayoutDialogNormalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root, found by its binding tag, goes in slot 0, and the five id-mapped
        // views go in slots 1 to 5.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnDialogNegative = (Button) bindings[5];
        this.btnDialogNeutral = (Button) bindings[3];
        this.btnDialogPositive = (Button) bindings[4];
        this.flRoot = (FrameLayout) bindings[0];
        // Only the root carried a binding tag, so only its tag is cleared; the other views are
        // found by id and keep theirs.
        this.flRoot.setTag(null);
        this.tvDialogContent = (TextView) bindings[2];
        this.tvDialogTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag this layout has.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist, so nothing is stored, whatever the id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the mask is the whole pass, and it makes hasPendingBindings return false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
    @NonNull
    public static LayoutDialogNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutDialogNormalBinding>inflate(inflater, com.zenvirex.remotefetcher.R.layout.layout_dialog_normal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDialogNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached and passes the root through bind, which checks its tag.
        return bind(inflater.inflate(com.zenvirex.remotefetcher.R.layout.layout_dialog_normal, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDialogNormalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogNormalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag makes bind throw a RuntimeException instead of mapping
        // the wrong views.
        if (!"layout/layout_dialog_normal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDialogNormalBinding(bindingComponent, view);
    }
}
