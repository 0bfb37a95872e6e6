/*
 * Shows one recent-record row from a RecentRecordBean. The avatar string goes to
 * ImageViewAttrAdapter.imageXform for the ImageView, and the nickname and game date go into two
 * text views. setRecord sets bit 0x1 and invalidateAll sets 0x2. executeBindings reads the three
 * getters and writes all three views whenever either bit is pending. The static inflate and bind
 * methods create the binding after checking the root's layout tag.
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
import com.zenvirex.remotefetcher.model.RecentRecordBean;

public class ItemRecentRecordBinding extends ViewDataBinding {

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
     * anchorMaster is the public avatar ImageView at tag index 1; the two text views stay private.
     */
    @NonNull
    public final android.widget.ImageView anchorMaster;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private RecentRecordBean mRecord;

    public ItemRecentRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 4 maps indices 0 to 3: the root layout, the image, and the two text views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.anchorMaster = (android.widget.ImageView) bindings[1];
        this.anchorMaster.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The initial invalidation makes the first pass write all three views even before
        // setRecord.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns bit 0x2 outright, which the 0x3 mask in executeBindings covers
                // together with the record bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 61 is the record variable. Any other id is reported as not handled.
        if (61 == variableId) {
            setRecord((RecentRecordBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null record is allowed; the next pass then passes nulls to all three views.
     */
    public void setRecord(@Nullable RecentRecordBean Record) {
        this.mRecord = Record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Nullable
    public RecentRecordBean getRecord() {
        return mRecord;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding has no observable fields, so there is nothing here to react to.
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pending bits are taken and cleared in one locked step, so a setRecord during the
            // pass sets its bit again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recordAvator = null;
        // The record is read once so all three getters come from the same object.
        com.zenvirex.remotefetcher.model.RecentRecordBean record = mRecord;
        java.lang.String recordNickName = null;
        java.lang.String recordGameDate = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // Without a record the three values stay null and are passed on as they are.
                    if (record != null) {
                        // read Record.avator
                        recordAvator = record.getAvator();
                        // read Record.nickName
                        recordNickName = record.getNickName();
                        // read Record.gameDate
                        recordGameDate = record.getGameDate();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar string and the XFORM_CIRCLE constant go to imageXform together, and the
            // two text views get the nickname and game date.
            com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.imageXform(this.anchorMaster, recordAvator, com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.XFORM_CIRCLE);
            TextViewBindingAdapter.setText(this.mboundView2, recordNickName);
            TextViewBindingAdapter.setText(this.mboundView3, recordGameDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Record
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ItemRecentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_recent_record under root and returns its binding.
        return DataBindingUtil.inflate(inflater, R.layout.item_recent_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRecentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then sent through bind, so the tag check
        // applies.
        return bind(inflater.inflate(com.zenvirex.remotefetcher.R.layout.item_recent_record, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRecentRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecentRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This throws when the root's tag is not this layout's tag, including when the tag is
        // null.
        if (!"layout/item_recent_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecentRecordBinding(bindingComponent, view);
    }
}
