/*
 * Binds the activity_login2 layout's views to two integers, a check position and a tick time, and
 * refreshes those views when either value changes. The static inflate and bind methods create an
 * instance. The constructor takes each view from the mapped bindings array and queues a full
 * rebind. Each setter stores its value, sets a bit in mDirtyFlags under the instance lock and
 * requests a rebind; executeBindings later takes and clears those bits and recomputes only what
 * they cover. Check position decides which login or register views are visible, and tick time sets
 * the text of tvLoginCode.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;

public class ActivityLogin2Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id, mapped to slots 6 to 15 of the bindings array; slots 0 to 5 hold
     * views that the layout itself tags for binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rg_login_choice, 6);
        sViewsWithIds.put(R.id.rb_login_login, 7);
        sViewsWithIds.put(R.id.rb_login_register, 8);
        sViewsWithIds.put(R.id.et_login_reg_phone, 9);
        sViewsWithIds.put(R.id.et_login_reg_pwd1, 10);
        sViewsWithIds.put(R.id.et_login_reg_pwd2, 11);
        sViewsWithIds.put(R.id.et_login_reg_code, 12);
        sViewsWithIds.put(R.id.et_login_phone, 13);
        sViewsWithIds.put(R.id.et_login_pwd, 14);
        sViewsWithIds.put(R.id.btn_login_submit, 15);
    }
    // views
    @NonNull
    public final android.widget.Button btnLoginQq;
    @NonNull
    public final android.widget.Button btnLoginSubmit;
    @NonNull
    public final android.widget.Button btnLoginWechat;
    @NonNull
    public final android.widget.EditText etLoginPhone;
    @NonNull
    public final android.widget.EditText etLoginPwd;
    @NonNull
    public final android.widget.EditText etLoginRegCode;
    @NonNull
    public final android.widget.EditText etLoginRegPhone;
    @NonNull
    public final android.widget.EditText etLoginRegPwd1;
    @NonNull
    public final android.widget.EditText etLoginRegPwd2;
    @NonNull
    public final android.widget.LinearLayout llLoginLogin;
    @NonNull
    public final android.widget.LinearLayout llLoginRegister;
    // variables
    @Nullable
    private int mCheckPos;
    /**
     * Written by setTickTime and read once per executeBindings pass; zero selects the fixed label
     * for tvLoginCode, and any other value selects the countdown text.
     */
    @Nullable
    private int mTickTime;
    /**
     * Root LinearLayout from bindings slot 0; it has no public field, and only its binding tag is
     * cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RadioButton rbLoginLogin;
    @NonNull
    public final android.widget.RadioButton rbLoginRegister;
    @NonNull
    public final android.widget.RadioGroup rgLoginChoice;
    @NonNull
    public final android.widget.TextView tvLoginCode;

    public ActivityLogin2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots, indexes 0 to 15, matching the highest index used in sViewsWithIds plus
        // one.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnLoginQq = (android.widget.Button) bindings[5];
        // Only views the layout tagged for binding have their tag cleared here; views located by
        // id, such as btnLoginSubmit, keep their tags.
        this.btnLoginQq.setTag(null);
        this.btnLoginSubmit = (android.widget.Button) bindings[15];
        this.btnLoginWechat = (android.widget.Button) bindings[4];
        this.btnLoginWechat.setTag(null);
        this.etLoginPhone = (android.widget.EditText) bindings[13];
        this.etLoginPwd = (android.widget.EditText) bindings[14];
        this.etLoginRegCode = (android.widget.EditText) bindings[12];
        this.etLoginRegPhone = (android.widget.EditText) bindings[9];
        this.etLoginRegPwd1 = (android.widget.EditText) bindings[10];
        this.etLoginRegPwd2 = (android.widget.EditText) bindings[11];
        this.llLoginLogin = (android.widget.LinearLayout) bindings[3];
        this.llLoginLogin.setTag(null);
        this.llLoginRegister = (android.widget.LinearLayout) bindings[1];
        this.llLoginRegister.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbLoginLogin = (android.widget.RadioButton) bindings[7];
        this.rbLoginRegister = (android.widget.RadioButton) bindings[8];
        this.rgLoginChoice = (android.widget.RadioGroup) bindings[6];
        this.tvLoginCode = (android.widget.TextView) bindings[2];
        this.tvLoginCode.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to compute every visibility and the code text,
        // because no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 0x4 alone; 0x4 lies inside both masks
                // 0x5 and 0x6, so both the check-position and tick-time groups are recomputed.
                mDirtyFlags = 0x4L;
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
            // Id 5 goes to setCheckPos and id 74 to setTickTime; the cast is unboxed into an int,
            // so a null variable throws NullPointerException, and any other id returns false
            // without changing state.
            if (5 == variableId) {
                setCheckPos((Integer) variable);
            }
            else if (74 == variableId) {
                setTickTime((Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setCheckPos(int CheckPos) {
        this.mCheckPos = CheckPos;
        synchronized(this) {
            // Bit 0x1 marks check position as changed; executeBindings tests it through the mask
            // 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public int getCheckPos() {
        return mCheckPos;
    }
    public void setTickTime(int TickTime) {
        this.mTickTime = TickTime;
        synchronized(this) {
            // Bit 0x2 marks tick time as changed; executeBindings tests it through the mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    public int getTickTime() {
        return mTickTime;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset together under the lock, so a setter that runs during
            // this pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int checkPos = mCheckPos;
        java.lang.String tvLoginCodeAndroidStringStringBuilder  = null;
        int btnLoginQqAndroidVisibility = 0;
        boolean tickTimeInt0 = false;
        java.lang.String tickTimeAndroidStringStringBuilder = null;
        boolean checkPosInt0 = false;
        int btnLoginWechatAndroidVisibility = 0;
        int llLoginLoginAndroidVisibility = 0;
        int llLoginRegisterAndroidVisibility = 0;
        int tickTime = mTickTime;
        boolean checkPosInt1 = false;

        // Example: checkPos 0 shows btnLoginQq, btnLoginWechat and llLoginLogin and hides
        // llLoginRegister; checkPos 1 does the opposite; any other value, say 2, sets neither
        // boolean and hides all four.
        if ((dirtyFlags & 0x5L) != 0) {
            if(checkPos == 1) {
                    checkPosInt1 = true;
            }
            if(checkPos == 0) {
                    checkPosInt0 = true;
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(checkPosInt1) {
                        // Bits 0x8 through 0x100 are added only to the local copy to record which
                        // branch was taken; of these, only 0x80 is read later.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(checkPosInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                btnLoginQqAndroidVisibility = checkPosInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
                btnLoginWechatAndroidVisibility = checkPosInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
                llLoginLoginAndroidVisibility = checkPosInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
                llLoginRegisterAndroidVisibility = checkPosInt1 ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // A tick time of 0 selects the fixed label, and any other value, negative ones
            // included, selects the countdown text.
            if(tickTime == 0) {
                    tickTimeInt0 = true;
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(tickTimeInt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // Bit 0x80 is set only when tickTime is nonzero; for example, 30 produces the
                // fixed prefix, then 30, then "s)".
                if ((dirtyFlags & 0x80L) != 0) {
                        tickTimeAndroidStringStringBuilder = "\u5df2\u53d1\u9001(" + tickTime + "s)";
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // When tickTime is 0 the fixed label is used and the countdown string stays null,
                // so exactly one of the two texts reaches the view.
                tvLoginCodeAndroidStringStringBuilder = tickTimeInt0 ? "\u83b7\u53d6\u9a8c\u8bc1\u7801" : tickTimeAndroidStringStringBuilder;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // View updates run only after all values are computed, and only for groups whose bits
            // were set, so a change to tick time alone leaves these four visibilities untouched.
            this.btnLoginQq.setVisibility(btnLoginQqAndroidVisibility);
            this.btnLoginWechat.setVisibility(btnLoginWechatAndroidVisibility);
            this.llLoginLogin.setVisibility(llLoginLoginAndroidVisibility);
            this.llLoginRegister.setVisibility(llLoginRegisterAndroidVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoginCode, tvLoginCodeAndroidStringStringBuilder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and attaches to the given parent according to
        // attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_login2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the result through bind, so the root tag check below
        // applies.
        return bind(inflater.inflate(R.layout.activity_login2, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLogin2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLogin2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout's binding tag; any other view, or a view with no tag,
        // raises a RuntimeException before any fields are mapped.
        if (!"layout/activity_login2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLogin2Binding(bindingComponent, view);
    }
}
