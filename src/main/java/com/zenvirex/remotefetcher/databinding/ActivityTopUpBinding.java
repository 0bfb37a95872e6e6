/*
 * Binds the top-up screen: an included action bar, a balance TextView, two ImageViews, a
 * RecyclerView and one observable User variable. setUser registers the User for change tracking
 * and sets a dirty bit, and the User's change callbacks reach onFieldChange and set further bits.
 * executeBindings reads and clears all bits under the lock. If any of the three is set, it
 * rewrites the balance text, then forwards the pass to the action bar binding. mDirtyFlags is the
 * shared state, and every access to it synchronizes on this.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirex.remotefetcher.model.User;

public class ActivityTopUpBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so the binding is pending until the constructor's invalidateAll
     * replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final LayoutActionbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final ImageView ivTopUpAlipay;
    @NonNull
    public final ImageView ivTopUpWechat;
    @NonNull
    public final RecyclerView rvTopUp;
    @Nullable
    private User mUser;

    static {
        // There are six slots: 0 is the root LinearLayout, 1 the balance TextView, 2 the included
        // action bar, and 3 to 5 the RecyclerView and the two images.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_actionbar"},
            new int[] {2},
            new int[] {com.zenvirex.remotefetcher.R.layout.layout_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.rv_top_up, 3);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.iv_top_up_alipay, 4);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.iv_top_up_wechat, 5);
    }

    public ActivityTopUpBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable-field slot, which updateRegistration(0, ...) in setUser
        // fills.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivTopUpAlipay = (ImageView) bindings[4];
        this.ivTopUpWechat = (ImageView) bindings[5];
        this.mboundView0 = (com.zenvirex.remotefetcher.databinding.LayoutActionbarBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // This TextView is not in the id table, so it is reached only through its slot and stays
        // private. Its tag is cleared like the root's.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rvTopUp = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Since executeBindings tests the mask 0x7, this bit
                // alone redraws the balance text even when no User was ever set.
                mDirtyFlags = 0x4L;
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
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 82: binding id of the "user" variable
        if (82 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable User User) {
        // Registering before storing the field replaces any earlier User in slot 0, so changes
        // from a previous User no longer mark this binding dirty.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        // requestRebind only schedules executeBindings, so several setUser calls before the next
        // frame collapse into one pass.
        super.requestRebind();
    }
    @Nullable
    public User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the User registered in setUser.
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User user, int fieldId) {
        // 0: whole object changed, 3: balance property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Changes to any other User property set no bit and return false, so they trigger no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String userBalanceText = null;
        int userBalanceInteger = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvirex.remotefetcher.model.User user = mUser;

        // Any of the three bits triggers the recompute: a new user, a balance change, or a full
        // rebind.
        if ((dirtyFlags & 0x7L) != 0) {

                    // With no User the integer stays 0, so the text shows 0 followed by the unit
                    // suffix.
                    if (user != null) {
                        userBalanceInteger = user.getBalanceInteger();
                    }

                    // Example: a balance integer of 150 yields "150" followed by the fixed suffix,
                    // and that string is written to the TextView below.
                    userBalanceText = (userBalanceInteger) + ("星币");
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userBalanceText);
        }
        // The include is rebound after the local views on every pass, whether or not any local bit
        // was set.
        executeBindingsOn(mboundView0);
    }
    @NonNull
    public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityTopUpBinding>inflate(inflater, com.zenvirex.remotefetcher.R.layout.activity_top_up, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent, the view is inflated detached and still goes through bind's tag check.
        return bind(inflater.inflate(com.zenvirex.remotefetcher.R.layout.activity_top_up, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTopUpBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTopUpBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, throws RuntimeException before the
        // constructor casts any slot.
        if (!"layout/activity_top_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTopUpBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): user balance
        flag 2 (0x4L): null
    flag mapping end*/
}
