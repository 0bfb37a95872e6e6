/*
 * Binds one toy-list row to four variables: toy, isLast, single and isDiamond. The row shows a
 * round image, a name, a count line, an optional price label and a divider. Each setter stores its
 * value, sets its own bit in mDirtyFlags and requests a rebind; executeBindings later snapshots
 * those bits and updates only the views whose inputs changed. The toy is also observed, so a
 * change it notifies through onFieldChange marks it dirty just as setToy does. Instances come from
 * inflate or bind, which check the root tag before the constructor maps the six views.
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
import com.zenvirex.remotefetcher.model.BaseToyBean;

public class ItemToyListSlaverBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Selects the exchange mode. When true, the count line uses the exchange label and the price
     * label is visible with the per-item price. When false, the count line uses the shipping label
     * and the price label is INVISIBLE and set to an empty string.
     */
    @Nullable
    private boolean mIsDiamond;
    @NonNull
    public final ImageView anchorMaster;
    @NonNull
    public final RelativeLayout rlShelfItem;
    @NonNull
    private final TextView tvShelfDiamond;
    @NonNull
    public final TextView tvShelfName;
    @NonNull
    public final TextView tvShelfNumber;
    @NonNull
    private final View vShelfDivider;
    /**
     * When true, the divider is made INVISIBLE, so it still takes its space but is not drawn.
     */
    @Nullable
    private boolean mIsLast;
    @Nullable
    private BaseToyBean mToy;
    /**
     * Per-item price, written into the price label only while isDiamond is true.
     */
    @Nullable
    private int mSingle;

    @NonNull
    public static ItemToyListSlaverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemToyListSlaverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemToyListSlaverBinding>inflate(inflater, R.layout.item_toy_list_slaver, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemToyListSlaverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemToyListSlaverBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_toy_list_slaver, null, false), bindingComponent);
    }

    @NonNull
    public static ItemToyListSlaverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemToyListSlaverBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with
        // no tag, raises a RuntimeException that names the tag found.
        if (!"layout/item_toy_list_slaver_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemToyListSlaverBinding(bindingComponent, view);
    }

    public boolean getIsDiamond() {
        return mIsDiamond;
    }

    public ItemToyListSlaverBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, which setToy fills by registering the toy at
        // index 0.
        super(bindingComponent, root, 1);
        // mapBindings fills six slots from the view tree, and the indices read below fix which
        // view is which, with slot 0 the root RelativeLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.anchorMaster = (ImageView) bindings[1];
        // Each mapped view's tag is cleared as soon as the view is captured.
        this.anchorMaster.setTag(null);
        this.tvShelfDiamond = (TextView) bindings[4];
        this.tvShelfDiamond.setTag(null);
        this.vShelfDivider = (View) bindings[5];
        this.vShelfDivider.setTag(null);
        this.rlShelfItem = (RelativeLayout) bindings[0];
        this.rlShelfItem.setTag(null);
        this.tvShelfName = (TextView) bindings[2];
        this.tvShelfName.setTag(null);
        this.tvShelfNumber = (TextView) bindings[3];
        this.tvShelfNumber.setTag(null);
        // setRootTag links the root back to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit: every mask tested in executeBindings includes it, so
            // the next pass recomputes and writes every view. Assigning rather than OR-ing also
            // drops any earlier bits.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit layout: 0x1 toy, 0x2 isLast, 0x4 single, 0x8 isDiamond, 0x10 full rebind; higher bits
     * are only set inside executeBindings. The all-ones start is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id it does not handle, so the caller learns the variable was not
        // taken. A null passed for a boolean or int variable throws NullPointerException when
        // unboxed.
        boolean variableSet = true;
        if (40 == variableId) {
            setIsLast((boolean) variable);
        } else if (80 == variableId) {
            setToy((BaseToyBean) variable);
        } else if (69 == variableId) {
            setSingle((int) variable);
        } else if (37 == variableId) {
            setIsDiamond((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsLast(boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public boolean getIsLast() {
        return mIsLast;
    }

    public void setToy(@Nullable BaseToyBean Toy) {
        // updateRegistration moves the observer from any previous toy to this one, so later
        // notifications from the new toy reach onFieldChange.
        updateRegistration(0, Toy);
        this.mToy = Toy;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Nullable
    public BaseToyBean getToy() {
        return mToy;
    }

    public void setSingle(int Single) {
        this.mSingle = Single;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public int getSingle() {
        return mSingle;
    }

    public void setIsDiamond(boolean isDiamond) {
        this.mIsDiamond = isDiamond;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toy, is observed; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeToy((BaseToyBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToy(BaseToyBean Toy, int fieldId) {
        // Only a notification with field id 0 marks the toy dirty and returns true; other field
        // ids return false without touching the dirty bits.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setter running during this pass sets fresh bits
        // that the next pass picks up instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int isLastDividerVisibility = 0x0;
        java.lang.String toyPic = null;
        java.lang.String shippedCountText = null;
        int toyCount = 0;
        boolean isLast = mIsLast;
        java.lang.String toyCountText = null;
        java.lang.String toyName = null;
        com.zenvirex.remotefetcher.model.BaseToyBean toy = mToy;
        java.lang.String toyPrice = null;
        java.lang.String singlePrice = null;
        int single = mSingle;
        java.lang.String exchangedCountText = null;
        boolean isDiamond = mIsDiamond;
        int isDiamondVisibility = 0x0;

        // bits from 0x20 upward record which branch of each condition applies
        if ((dirtyFlags & 0x12L) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                if (isLast) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            // INVISIBLE rather than GONE keeps the divider's space on the last row.
            isLastDividerVisibility = ((isLast) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // Mask 0x11: image and name are recomputed only on a toy change or a full rebind; a null
        // toy leaves both null.
        if ((dirtyFlags & 0x11L) != 0) {
            if (toy != null) {
                toyPic = toy.getPicUrl();
                toyName = toy.getToyName();
            }
        }
        // Mask 0x1d covers every output that depends on isDiamond. The count text depends on toy
        // or isDiamond, the price text on single or isDiamond, and the price visibility on
        // isDiamond alone. The branch bits set inside choose which strings are built below.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (isDiamond) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Example: setSingle(5) alone gives dirty 0x4, which passes 0x1d and 0x1c but not 0x19
            // or 0x18. With isDiamond true only the price text is rebuilt from 5, while count text
            // and visibility are left as they were.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (isDiamond) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (isDiamond) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                isDiamondVisibility = ((isDiamond) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        // Either count branch needs the toy's count; with a null toy it stays 0 and the label
        // shows 0. Example: isDiamond true and a count of 3 sets 0x100 and builds only the
        // exchange label with 3.
        if ((dirtyFlags & 0x180L) != 0) {
            if (toy != null) {
                toyCount = toy.getCount();
            }
            if ((dirtyFlags & 0x80L) != 0) {
                shippedCountText = ("发货数量:" + (toyCount));
            }
            if ((dirtyFlags & 0x100L) != 0) {
                exchangedCountText = ("兑换数量:" + (toyCount));
            }
        }
        // Built only when the diamond branch of the price was taken; otherwise singlePrice stays
        // null.
        if ((dirtyFlags & 0x400L) != 0) {
            singlePrice = ("兑换钻石:" + (single)) + "钻/件";
        }
        if ((dirtyFlags & 0x19L) != 0) {
            toyCountText = ((isDiamond) ? (exchangedCountText) : (shippedCountText));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // In non-diamond mode the price text is the empty string, so the hidden label holds no
            // old price.
            toyPrice = ((isDiamond) ? (singlePrice) : (""));
        }

        // Each view is written only when its mask matches, so untouched views keep their current
        // content.
        if ((dirtyFlags & 0x11L) != 0) {
            ImageViewAttrAdapter.imageXform(this.anchorMaster, toyPic, ImageViewAttrAdapter.XFORM_ROUND);
            TextViewBindingAdapter.setText(this.tvShelfName, toyName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.tvShelfDiamond, toyPrice);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.tvShelfDiamond.setVisibility(isDiamondVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.vShelfDivider.setVisibility(isLastDividerVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvShelfNumber, toyCountText);
        }
    }
}
