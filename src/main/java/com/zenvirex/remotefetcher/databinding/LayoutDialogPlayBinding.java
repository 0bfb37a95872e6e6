/*
 * Binds a dialog layout with a title, a content text and three buttons to one integer, tick. The
 * negative button shows a fixed label prefix followed by the tick and "s)". setTick stores the
 * value, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the mask under the object lock and rewrites the button text
 * when either bit is set, so each later setTick call updates the label on the next pass. Each
 * static inflate and bind method creates its instance through the constructor after the root tag
 * is checked.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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

public class LayoutDialogPlayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only four views are looked up by id; the negative button and the root are found through
     * their binding tags.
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
    // variables
    @Nullable
    private int mTick;
    /**
     * All bits are set at first; the constructor's invalidateAll replaces this value with 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_dialog_title, 2);
        sViewsWithIds.put(R.id.tv_dialog_content, 3);
        sViewsWithIds.put(R.id.btn_dialog_neutral, 4);
        sViewsWithIds.put(R.id.btn_dialog_positive, 5);
    }

    public LayoutDialogPlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root frame, 1 is the negative button found by its binding tag, and 2
        // to 5 are the id-mapped views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnDialogNegative = (Button) bindings[1];
        // Views found by tag have their binding tags cleared; views found by id keep theirs.
        this.btnDialogNegative.setTag(null);
        this.btnDialogNeutral = (Button) bindings[4];
        this.btnDialogPositive = (Button) bindings[5];
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.tvDialogContent = (TextView) bindings[3];
        this.tvDialogTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // 73: variable id of tick
        if (73 == variableId) {
            // Unboxing needs a non-null Integer; a null value throws NullPointerException here.
            setTick((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTick(int Tick) {
        this.mTick = Tick;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses, so a tick set during a pass
            // survives as a bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // 73 is the same id that setVariable checks, so observers of this binding see the tick
        // change.
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public int getTick() {
        return mTick;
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
        // The tick is read after the mask is cleared; if setTick runs in between, this pass may
        // already show the new value, and the next pass writes it again.
        int tick = mTick;

        String cancelText = null;
        // Either bit 0x1 or bit 0x2 rebuilds the text. For example, tick 7 gives the prefix
        // followed by "7s)", and the first pass after construction, with tick still 0, shows
        // "0s)".
        if ((dirtyFlags & 0x3L) != 0) {
            cancelText = ("取消(" + tick) + ("s)");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.btnDialogNegative, cancelText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): tick
        flag 1 (0x2L): null
        flag mapping end*/
    @NonNull
    public static LayoutDialogPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutDialogPlayBinding>inflate(inflater, com.zenvirex.remotefetcher.R.layout.layout_dialog_play, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDialogPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zenvirex.remotefetcher.R.layout.layout_dialog_play, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDialogPlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogPlayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs from this layout's makes bind throw a RuntimeException instead
        // of mapping views.
        if (!"layout/layout_dialog_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDialogPlayBinding(bindingComponent, view);
    }
}
