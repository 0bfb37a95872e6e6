/*
 * Wires the activity_game_record layout to code: it finds the root LinearLayout, an included
 * action bar layout and a RecyclerView, and makes the RecyclerView a public field. Every static
 * inflate and bind overload ends in the constructor. The constructor maps the views by index,
 * adopts the included layout's binding as a child and calls invalidateAll. There are no bound
 * variables, so a rebind only forwards to the action bar binding. The dirty state is one flag bit,
 * guarded by synchronizing on the instance.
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

import com.zenvirex.remotefetcher.R;

public class ActivityGameRecordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three binding slots. Slot 0, the root, includes layout_actionbar, whose
        // binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_actionbar"},
            new int[] {1},
            new int[] {R.layout.layout_actionbar});
        // The RecyclerView is found by its id and goes in slot 2, which matches the cast of
        // bindings[2] in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_game_record, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.zenvirex.remotefetcher.databinding.LayoutActionbarBinding mboundView01;

    // Resolved local variables for views with IDs
    @NonNull
    public final android.support.v7.widget.RecyclerView rvGameRecord;

    // End of resolved local variables for views with IDs
    private long mDirtyFlags = -1L;

    public ActivityGameRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Walks the view tree into a 3-entry array, indexed as sIncludes and sViewsWithIds
        // declare.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.zenvirex.remotefetcher.databinding.LayoutActionbarBinding) bindings[1];
        // Registers the action bar binding as a child, so invalidateAll, hasPendingBindings and
        // executeBindings below can forward to it.
        setContainedBinding(this.mboundView01);

        this.rvGameRecord = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the only flag bit and invalidates the included action bar too, then schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while this flag is set or the action bar still has unbound changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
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
        return false;
    }

    /**
     * The flags are taken and cleared under the lock but never consulted; the only work is running
     * the action bar's bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView01);
    }

    @NonNull
    public static ActivityGameRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGameRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityGameRecordBinding>inflate(inflater, R.layout.activity_game_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGameRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGameRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_game_record, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGameRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGameRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_game_record carries this tag. Any other view,
        // including one with a null tag, raises a RuntimeException.
        if (!"layout/activity_game_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGameRecordBinding(bindingComponent, view);
    }
}
