/*
 * Binds a text string, its visibility and a music flag onto an inflated layout and its included
 * action bar binding. setBullet, setShowBullet and setMusic each store their value, set a dirty
 * bit and request a rebind. executeBindings then copies the text into a TextView, shows or hides
 * that view, and passes the music flag to the included binding's setMusic. setVariable routes six
 * numeric ids to their setters.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;

public class ActivityRoomBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout flVideoContent;
    @Nullable
    private String mBullet;
    @Nullable
    private String mDirectionString;
    @Nullable
    private boolean mIsCtrl;
    @Nullable
    private boolean mMusic;
    @Nullable
    private final LayoutActionbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private boolean mShowBullet;
    @Nullable
    private int mVideoHeight;
    /**
     * Bits used: 2 bullet, 4 showBullet, 16 music, and 64, set by invalidateAll; each mask in
     * executeBindings is one of these plus 64.
     */
    private long mDirtyFlags;

    public ActivityRoomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots: 0 is the root, 1 the bullet TextView, 2 the included action bar binding, and
        // 3 the FrameLayout found by its id.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flVideoContent = (FrameLayout) bindings[3];
        this.mboundView0 = (LayoutActionbarBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, because it needs mboundView0 to be assigned already.
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_actionbar"}, new int[]{2}, new int[]{R.layout.layout_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_video_content, 3);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 64 alone matches masks 66, 68 and 80, so the first pass sets the text, the
            // visibility and the music flag.
            this.mDirtyFlags = 64;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.mboundView0.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (36 == variableId) {
            // A null or non-Boolean value throws here from the cast or unboxing; the same holds
            // for ids 68 and 50, and for 87, which needs a non-null Integer.
            setIsCtrl(((Boolean) variable).booleanValue());
        } else if (4 == variableId) {
            setBullet((String) variable);
        } else if (68 == variableId) {
            setShowBullet(((Boolean) variable).booleanValue());
        } else if (21 == variableId) {
            setDirectionString((String) variable);
        } else if (50 == variableId) {
            setMusic(((Boolean) variable).booleanValue());
        } else if (87 == variableId) {
            setVideoHeight(((Integer) variable).intValue());
        } else {
            // Unknown ids return false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsCtrl(boolean IsCtrl) {
        this.mIsCtrl = IsCtrl;
    }

    public boolean getIsCtrl() {
        return this.mIsCtrl;
    }

    public void setBullet(@Nullable String Bullet) {
        this.mBullet = Bullet;
        synchronized (this) {
            // Bit 2 drives only the text update, through mask 66.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public String getBullet() {
        return this.mBullet;
    }

    public void setShowBullet(boolean ShowBullet) {
        this.mShowBullet = ShowBullet;
        synchronized (this) {
            // Bit 4 drives only the visibility update, through mask 68.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public boolean getShowBullet() {
        return this.mShowBullet;
    }

    public void setDirectionString(@Nullable String DirectionString) {
        this.mDirectionString = DirectionString;
    }

    @Nullable
    public String getDirectionString() {
        return this.mDirectionString;
    }

    public void setMusic(boolean Music) {
        this.mMusic = Music;
        synchronized (this) {
            // Bit 16 reaches only the included binding, through mask 80.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public boolean getMusic() {
        return this.mMusic;
    }

    public void setVideoHeight(int VideoHeight) {
        this.mVideoHeight = VideoHeight;
    }

    public int getVideoHeight() {
        return this.mVideoHeight;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock keeps any bit set after this point for the next pass.
            this.mDirtyFlags = 0;
        }
        String bullet = this.mBullet;
        boolean showBullet = this.mShowBullet;
        boolean music = this.mMusic;
        int mboundView1Visibility = 0;
        if ((68 & dirtyFlags) != 0) {
            if ((68 & dirtyFlags) != 0) {
                // Example: setShowBullet(false) makes dirtyFlags 4, and 4 & 68 is nonzero, so the
                // TextView becomes GONE while the text and the music flag are left alone.
                if (showBullet) {
                    // The 128 and 256 bits exist only in this local copy, and no later mask tests
                    // them.
                    dirtyFlags |= 256;
                    mboundView1Visibility = View.VISIBLE;
                } else {
                    dirtyFlags |= 128;
                    mboundView1Visibility = View.GONE;
                }
            } else {
                mboundView1Visibility = View.VISIBLE;
            }
        }
        if ((80 & dirtyFlags) != 0) {
            // Pushes the flag into the included binding, whose own pass runs at executeBindingsOn
            // below.
            this.mboundView0.setMusic(music);
        }
        if ((66 & dirtyFlags) != 0) {
            // A null bullet is passed to the adapter as is.
            TextViewBindingAdapter.setText(this.mboundView1, bullet);
        }
        if ((68 & dirtyFlags) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_room, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_room, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRoomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other root tag, or none, throws a RuntimeException that shows the tag found.
        if ("layout/activity_room_0".equals(view.getTag())) {
            return new ActivityRoomBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero observed fields, so there is no field change to handle.
        return false;
    }
}
