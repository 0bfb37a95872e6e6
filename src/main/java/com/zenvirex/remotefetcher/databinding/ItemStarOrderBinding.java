/*
 * Binds one star-order list row: a RelativeLayout root holding three TextViews and a plain View,
 * fed by two variables, an isLast flag and a StarBean. Each setter stores its value, sets a dirty
 * bit (0x1 for isLast, 0x2 for the bean) and requests a rebind. executeBindings later takes all
 * the bits that have built up and writes only the views whose inputs changed. The static inflate
 * and bind methods are the entry points. bind rejects any view not tagged with the item_star_order
 * layout tag, and the constructor then calls invalidateAll so the first pass writes every view.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;

public class ItemStarOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView anchorMaster;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final View mboundView4;
    // variables
    @Nullable
    private boolean mIsLast;
    @Nullable
    private com.zenvirex.remotefetcher.model.StarOrderBean.StarBean mStarBean;

    /**
     * Bitmask of pending changes: 0x1 isLast, 0x2 starBean, 0x4 full refresh. Higher bits are only
     * ever set on the local copy inside executeBindings. It starts at -1, so every bit is set
     * until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    public ItemStarOrderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects the 5 tagged views of the layout into an array. The array index,
        // not the digit in a field's name, decides which view each field holds: anchorMaster is
        // index 1 and mboundView1 is index 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.anchorMaster = (TextView) bindings[1];
        // Clearing the tag removes the layout marker that mapBindings used to find this view.
        this.anchorMaster.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to both the 0x5 and 0x6 masks in executeBindings, so the next pass
                // rewrites the divider visibility and all of the text and colour.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 40 and 70 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false so the caller knows the variable is not part of this layout.
        if (40 == variableId) {
            // The unboxing cast throws NullPointerException if the variable is null.
            setIsLast((boolean) variable);
        }
        else if (70 == variableId) {
            setStarBean((com.zenvirex.remotefetcher.model.StarOrderBean.StarBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x1, which reaches only the mboundView4 visibility path (mask 0x5) and leaves
     * the texts untouched.
     */
    public void setIsLast(boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public boolean getIsLast() {
        return this.mIsLast;
    }
    /**
     * Sets only bit 0x2 (mask 0x6 path). A null bean is accepted: the two text views get null text
     * and the count shows "+0" in orderStatusRed.
     */
    public void setStarBean(@Nullable com.zenvirex.remotefetcher.model.StarOrderBean.StarBean StarBean) {
        this.mStarBean = StarBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Nullable
    public com.zenvirex.remotefetcher.model.StarOrderBean.StarBean getStarBean() {
        return this.mStarBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observable slots and nothing calls updateRegistration, so
        // there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock means a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean starNumNotNegative = false;
        java.lang.String starBeanTypeDesc = null;
        int isLastVisibility = 0;
        boolean isLast = mIsLast;
        java.lang.String starNumText = null;
        int starBeanStarNum = 0;
        com.zenvirex.remotefetcher.model.StarOrderBean.StarBean starBean = mStarBean;
        java.lang.String starBeanCreateDate = null;
        int starNumTextColor = 0;

        // 0x5 is the isLast bit or the full-refresh bit.
        if ((dirtyFlags & 0x5L) != 0) {
                if ((dirtyFlags & 0x5L) != 0) {
                    if (isLast) {
                            // The 0x10 and 0x8 bits only mark which branch was taken on the local
                            // copy. Nothing below reads them.
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read isLast ? View.INVISIBLE : View.VISIBLE
                    isLastVisibility = ((isLast) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // 0x6 is the starBean bit or the full-refresh bit. The null checks let a missing bean fall
        // back to null text and a count of 0.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read starBean == null ? null : starBean.typeDesc
                    starBeanTypeDesc = ((starBean == null) ? (null) : (starBean.getTypeDesc()));
                    // read starBean == null ? 0 : starBean.starNum
                    starBeanStarNum = ((starBean == null) ? (0) : (starBean.getStarNum()));
                    // read starBean == null ? null : starBean.createDate
                    starBeanCreateDate = ((starBean == null) ? (null) : (starBean.getCreateDate()));


                    // read starBean.starNum >= 0
                    starNumNotNegative = (starBeanStarNum) >= (0);
                // The sign of starNum decides both the prefix and the colour. For example, 5 gives
                // "+5" in orderStatusRed, and -3 gives "-3" in orderStatusGreen because the minus
                // comes from the int itself. 0 counts as non-negative and gives "+0".
                if((dirtyFlags & 0x6L) != 0) {
                    if(starNumNotNegative) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                if((dirtyFlags & 0x6L) != 0) {
                        // read starNum >= 0 ? "+" + starBean.starNum : "" + starBean.starNum
                        starNumText = (starNumNotNegative) ? ("+" + starBeanStarNum) : ("" + starBeanStarNum);
                }
                    // read starNum >= 0 ? @color/orderStatusRed : @color/orderStatusGreen
                    starNumTextColor = ((starNumNotNegative) ? (getColorFromResource(mboundView2, R.color.orderStatusRed)) : (getColorFromResource(mboundView2, R.color.orderStatusGreen)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // anchorMaster gets typeDesc, mboundView1 gets createDate, and mboundView2 gets the
            // signed count and its colour.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.anchorMaster, starBeanTypeDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, starBeanCreateDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, starNumText);
            this.mboundView2.setTextColor(starNumTextColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // When isLast is true the view becomes INVISIBLE, so it is hidden but still keeps its
            // space in the layout.
            this.mboundView4.setVisibility(isLastVisibility);
        }
    }
    @NonNull
    public static ItemStarOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemStarOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil lets it attach the view to root when attachToRoot is
        // set and return this binding type.
        return android.databinding.DataBindingUtil.<ItemStarOrderBinding>inflate(inflater, com.zenvirex.remotefetcher.R.layout.item_star_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemStarOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemStarOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the view is not attached and gets no layout params from a
        // parent.
        return bind(inflater.inflate(com.zenvirex.remotefetcher.R.layout.item_star_order, null, false), bindingComponent);
    }
    @NonNull
    public static ItemStarOrderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemStarOrderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with a null tag, fails this check and gets
        // an exception instead of a binding.
        if (!"layout/item_star_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStarOrderBinding(bindingComponent, view);
    }
}
