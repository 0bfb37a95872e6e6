/*
 * Binds three values to an inflated layout and its included action bar binding. The boolean isCtrl
 * chooses which of three containers are shown, a direction string fills two text views, and a
 * video height sets the height of a LinearLayout. Each setter, or setVariable by numeric id,
 * stores its value, sets one dirty bit and requests a rebind. executeBindings later snapshots and
 * clears the bits and updates only the views whose mask matches. The static tables tell
 * mapBindings where the include and the id-only views sit in the bindings array.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.ViewGroupAttrAdapter;
import com.zenvirex.remotefetcher.view.RockerView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ActivityRoom2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout flVideoAgora;
    @Nullable
    private boolean mIsCtrl;
    @Nullable
    private final LayoutActionbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final NestedScrollView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @Nullable
    private String mDirectionString;
    @Nullable
    private int mVideoHeight;
    @NonNull
    public final RockerView rockerViewCtrl;
    @NonNull
    public final TextView tvRoomGo;
    @NonNull
    public final TextView tvRoomStart;
    @NonNull
    public final TXCloudVideoView txVideoView;
    /**
     * Dirty bits: 1 isCtrl, 2 directionString, 4 videoHeight, and 8, set by invalidateAll to force
     * every update; each mask in executeBindings is one value bit plus 8.
     */
    private long mDirtyFlags;

    public ActivityRoom2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills 11 slots: 7 holds the include, 8 to 10 are the views found by id below, and the
        // rest are tagged views from the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.flVideoAgora = (FrameLayout) bindings[9];
        this.mboundView0 = (LayoutActionbarBinding) bindings[7];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.rockerViewCtrl = (RockerView) bindings[10];
        this.tvRoomGo = (TextView) bindings[6];
        this.tvRoomGo.setTag(null);
        this.tvRoomStart = (TextView) bindings[3];
        this.tvRoomStart.setTag(null);
        this.txVideoView = (TXCloudVideoView) bindings[8];
        setRootTag(root);
        // Runs after every field is assigned, because invalidateAll reaches into mboundView0.
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_actionbar"}, new int[]{7}, new int[]{R.layout.layout_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tx_video_view, 8);
        sViewsWithIds.put(R.id.fl_video_agora, 9);
        sViewsWithIds.put(R.id.rocker_view_ctrl, 10);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone matches masks 9, 10 and 12, so the first pass updates every bound view.
            this.mDirtyFlags = 8;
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
            // The cast and unboxing throw ClassCastException on a wrong type and
            // NullPointerException on null, so this id needs a non-null Boolean; id 87 likewise
            // needs a non-null Integer.
            setIsCtrl(((Boolean) variable).booleanValue());
        } else if (21 == variableId) {
            setDirectionString((String) variable);
        } else if (87 == variableId) {
            setVideoHeight(((Integer) variable).intValue());
        } else {
            // Unknown ids return false, so the caller can tell the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsCtrl(boolean IsCtrl) {
        // The field is written outside the lock and only the bit update is synchronized;
        // requestRebind then schedules executeBindings.
        this.mIsCtrl = IsCtrl;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Uses the same id that setVariable maps to this setter, so callbacks registered for that
        // property are told of the change.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public boolean getIsCtrl() {
        return this.mIsCtrl;
    }

    public void setDirectionString(@Nullable String DirectionString) {
        this.mDirectionString = DirectionString;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public String getDirectionString() {
        return this.mDirectionString;
    }

    public void setVideoHeight(int VideoHeight) {
        this.mVideoHeight = VideoHeight;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    public int getVideoHeight() {
        return this.mVideoHeight;
    }

    protected void executeBindings() {
        long dirtyFlags;
        boolean isCtrl;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The fields are read after the lock is released, so a value set in between is used
            // now, and its bit also triggers one more pass.
            this.mDirtyFlags = 0;
        }
        isCtrl = this.mIsCtrl;
        int isCtrlViewGONEViewVISIBLE = 0;
        String directionString = this.mDirectionString;
        int isCtrlViewVISIBLEViewGONE = 0;
        int videoHeight = this.mVideoHeight;
        if ((9 & dirtyFlags) != 0) {
            if ((9 & dirtyFlags) != 0) {
                if (isCtrl) {
                    // These extra bits exist only in the local copy, and no mask tested below
                    // includes 16 to 128, so they do not change which views update.
                    dirtyFlags = dirtyFlags | 32 | 128;
                } else {
                    dirtyFlags = dirtyFlags | 16 | 64;
                }
            }
            // When isCtrl is true, mboundView1 and mboundView4 are hidden and mboundView5 is shown.
            // When it is false, the reverse happens.
            if (isCtrl) {
                isCtrlViewGONEViewVISIBLE = View.GONE;
            } else {
                isCtrlViewGONEViewVISIBLE = View.VISIBLE;
            }
            // The variable starts at 0, which equals View.VISIBLE, so when isCtrl is true
            // mboundView5 is shown without an explicit assignment.
            if (!isCtrl) {
                isCtrlViewVISIBLEViewGONE = View.GONE;
            }
        }
        // Example: setVideoHeight alone leaves dirtyFlags at 4. Then 4 & 9 is 0, so the visibility
        // updates are skipped, while 4 & 12 is 4, so only the height update runs.
        if ((9 & dirtyFlags) != 0) {
            this.mboundView1.setVisibility(isCtrlViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(isCtrlViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(isCtrlViewVISIBLEViewGONE);
        }
        if ((12 & dirtyFlags) != 0) {
            // The height is applied to mboundView2 through the app's
            // ViewGroupAttrAdapter.setLayoutHeight.
            ViewGroupAttrAdapter.setLayoutHeight(this.mboundView2, videoHeight);
        }
        if ((10 & dirtyFlags) != 0) {
            // Both text views receive the same string, and a null directionString is passed
            // through as is.
            TextViewBindingAdapter.setText(this.tvRoomGo, directionString);
            TextViewBindingAdapter.setText(this.tvRoomStart, directionString);
        }
        // Runs the included action bar binding's pending updates inside this pass.
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityRoom2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRoom2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_room2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRoom2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRoom2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.activity_room2, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRoom2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRoom2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag, or with no tag, throws a RuntimeException that shows the
        // tag found.
        if ("layout/activity_room2_0".equals(view.getTag())) {
            return new ActivityRoom2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
