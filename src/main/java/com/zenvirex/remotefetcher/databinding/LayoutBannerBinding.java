/*
 * Binds a banner layout, a card holding one image, to an AdBean and loads the bean's picture URL
 * into the image. A 64-bit dirty mask records which inputs changed: setItemBanner sets bit 0x1 and
 * invalidateAll sets bit 0x2. Each requestRebind has the base class schedule executeBindings,
 * which takes and clears the mask under the object lock and reloads the image only when either bit
 * was set. Every static inflate and bind method ends in the constructor, after producing or
 * checking the layout's root tag.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter;
import com.zenvirex.remotefetcher.model.AdBean;

public class LayoutBannerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.support.v7.widget.CardView cvHomeBanner;
    @NonNull
    public final ImageView ivHomeBanner;
    // variables
    @Nullable
    private AdBean mItemBanner;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any pass
     * runs.
     */
    private long mDirtyFlags = -1;

    public LayoutBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: slot 0 is the root card and slot 1 the image. With no id map, both are found
        // through their binding tags, which the next lines clear.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.cvHomeBanner = (android.support.v7.widget.CardView) bindings[0];
        this.cvHomeBanner.setTag(null);
        this.ivHomeBanner = (ImageView) bindings[1];
        this.ivHomeBanner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the mask rather than ORing into it, so a pending per-variable bit is folded
            // into the full-rebind bit, which the 0x3 check in executeBindings also accepts.
            mDirtyFlags = 0x2L;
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
        // 43: variable id of itemBanner
        if (43 == variableId) {
            // The cast lets a null through, which clears the banner.
            setItemBanner((AdBean) variable);
        }
        else {
            // Unknown ids return false so the caller can tell that the value was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemBanner(@Nullable AdBean ItemBanner) {
        this.mItemBanner = ItemBanner;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // mask, so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Nullable
    public AdBean getItemBanner() {
        return mItemBanner;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a change notification never marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets in one locked step; a setter running afterwards sets a
            // fresh bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemBannerPicUrl = null;
        AdBean itemBanner = mItemBanner;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no banner the URL stays null and null is passed to loadImage. For example,
                // after invalidateAll alone the mask is 0x2, 0x2 & 0x3 is nonzero, and the image
                // gets null.
                if (itemBanner != null) {
                    // read itemBanner.picUrl
                    itemBannerPicUrl = itemBanner.getPicUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewAttrAdapter.loadImage(this.ivHomeBanner, itemBannerPicUrl);
        }
    }
    /* flag mapping
        flag 0 (0x1L): itemBanner
        flag 1 (0x2L): null
        flag mapping end*/
    @NonNull
    public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutBannerBinding>inflate(inflater, com.zenvirex.remotefetcher.R.layout.layout_banner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so that the root tag is checked.
        return bind(inflater.inflate(com.zenvirex.remotefetcher.R.layout.layout_banner, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag comes from the data binding layout processing; a view inflated from another
        // layout fails here with a RuntimeException.
        if (!"layout/layout_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutBannerBinding(bindingComponent, view);
    }
}
