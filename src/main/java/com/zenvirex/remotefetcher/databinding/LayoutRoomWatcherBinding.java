/*
 * Binds a room watcher row: a container with three circular avatar images and a text view, filled
 * from a list of watcher beans and a count. Each setter stores its variable, sets a dirty bit and
 * requests a rebind. The first three beans read from the list are registered as observables, so
 * their own changes set bits through onFieldChange. executeBindings takes and clears the dirty
 * bits under the lock, then recomputes and pushes only the values whose masks meet those bits. The
 * static inflate and bind methods build instances, and bind rejects a view whose tag does not name
 * this layout.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;

public class LayoutRoomWatcherBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both tables are null: the layout has no included layouts and no id-only views, so
     * mapBindings picks up only the tagged views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    private int mNum;
    private java.util.List<com.zenvirex.remotefetcher.model.WatcherBean> mWatchers;

    public LayoutRoomWatcherBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 passed to super is the number of observable slots, matching registration indices 0
        // to 2 used in executeBindings.
        super(bindingComponent, root, 3);
            // mapBindings fills an array of 5 views indexed as the casts below expect; each
            // captured view then has its tag set to null.
            final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
            this.mboundView0 = (android.widget.LinearLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.mboundView1 = (android.widget.ImageView) bindings[1];
            this.mboundView1.setTag(null);
            this.mboundView2 = (android.widget.ImageView) bindings[2];
            this.mboundView2.setTag(null);
            this.mboundView3 = (android.widget.ImageView) bindings[3];
            this.mboundView3.setTag(null);
            this.mboundView4 = (android.widget.TextView) bindings[4];
            this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is contained in every mask tested by executeBindings, so it forces all
                // four views to rebind; assignment replaces rather than ORs any pending bits.
                mDirtyFlags = 0x100L;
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
            // 54 is the id setNum announces and 90 the one setWatchers announces; any other id
            // returns false so the caller knows this layout lacks that variable. The (int) cast
            // unboxes, so a null value for id 54 throws NullPointerException.
            if (54 == variableId) {
                setNum((int) variable);
            }
            else if (90 == variableId) {
                setWatchers((java.util.List<com.zenvirex.remotefetcher.model.WatcherBean>) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setNum(int Num) {
        this.mNum = Num;
        synchronized(this) {
            // Bit 0x8 feeds only mask 0x108, so only the count text is recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public int getNum() {
        return mNum;
    }
    public void setWatchers(@Nullable java.util.List<com.zenvirex.remotefetcher.model.WatcherBean> Watchers) {
        this.mWatchers = Watchers;
        synchronized(this) {
            // Bit 0x10 is part of all three avatar masks, so a new list re-reads all three entries
            // and re-registers their observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Nullable
    public java.util.List<com.zenvirex.remotefetcher.model.WatcherBean> getWatchers() {
        return mWatchers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration slots: 0 is watchers[0], 1 is watchers[2],
        // 2 is watchers[1], which is why slot 1 goes to onChangeWatchers2.
        switch (localFieldId) {
            case 0 :
                return onChangeWatchers0((com.zenvirex.remotefetcher.model.WatcherBean) object, fieldId);
            case 1 :
                return onChangeWatchers2((com.zenvirex.remotefetcher.model.WatcherBean) object, fieldId);
            case 2 :
                return onChangeWatchers1((com.zenvirex.remotefetcher.model.WatcherBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWatchers0(com.zenvirex.remotefetcher.model.WatcherBean Watchers0, int fieldId) {
        // Per the flag mapping, fieldId 0 is a whole-object change and 1 an avator change; both
        // bits fall in mask 0x131, so either refreshes the first image. Returning true asks the
        // base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWatchers2(com.zenvirex.remotefetcher.model.WatcherBean Watchers2, int fieldId) {
        // Same scheme for watchers[2]: bits 0x2 and 0x40 both belong to mask 0x152, which drives
        // the third image.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWatchers1(com.zenvirex.remotefetcher.model.WatcherBean Watchers1, int fieldId) {
        // For watchers[1], bits 0x4 and 0x80 fall in mask 0x194, which drives the second image.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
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
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String watchersAvatorWatchers0 = null;
        int num = 0;
        java.lang.String numText = null;
        com.zenvirex.remotefetcher.model.WatcherBean watchers1 = null;
        java.util.List<com.zenvirex.remotefetcher.model.WatcherBean> watchers = null;
        com.zenvirex.remotefetcher.model.WatcherBean watchers0 = null;
        java.lang.String watchersAvatorWatchers2 = null;
        com.zenvirex.remotefetcher.model.WatcherBean watchers2 = null;
        java.lang.String watchersAvatorWatchers1 = null;

        num = mNum;
        watchers = mWatchers;
        // 0x108 is num or full refresh; for example, num 12 gives "12人\n围观", a two-line label.
        if ((dirtyFlags & 0x108L) != 0) {
                numText = num+"人\n围观";
        }
        // 0x1f7 is the union of the three avatar masks, so when only num changed (0x8) all list
        // reads are skipped.
        if ((dirtyFlags & 0x1f7L) != 0) {
                // 0x131 is full refresh 0x100, avator 0x20, list 0x10 and whole bean 0x1 for index
                // 0.
                if((dirtyFlags & 0x131L) != 0) {
                    // read watchers[0]
                    if (watchers != null) {
                        // getFromList yields null for an index past the end, so a list with fewer
                        // than three watchers leaves the later avatars null.
                        watchers0 = getFromList(watchers, 0);
                    }
                    // Called even with null, so the listener moves off a bean no longer at index
                    // 0; changes of the bean held here come back through onFieldChange case 0.
                    updateRegistration(0, watchers0);
                    if (watchers0 != null) {
                        // read watchers[0].avator
                        watchersAvatorWatchers0 = watchers0.getAvator();
                    }
                }
                if((dirtyFlags & 0x152L) != 0) {
                    // read watchers[2]
                    if (watchers != null) {
                        watchers2 = getFromList(watchers, 2);
                    }
                    // Slot 1 holds watchers[2], matching onFieldChange case 1.
                    updateRegistration(1, watchers2);
                    if (watchers2 != null) {
                        // read watchers[2].avator
                        watchersAvatorWatchers2 = watchers2.getAvator();
                    }
                }
                if((dirtyFlags & 0x194L) != 0) {
                    // read watchers[1]
                    if (watchers != null) {
                        watchers1 = getFromList(watchers, 1);
                    }
                    updateRegistration(2, watchers1);
                    if (watchers1 != null) {
                        // read watchers[1].avator
                        watchersAvatorWatchers1 = watchers1.getAvator();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x131L) != 0) {
            // Images follow list order: view 1 from index 0, view 2 from index 1, view 3 from
            // index 2, each with the circle transform; a null avatar string is passed through as
            // is.
            com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.imageXform(this.mboundView1, watchersAvatorWatchers0, com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.XFORM_CIRCLE);
        }
        if ((dirtyFlags & 0x194L) != 0) {
            com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.imageXform(this.mboundView2, watchersAvatorWatchers1, com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.XFORM_CIRCLE);
        }
        if ((dirtyFlags & 0x152L) != 0) {
            com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.imageXform(this.mboundView3, watchersAvatorWatchers2, com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.XFORM_CIRCLE);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, numText);
        }
    }

    @NonNull
    public static LayoutRoomWatcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which creates the binding from the
        // layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutRoomWatcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutRoomWatcherBinding>inflate(inflater, R.layout.layout_room_watcher, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutRoomWatcherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutRoomWatcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then bound through the tag check.
        return bind(inflater.inflate(R.layout.layout_room_watcher, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutRoomWatcherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutRoomWatcherBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag is written on the root when the layout is inflated; a view from another layout,
        // or one whose tag was changed, fails here.
        if (!"layout/layout_room_watcher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutRoomWatcherBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): watchers[0]._all
        flag 1 (0x2L): watchers[2]._all
        flag 2 (0x4L): watchers[1]._all
        flag 3 (0x8L): num
        flag 4 (0x10L): watchers
        flag 5 (0x20L): watchers[0].avator
        flag 6 (0x40L): watchers[2].avator
        flag 7 (0x80L): watchers[1].avator
        flag 8 (0x100L): null
    flag mapping end*/
}
