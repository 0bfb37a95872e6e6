/*
 * Binds one shelf list item layout to a ToyBean plus two flags, needCheckBox and isLast. Each
 * setter stores its value, ORs its own dirty bit (0x1 toy, 0x2 needCheckBox, 0x4 isLast) and
 * schedules a rebind. invalidateAll sets 0x10, and the observed toy reports changes through
 * onChangeToy as 0x1 or 0x8. executeBindings tests each group of views against a mask of only the
 * bits that group depends on. For example, toggling the toy's checked state (0x8) refreshes just
 * the check icon and leaves the texts and cover image alone.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter;
import com.zenvirex.remotefetcher.model.ToyBean;

public class ItemShelfBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView anchorMaster;
    private long mDirtyFlags;
    private boolean mIsLast;
    private boolean mNeedCheckBox;
    @Nullable
    private ToyBean mToy;
    @NonNull
    public final ImageView ivShelfItem;
    @NonNull
    public final RelativeLayout rlShelfItem;
    @NonNull
    public final TextView tvShelfExchangeNum;
    @NonNull
    public final TextView tvShelfName;
    @NonNull
    public final TextView tvShelfNumber;
    @NonNull
    private final View viewShelfLast;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    public ItemShelfBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // One observable slot is reserved here, and setToy uses it to listen to the toy.
        super(dataBindingComponent, view, 1);
        this.mDirtyFlags = -1L;
        // The seven views are taken by binding index, their tags are cleared, the root is tagged,
        // and invalidateAll overwrites the all-ones flags with 0x10.
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.anchorMaster = (ImageView)mapBindings[2];
        this.anchorMaster.setTag(null);
        this.ivShelfItem = (ImageView)mapBindings[1];
        this.ivShelfItem.setTag(null);
        this.viewShelfLast = (View)mapBindings[6];
        this.viewShelfLast.setTag(null);
        this.rlShelfItem = (RelativeLayout)mapBindings[0];
        this.rlShelfItem.setTag(null);
        this.tvShelfExchangeNum = (TextView)mapBindings[5];
        this.tvShelfExchangeNum.setTag(null);
        this.tvShelfName = (TextView)mapBindings[3];
        this.tvShelfName.setTag(null);
        this.tvShelfNumber = (TextView)mapBindings[4];
        this.tvShelfNumber.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @NonNull
    public static ItemShelfBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemShelfBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only a view tagged with this layout's tag string is accepted; any other tag, including
        // null, throws.
        if ("layout/item_shelf_0".equals(view.getTag())) {
            return new ItemShelfBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static ItemShelfBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemShelfBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.item_shelf, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ItemShelfBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemShelfBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.item_shelf, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes made during the pass set bits for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String countNum = null;
        int count = 0;
        int diamonds = 0;
        String coverUrl = null;
        String title = null;
        String exchangeText = null;
        final boolean needCheckBox = this.mNeedCheckBox;
        final boolean isLast = this.mIsLast;
        final ToyBean toy = this.mToy;
        String selectedState = null;
        boolean checked = false;
        int ivShelfItemVisibility = 0;
        int viewShelfLastVisibility = 0;
        // 0x12 is needCheckBox or invalidate-all. GONE hides the checkbox image without keeping
        // its space.
        if ((dirtyFlags & 0x12L) != 0x0L) {
            if ((dirtyFlags & 0x12L) != 0x0L) {
                if (needCheckBox) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if (needCheckBox) {
                ivShelfItemVisibility = View.VISIBLE;
            }
            else {
                ivShelfItemVisibility = View.GONE;
            }
        }
        // 0x14 is isLast or invalidate-all. INVISIBLE on the last item hides viewShelfLast but
        // keeps its space.
        if ((dirtyFlags & 0x14L) != 0x0L) {
            if ((dirtyFlags & 0x14L) != 0x0L) {
                if (isLast) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if (isLast) {
                viewShelfLastVisibility = View.INVISIBLE;
            }
            else {
                viewShelfLastVisibility = View.VISIBLE;
            }
        }
        // 0x19 covers the toy, its checked state and invalidate-all. When only 0x8 is set, the
        // inner 0x11 block is skipped and those locals stay null or zero, but their view writes
        // below are gated by the same 0x11.
        if ((dirtyFlags & 0x19L) != 0x0L) {
            if ((dirtyFlags & 0x11L) != 0x0L) {
                if (toy != null) {
                    coverUrl = toy.getPicUrl();
                    count = toy.getCount();
                    title = toy.getToyName();
                    diamonds = toy.getSingleDiamond();
                }
                countNum = "可发货数量:" + count;
                // Example: count 3 and 20 diamonds per item give 60, followed by "(20" and a fixed
                // per-item label. A null toy gives 0 for both values, and the product is computed
                // in int.
                exchangeText = "可兑换钻石:" + (count * diamonds) + "(" + diamonds + "钻/件)";
            }
            // With a null toy, checked stays false, which gives the unchecked icon.
            if (toy != null) {
                checked = toy.getIsChecked();
            }
            if ((dirtyFlags & 0x19L) != 0x0L) {
                if (checked) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if (checked) {
                selectedState = "ic_shelf_checked";
            }
            else {
                selectedState = "ic_shelf_unchecked";
            }
        }
        if ((dirtyFlags & 0x11L) != 0x0L) {
            ImageViewAttrAdapter.imageXform(this.anchorMaster, coverUrl, ImageViewAttrAdapter.XFORM_ROUND);
            TextViewBindingAdapter.setText(this.tvShelfExchangeNum, exchangeText);
            TextViewBindingAdapter.setText(this.tvShelfName, title);
            TextViewBindingAdapter.setText(this.tvShelfNumber, countNum);
        }
        // Visibility and icon use separate masks, so a checked change never touches visibility and
        // a needCheckBox change never reloads the icon.
        if ((dirtyFlags & 0x12L) != 0x0L) {
            this.ivShelfItem.setVisibility(ivShelfItemVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            ImageViewAttrAdapter.setMipmap(this.ivShelfItem, selectedState);
        }
        if ((dirtyFlags & 0x14L) != 0x0L) {
            this.viewShelfLast.setVisibility(viewShelfLastVisibility);
        }
    }
    
    public boolean getIsLast() {
        return this.mIsLast;
    }
    
    public boolean getNeedCheckBox() {
        return this.mNeedCheckBox;
    }
    
    @Nullable
    public ToyBean getToy() {
        return this.mToy;
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask, so the next pass rewrites all views.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 holds the toy registered in setToy, and other slots return false.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeToy((ToyBean)object, fieldId);
            }
        }
    }
    
    public void setIsLast(final boolean mIsLast) {
        this.mIsLast = mIsLast;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(40);
        super.requestRebind();
    }
    
    public void setNeedCheckBox(final boolean mNeedCheckBox) {
        this.mNeedCheckBox = mNeedCheckBox;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(52);
        super.requestRebind();
    }
    
    public void setToy(@Nullable final ToyBean mToy) {
        // Registering first moves the slot-0 listener from the previous toy to the new one, or
        // drops it for null, so the toy's own changes reach onChangeToy.
        this.updateRegistration(0, mToy);
        this.mToy = mToy;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(80);
        super.requestRebind();
    }
    
    /**
     * The Boolean casts unbox, so a null value for id 52 or 40 throws NullPointerException, and an
     * unknown id returns false.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (52 == variableId) {
            this.setNeedCheckBox((Boolean)variable);
            return true;
        }
        if (40 == variableId) {
            this.setIsLast((Boolean)variable);
            return true;
        }
        if (80 == variableId) {
            this.setToy((ToyBean)variable);
            return true;
        }
        return false;
    }
    
    /**
     * Field id 0 means the whole toy changed, so 0x1 is set and every toy-driven view rebinds.
     * Returning true tells the base class to schedule a rebind.
     */
    private boolean onChangeToy(final ToyBean toy, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Field id 35 is the toy's checked state
        if (fieldId == 35) {
            // 0x8 is tested only by the 0x19 mask, so just the check icon is recomputed.
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other field id affects no view, so it returns false and triggers no rebind.
        return false;
    }
}
