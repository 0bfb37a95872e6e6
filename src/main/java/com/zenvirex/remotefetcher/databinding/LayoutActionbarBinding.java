/*
 * Binds a toolbar layout whose menu icon switches between two named icons according to a boolean
 * music flag. setMusic stores the flag, sets dirty bit 0x1 and requests a rebind; executeBindings
 * then picks the icon name and hands it to ImageViewAttrAdapter.setMipmap. The toolbar, title,
 * menu container and menu text are public fields that callers set directly, since no variable
 * drives them. Instances come from inflate or bind, which accept only a root tagged for this
 * layout.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter;

public class LayoutActionbarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 2 to 5, so mapBindings finds those views by id. Slots 0 and
     * 1, the root and the icon, are found through their layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivToolbarMenuIcon;
    @NonNull
    private final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout rlToolbarMenu;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvToolbarMenuText;
    @NonNull
    public final TextView tvToolbarTitle;
    /**
     * The only bound variable; it selects which icon name is shown.
     */
    @Nullable
    private boolean mMusic;

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_toolbar_title, 3);
        sViewsWithIds.put(R.id.rl_toolbar_menu, 4);
        sViewsWithIds.put(R.id.tv_toolbar_menu_text, 5);
    }

    @NonNull
    public static LayoutActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutActionbarBinding>inflate(inflater, R.layout.layout_actionbar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_actionbar, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutActionbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutActionbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's tag, including an untagged one, raises RuntimeException
        // before a binding is built.
        if (!"layout/layout_actionbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutActionbarBinding(bindingComponent, view);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutActionbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 means no observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivToolbarMenuIcon = (ImageView) bindings[1];
        this.ivToolbarMenuIcon.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[0];
        this.appBarLayout.setTag(null);
        // Views reached through sViewsWithIds are captured without clearing a tag, unlike the two
        // tag-mapped views above.
        this.rlToolbarMenu = (RelativeLayout) bindings[4];
        this.toolbar = (Toolbar) bindings[2];
        this.tvToolbarMenuText = (TextView) bindings[5];
        this.tvToolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, and the mask 0x3 tests it. The icon is therefore set
            // once after construction using the default false, which selects the off icon name.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a null passed for the music id throws NullPointerException
        // when unboxed.
        if (50 == variableId) {
            setMusic((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMusic(boolean Music) {
        this.mMusic = Music;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public boolean getMusic() {
        return mMusic;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setMusic during this pass leaves its bit for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String musicIcon = null;
        boolean music = mMusic;


        // Mask 0x3 is the music bit 0x1 plus the full-rebind bit 0x2; inside, 0x8 marks the on
        // branch and 0x4 the off branch.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                if (music) {
                    dirtyFlags |= 0x8L;

                }
                else {
                    dirtyFlags |= 0x4L;

                }
            }
            // Example: setMusic(true) gives dirty 0x1, sets 0x8 and selects the on icon name;
            // false selects the off name.
            musicIcon = ((music)
                    ? ("ic_navi_music_on")
                    : ("ic_navi_music_off"));

        }


        // The icon is passed to setMipmap only when the flag changed or a full rebind was
        // requested, so a pass without those bits leaves the icon untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewAttrAdapter.setMipmap(this.ivToolbarMenuIcon,
                                           musicIcon);
        }
    }
}
