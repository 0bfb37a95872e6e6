/*
 * Binds a user profile screen layout to a User object and one shared click listener. The
 * constructor pulls the views out of the inflated layout through mapBindings and requests a first
 * full bind. After that, setUser, setClickListener and change events from the registered User set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and refreshes only the views whose bits are set, building the label texts
 * from the user's getters. The static inflate and bind methods are the entry points, and bind
 * rejects a view whose tag does not name this layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.model.User;

public class FrgMeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Table passed to mapBindings in the constructor, pairing view ids with slot indexes of
        // the array it returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anchor_view1, 16);
        sViewsWithIds.put(R.id.anchor_master, 17);
        sViewsWithIds.put(R.id.anchor_view1, 18);
        sViewsWithIds.put(R.id.anchor_view1, 19);
        sViewsWithIds.put(R.id.anchor_master, 20);
        sViewsWithIds.put(R.id.anchor_view1, 21);
        sViewsWithIds.put(R.id.anchor_view1, 22);
        sViewsWithIds.put(R.id.anchor_master, 23);
        sViewsWithIds.put(R.id.anchor_view1, 24);
        sViewsWithIds.put(R.id.anchor_view1, 25);
        sViewsWithIds.put(R.id.anchor_master, 26);
        sViewsWithIds.put(R.id.anchor_view1, 27);
    }
    /**
     * The views in slots 16 to 27 are only exposed as fields: executeBindings never touches them,
     * and the constructor leaves their tags as they are.
     */
    @NonNull
    public final View anchorMaster;
    @NonNull
    public final View anchorMaster1;
    @NonNull
    public final View anchorMaster2;
    @NonNull
    public final View anchorMaster3;
    @NonNull
    public final ImageView anchorView1;
    @NonNull
    public final ImageView anchorView11;
    @NonNull
    public final ImageView anchorView12;
    @NonNull
    public final ImageView anchorView13;
    @NonNull
    public final ImageView anchorView14;
    @NonNull
    public final ImageView anchorView15;
    @NonNull
    public final ImageView anchorView16;
    @NonNull
    public final ImageView anchorView17;
    @NonNull
    public final ImageView ivUserAvatar;
    @NonNull
    public final ImageView ivUserTopup;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvMeAppeal;
    @NonNull
    public final TextView tvMeBill;
    @NonNull
    public final TextView tvMeExchange;
    @NonNull
    public final TextView tvMeInvite;
    @NonNull
    public final TextView tvMeInviteCode;
    @NonNull
    public final TextView tvMeOrder;
    @NonNull
    public final TextView tvMeRecord;
    @NonNull
    public final TextView tvMeSetting;
    @NonNull
    public final TextView tvUserBalance;
    @NonNull
    public final TextView tvUserDiamond;
    @NonNull
    public final TextView tvUserExp;
    @NonNull
    public final TextView tvUserId;
    @NonNull
    public final TextView tvUserNickname;
    // variables
    @Nullable
    private User mUser;
    /**
     * One listener shared by twelve views; executeBindings hands it to each of them when bit 0x2
     * or 0x100 is set.
     */
    @Nullable
    private View.OnClickListener mClickListener;
    /**
     * Bit set of pending work: 0x1 means the user object was replaced or fully changed, 0x2 the
     * click listener, and 0x4 to 0x80 the single user properties headerUrl, nickName, customerNo,
     * balanceInteger, diamondNumFormat and exp. 0x100 means a full rebind from invalidateAll. It
     * starts at -1, and the constructor's invalidateAll call overwrites it with 0x100.
     */
    private long mDirtyFlags = -1L;

    public FrgMeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable local fields: the User registered under id 0 in
        // setUser.
        super(bindingComponent, root, 1);
        // mapBindings walks the root's view tree and fills a 28-slot array. Slot 0 is the root
        // LinearLayout, slots 1 to 15 are the views used in executeBindings, and the rest are the
        // id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.anchorMaster = (View) bindings[17];
        this.anchorMaster1 = (View) bindings[20];
        this.anchorMaster2 = (View) bindings[23];
        this.anchorMaster3 = (View) bindings[26];
        this.anchorView1 = (ImageView) bindings[16];
        this.anchorView11 = (ImageView) bindings[18];
        this.anchorView12 = (ImageView) bindings[19];
        this.anchorView13 = (ImageView) bindings[21];
        this.anchorView14 = (ImageView) bindings[22];
        this.anchorView15 = (ImageView) bindings[24];
        this.anchorView16 = (ImageView) bindings[25];
        this.anchorView17 = (ImageView) bindings[27];
        this.ivUserAvatar = (ImageView) bindings[1];
        // Bound views have their tags cleared once mapped; the id-only views keep theirs.
        this.ivUserAvatar.setTag(null);
        this.ivUserTopup = (ImageView) bindings[7];
        this.ivUserTopup.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMeAppeal = (TextView) bindings[14];
        this.tvMeAppeal.setTag(null);
        this.tvMeBill = (TextView) bindings[8];
        this.tvMeBill.setTag(null);
        this.tvMeExchange = (TextView) bindings[11];
        this.tvMeExchange.setTag(null);
        this.tvMeInvite = (TextView) bindings[13];
        this.tvMeInvite.setTag(null);
        this.tvMeInviteCode = (TextView) bindings[12];
        this.tvMeInviteCode.setTag(null);
        this.tvMeOrder = (TextView) bindings[10];
        this.tvMeOrder.setTag(null);
        this.tvMeRecord = (TextView) bindings[9];
        this.tvMeRecord.setTag(null);
        this.tvMeSetting = (TextView) bindings[15];
        this.tvMeSetting.setTag(null);
        this.tvUserBalance = (TextView) bindings[4];
        this.tvUserBalance.setTag(null);
        this.tvUserDiamond = (TextView) bindings[5];
        this.tvUserDiamond.setTag(null);
        this.tvUserExp = (TextView) bindings[6];
        this.tvUserExp.setTag(null);
        this.tvUserId = (TextView) bindings[3];
        this.tvUserId.setTag(null);
        this.tvUserNickname = (TextView) bindings[2];
        this.tvUserNickname.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 alone matches every mask tested in
                // executeBindings, so all views are refreshed, the listeners included.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so the answer turns false only after executeBindings has cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic setter keyed by variable id. It returns false for any id other than 6 or 82, so
        // the caller can tell this layout has no such variable.
        boolean variableSet = true;
            // 6: clickListener, 82: user
            if (6 == variableId) {
                setClickListener((View.OnClickListener) variable);
            }
            else if (82 == variableId) {
                setUser((User) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Only bit 0x2 is set, so the next bind reapplies the listener on the twelve views without
     * rereading any user property.
     */
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public void setUser(@Nullable User User) {
        // Moves the property-change observer from the old user to this one; its events arrive in
        // onFieldChange with local field id 0.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 is part of every user mask, so a new user refreshes all six user-derived
            // views but not the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Nullable
    public User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the user, is observed; any other id returns false and leaves the
        // flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id reported by the user to one dirty bit; id 0 means every property changed
     * and reuses bit 0x1. Example: a nickName change (id 53) sets 0x8, which only the 0x109 mask
     * in executeBindings contains, so only tvUserNickname is rewritten. Unknown ids return false
     * and set nothing.
     */
    private boolean onChangeUser(User User, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // headerUrl
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // nickName
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // customerNo
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // balanceInteger
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // diamondNumFormat
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // exp
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives while views are
        // being updated then sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once into locals, so the whole pass uses one user and one listener even
        // if a setter runs meanwhile.
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String userNickName = null;
        java.lang.String userCustomerNo = null;
        java.lang.String userExp = null;
        java.lang.String userHeaderUrl = null;
        java.lang.String customerNoText = null;
        com.zenvirex.remotefetcher.model.User user = mUser;
        int userBalanceIntegerInt0 = 0;
        java.lang.String javaLangObjectNullBalanceJavaLangObjectNullUserBalanceJavaLangObjectNullUserBalanceInteger = null;
        java.lang.String javaLangObjectNullExpJavaLangObjectNullUserExp = null;
        int userDiamondNumFormatInt0 = 0;
        java.lang.String javaLangObjectNullDiamondJavaLangObjectNullUserDiamondNumFormatJavaLangObjectNullUserDiamondNumFormat = null;

        // 0x1fd is every bit except 0x2, so text values are only computed when something other
        // than the listener changed. Each inner mask is the property's own bit plus 0x1 and 0x100.
        if ((dirtyFlags & 0x1fdL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {

                    // With a null user the getters are skipped, so strings stay null and ints stay
                    // 0. The concatenated labels then show their fixed prefix followed by "null"
                    // or 0.
                    if (user != null) {
                        // read user.exp
                        userExp = user.getExp();
                    }
                    // read ("经验值：") + (user.exp)
                    javaLangObjectNullExpJavaLangObjectNullUserExp = ("经验值：") + (userExp);
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (user != null) {
                        // read user.nickName
                        userNickName = user.getNickName();
                    }
            }
            // Example: customerNo 1001 gives the text " [ID:1001]"; a null user gives "
            // [ID:null]".
            if ((dirtyFlags & 0x111L) != 0) {

                    if (user != null) {
                        // read user.customerNo
                        userCustomerNo = user.getCustomerNo();
                    }
                    // read ((" [ID:") + (user.customerNo)) + ("]")
                    customerNoText = (("" +(" [ID:")) + (userCustomerNo))+("]");
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (user != null) {
                        // read user.headerUrl
                        userHeaderUrl = user.getHeaderUrl();
                    }
            }
            // balanceInteger here and diamondNumFormat below are read as ints, so their labels
            // always end in a number, 0 when the user is null.
            if ((dirtyFlags & 0x121L) != 0) {

                    if (user != null) {
                        // read user.balanceInteger
                        userBalanceIntegerInt0 = user.getBalanceInteger();
                    }
                    // read ("余额：") + (user.balanceInteger)
                    javaLangObjectNullBalanceJavaLangObjectNullUserBalanceJavaLangObjectNullUserBalanceInteger = ("余额：") + (userBalanceIntegerInt0);
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (user != null) {
                        // read user.diamondNumFormat
                        userDiamondNumFormatInt0 = user.getDiamondNumFormat();
                    }
                    // read ("钻石：") + (user.diamondNumFormat)
                    javaLangObjectNullDiamondJavaLangObjectNullUserDiamondNumFormatJavaLangObjectNullUserDiamondNumFormat = ("钻石：") + (userDiamondNumFormatInt0);
            }
        }
        // Runs only on a listener change (0x2) or a full rebind (0x100), never for user changes. A
        // null listener removes the click handlers from all twelve views.
        if ((dirtyFlags & 0x102L) != 0) {

                this.ivUserAvatar.setOnClickListener(clickListener);
                this.ivUserTopup.setOnClickListener(clickListener);
                this.tvMeAppeal.setOnClickListener(clickListener);
                this.tvMeBill.setOnClickListener(clickListener);
                this.tvMeExchange.setOnClickListener(clickListener);
                this.tvMeInvite.setOnClickListener(clickListener);
                this.tvMeInviteCode.setOnClickListener(clickListener);
                this.tvMeOrder.setOnClickListener(clickListener);
                this.tvMeRecord.setOnClickListener(clickListener);
                this.tvMeSetting.setOnClickListener(clickListener);
                this.tvUserId.setOnClickListener(clickListener);
                this.tvUserNickname.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x105L) != 0) {

                // The avatar URL goes to the project's image adapter with the circle transform; a
                // null URL from a null user is passed through as is.
                com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.imageXform(this.ivUserAvatar, userHeaderUrl, com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.XFORM_CIRCLE);
        }
        // Each text setter runs only for its own mask, so views whose values did not change are
        // not rewritten.
        if ((dirtyFlags & 0x121L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserBalance, javaLangObjectNullBalanceJavaLangObjectNullUserBalanceJavaLangObjectNullUserBalanceInteger);
        }
        if ((dirtyFlags & 0x141L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserDiamond, javaLangObjectNullDiamondJavaLangObjectNullUserDiamondNumFormatJavaLangObjectNullUserDiamondNumFormat);
        }
        if ((dirtyFlags & 0x181L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserExp, javaLangObjectNullExpJavaLangObjectNullUserExp);
        }
        if ((dirtyFlags & 0x111L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserId, customerNoText);
        }
        if ((dirtyFlags & 0x109L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserNickname, userNickName);
        }
    }

    /**
     * Inflates R.layout.frg_me through DataBindingUtil with the default component; when
     * attachToRoot is true, the layout is added to root.
     */
    @NonNull
    public static FrgMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FrgMeBinding>inflate(inflater, R.layout.frg_me, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FrgMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result directly, so the tag check in bind still
        // applies.
        return bind(inflater.inflate(R.layout.frg_me, null, false), bindingComponent);
    }
    @NonNull
    public static FrgMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgMeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag in the layout identifies it as frg_me. Any other view, or one with no tag, fails
        // with a RuntimeException instead of binding the wrong layout.
        if (!"layout/frg_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgMeBinding(bindingComponent, view);
    }
}
