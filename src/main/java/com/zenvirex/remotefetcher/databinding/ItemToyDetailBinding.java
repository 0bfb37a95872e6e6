/*
 * Binds one BaseToyBean to an item layout that holds a rounded image and two text rows. Callers
 * get an instance through inflate or bind, which check the root tag and then build the binding.
 * setToy stores the bean, registers it for change callbacks and marks it dirty. Setters and
 * field-change callbacks only set bits in mDirtyFlags under the instance lock and request a
 * rebind. executeBindings later takes and clears those bits, reads the bean and pushes the picture
 * URL, name and count text to the views.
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

public class ItemToyDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ImageView anchorMaster;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvShelfName;
    @NonNull
    public final TextView tvShelfNumber;
    // variables
    @Nullable
    private BaseToyBean mToy;

    public ItemToyDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument, 1, reserves one observed-field slot, which setToy fills through
        // updateRegistration(0, Toy).
        super(bindingComponent, root, 1);
        // The returned array is indexed to match the casts below: 0 is the root RelativeLayout, 1
        // the image, and 2 and 3 the two text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.anchorMaster = (ImageView) bindings[1];
        this.anchorMaster.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvShelfName = (TextView) bindings[2];
        this.tvShelfName.setTag(null);
        this.tvShelfNumber = (TextView) bindings[3];
        this.tvShelfNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Bit 0x2 is the full-refresh bit. executeBindings tests mask 0x3, so this bit
                    // alone makes every view be rewritten.
                    mDirtyFlags = 0x2L;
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
        // Only id 80 is recognised. Any other id returns false, which tells the caller this layout
        // has no such variable.
        if (80 == variableId) {
            setToy((BaseToyBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToy(@Nullable BaseToyBean Toy) {
        // Slot 0 ties this bean to localFieldId 0, so its later property changes arrive in
        // onFieldChange and then onChangeToy.
        updateRegistration(0, Toy);
        this.mToy = Toy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Nullable
    public BaseToyBean getToy() {
        return mToy;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToy((BaseToyBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToy(BaseToyBean Toy, int fieldId) {
        // Only fieldId 0 marks the bean dirty. Changes reported under any other field id return
        // false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. A setter that runs during the
        // rebind then sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String toyCountText = null;
        java.lang.String toyPicUrl = null;
        java.lang.String toyToyName = null;
        int toyCount = 0;
        com.zenvirex.remotefetcher.model.BaseToyBean toy = mToy;

        // If the bean is null, the three reads are skipped: the image gets a null URL, the name
        // view gets null, and the count text shows the prefix followed by 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (toy != null) {
                    // read Toy.picUrl
                    toyPicUrl = toy.getPicUrl();
                    // read Toy.count
                    toyCount = toy.getCount();
                    // read Toy.toyName
                    toyToyName = toy.getToyName();
                }


                // read ("数量:") + (Toy.count)
                toyCountText = ("数量:") + (toyCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both dirty bits share mask 0x3, so any change to the bean rewrites all three views.
            ImageViewAttrAdapter.imageXform(this.anchorMaster, toyPicUrl, ImageViewAttrAdapter.XFORM_ROUND);
            TextViewBindingAdapter.setText(this.tvShelfName, toyToyName);
            TextViewBindingAdapter.setText(this.tvShelfNumber, toyCountText);
        }
    }

    @NonNull
    public static ItemToyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemToyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_toy_detail, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ItemToyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemToyDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_toy_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ItemToyDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemToyDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged as the item_toy_detail layout is accepted; any other view throws
        // before the views are mapped.
        if (!"layout/item_toy_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemToyDetailBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Toy
        flag 1 (0x2L): null
    flag mapping end*/
}
