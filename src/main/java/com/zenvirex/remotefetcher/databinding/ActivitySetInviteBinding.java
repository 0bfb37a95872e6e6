/*
 * Binds the invite-setup screen layout to three values and keeps the included action bar binding
 * in step: an invite limit, an invited count and a social flag. Each setter stores its value, sets
 * its bit in mDirtyFlags and asks for a deferred rebind. executeBindings later snapshots and
 * clears those bits, then recomputes only the views whose mask matches. The count and the limit
 * become one text on anchorView4, and the social flag shows or hides two views together. The
 * static inflate and bind factories create the binding, and bind rejects any view whose tag does
 * not name this layout.
 */
package com.zenvirex.remotefetcher.databinding;

import android.view.View;

public class ActivitySetInviteBinding extends android.databinding.ViewDataBinding {

    /**
     * Root slot 0 includes one layout_actionbar, whose binding lands in slot 4 of the 15-slot
     * array filled by mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_actionbar"},
            new int[] {4},
            new int[] { com.zenvirex.remotefetcher.R.layout.layout_actionbar});
        // These views are reached only by id and carry no binding expressions, so they get public
        // fields in slots 5 to 14 but are never touched by executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.anchor_master, 5);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.anchor_view1, 6);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.anchor_view2, 7);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.et_set_invite, 8);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.anchor_view3, 9);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.tv_set_invite_submit, 10);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.tv_share_wechat, 11);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.tv_share_wechat_circle, 12);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.tv_share_qq, 13);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.tv_share_qzone, 14);
    }
    // views
    public final android.widget.RelativeLayout anchorMaster;
    public final android.widget.TextView anchorSlaver;
    public final android.widget.ImageView anchorView1;
    public final android.widget.TextView anchorView2;
    public final android.widget.TextView anchorView3;
    public final android.widget.TextView anchorView4;
    public final android.widget.EditText etSetInvite;
    /**
     * Child binding for the included action bar; invalidateAll, hasPendingBindings and
     * executeBindings each forward to it, because its dirty state is kept apart from this class's
     * flags.
     */
    private final com.zenvirex.remotefetcher.databinding.LayoutActionbarBinding mboundView0;
    private final android.widget.RelativeLayout mboundView01;
    private final android.widget.LinearLayout mboundView3;
    public final android.widget.TextView tvSetInviteSubmit;
    public final android.widget.TextView tvShareQq;
    public final android.widget.TextView tvShareQzone;
    public final android.widget.TextView tvShareWechat;
    public final android.widget.TextView tvShareWechatCircle;
    // variables
    @android.support.annotation.Nullable
    private int mInviteLimit;
    @android.support.annotation.Nullable
    private int mInvited;
    @android.support.annotation.Nullable
    private boolean mHasSocial;

    public ActivitySetInviteBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The final 0 is the count of observable fields to watch, so onFieldChange never has a
        // change to react to.
        super(bindingComponent, root, 0);
        // Slot 0 is the root, slots 1 to 3 are the tagged views with expressions, slot 4 is the
        // include and slots 5 to 14 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.anchorMaster = (android.widget.RelativeLayout) bindings[5];
        this.anchorSlaver = (android.widget.TextView) bindings[2];
        // The tag only marked the view for mapBindings; it is cleared once the view has been
        // found.
        this.anchorSlaver.setTag(null);
        this.anchorView1 = (android.widget.ImageView) bindings[6];
        this.anchorView2 = (android.widget.TextView) bindings[7];
        this.anchorView3 = (android.widget.TextView) bindings[9];
        this.anchorView4 = (android.widget.TextView) bindings[1];
        this.anchorView4.setTag(null);
        this.etSetInvite = (android.widget.EditText) bindings[8];
        this.mboundView0 = (com.zenvirex.remotefetcher.databinding.LayoutActionbarBinding) bindings[4];
        // Registers the included binding as a child of this one, so its bindings are driven from
        // here.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvSetInviteSubmit = (android.widget.TextView) bindings[10];
        this.tvShareQq = (android.widget.TextView) bindings[13];
        this.tvShareQzone = (android.widget.TextView) bindings[14];
        this.tvShareWechat = (android.widget.TextView) bindings[11];
        this.tvShareWechatCircle = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the invite text and visibility
        // are set even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means "all": both masks tested in executeBindings (0xd for the text, 0xa
                // for visibility) contain it. The other bits are 0x1 limit, 0x2 social flag and
                // 0x4 invited.
                mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is made under the lock so a setter running on another thread cannot be
            // half-seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar also counts, even when this binding's own flags are
        // clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Ids 33, 26 and 34 match the ids the setters pass to notifyPropertyChanged. Any other id
        // changes nothing and returns false. The unboxing casts throw if the value is null or has
        // the wrong boxed type.
        boolean variableSet = true;
        if (33 == variableId) {
            setInviteLimit((int) variable);
        }
        else if (26 == variableId) {
            setHasSocial((boolean) variable);
        }
        else if (34 == variableId) {
            setInvited((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInviteLimit(int InviteLimit) {
        this.mInviteLimit = InviteLimit;
        synchronized(this) {
            // Bit 0x1 is only in mask 0xd, so changing the limit rebuilds the invite text but
            // leaves visibility alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        // The rebind is deferred, so several setters called in a row are applied in one
        // executeBindings pass.
        super.requestRebind();
    }
    public int getInviteLimit() {
        return mInviteLimit;
    }
    public void setInvited(int Invited) {
        this.mInvited = Invited;
        synchronized(this) {
            // Bit 0x4 also falls under mask 0xd, the same text as the limit, because the text
            // shows both numbers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public int getInvited() {
        return mInvited;
    }

    public void setHasSocial(boolean hasSocial) {
        this.mHasSocial = hasSocial;
        synchronized(this) {
            // Bit 0x2 is only in mask 0xa, so the social flag drives visibility and never the
            // text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public boolean getHasSocial() {
        return mHasSocial;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0 in the constructor), so there is nothing
        // to handle and false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock; a setter that runs while views are
            // being updated sets fresh bits, which trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int inviteLimit = mInviteLimit;
        int visibility = 0;
        boolean hasSocial = mHasSocial;
        java.lang.String javaLangStringInvited = null;
        int invited = mInvited;

        // For example, invited 3 and limit 10 give the prefix, then 3, a slash and 10, then the
        // suffix.
        if ((dirtyFlags & 0xdL) != 0) {
                // read ((("已邀请:" + invited) + "/") + inviteLimit) + "个好友"
                javaLangStringInvited = "已邀请:" + invited;
                javaLangStringInvited = (javaLangStringInvited + "/") + inviteLimit;
                javaLangStringInvited = javaLangStringInvited + "个好友";
        }
        if ((dirtyFlags & 0xaL) != 0) {
                if ((dirtyFlags & 0xaL) != 0) {
                    if(hasSocial) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

            // read hasSocial ? View.VISIBLE : View.INVISIBLE
            visibility = ((hasSocial) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // anchorSlaver and the LinearLayout in slot 3 always share one visibility. INVISIBLE still
        // reserves their space in the layout, unlike GONE.
        if ((dirtyFlags & 0xaL) != 0) {
            this.anchorSlaver.setVisibility(visibility);
            this.mboundView3.setVisibility(visibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The text view in slot 1 is updated only when the count, the limit or the all bit
            // changed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.anchorView4, javaLangStringInvited);
        }
        // Runs the included bar's pending bindings after this binding's own, within the same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @android.support.annotation.NonNull
    public static ActivitySetInviteBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivitySetInviteBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding type for it, attaching the
        // view to root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.inflate(inflater, com.zenvirex.remotefetcher.R.layout.activity_set_invite, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivitySetInviteBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivitySetInviteBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the same tag check guards this path.
        return bind(inflater.inflate(com.zenvirex.remotefetcher.R.layout.activity_set_invite, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivitySetInviteBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivitySetInviteBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout root carries this tag string; a view from any other layout fails here before
        // any cast in the constructor.
        if (!"layout/activity_set_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySetInviteBinding(bindingComponent, view);
    }
}
