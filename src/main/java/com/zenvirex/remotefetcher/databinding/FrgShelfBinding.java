/*
 * Binds the shelf layout's two counters. setNum and setDiamond store an int, mark bit 0x1 or 0x2
 * under the object lock, notify listeners and request a rebind. executeBindings copies and clears
 * the bits, then rebuilds only the texts whose bits are set. Bit 0x4, set by invalidateAll, lies
 * in both masks and forces both texts; no objects are observed and no layouts are included.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;

public class FrgShelfBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves only the tagged views and the two ids
        // below.
        sIncludes = null;
        // The checkbox and the recycler view are found by id and have no expressions bound to
        // them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cb_shelf_all, 3);
        sViewsWithIds.put(R.id.rv_shelf_toy, 4);
    }
    // views
    @NonNull
    public final android.widget.CheckBox cbShelfAll;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvShelfToy;
    @NonNull
    public final android.widget.TextView tvShelfSettlement;
    // variables
    @Nullable
    private int mNum;
    @Nullable
    private int mDiamond;
    // bound views without ids
    @NonNull
    private final android.widget.LinearLayout boundRoot;
    @NonNull
    private final android.widget.TextView boundDiamondText;

    public FrgShelfBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, which is why onFieldChange returns false for every call.
        super(bindingComponent, root, 0);
        // Five slots: 0 for the root, 1 for the settlement text and 2 for the diamond text come
        // from binding tags; 3 and 4 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cbShelfAll = (android.widget.CheckBox) bindings[3];
        // Views found through binding tags have that tag cleared once captured; the two views
        // found by id keep theirs.
        this.boundRoot = (android.widget.LinearLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.boundDiamondText = (android.widget.TextView) bindings[2];
        this.boundDiamondText.setTag(null);
        this.rvShelfToy = (android.support.v7.widget.RecyclerView) bindings[4];
        this.tvShelfSettlement = (android.widget.TextView) bindings[1];
        this.tvShelfSettlement.setTag(null);
        setRootTag(root);
        // Runs only after every view is assigned, and replaces the all-ones starting value of
        // mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x5 and 0x6, so the next pass rewrites both texts.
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

    /**
     * Ids 54 and 18 go to their setters and any other id returns false. The value must be a
     * non-null Integer, because the cast unboxes it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setNum((int) variable);
        }
        else if (18 == variableId) {
            setDiamond((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 rebuilds only the settlement text.
     */
    public void setNum(int Num) {
        this.mNum = Num;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public int getNum() {
        return mNum;
    }
    /**
     * Bit 0x2 rebuilds only the diamond total text.
     */
    public void setDiamond(int Diamond) {
        this.mDiamond = Diamond;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public int getDiamond() {
        return mDiamond;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock, so a setter racing with this pass is kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvShelfSettlementText = null;
        int num = mNum;
        int diamond = mDiamond;
        java.lang.String boundDiamondTextText = null;

        // For a num of 3 the settlement text is the label prefix, then 3, then a closing
        // parenthesis.
        if ((dirtyFlags & 0x5L) != 0) {

                // read ("结算(")+(num)
                java.lang.String settlementText = ("结算(")+(num);


                // read (("结算(")+(num)) + (")")
                tvShelfSettlementText = (settlementText) + (")");
        }
        // For a diamond of 120 the total text is the label prefix, then 120, then the unit suffix.
        if ((dirtyFlags & 0x6L) != 0) {

                // read ("合计:")+(diamond)
                java.lang.String totalText = ("合计:")+(diamond);


                // read (("合计:")+(diamond)) + ("钻石")
                boundDiamondTextText = (totalText) + ("钻石");
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Each view is written under the same mask its value was computed with.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundDiamondText, boundDiamondTextText);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvShelfSettlement, tvShelfSettlementText);
        }
    }

    /**
     * Uses the default binding component when none is given.
     */
    @NonNull
    public static FrgShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.frg_shelf, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static FrgShelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and binds the result directly.
     */
    @NonNull
    public static FrgShelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_shelf, null, false), bindingComponent);
    }

    @NonNull
    public static FrgShelfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgShelfBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker string, so a view from another
        // layout cannot be bound here.
        if (!"layout/frg_shelf_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgShelfBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): num
        flag 1 (0x2L): diamond
        flag 2 (0x4L): null
    flag mapping end*/
}
