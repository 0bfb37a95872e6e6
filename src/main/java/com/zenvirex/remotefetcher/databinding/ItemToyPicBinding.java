/*
 * Binds an image item that loads a URL into an ImageView with the fit transform. setUrl stores the
 * URL, sets dirty bit 0x1 and requests a rebind. executeBindings then snapshots and clears the
 * bits, and reloads the image when that bit or the full-rebind bit 0x4 is set. Instances come from
 * inflate or bind, which accept only a root tagged for this layout.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter;

public class ItemToyPicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout flPic;
    @NonNull
    private final ImageView ivPic;
    @Nullable
    private String mUrl;
    @Nullable
    private int mWidth;

    @NonNull
    public static ItemToyPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemToyPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemToyPicBinding>inflate(inflater, R.layout.item_toy_pic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemToyPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemToyPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_toy_pic, null, false), bindingComponent);
    }

    @NonNull
    public static ItemToyPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemToyPicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's tag, including an untagged one, raises RuntimeException
        // before a binding is built.
        if (!"layout/item_toy_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemToyPicBinding(bindingComponent, view);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemToyPicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are registered, so onFieldChange has nothing to handle
        // and returns false.
        super(bindingComponent, root, 0);
        // Two slots: 0 is the FrameLayout root and 1 is the ImageView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.flPic = (FrameLayout) bindings[0];
        this.flPic.setTag(null);
        this.ivPic = (ImageView) bindings[1];
        this.ivPic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 forces a full pass: the image mask 0x5 includes it, so the image is bound once
            // after construction even if setUrl is never called, in which case the URL passed is
            // null.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a null passed for the width id throws NullPointerException
        // when unboxed to int.
        if (81 == variableId) {
            setUrl((java.lang.String) variable);
        } else if (91 == variableId) {
            setWidth((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUrl(@Nullable String Url) {
        this.mUrl = Url;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Nullable
    public String getUrl() {
        return mUrl;
    }

    public void setWidth(int Width) {
        this.mWidth = Width;
    }

    public int getWidth() {
        return mWidth;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setUrl arriving during this pass
        // leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String url = mUrl;

        // Mask 0x5 is the url bit 0x1 plus the full-rebind bit 0x4. Example: setUrl alone leaves
        // 0x1, which matches and reloads the image with XFORM_FIT.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewAttrAdapter.imageXform(this.ivPic, url, ImageViewAttrAdapter.XFORM_FIT);
        }
    }
}
