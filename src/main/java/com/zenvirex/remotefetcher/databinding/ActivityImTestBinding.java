/*
 * Binds the activity_im_test layout to two models. An ImUserMessage is shown as "name: message" in
 * a TextView. An ImWatcherBean's waits list supplies three avatar strings, each passed to
 * ImageViewAttrAdapter.imageXform with the circle transform. Setters and change callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings then snapshots and clears the bits
 * and refreshes only the views whose mask intersects them. The message bean and waits entries 0 to
 * 2 are registered as observables under local ids 0 to 3, which onFieldChange routes to per-object
 * handlers.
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

import com.zenvirex.remotefetcher.R;

public class ActivityImTestBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The buttons and edit text are found by id into slots 5 to
        // 8. Slots 0 to 4 hold the root, the three image views and the message TextView.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_test_join, 5);
        sViewsWithIds.put(R.id.btn_test_leave, 6);
        sViewsWithIds.put(R.id.et_test_input, 7);
        sViewsWithIds.put(R.id.btn_test_send, 8);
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
    // variables
    @Nullable
    private com.zenvirex.remotefetcher.model.ImUserMessage mMsgBean;
    @Nullable
    private com.zenvirex.remotefetcher.model.ImWatcherBean mWatcherBean;

    // Resolved local variables for views with IDs
    @NonNull
    public final android.widget.Button btnTestJoin;
    @NonNull
    public final android.widget.Button btnTestLeave;
    @NonNull
    public final android.widget.Button btnTestSend;
    @NonNull
    public final android.widget.EditText etTestInput;
    @NonNull
    public final android.widget.TextView tvTestMessage;

    // End of resolved local variables for views with IDs
    private long mDirtyFlags = -1L;

    public ActivityImTestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observable local ids: 0 for the message bean, and 1, 2 and 3 for waits entries 1, 2
        // and 0, matching the cases in onFieldChange.
        super(bindingComponent, root, 4);

        // Nine slots, one for each view index used below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnTestJoin = (android.widget.Button) bindings[5];
        this.btnTestLeave = (android.widget.Button) bindings[6];
        this.btnTestSend = (android.widget.Button) bindings[8];
        this.etTestInput = (android.widget.EditText) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTestMessage = (android.widget.TextView) bindings[4];
        this.tvTestMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x400 is in every mask that executeBindings tests (0x79e, 0x514, 0x492, 0x618,
            // 0x461), so this one bit refreshes all four bound views.
            mDirtyFlags = 0x400L;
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
        // Routes binding ids 88 and 49 to the typed setters. A value of the wrong type fails its
        // cast, and any other id returns false.
        if (88 == variableId) {
            setWatcherBean((com.zenvirex.remotefetcher.model.ImWatcherBean) variable);
        }
        else if (49 == variableId) {
            setMsgBean((com.zenvirex.remotefetcher.model.ImUserMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in all three avatar masks, so a new watcher reloads all three images. The
     * watcher itself gets no change listener; only the waits entries read from it do.
     */
    public void setWatcherBean(@Nullable com.zenvirex.remotefetcher.model.ImWatcherBean WatcherBean) {
        this.mWatcherBean = WatcherBean;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Nullable
    public com.zenvirex.remotefetcher.model.ImWatcherBean getWatcherBean() {
        return mWatcherBean;
    }
    public void setMsgBean(@Nullable com.zenvirex.remotefetcher.model.ImUserMessage MsgBean) {
        // Moves local id 0's change listener from the previous bean to this one, so its property
        // changes arrive through onChangeMsgBean.
        updateRegistration(0, MsgBean);
        this.mMsgBean = MsgBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Nullable
    public com.zenvirex.remotefetcher.model.ImUserMessage getMsgBean() {
        return mMsgBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case is a local id given to updateRegistration; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMsgBean((com.zenvirex.remotefetcher.model.ImUserMessage) object, fieldId);
            case 1 :
                return onChangeWatcherBeanWaitsGetInt1((com.zenvirex.remotefetcher.model.WatcherBean) object, fieldId);
            case 2 :
                return onChangeWatcherBeanWaitsGetInt2((com.zenvirex.remotefetcher.model.WatcherBean) object, fieldId);
            case 3 :
                return onChangeWatcherBeanWaitsGetInt0((com.zenvirex.remotefetcher.model.WatcherBean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1, and ids 51 and 46 set 0x20 and 0x40. All three bits belong only to mask
     * 0x461, so any of them refreshes just the message text.
     */
    private boolean onChangeMsgBean(com.zenvirex.remotefetcher.model.ImUserMessage MsgBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * For waits entry 1, bits 0x2 and 0x80 both fall inside mask 0x492, which refreshes the second
     * image.
     */
    private boolean onChangeWatcherBeanWaitsGetInt1(com.zenvirex.remotefetcher.model.WatcherBean waitsGetInt1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
    /**
     * For waits entry 2, bits 0x4 and 0x100 fall inside mask 0x514, which refreshes the third
     * image.
     */
    private boolean onChangeWatcherBeanWaitsGetInt2(com.zenvirex.remotefetcher.model.WatcherBean waitsGetInt2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * For waits entry 0, bits 0x8 and 0x200 fall inside mask 0x618, which refreshes the first
     * image.
     */
    private boolean onChangeWatcherBeanWaitsGetInt0(com.zenvirex.remotefetcher.model.WatcherBean waitsGetInt0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and zeroing under the lock means a change during the rest of this pass
            // sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String msgBeanNamePrefix = null;
        java.lang.String waitsGetInt0AvatorJavaLangString = null;
        java.util.List<com.zenvirex.remotefetcher.model.WatcherBean> waitsJavaUtilList = null;
        com.zenvirex.remotefetcher.model.ImWatcherBean watcherBean = mWatcherBean;
        com.zenvirex.remotefetcher.model.WatcherBean waitsGetInt2 = null;
        java.lang.String waitsGetInt2AvatorJavaLangString = null;
        com.zenvirex.remotefetcher.model.ImUserMessage msgBean = mMsgBean;
        com.zenvirex.remotefetcher.model.WatcherBean waitsGetInt1 = null;
        java.lang.String waitsGetInt1AvatorJavaLangString = null;
        com.zenvirex.remotefetcher.model.WatcherBean waitsGetInt0 = null;
        java.lang.String msgBeanName = null;
        java.lang.String msgBeanMessage = null;
        java.lang.String messageText = null;

        // 0x79e is the union of the three avatar masks, so the list is read once if any image
        // needs it. With a null watcher, every avatar string stays null.
        if ((dirtyFlags & 0x79eL) != 0) {



                if (watcherBean != null) {
                    // read watcherBean.waits
                    waitsJavaUtilList = watcherBean.getWaits();
                }


            // Example: a change on entry 2 sets 0x4. 0x4 & 0x514 is nonzero, while 0x4 & 0x492 and
            // 0x4 & 0x618 are zero, so only entry 2 is re-read.
            if ((dirtyFlags & 0x514L) != 0) {

                    // The list needs at least three entries here, since List.get throws
                    // IndexOutOfBoundsException for an index past its end.
                    if (waitsJavaUtilList != null) {
                        // read watcherBean.waits.get(2)
                        waitsGetInt2 = waitsJavaUtilList.get(2);
                    }
                    // Moves local id 2's listener to the entry just read, so callbacks follow
                    // whatever object now sits at index 2.
                    updateRegistration(2, waitsGetInt2);

                    // read watcherBean.waits.get(2).avator
                        if (waitsGetInt2 != null) {
                        waitsGetInt2AvatorJavaLangString = waitsGetInt2.getAvator();
                    }
            }
            if ((dirtyFlags & 0x492L) != 0) {

                    if (waitsJavaUtilList != null) {
                        // read watcherBean.waits.get(1)
                        waitsGetInt1 = waitsJavaUtilList.get(1);
                    }
                    updateRegistration(1, waitsGetInt1);

                    // read watcherBean.waits.get(1).avator
                        if (waitsGetInt1 != null) {
                        waitsGetInt1AvatorJavaLangString = waitsGetInt1.getAvator();
                    }
            }
            if ((dirtyFlags & 0x618L) != 0) {

                    if (waitsJavaUtilList != null) {
                        // read watcherBean.waits.get(0)
                        waitsGetInt0 = waitsJavaUtilList.get(0);
                    }
                    updateRegistration(3, waitsGetInt0);

                    // read watcherBean.waits.get(0).avator
                        if (waitsGetInt0 != null) {
                        waitsGetInt0AvatorJavaLangString = waitsGetInt0.getAvator();
                    }
            }
        }
        // For name "Ann" and message "hi", the text becomes "Ann: hi". Java concatenation turns
        // null into "null", so a null bean gives "null: null".
        if ((dirtyFlags & 0x461L) != 0) {



                if (msgBean != null) {
                    // read msgBean.name
                    msgBeanName = msgBean.getName();
                    // read msgBean.message
                    msgBeanMessage = msgBean.getMessage();
                }
                // read (msgBean.name) + (": ")
                msgBeanNamePrefix = msgBeanName + ": ";
            // read ((msgBean.name) + (": ")) + (msgBean.message)
            messageText = msgBeanNamePrefix + msgBeanMessage;
        }
        // Each view is written under the same mask that computed its value, so strings left null
        // by a skipped branch never reach a view.
        if ((dirtyFlags & 0x618L) != 0) {

            com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.imageXform(this.mboundView1, waitsGetInt0AvatorJavaLangString, com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.XFORM_CIRCLE);
        }
        if ((dirtyFlags & 0x492L) != 0) {

            com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.imageXform(this.mboundView2, waitsGetInt1AvatorJavaLangString, com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.XFORM_CIRCLE);
        }
        if ((dirtyFlags & 0x514L) != 0) {

            com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.imageXform(this.mboundView3, waitsGetInt2AvatorJavaLangString, com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.XFORM_CIRCLE);
        }
        if ((dirtyFlags & 0x461L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTestMessage, messageText);
        }
    }

    @NonNull
    public static ActivityImTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityImTestBinding>inflate(inflater, R.layout.activity_im_test, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityImTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_im_test, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityImTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImTestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from activity_im_test, or with a null tag, raises a RuntimeException
        // instead of being bound.
        if (!"layout/activity_im_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImTestBinding(bindingComponent, view);
    }
}
