/*
 * Binds the order-list layout, which has no variables: it exposes the RecyclerView and passes
 * refresh work on to the included action bar binding. The constructor maps three slots, registers
 * the action bar as a contained binding and calls invalidateAll. executeBindings then clears the
 * single dirty bit and executes the action bar. Instances come from the inflate overloads, which
 * end either in DataBindingUtil or in bind's tag check.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvirex.remotefetcher.R;

public class ActivityOrderListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only bit 1, a full refresh, is ever set here, since there are no setters to add other bits.
     */
    private long mDirtyFlags;
    @Nullable
    private final LayoutActionbarBinding actionbarBinding;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Found by id in slot 2; no binding expression writes it.
     */
    @NonNull
    public final RecyclerView rvOrder;

    public ActivityOrderListBinding(@NonNull DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Three slots: 0 is the root, 1 the included action bar and 2 the list.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds);
        this.actionbarBinding = (LayoutActionbarBinding) bindings[1];
        this.setContainedBinding(this.actionbarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvOrder = (RecyclerView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Bit 1 stands for a full refresh, which here means only executing the action bar again.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.actionbarBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * Pending work here means an unconsumed bit 1; otherwise the answer comes from the action bar,
     * so changes inside the include still count.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.actionbarBinding.hasPendingBindings();
    }

    /**
     * Returns true whatever the id or value; nothing is stored or shown.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The constructor registers no observable fields, so there is never a change to handle.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are still taken and cleared under the lock so that hasPendingBindings reports
     * false after a pass. With no views of its own to update, only the action bar is executed.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.actionbarBinding);
    }

    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityOrderListBinding>inflate(inflater,
                R.layout.activity_order_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_order_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderListBinding bind(@NonNull View view,
                                                @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's root tag, including null, throws instead of binding
        // foreign views.
        if (!"layout/activity_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityOrderListBinding(bindingComponent, view);
        }
    }

    static {
        // 3 matches the slot count passed to mapBindings; the action bar include sits on the root
        // and is bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"layout_actionbar"},
                new int[]{1},
                new int[]{R.layout.layout_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_order, 2);
    }
}
