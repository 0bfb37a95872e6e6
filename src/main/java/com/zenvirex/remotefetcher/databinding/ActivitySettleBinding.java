/*
 * Binds the settlement screen layout to four values, alongside an included action bar binding: a
 * selected position, an item count, a shipping fee bean and a diamond count. Setters store the
 * value, set one dirty bit and request a deferred rebind. executeBindings then copies and clears
 * the bits under the object lock and recomputes only the text and visibility whose mask is hit.
 * The bean fills the name, phone and address fields and the free-shipping line, and its threshold,
 * compared with the count, picks either a fixed free-fee text or one built from the bean's coin
 * fee. The position switches between two sections, and the factories inflate or check a view
 * before building the binding.
 */
package com.zenvirex.remotefetcher.databinding;

import android.view.View;

public class ActivitySettleBinding extends android.databinding.ViewDataBinding {

    /**
     * The action bar layout is included at root slot 0, and its binding fills slot 9 of the
     * 17-slot array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"layout_actionbar"},
            new int[] {9},
            new int[] { com.zenvirex.remotefetcher.R.layout.layout_actionbar});
        // Slots 10 to 16 hold views that are reached only by id and never updated by
        // executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.rv_settle, 10);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.rg_settle_choice, 11);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.rb_settle_send, 12);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.rb_settle_exchange, 13);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.anchor_view4, 14);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.et_settle_remark, 15);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.tv_settle_submit, 16);
    }
    // views
    public final android.widget.TextView anchorView4;
    public final android.widget.EditText etSettleAddress;
    public final android.widget.EditText etSettleName;
    public final android.widget.EditText etSettlePhone;
    public final android.widget.EditText etSettleRemark;
    /**
     * Child binding for the included action bar; invalidation, the pending check and binding
     * execution are all forwarded to it.
     */
    private final com.zenvirex.remotefetcher.databinding.LayoutActionbarBinding mboundView0;
    private final android.widget.LinearLayout mboundView01;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.RelativeLayout mboundView7;
    private final android.widget.TextView mboundView8;
    public final android.widget.RadioButton rbSettleExchange;
    public final android.widget.RadioButton rbSettleSend;
    public final android.widget.RadioGroup rgSettleChoice;
    public final android.support.v7.widget.RecyclerView rvSettle;
    public final android.widget.TextView tvSettleSubmit;
    // variables
    @android.support.annotation.Nullable
    private int mNum;
    @android.support.annotation.Nullable
    private int mCheckPos;
    @android.support.annotation.Nullable
    private com.zenvirex.remotefetcher.model.ShipFeeBean mShipBean;
    @android.support.annotation.Nullable
    private int mDiamond;
    // values
    private static final java.lang.String SHIP_METHOD_PREFIX = "\u914d\u9001\u65b9\u5f0f(";
    private static final java.lang.String SHIP_METHOD_SUFFIX = "件以上包邮)";
    private static final java.lang.String SHIP_FEE_PREFIX = "快递:";
    private static final java.lang.String SHIP_FEE_SUFFIX = "星币";
    private static final java.lang.String SHIP_FEE_FREE = "快递:0星币";

    public ActivitySettleBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, slots 1 to 8 are the tagged views with expressions, slot 9 is the
        // include and slots 10 to 16 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.anchorView4 = (android.widget.TextView) bindings[14];
        // The three EditTexts are set one way from the bean; nothing here copies the user's edits
        // back into it.
        this.etSettleAddress = (android.widget.EditText) bindings[4];
        this.etSettleAddress.setTag(null);
        this.etSettleName = (android.widget.EditText) bindings[2];
        this.etSettleName.setTag(null);
        this.etSettlePhone = (android.widget.EditText) bindings[3];
        this.etSettlePhone.setTag(null);
        this.etSettleRemark = (android.widget.EditText) bindings[15];
        this.mboundView0 = (com.zenvirex.remotefetcher.databinding.LayoutActionbarBinding) bindings[9];
        // Registers the included bar binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rbSettleExchange = (android.widget.RadioButton) bindings[13];
        this.rbSettleSend = (android.widget.RadioButton) bindings[12];
        this.rgSettleChoice = (android.widget.RadioGroup) bindings[11];
        this.rvSettle = (android.support.v7.widget.RecyclerView) bindings[10];
        this.tvSettleSubmit = (android.widget.TextView) bindings[16];
        setRootTag(root);
        // Sets the all bit and schedules a bind, so each bound view gets its first value without
        // any setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is "all": each mask in executeBindings (0x15, 0x14, 0x12, 0x18)
                // contains it. The others are 0x1 num, 0x2 checkPos, 0x4 shipBean and 0x8 diamond.
                mDirtyFlags = 0x10L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included bar also makes this binding report pending work.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the one its setter passes to notifyPropertyChanged; an unknown id returns
        // false and changes nothing. The int casts unbox, so a null or a wrongly typed value
        // throws.
        if (54 == variableId) {
            setNum((int) variable);
        }
        else if (5 == variableId) {
            setCheckPos((int) variable);
        }
        else if (65 == variableId) {
            setShipBean((com.zenvirex.remotefetcher.model.ShipFeeBean) variable);
        }
        else if (18 == variableId) {
            setDiamond((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNum(int Num) {
        this.mNum = Num;
        synchronized(this) {
            // Bit 0x1 is only in mask 0x15: the count affects the fee text alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public int getNum() {
        return mNum;
    }
    public void setCheckPos(int CheckPos) {
        this.mCheckPos = CheckPos;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x12, which drives the visibility of the two sections.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public int getCheckPos() {
        return mCheckPos;
    }
    public void setShipBean(@android.support.annotation.Nullable com.zenvirex.remotefetcher.model.ShipFeeBean ShipBean) {
        this.mShipBean = ShipBean;
        synchronized(this) {
            // Bit 0x4 is in masks 0x15 and 0x14, so a new bean refreshes the buyer fields, the
            // free-count line and the fee text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.zenvirex.remotefetcher.model.ShipFeeBean getShipBean() {
        return mShipBean;
    }
    public void setDiamond(int Diamond) {
        this.mDiamond = Diamond;
        synchronized(this) {
            // Bit 0x8 is only in mask 0x18, the diamond line.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public int getDiamond() {
        return mDiamond;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observable fields, so no field change can arrive and
        // false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; setters called during the view updates below set
            // new bits and schedule a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int num = mNum;
        java.lang.String shipBeanFreeCount = null;
        int checkPos = mCheckPos;
        boolean booleanCheckPos0 = false;
        boolean booleanCheckPos1 = false;
        java.lang.String shipBeanBuyerMobile = null;
        com.zenvirex.remotefetcher.model.ShipFeeBean shipBean = mShipBean;
        int shipBeanFreeCountInteger = 0;
        boolean numShipBeanFreeCountInteger = false;
        java.lang.String shipBeanAddress = null;
        java.lang.String mboundView8AndroidStringDiamond = null;
        int diamond = mDiamond;
        java.lang.String shipBeanBuyerName = null;
        java.lang.String shipBeanShipfeeCoin = null;
        java.lang.String freeCountText = null;
        java.lang.String shipFeeCoinText = null;
        java.lang.String shipFeeText = null;
        int checkPos0Visibility = 0;
        int checkPos1Visibility = 0;

        // Mask 0x15 covers the fee decision, and the nested 0x14 block fills only the fields that
        // depend on the bean alone.
        if ((dirtyFlags & 0x15L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                // With a null bean the strings stay null, and Java concatenation turns the free
                // count into the literal text null inside freeCountText.
                if (shipBean != null) {
                    // read shipBean.getBuyerName()
                    shipBeanBuyerName = shipBean.getBuyerName();
                    // read shipBean.getBuyerMobile()
                    shipBeanBuyerMobile = shipBean.getBuyerMobile();
                    // read shipBean.getAddress()
                    shipBeanAddress = shipBean.getAddress();
                    // read shipBean.getFreeCount()
                    shipBeanFreeCount = shipBean.getFreeCount();
                }

                // read ("配送方式(" + freeCount) + "件以上包邮)"
                freeCountText = (SHIP_METHOD_PREFIX + shipBeanFreeCount) + SHIP_METHOD_SUFFIX;
            }
            // A null bean leaves the threshold at 0, so any count of 0 or more counts as free
            // shipping.
            if (shipBean != null) {
                // read shipBean.getFreeCountInteger()
                shipBeanFreeCountInteger = shipBean.getFreeCountInteger();
            }
            // read num >= shipBean.getFreeCountInteger()
            numShipBeanFreeCountInteger = num >= shipBeanFreeCountInteger;
            // This sets a bit in the local copy of the flags only. Bit 0x80 marks that the
            // paid-fee text is needed, and the block below reads it before shipFeeText is picked.
            if((dirtyFlags & 0x15L) != 0) {
                if(numShipBeanFreeCountInteger) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Only positions 0 and 1 show a section; any other value, for example 2, sets both
        // sections to GONE.
        if ((dirtyFlags & 0x12L) != 0) {
            // read checkPos == 1
            booleanCheckPos1 = (checkPos) == (1);
            // read checkPos == 0
            booleanCheckPos0 = (checkPos) == (0);
            if((dirtyFlags & 0x12L) != 0) {
                if(booleanCheckPos1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(booleanCheckPos0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read checkPos == 1 ? View.VISIBLE : View.GONE
            checkPos1Visibility = ((booleanCheckPos1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read checkPos == 0 ? View.VISIBLE : View.GONE
            checkPos0Visibility = ((booleanCheckPos0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x18 rebuilds the line from a fixed prefix followed by the diamond count.
        if ((dirtyFlags & 0x18L) != 0) {
            // read "可兑换钻石总数：" + diamond
            mboundView8AndroidStringDiamond = "\u53ef\u5151\u6362\u94bb\u77f3\u603b\u6570\uff1a" + diamond;
        }
        // 0x80 is set above when num is below the free-shipping count
        if ((dirtyFlags & 0x80L) != 0) {
            // The coin fee is read only on the paid path. When num is at or above the threshold,
            // shipFeeCoinText stays null and is never shown.
            if (shipBean != null) {
                // read shipBean.getShipfeeCoin()
                shipBeanShipfeeCoin = shipBean.getShipfeeCoin();
            }
            // read ("快递:" + shipfeeCoin) + "星币"
            shipFeeCoinText = (SHIP_FEE_PREFIX + shipBeanShipfeeCoin) + SHIP_FEE_SUFFIX;
        }
        // Worked example: with a threshold of 5, num 3 fails 3 >= 5 and shows the prefix, the coin
        // fee and the suffix, while num 5 passes and shows SHIP_FEE_FREE.
        if ((dirtyFlags & 0x15L) != 0) {
            // read num >= shipBean.getFreeCountInteger() ? "快递:0星币" : ("快递:" + shipfeeCoin) + "星币"
            shipFeeText = ((numShipBeanFreeCountInteger) ? (SHIP_FEE_FREE) : (shipFeeCoinText));
        }
        // The bean's fields are written only when the bean or the all bit changed, so a count
        // change alone leaves user edits in these fields in place.
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etSettleAddress, shipBeanAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etSettleName, shipBeanBuyerName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etSettlePhone, shipBeanBuyerMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, freeCountText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The LinearLayout in slot 1 belongs to position 0, and the RelativeLayout in slot 7
            // to position 1; GONE removes each one from the layout entirely.
            this.mboundView1.setVisibility(checkPos0Visibility);
            this.mboundView7.setVisibility(checkPos1Visibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The fee text is refreshed together with the count, the bean or the all bit, matching
            // the mask that chose it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, shipFeeText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mboundView8AndroidStringDiamond);
        }
        // The included bar's bindings run last, in the same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @android.support.annotation.NonNull
    public static ActivitySettleBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent through to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivitySettleBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching the view to root
        // only if attachToRoot is true.
        return android.databinding.DataBindingUtil.inflate(inflater, com.zenvirex.remotefetcher.R.layout.activity_settle, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivitySettleBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivitySettleBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then routes through bind, so the tag check applies here as
        // well.
        return bind(inflater.inflate(com.zenvirex.remotefetcher.R.layout.activity_settle, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivitySettleBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivitySettleBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout is accepted; any other view throws before the
        // constructor casts slots.
        if (!"layout/activity_settle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettleBinding(bindingComponent, view);
    }
}
