/*
 * Binds a result dialog to five values: tick, exp, title, time and isSucceed. They fill a title
 * text, the positive button's label, an outcome image, a time text and an experience text. Each
 * setter stores its value, ORs its own dirty bit (0x1 to 0x10, in that order) and requests a
 * rebind, while invalidateAll sets 0x20. executeBindings takes and clears the mask under the
 * object lock. It pairs each variable's bit with 0x20 as a mask, so only the views whose inputs
 * changed are rewritten, and it builds their text by string concatenation. Each static inflate and
 * bind method creates its instance through the constructor after checking the root tag.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter;

public class LayoutDialogResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the negative button is found by id; the root and the other views are found by their
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    public final TextView anchorMaster;
    @NonNull
    public final Button btnDialogNegative;
    @NonNull
    public final Button btnDialogPositive;
    @NonNull
    public final ImageView ivDialogResult;
    @NonNull
    private final FrameLayout flRoot;
    @NonNull
    private final TextView tvTime;
    @NonNull
    private final TextView tvExp;
    // variables
    @Nullable
    private int mTick;
    @Nullable
    private float mExp;
    @Nullable
    private String mTitle;
    @Nullable
    private int mTime;
    @Nullable
    private boolean mIsSucceed;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.btn_dialog_negative, 6);
    }

    public LayoutDialogResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 is the root frame, 1 to 5 are the tagged views bound to data, and 6 is
        // the negative button from the id map.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.anchorMaster = (TextView) bindings[1];
        this.anchorMaster.setTag(null);
        // The negative button is found by id and bound to no variable, so its tag is left alone.
        this.btnDialogNegative = (Button) bindings[6];
        this.btnDialogPositive = (Button) bindings[5];
        this.btnDialogPositive.setTag(null);
        this.ivDialogResult = (ImageView) bindings[2];
        this.ivDialogResult.setTag(null);
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.tvTime = (TextView) bindings[3];
        this.tvTime.setTag(null);
        this.tvExp = (TextView) bindings[4];
        this.tvExp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every update mask below includes 0x20, so a full invalidation refreshes all five
            // views.
            mDirtyFlags = 0x20L;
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
        // variable ids: 73 tick, 23 exp, 76 title, 75 time, 42 isSucceed
        if (73 == variableId) {
            // Numeric and boolean values are unboxed, so a null for ids 73, 23, 75 or 42 throws
            // NullPointerException, while a null title is stored as it is.
            setTick((Integer) variable);
        }
        else if (23 == variableId) {
            setExp((Float) variable);
        }
        else if (76 == variableId) {
            setTitle((String) variable);
        }
        else if (75 == variableId) {
            setTime((Integer) variable);
        }
        else if (42 == variableId) {
            setIsSucceed((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTick(int Tick) {
        this.mTick = Tick;
        synchronized(this) {
            // Each setter uses a bit of its own, so executeBindings can rewrite only the view that
            // depends on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public int getTick() {
        return mTick;
    }
    public void setExp(float Exp) {
        this.mExp = Exp;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public float getExp() {
        return mExp;
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public void setTime(int Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public int getTime() {
        return mTime;
    }
    public void setIsSucceed(boolean IsSucceed) {
        this.mIsSucceed = IsSucceed;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public boolean getIsSucceed() {
        return mIsSucceed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot and resets under one lock; a setter running after this sets a new
            // bit and requests another pass.
            mDirtyFlags = 0;
        }
        // The fields start at Java defaults, so the first pass after construction shows tick 0,
        // exp 0.0, time 0, a null title and the failed image.
        int tick = mTick;

        String retryText = null;
        float exp = mExp;

        String expText = null;
        String title = mTitle;
        int time = mTime;

        String timeText = null;
        boolean isSucceed = mIsSucceed;

        String isSucceedImgDialogResultSucceedImgDialogResultFailed = null;
        // Mask 0x21 means tick changed or a full invalidation. For example, tick 3 puts the label
        // prefix followed by "3s)" on the positive button.
        if ((dirtyFlags & 0x21L) != 0) {
            retryText = ("再来一局(" + tick) + ("s)");
        }
        // Float concatenation follows Java's float-to-string rules, so after the prefix, exp 10
        // gives "10.0" and exp 2.5 gives "2.5".
        if ((dirtyFlags & 0x22L) != 0) {
            expText = "获得经验值: " + exp;
        }
        // For example, after only setTime(12) the pass sees 0x8, so just this block and the tvTime
        // update run, giving the prefix followed by "12s".
        if ((dirtyFlags & 0x28L) != 0) {
            timeText = ("耗时: " + time) + ("s");
        }
        // The drawable is chosen by name, not by resource id: true selects the succeed name and
        // false the failed name, and the string is passed to ImageViewAttrAdapter.setMipmap.
        if ((dirtyFlags & 0x30L) != 0) {

            if ((dirtyFlags & 0x30L) != 0) {
                if(isSucceed) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

                // read isSucceed ? @drawable/img_dialog_result_succeed : @drawable/img_dialog_result_failed
                isSucceedImgDialogResultSucceedImgDialogResultFailed = isSucceed ? "img_dialog_result_succeed" : "img_dialog_result_failed";
        }
        // The title goes to anchorMaster unchanged and without a prefix; a null title is passed
        // through as null.
        if ((dirtyFlags & 0x24L) != 0) {

            TextViewBindingAdapter.setText(this.anchorMaster, title);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            TextViewBindingAdapter.setText(this.btnDialogPositive, retryText);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // This runs under the same 0x30 mask that chose the name, so the image is reset only
            // when isSucceed changed or on a full invalidation.
            ImageViewAttrAdapter.setMipmap(this.ivDialogResult, isSucceedImgDialogResultSucceedImgDialogResultFailed);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(this.tvTime, timeText);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            TextViewBindingAdapter.setText(this.tvExp, expText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): tick
        flag 1 (0x2L): exp
        flag 2 (0x4L): title
        flag 3 (0x8L): time
        flag 4 (0x10L): isSucceed
        flag 5 (0x20L): null
        flag 6 (0x40L): @drawable/img_dialog_result_failed
        flag 7 (0x80L): @drawable/img_dialog_result_succeed
        flag mapping end*/
    @NonNull
    public static LayoutDialogResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutDialogResultBinding>inflate(inflater, com.zenvirex.remotefetcher.R.layout.layout_dialog_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDialogResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zenvirex.remotefetcher.R.layout.layout_dialog_result, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDialogResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's makes bind throw a RuntimeException instead of
        // casting the wrong views.
        if (!"layout/layout_dialog_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDialogResultBinding(bindingComponent, view);
    }
}
