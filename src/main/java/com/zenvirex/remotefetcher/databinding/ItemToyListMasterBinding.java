/*
 * Lays out one order row: a RelativeLayout whose total height, title heights, inner list height,
 * status text and colour, date-time, order number and count text come from eight plain values
 * rather than an observable model. Each setter stores its value, sets its own bit in mDirtyFlags,
 * notifies the property and requests a rebind. executeBindings then snapshots and clears the bits,
 * derives combined values only for the bits that are set, and writes only the views whose inputs
 * changed. Bit 0x100 forces a full refresh. Bits 0x200 to 0x1000 are added only during a pass, to
 * record which branch of the status-colour choice was taken.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.ViewGroupAttrAdapter;

public class ItemToyListMasterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView anchorMaster;
    @NonNull
    public final TextView anchorSlaver;
    @NonNull
    public final LinearLayout llItemToySlaver;
    @NonNull
    private final TextView tvStatus;
    @NonNull
    private final TextView tvDateTime;
    @NonNull
    private final TextView tvCountDesc;
    @NonNull
    public final RelativeLayout rlOrder;
    // variables
    @Nullable
    private String mCountDesc;
    @Nullable
    private String mDateTime;
    @Nullable
    private int mDividerHeight;
    @Nullable
    private int mMasterHeight;
    @Nullable
    private String mOrderNum;
    @Nullable
    private int mOrderStatus;
    @Nullable
    private String mStatusString;
    @Nullable
    private int mTitleHeight;

    public ItemToyListMasterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed-field slots are reserved because none of the variables is observable, so
        // only the setters cause rebinds.
        super(bindingComponent, root, 0);
        // Seven views come back by index: 0 is rlOrder, 1 and 2 the anchor text views, 3 the
        // status, 4 the LinearLayout, 5 the date-time and 6 the count.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.anchorMaster = (TextView) bindings[1];
        this.anchorMaster.setTag(null);
        this.anchorSlaver = (TextView) bindings[2];
        this.anchorSlaver.setTag(null);
        this.llItemToySlaver = (LinearLayout) bindings[4];
        this.llItemToySlaver.setTag(null);
        this.tvStatus = (TextView) bindings[3];
        this.tvStatus.setTag(null);
        this.tvDateTime = (TextView) bindings[5];
        this.tvDateTime.setTag(null);
        this.tvCountDesc = (TextView) bindings[6];
        this.tvCountDesc.setTag(null);
        this.rlOrder = (RelativeLayout) bindings[0];
        this.rlOrder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x100 is part of every mask tested in executeBindings, so setting only this
                    // bit recomputes and rewrites every view.
                    mDirtyFlags = 0x100L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each recognised id maps to exactly one setter, and the int variables arrive as Integer
        // and are unboxed. Unknown ids return false.
        if (22 == variableId) {
            setDividerHeight((Integer) variable);
        }
        else if (57 == variableId) {
            setOrderStatus((Integer) variable);
        }
        else if (45 == variableId) {
            setMasterHeight((Integer) variable);
        }
        else if (15 == variableId) {
            setDateTime((String) variable);
        }
        else if (56 == variableId) {
            setOrderNum((String) variable);
        }
        else if (71 == variableId) {
            setStatusString((String) variable);
        }
        else if (77 == variableId) {
            setTitleHeight((Integer) variable);
        }
        else if (11 == variableId) {
            setCountDesc((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in mask 0x101, which sets anchorMaster's height, and in mask 0x145, which sets
     * rlOrder's total height, so this setter changes both.
     */
    public void setDividerHeight(int DividerHeight) {
        this.mDividerHeight = DividerHeight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public int getDividerHeight() {
        return mDividerHeight;
    }

    /**
     * Bit 0x2 only drives the status text colour; the status text itself comes from
     * setStatusString.
     */
    public void setOrderStatus(int OrderStatus) {
        this.mOrderStatus = OrderStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    public int getOrderStatus() {
        return mOrderStatus;
    }

    /**
     * Bit 0x4 reaches the LinearLayout's height through mask 0x104 and the row total through mask
     * 0x145.
     */
    public void setMasterHeight(int MasterHeight) {
        this.mMasterHeight = MasterHeight;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public int getMasterHeight() {
        return mMasterHeight;
    }

    public void setDateTime(@Nullable String DateTime) {
        this.mDateTime = DateTime;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public String getDateTime() {
        return mDateTime;
    }

    public void setOrderNum(@Nullable String OrderNum) {
        this.mOrderNum = OrderNum;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Nullable
    public String getOrderNum() {
        return mOrderNum;
    }

    public void setStatusString(@Nullable String StatusString) {
        this.mStatusString = StatusString;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Nullable
    public String getStatusString() {
        return mStatusString;
    }

    /**
     * Bit 0x40 sets the height of four text views through mask 0x140 and also feeds the row total
     * through mask 0x145.
     */
    public void setTitleHeight(int TitleHeight) {
        this.mTitleHeight = TitleHeight;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    public int getTitleHeight() {
        return mTitleHeight;
    }

    public void setCountDesc(@Nullable String CountDesc) {
        this.mCountDesc = CountDesc;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public String getCountDesc() {
        return mCountDesc;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so field changes never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusTextColor = 0;
        int dividerHeight = mDividerHeight;
        int orderStatus = mOrderStatus;
        int masterHeight = mMasterHeight;
        java.lang.String dateTime = mDateTime;
        java.lang.String orderNum = mOrderNum;
        java.lang.String dateTimeText = null;
        int blackOrDoneColor = 0;
        java.lang.String statusString = mStatusString;
        boolean orderStatusEq0 = false;
        int titleHeight = mTitleHeight;
        int orderHeight = 0;
        java.lang.String orderNumText = null;
        java.lang.String countDesc = mCountDesc;

        // Runs when any of the three heights changes, or on a full refresh. Example: master 120,
        // title 40 and divider 2 give 120 + 40 * 2 + 2 = 202 for rlOrder.
        if ((dirtyFlags & 0x145L) != 0) {
                // read TitleHeight * 2
                int titleHeightInt2 = titleHeight * 2;
                // read MasterHeight + TitleHeight * 2 + DividerHeight
                orderHeight = masterHeight + titleHeightInt2 + dividerHeight;
        }
        // A status of 0 adds 0x400. Any other status adds 0x200, which is what enables the
        // status-3 check further down in the same pass.
        if ((dirtyFlags & 0x102L) != 0) {

                // read OrderStatus == 0
                orderStatusEq0 = (orderStatus) == (0);
            if((dirtyFlags & 0x102L) != 0) {
                if(orderStatusEq0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // Java string concatenation turns a null dateTime into the prefix followed by the text
        // null.
        if ((dirtyFlags & 0x108L) != 0) {
                // read ("时间: ") + (DateTime)
                dateTimeText = ("时间: ") + (dateTime);
        }
        // The order-number text goes to anchorSlaver, not to a dedicated view; a null number also
        // prints as null after the prefix.
        if((dirtyFlags & 0x110L) != 0) {
                // read ("单号: ") + (OrderNum)
                orderNumText = ("单号: ") + (orderNum);
        }
        // Reached only when the status is non-zero (or on an earlier pass's leftover bit).
        // Example: status 3 gives black, while status 1 or 7 gives the orderStatusDone colour.
        if ((dirtyFlags & 0x200L) != 0) {

                // read OrderStatus == 3
                boolean orderStatusEq3 = (orderStatus) == (3);
            if((dirtyFlags & 0x200L) != 0) {
                if(orderStatusEq3) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                if (orderStatusEq3) {
                    blackOrDoneColor = getColorFromResource(tvStatus, android.R.color.black);
                }
                else {
                    blackOrDoneColor = getColorFromResource(tvStatus, R.color.orderStatusDone);
                }
        }
        // Status 0 takes orderStatusDefault. Otherwise it reuses blackOrDoneColor, which is filled
        // because 0x200 was added above in this same pass.
        if ((dirtyFlags & 0x102L) != 0) {

                if(orderStatusEq0) {
                    statusTextColor = getColorFromResource(tvStatus, R.color.orderStatusDefault);
                }
                else {
                    statusTextColor = blackOrDoneColor;
                }
        }
        if ((dirtyFlags & 0x101L) != 0) {

            this.anchorMaster.setHeight(dividerHeight);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            TextViewBindingAdapter.setText(this.anchorSlaver, orderNumText);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.anchorSlaver.setHeight(titleHeight);
            this.tvStatus.setHeight(titleHeight);
            this.tvDateTime.setHeight(titleHeight);
            this.tvCountDesc.setHeight(titleHeight);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            // The LinearLayout gets masterHeight alone, while rlOrder below gets the combined
            // orderHeight.
            ViewGroupAttrAdapter.setLayoutHeight(this.llItemToySlaver, masterHeight);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            TextViewBindingAdapter.setText(this.tvStatus, statusString);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.tvStatus.setTextColor(statusTextColor);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            TextViewBindingAdapter.setText(this.tvDateTime, dateTimeText);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            TextViewBindingAdapter.setText(this.tvCountDesc, countDesc);
        }
        if ((dirtyFlags & 0x145L) != 0) {

            // Uses the sum computed under the same mask 0x145, so the row height follows any of
            // the three height setters.
            ViewGroupAttrAdapter.setLayoutHeight(this.rlOrder, orderHeight);
        }
    }

    @NonNull
    public static ItemToyListMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemToyListMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_toy_list_master, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemToyListMasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemToyListMasterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_toy_list_master, null, false), bindingComponent);
    }

    @NonNull
    public static ItemToyListMasterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemToyListMasterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged as the item_toy_list_master layout is accepted; any other view throws
        // before the seven views are mapped.
        if (!"layout/item_toy_list_master_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemToyListMasterBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): DividerHeight
        flag 1 (0x2L): OrderStatus
        flag 2 (0x4L): MasterHeight
        flag 3 (0x8L): DateTime
        flag 4 (0x10L): OrderNum
        flag 5 (0x20L): StatusString
        flag 6 (0x40L): TitleHeight
        flag 7 (0x80L): CountDesc
        flag 8 (0x100L): null
        flag 9 (0x200L): OrderStatus == 0 is false
        flag 10 (0x400L): OrderStatus == 0 is true
        flag 11 (0x800L): OrderStatus == 3 is false
        flag 12 (0x1000L): OrderStatus == 3 is true
    flag mapping end*/
}
