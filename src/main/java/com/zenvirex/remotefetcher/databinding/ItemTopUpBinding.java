/*
 * Binds one top-up option row: a LinearLayout with a coin TextView and a price TextView, driven by
 * the row's id, a shared ObservableInt holding the selected id, and a TopUpBean. When
 * current.get() equals id, the row gets the checked border and white text; otherwise it gets the
 * plain border and commonPrimary text. The bean supplies the coin and price strings. setCurrent,
 * unlike the other setters, registers its ObservableInt in observable slot 0. A later set() on
 * that shared value therefore reaches onFieldChange, marks bit 0x1 and restyles the row without
 * the setter being called again. Each setter marks its bit and requests a rebind, and
 * executeBindings consumes the bits.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;

public class ItemTopUpBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout llTopUpItemContent;
    @NonNull
    public final TextView tvTopUpItemCoin;
    @NonNull
    public final TextView tvTopUpItemPrice;
    // variables
    @Nullable
    private int mId;
    @Nullable
    private android.databinding.ObservableInt mCurrent;
    @Nullable
    private com.zenvirex.remotefetcher.model.TopUpBean mTopUpBean;

    /**
     * Bits: 0x1 current, 0x2 id, 0x4 topUpBean, 0x8 full refresh. Bits from 0x10 upward exist only
     * on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ItemTopUpBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which setCurrent fills as slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llTopUpItemContent = (LinearLayout) bindings[0];
        this.llTopUpItemContent.setTag(null);
        this.tvTopUpItemCoin = (TextView) bindings[1];
        this.tvTopUpItemCoin.setTag(null);
        this.tvTopUpItemPrice = (TextView) bindings[2];
        this.tvTopUpItemPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to both the 0xb and 0xc masks, so the next pass rewrites both the
                // selection styling and the texts.
                mDirtyFlags = 0x8L;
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
        if (31 == variableId) {
            // The unboxing cast throws NullPointerException if the variable is null.
            setId((int) variable);
        }
        else if (12 == variableId) {
            setCurrent((android.databinding.ObservableInt) variable);
        }
        else if (78 == variableId) {
            setTopUpBean((com.zenvirex.remotefetcher.model.TopUpBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setId(int Id) {
        this.mId = Id;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public int getId() {
        return this.mId;
    }
    public void setCurrent(@Nullable android.databinding.ObservableInt Current) {
        // Registration comes before the field is stored. It moves the listener in slot 0 from the
        // previous ObservableInt to this one, so changes to an old selection holder no longer
        // restyle this row.
        updateRegistration(0, Current);
        this.mCurrent = Current;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public android.databinding.ObservableInt getCurrent() {
        return this.mCurrent;
    }
    public void setTopUpBean(@Nullable com.zenvirex.remotefetcher.model.TopUpBean TopUpBean) {
        this.mTopUpBean = TopUpBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Nullable
    public com.zenvirex.remotefetcher.model.TopUpBean getTopUpBean() {
        return this.mTopUpBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered, so any other slot falls through to false.
                return onChangeCurrent((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrent(android.databinding.ObservableInt Current, int fieldId) {
        // ObservableInt reports set() with field id 0, so this branch is the one that fires when
        // the selected id changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed for the bit just set.
            return true;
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
        int id = mId;
        int priceTextColor = 0;
        com.zenvirex.remotefetcher.model.TopUpBean topUpBean = mTopUpBean;
        android.graphics.drawable.Drawable contentBackground = null;
        java.lang.String coinText = null;
        int currentGet = 0;
        int topUpBeanPriceFormat = 0;
        android.databinding.ObservableInt current = mCurrent;
        int coinTextColor = 0;
        java.lang.String pricePrefixText = null;
        boolean isCurrent = false;
        java.lang.String priceText = null;
        int topUpBeanCoin = 0;

        // 0xb covers current, id or a full refresh, the inputs to the comparison. The bean bit is
        // left out, so a bean change never restyles the row.
        if ((dirtyFlags & 0xbL) != 0) {
                    // read current.get()
                    currentGet = ((current!= null) ? (current.get()) : (0));
                    // read current.get() == id
                    isCurrent = (currentGet) == (id);
                if((dirtyFlags & 0xbL) != 0) {
                    // For example, if current holds 3, the row with id 3 gets white text on
                    // bg_topup_border_checked. A row with id 2 gets commonPrimary text on
                    // bg_topup_border.
                    if(isCurrent) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read current.get() == id ? @android:color/white : @color/commonPrimary
                    priceTextColor = ((isCurrent) ? (getColorFromResource(tvTopUpItemPrice, android.R.color.white)) : (getColorFromResource(tvTopUpItemPrice, R.color.commonPrimary)));
                    // read current.get() == id ? @android:color/white : @color/commonPrimary
                    coinTextColor = ((isCurrent) ? (getColorFromResource(tvTopUpItemCoin, android.R.color.white)) : (getColorFromResource(tvTopUpItemCoin, R.color.commonPrimary)));
                    // read current.get() == id ? @drawable/bg_topup_border_checked : @drawable/bg_topup_border
                    contentBackground = ((isCurrent) ? (getDrawableFromResource(llTopUpItemContent, R.drawable.bg_topup_border_checked)) : (getDrawableFromResource(llTopUpItemContent, R.drawable.bg_topup_border)));
        }
        // 0xc covers topUpBean or a full refresh. A null bean yields coin 0 and priceFormat 0, so
        // the row still shows both strings, built with zeros.
        if ((dirtyFlags & 0xcL) != 0) {
                    // read topUpBean == null ? 0 : topUpBean.coin
                    topUpBeanCoin = ((topUpBean == null) ? (0) : (topUpBean.getCoin()));
                    // read topUpBean == null ? 0 : topUpBean.priceFormat
                    topUpBeanPriceFormat = ((topUpBean == null) ? (0) : (topUpBean.getPriceFormat()));
                    // read topUpBean.coin + "币"
                    coinText = ((topUpBeanCoin)+("币"));
                    // read "售价:" + topUpBean.priceFormat
                    pricePrefixText = ("售价:"+(topUpBeanPriceFormat));
                    // read ("售价:" + topUpBean.priceFormat) + "元"
                    priceText = ((pricePrefixText)+("元"));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Styling is written only when the selection inputs changed, and text only when the
            // bean changed. Moving the selection between rows therefore never rewrites the texts.
            ViewBindingAdapter.setBackground(this.llTopUpItemContent, contentBackground);
            this.tvTopUpItemCoin.setTextColor(coinTextColor);
            this.tvTopUpItemPrice.setTextColor(priceTextColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopUpItemCoin, coinText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopUpItemPrice, priceText);
        }
    }
    @NonNull
    public static ItemTopUpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTopUpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root, and returns it as
        // this binding type.
        return android.databinding.DataBindingUtil.<ItemTopUpBinding>inflate(inflater, com.zenvirex.remotefetcher.R.layout.item_top_up, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTopUpBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTopUpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the view is not attached and gets no layout params from a
        // parent.
        return bind(inflater.inflate(com.zenvirex.remotefetcher.R.layout.item_top_up, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTopUpBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTopUpBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, fails this check and gets an
        // exception instead of a binding.
        if (!"layout/item_top_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTopUpBinding(bindingComponent, view);
    }
}
