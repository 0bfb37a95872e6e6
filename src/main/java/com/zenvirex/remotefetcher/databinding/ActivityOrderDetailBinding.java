/*
 * Holds the views of the order-detail layout and keeps them in step with thirteen order values.
 * The values arrive through typed setters or the id-keyed setVariable. Each setter stores its
 * value, sets its own bit in mDirtyFlags under the object lock and asks for a rebind.
 * executeBindings later takes and clears those flags in one locked step, then rewrites only the
 * views whose mask shares a bit with them. Bit 8192 means a full refresh and is part of every
 * mask, so invalidateAll, which the constructor calls, repaints everything. The included action
 * bar binding is invalidated, checked for pending work and executed together with this one.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;

public class ActivityOrderDetailBinding extends ViewDataBinding {
    /**
     * Declares the single include on the root (slot 0): the action bar layout is bound into slot
     * 15 of the array that mapBindings returns.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two views that have no binding expression, found by id, to slots 16 and 17 of the
     * mapBindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView anchorMaster;
    /**
     * Public TextView that executeBindings fills with the labelled user name.
     */
    @NonNull
    public final TextView anchorSlaver;
    /**
     * Bits 1 through 4096 each belong to one setter, and 8192 requests a full refresh. Setters and
     * invalidateAll write it under the object lock, and executeBindings reads and clears it under
     * the same lock. The -1 set in the constructor is overwritten by invalidateAll before
     * construction ends.
     */
    private long mDirtyFlags;
    @Nullable
    private String mDeliverCode;
    @Nullable
    private String mDeliverCompany;
    @Nullable
    private int mDiamond;
    @Nullable
    private boolean mIsShip;
    @Nullable
    private String mOrderDate;
    @Nullable
    private String mOrderNum;
    @Nullable
    private String mRemark;
    @Nullable
    private int mShipFee;
    @Nullable
    private int mShipFreeCount;
    @Nullable
    private String mStatusString;
    @Nullable
    private String mUserAddress;
    @Nullable
    private String mUserName;
    @Nullable
    private String mUserPhone;
    /**
     * Included action bar binding; invalidateAll, hasPendingBindings and executeBindings all
     * forward to it.
     */
    @Nullable
    private final LayoutActionbarBinding actionbarBinding;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView deliverCompanyText;
    @NonNull
    private final TextView deliverCodeText;
    @NonNull
    private final TextView diamondText;
    @NonNull
    private final TextView orderNumText;
    @NonNull
    private final TextView orderDateText;
    /**
     * Shown only while isShip is true, together with the other delivery views.
     */
    @NonNull
    private final RelativeLayout deliverInfoLayout;
    @NonNull
    private final TextView userPhoneText;
    @NonNull
    private final TextView userAddressText;
    @NonNull
    private final LinearLayout shipMethodLayout;
    @NonNull
    private final TextView shipMethodText;
    @NonNull
    private final TextView shipFeeText;
    @NonNull
    private final TextView remarkText;
    /**
     * Found by id in slot 17; nothing in this class writes its content.
     */
    @NonNull
    public final RecyclerView rvDetail;

    /**
     * The third super argument, 0, is the count of observable fields, which is why onFieldChange
     * never has anything to handle. Each cast below depends on the slot index matching the view's
     * position in the layout.
     */
    public ActivityOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.anchorMaster = (ImageView) bindings[16];
        this.anchorSlaver = (TextView) bindings[3];
        // Each mapped view's tag is reset to null once it has been picked up from the slot array.
        this.anchorSlaver.setTag(null);
        this.actionbarBinding = (LayoutActionbarBinding) bindings[15];
        this.setContainedBinding(this.actionbarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        this.deliverCompanyText = (TextView) bindings[10];
        this.deliverCompanyText.setTag(null);
        this.deliverCodeText = (TextView) bindings[11];
        this.deliverCodeText.setTag(null);
        this.diamondText = (TextView) bindings[12];
        this.diamondText.setTag(null);
        this.orderNumText = (TextView) bindings[13];
        this.orderNumText.setTag(null);
        this.orderDateText = (TextView) bindings[14];
        this.orderDateText.setTag(null);
        this.deliverInfoLayout = (RelativeLayout) bindings[2];
        this.deliverInfoLayout.setTag(null);
        this.userPhoneText = (TextView) bindings[4];
        this.userPhoneText.setTag(null);
        this.userAddressText = (TextView) bindings[5];
        this.userAddressText.setTag(null);
        this.shipMethodLayout = (LinearLayout) bindings[6];
        this.shipMethodLayout.setTag(null);
        this.shipMethodText = (TextView) bindings[7];
        this.shipMethodText.setTag(null);
        this.shipFeeText = (TextView) bindings[8];
        this.shipFeeText.setTag(null);
        this.remarkText = (TextView) bindings[9];
        this.remarkText.setTag(null);
        this.rvDetail = (RecyclerView) bindings[17];
        this.setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even if no setter
        // is called. Views then show the defaults: null strings, 0 and false.
        this.invalidateAll();
    }

    /**
     * Overwrites instead of ORing, because 8192 alone already matches every mask in
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8192L;
        }

        this.actionbarBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * A dirty bit here means pending work; otherwise this defers to the action bar, so a change
     * only in the included layout still counts.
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
     * Routes an id-keyed value to its typed setter and returns false only for ids this layout does
     * not use. A value of the wrong type throws ClassCastException. A null for one of the three
     * int ids or the boolean id throws NullPointerException on unboxing, while the String ids
     * accept null.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (84 == variableId) {
            this.setUserName((String)variable);
        } else if (85 == variableId) {
            this.setUserPhone((String)variable);
        } else if (63 == variableId) {
            this.setRemark((String)variable);
        } else if (55 == variableId) {
            this.setOrderDate((String)variable);
        } else if (17 == variableId) {
            this.setDeliverCompany((String)variable);
        } else if (56 == variableId) {
            this.setOrderNum((String)variable);
        } else if (16 == variableId) {
            this.setDeliverCode((String)variable);
        } else if (83 == variableId) {
            this.setUserAddress((String)variable);
        } else if (71 == variableId) {
            this.setStatusString((String)variable);
        } else if (67 == variableId) {
            this.setShipFreeCount((Integer)variable);
        } else if (41 == variableId) {
            this.setIsShip((Boolean)variable);
        } else if (18 == variableId) {
            this.setDiamond((Integer)variable);
        } else if (66 == variableId) {
            this.setShipFee((Integer)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Every setter below follows the same pattern: store the value, OR in its own bit (here 1)
     * under the lock, notify listeners with the id that setVariable maps to this setter, then
     * schedule a rebind. If executeBindings has already taken the flags, the bit set here waits
     * for the next pass.
     */
    public void setUserName(@Nullable String UserName) {
        this.mUserName = UserName;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Nullable
    public String getUserName() {
        return this.mUserName;
    }

    /**
     * Bit 2; the phone number is later shown as given, with no label.
     */
    public void setUserPhone(@Nullable String UserPhone) {
        this.mUserPhone = UserPhone;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Nullable
    public String getUserPhone() {
        return this.mUserPhone;
    }

    public void setRemark(@Nullable String Remark) {
        this.mRemark = Remark;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Nullable
    public String getRemark() {
        return this.mRemark;
    }

    public void setOrderDate(@Nullable String OrderDate) {
        this.mOrderDate = OrderDate;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Nullable
    public String getOrderDate() {
        return this.mOrderDate;
    }

    public void setDeliverCompany(@Nullable String DeliverCompany) {
        this.mDeliverCompany = DeliverCompany;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public String getDeliverCompany() {
        return this.mDeliverCompany;
    }

    public void setOrderNum(@Nullable String OrderNum) {
        this.mOrderNum = OrderNum;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Nullable
    public String getOrderNum() {
        return this.mOrderNum;
    }

    public void setDeliverCode(@Nullable String DeliverCode) {
        this.mDeliverCode = DeliverCode;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Nullable
    public String getDeliverCode() {
        return this.mDeliverCode;
    }

    public void setUserAddress(@Nullable String UserAddress) {
        this.mUserAddress = UserAddress;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Nullable
    public String getUserAddress() {
        return this.mUserAddress;
    }

    public void setStatusString(@Nullable String StatusString) {
        this.mStatusString = StatusString;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Nullable
    public String getStatusString() {
        return this.mStatusString;
    }

    /**
     * Bit 512; this value only feeds the ship-method text.
     */
    public void setShipFreeCount(int ShipFreeCount) {
        this.mShipFreeCount = ShipFreeCount;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }

        this.notifyPropertyChanged(67);
        super.requestRebind();
    }

    public int getShipFreeCount() {
        return this.mShipFreeCount;
    }

    /**
     * Bit 1024; this flag sets the visibility of seven views and produces no text.
     */
    public void setIsShip(boolean IsShip) {
        this.mIsShip = IsShip;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }

        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    public boolean getIsShip() {
        return this.mIsShip;
    }

    /**
     * Bit 2048; this value feeds the diamond text.
     */
    public void setDiamond(int Diamond) {
        this.mDiamond = Diamond;
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }

        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    public int getDiamond() {
        return this.mDiamond;
    }

    /**
     * Bit 4096; this value feeds the ship-fee text.
     */
    public void setShipFee(int ShipFee) {
        this.mShipFee = ShipFee;
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }

        this.notifyPropertyChanged(66);
        super.requestRebind();
    }

    public int getShipFee() {
        return this.mShipFee;
    }

    /**
     * No observable fields are registered, so no change ever arrives here and false is returned.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags in one locked step, so a setter that runs during this pass sets
     * its bit again for the next pass instead of being lost. The method then reads each field once
     * into a local and builds strings only for dirty parts. A second round writes the views under
     * the same masks.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String userName = this.mUserName;
        String shipFeeText = null;
        String diamondText = null;
        int diamondVisibility = 0;
        String userPhone = this.mUserPhone;
        String remark = this.mRemark;
        String shipMethodText = null;
        String orderDate = this.mOrderDate;
        String deliverCompany = this.mDeliverCompany;
        String orderNum = this.mOrderNum;
        String deliverCode = this.mDeliverCode;
        String userAddress = this.mUserAddress;
        String statusString = this.mStatusString;
        int shipFreeCount = this.mShipFreeCount;
        boolean isShip = this.mIsShip;
        String userAddressText = null;
        int diamond = this.mDiamond;
        int shipFee = this.mShipFee;
        String userNameText = null;
        String deliverCompanyText = null;
        String orderDateText = null;
        String orderNumText = null;
        String deliverCodeText = null;
        String remarkText = null;
        int deliverVisibility = 0;

        // Each mask is one field's bit plus 8192. For example, after only setUserName the flags
        // are 1, 1 & 8193 is nonzero, and only the user-name text is rebuilt. Concatenating a null
        // field yields the label followed by the text null.
        if ((dirtyFlags & 8193L) != 0L) {
            userNameText = "收货人: " + userName;
        }

        if ((dirtyFlags & 8196L) != 0L) {
            remarkText = "备注: " + remark;
        }

        if ((dirtyFlags & 8200L) != 0L) {
            orderDateText = "创建时间: " + orderDate;
        }

        if ((dirtyFlags & 8208L) != 0L) {
            deliverCompanyText = "物流公司: " + deliverCompany;
        }

        if ((dirtyFlags & 8224L) != 0L) {
            orderNumText = "订单编号: " + orderNum;
        }

        if ((dirtyFlags & 8256L) != 0L) {
            deliverCodeText = "运单号码: " + deliverCode;
        }

        if ((dirtyFlags & 8320L) != 0L) {
            userAddressText = "收货地址: " + userAddress;
        }

        // 8704 is 8192 plus the bit 512. With shipFreeCount 3, the text has 3 placed between the
        // fixed text around it.
        if ((dirtyFlags & 8704L) != 0L) {
            shipMethodText = "配送方式: (" + shipFreeCount + "件及以上包邮)";
        }

        // 9216 is 8192 plus the isShip bit 1024. True shows the delivery views and hides the
        // diamond count; false does the reverse, so exactly one of the two groups is visible.
        if ((dirtyFlags & 9216L) != 0L) {
            if ((dirtyFlags & 9216L) != 0L) {
                if (isShip) {
                    dirtyFlags |= 32768L;
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 16384L;
                    dirtyFlags |= 65536L;
                }
            }

            if (isShip) {
                diamondVisibility = View.GONE;
            } else {
                diamondVisibility = View.VISIBLE;
            }

            if (isShip) {
                deliverVisibility = View.VISIBLE;
            } else {
                deliverVisibility = View.GONE;
            }
        }

        // 10240 is 8192 plus 2048; for example, diamond 50 gives the label followed by 50.
        if ((dirtyFlags & 10240L) != 0L) {
            diamondText = "兑换数量: " + diamond;
        }

        // 12288 is 8192 plus 4096; shipFee sits between a prefix and a fixed suffix.
        if ((dirtyFlags & 12288L) != 0L) {
            shipFeeText = "快递: " + shipFee + "星币";
        }

        // Each view is written under the same mask that built its local, so a label is never
        // overwritten by a local left at its initial null.
        if ((dirtyFlags & 8193L) != 0L) {
            TextViewBindingAdapter.setText(this.anchorSlaver, userNameText);
        }

        // statusString, like userPhone below, is passed through with no label.
        if ((dirtyFlags & 8448L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, statusString);
        }

        if ((dirtyFlags & 8208L) != 0L) {
            TextViewBindingAdapter.setText(this.deliverCompanyText, deliverCompanyText);
        }

        // Remark, ship method, both delivery lines and the delivery block share deliverVisibility,
        // so they appear and vanish together.
        if ((dirtyFlags & 9216L) != 0L) {
            this.deliverCompanyText.setVisibility(deliverVisibility);
            this.deliverCodeText.setVisibility(deliverVisibility);
            this.diamondText.setVisibility(diamondVisibility);
            this.deliverInfoLayout.setVisibility(deliverVisibility);
            this.shipMethodLayout.setVisibility(deliverVisibility);
            this.remarkText.setVisibility(deliverVisibility);
        }

        if ((dirtyFlags & 8256L) != 0L) {
            TextViewBindingAdapter.setText(this.deliverCodeText, deliverCodeText);
        }

        if ((dirtyFlags & 10240L) != 0L) {
            TextViewBindingAdapter.setText(this.diamondText, diamondText);
        }

        if ((dirtyFlags & 8224L) != 0L) {
            TextViewBindingAdapter.setText(this.orderNumText, orderNumText);
        }

        if ((dirtyFlags & 8200L) != 0L) {
            TextViewBindingAdapter.setText(this.orderDateText, orderDateText);
        }

        if ((dirtyFlags & 8194L) != 0L) {
            TextViewBindingAdapter.setText(this.userPhoneText, userPhone);
        }

        if ((dirtyFlags & 8320L) != 0L) {
            TextViewBindingAdapter.setText(this.userAddressText, userAddressText);
        }

        if ((dirtyFlags & 8704L) != 0L) {
            TextViewBindingAdapter.setText(this.shipMethodText, shipMethodText);
        }

        if ((dirtyFlags & 12288L) != 0L) {
            TextViewBindingAdapter.setText(this.shipFeeText, shipFeeText);
        }

        if ((dirtyFlags & 8196L) != 0L) {
            TextViewBindingAdapter.setText(this.remarkText, remarkText);
        }

        // The included action bar is executed after all of this layout's views are set.
        executeBindingsOn(this.actionbarBinding);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding for it; root and
        // attachToRoot have their LayoutInflater meaning.
        return DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag check
        // runs.
        return bind(inflater.inflate(R.layout.activity_order_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag equals this layout's root tag string. Any other tag, including
     * null, throws, so this binding is never built over another layout's views.
     */
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityOrderDetailBinding(bindingComponent, view);
        }
    }

    static {
        // 18 matches the slot count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0,
                new String[]{"layout_actionbar"},
                new int[]{15},
                new int[]{R.layout.layout_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anchor_master, 16);
        sViewsWithIds.put(R.id.rv_detail, 17);
    }
}
