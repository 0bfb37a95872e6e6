/*
 * Fills one payment-order row from a PayOrderBean.PayBean and a last-item flag: a price line, the
 * create date, a signed and colored balance, and a divider whose visibility follows the flag.
 * setIsLast ORs in bit 0x1, setPayBean ORs in 0x2, and invalidateAll sets 0x4. Bit 0x4 is covered
 * by both masks, 0x5 and 0x6. executeBindings derives the bean-based values only when 0x6 matches
 * and the divider visibility only when 0x5 matches, then writes just those views. The inflate and
 * bind factories build the binding, and bind checks the layout tag first.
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

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.model.PayOrderBean;

public class ItemPayOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * anchorMaster is the only public view. It holds the price line at index 1; the other bound
     * views are private.
     */
    @NonNull
    public final android.widget.TextView anchorMaster;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    // variables
    @Nullable
    private PayOrderBean.PayBean mPayBean;
    @Nullable
    private boolean mIsLast;

    public ItemPayOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 5 maps tag indices 0 to 4: the root layout, anchorMaster, the date and
        // balance text views, and the divider View at index 4.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.anchorMaster = (android.widget.TextView) bindings[1];
        this.anchorMaster.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x4 so the first pass fills every view before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both 0x5 and 0x6, so an invalidation refreshes both the bean views
                // and the divider.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 40 is isLast and 58 is payBean. Any other id returns false.
        if (40 == variableId) {
            setIsLast((Boolean) variable);
        }
        else if (58 == variableId) {
            setPayBean((PayOrderBean.PayBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLast(boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id used in setVariable is notified, so listeners see which variable changed.
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public boolean getIsLast() {
        return mIsLast;
    }
    public void setPayBean(@Nullable PayOrderBean.PayBean PayBean) {
        this.mPayBean = PayBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public PayOrderBean.PayBean getPayBean() {
        return mPayBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringPayBeanPrice = null;
        java.lang.String payBeanCreateDate = null;
        // Both variables are read once into locals so the whole pass works from one snapshot even
        // if a setter runs meanwhile.
        boolean isLast = mIsLast;
        java.lang.String javaLangStringPayBeanBalance = null;
        int balanceTextColor = 0;
        java.lang.String balanceText = null;
        java.lang.Float payBeanPrice = null;
        int payBeanBalance = 0;
        java.lang.String javaLangStringPayBeanBalance1 = null;
        boolean payBeanBalanceInt0 = false;
        int isLastViewINVISIBLEViewVISIBLE = 0;
        com.zenvirex.remotefetcher.model.PayOrderBean.PayBean payBean = mPayBean;

        if ((dirtyFlags & 0x5L) != 0) {



                // INVISIBLE keeps the divider's space in the layout, so the last row keeps the
                // same height as the others.
                if (isLast) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                // the divider is hidden on the last item
                isLastViewINVISIBLEViewVISIBLE = isLast ? View.INVISIBLE : View.VISIBLE;
        }


        if ((dirtyFlags & 0x6L) != 0) {

                    // With a null bean the date and price stay null and the balance stays 0. Since
                    // 0 counts as non-negative, the balance then shows "+0" in orderStatusRed.
                    if (payBean != null) {
                        // read payBean.createDate
                        payBeanCreateDate = payBean.getCreateDate();
                        // read payBean.price
                        payBeanPrice = payBean.getPrice();
                        // read payBean.balance
                        payBeanBalance = payBean.getBalance();
                    }

                // The price line is built in two steps: this prefix, then the "元" suffix appended
                // below. A price of 50.0f becomes "充值50.0元".
                javaLangStringPayBeanPrice = "充值" + payBeanPrice;

                // Zero takes the non-negative branch and so gets the plus sign.
                payBeanBalanceInt0 = payBeanBalance >= 0;
            if((dirtyFlags & 0x6L) != 0) {
                // Bit 0x40 selects the plus-sign string and 0x20 the plain one, so only the string
                // actually needed is built below.
                if(payBeanBalanceInt0) {
                        dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                }
            }


                // read (("充值") + (payBean.price)) + ("元")
                javaLangStringPayBeanPrice = new StringBuilder().append(javaLangStringPayBeanPrice).append("元").toString();
        }

        // A balance of 30 becomes "+30".
        if ((dirtyFlags & 0x40L) != 0) {

                    // read "+" + (payBean.balance)
                    javaLangStringPayBeanBalance = new StringBuilder().append("+").append(payBeanBalance).toString();
        }
        // A negative balance already carries its minus sign, so -30 becomes "-30" with no prefix
        // added.
        if ((dirtyFlags & 0x20L) != 0) {

                    // read "" + (payBean.balance)
                    javaLangStringPayBeanBalance1 = new StringBuilder().append("").append(payBeanBalance).toString();
        }

        // The text and color use the same test: a non-negative balance is shown in orderStatusRed
        // and a negative one in orderStatusGreen. The colors are resolved through mboundView3's
        // resources.
        if ((dirtyFlags & 0x6L) != 0) {

                // read payBean.balance >= 0 ? ("+") + (payBean.balance) : ("") + (payBean.balance)
                balanceText = payBeanBalanceInt0 ? javaLangStringPayBeanBalance : javaLangStringPayBeanBalance1;
                // read payBean.balance >= 0 ? @color/orderStatusRed : @color/orderStatusGreen
                balanceTextColor = payBeanBalanceInt0 ? getColorFromResource(mboundView3, R.color.orderStatusRed) : getColorFromResource(mboundView3, R.color.orderStatusGreen);
        }
        // All bean-derived views are written together, so a new bean never leaves one view showing
        // the old one.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.anchorMaster, javaLangStringPayBeanPrice);
            TextViewBindingAdapter.setText(this.mboundView2, payBeanCreateDate);
            TextViewBindingAdapter.setText(this.mboundView3, balanceText);
            this.mboundView3.setTextColor(balanceTextColor);
        }
        // The divider is updated only when isLast changes or on invalidation, never for a
        // bean-only change.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView4.setVisibility(isLastViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ItemPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_pay_order under root and returns the binding for it.
        return DataBindingUtil.inflate(inflater, R.layout.item_pay_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and then passed through bind, so it gets the same
        // tag check.
        return bind(inflater.inflate(com.zenvirex.remotefetcher.R.layout.item_pay_order, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPayOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPayOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This throws unless the root carries this layout's tag, for example when the view comes
        // from another layout.
        if (!"layout/item_pay_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPayOrderBinding(bindingComponent, view);
    }
}
