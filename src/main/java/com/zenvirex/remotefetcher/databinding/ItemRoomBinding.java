/*
 * Binds one room list item layout to a RoomBean. The static factories inflate the layout or wrap
 * an existing view, setItemRoom stores the bean and marks it dirty, and executeBindings later
 * copies the bean's tag, picture URL, status, price, queue count and name into the views. Setters
 * and the bind pass share a long of dirty bits under the instance lock: 0x1 means the bean changed
 * and 0x2 means everything was invalidated, so every view update is gated by the mask 0x3. No
 * field inside the bean is observed, so edits to the bean show only after setItemRoom or
 * invalidateAll is called again.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter;
import com.zenvirex.remotefetcher.model.RoomBean;

public class ItemRoomBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView anchorView1;
    @NonNull
    public final CardView cvRoomItemContent;
    @NonNull
    public final ImageView ivRoomItemImage;
    /**
     * executeBindings also ORs higher bits into its local copy of these flags to record which
     * branch of each condition was taken.
     */
    private long mDirtyFlags;
    @Nullable
    private RoomBean mItemRoom;
    @NonNull
    public final TextView tvRoomItemDesc;
    @NonNull
    private final ImageView ivRoomItemStatus;
    @NonNull
    private final TextView tvRoomItemPerson;
    @NonNull
    private final TextView tvRoomItemTag;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * Zero observable field slots are passed to the base class. mapBindings collects the layout's
     * seven views by binding index, and their tags are then cleared. invalidateAll replaces the
     * all-ones starting flags with 0x2 and schedules the first bind.
     */
    public ItemRoomBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.anchorView1 = (TextView)mapBindings[5];
        this.anchorView1.setTag(null);
        this.cvRoomItemContent = (CardView)mapBindings[0];
        this.cvRoomItemContent.setTag(null);
        this.ivRoomItemImage = (ImageView)mapBindings[3];
        this.ivRoomItemImage.setTag(null);
        this.tvRoomItemDesc = (TextView)mapBindings[4];
        this.tvRoomItemDesc.setTag(null);
        this.ivRoomItemStatus = (ImageView)mapBindings[2];
        this.ivRoomItemStatus.setTag(null);
        this.tvRoomItemPerson = (TextView)mapBindings[6];
        this.tvRoomItemPerson.setTag(null);
        this.tvRoomItemTag = (TextView)mapBindings[1];
        this.tvRoomItemTag.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @NonNull
    public static ItemRoomBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemRoomBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only a view whose tag equals this layout's tag string is accepted, so any other tag,
        // including null, throws.
        if ("layout/item_room_0".equals(view.getTag())) {
            return new ItemRoomBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static ItemRoomBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemRoomBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and no attaching, so parent layout params are not applied, then
        // passes the view through bind's tag check.
        return bind(layoutInflater.inflate(R.layout.item_room, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ItemRoomBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemRoomBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.item_room, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
        // bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int tvRoomItemTagVisibility = 0;
        String tag = null;
        String tagText = null;
        String picUrl = null;
        String name = null;
        String priceText = null;
        String personText = null;
        String statusIcon = null;
        String otherStatusIcon = null;
        int person = 0;
        int statusFormat = 0;
        int price = 0;
        boolean tagIsNull = false;
        boolean tagIsEmpty = false;
        boolean statusIsFirst = false;
        final RoomBean itemRoom = this.mItemRoom;
        // With a null bean the defaults stay: the tag, URL and name are null and status, price and
        // person are 0.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (itemRoom != null) {
                tag = itemRoom.getTag();
                picUrl = itemRoom.getPicUrl();
                statusFormat = itemRoom.getStatusFormat();
                price = itemRoom.getPrice();
                person = itemRoom.getPerson();
                name = itemRoom.getName();
            }
            tagIsNull = (tag == null);
            statusIsFirst = (statusFormat == 1);
            // Example: price 30 gives "30" followed by a fixed suffix, and personText is built the
            // same way from person.
            priceText = price + "\u661f\u5e01/\u6b21";
            personText = person + "\u4eba\u6392\u961f";
            // Of the branch bits ORed in here, only 0x100 (status not 1) is tested later.
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (tagIsNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (statusIsFirst) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // A null tag leaves tagIsEmpty false, so the view stays VISIBLE with empty text, while
            // an empty string makes it INVISIBLE, keeping its space.
            if (tag != null) {
                tagIsEmpty = tag.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (tagIsEmpty) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if (tagIsEmpty) {
                tvRoomItemTagVisibility = View.INVISIBLE;
            }
            else {
                tvRoomItemTagVisibility = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (tagIsNull) {
                tagText = "";
            }
            else {
                tagText = tag;
            }
        }
        // Status icon for any status other than the first one
        if ((dirtyFlags & 0x100L) != 0x0L) {
            boolean statusIsSecond;
            // Value 2 picks the second icon, and every other value, including 0 from a null bean,
            // picks the third.
            if (statusFormat == 2) {
                statusIsSecond = true;
            }
            else {
                statusIsSecond = false;
            }
            if ((dirtyFlags & 0x100L) != 0x0L) {
                if (statusIsSecond) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if (statusIsSecond) {
                otherStatusIcon = "ic_home_item_status2";
            }
            else {
                otherStatusIcon = "ic_home_item_status3";
            }
        }
        // Example: statusFormat 1 gives ic_home_item_status1, 2 gives ic_home_item_status2, and 5
        // gives ic_home_item_status3. The name is resolved by ImageViewAttrAdapter.setMipmap.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (statusIsFirst) {
                statusIcon = "ic_home_item_status1";
            }
            else {
                statusIcon = otherStatusIcon;
            }
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.anchorView1, priceText);
            ImageViewAttrAdapter.loadImage(this.ivRoomItemImage, picUrl);
            TextViewBindingAdapter.setText(this.tvRoomItemTag, tagText);
            this.tvRoomItemTag.setVisibility(tvRoomItemTagVisibility);
            ImageViewAttrAdapter.setMipmap(this.ivRoomItemStatus, statusIcon);
            TextViewBindingAdapter.setText(this.tvRoomItemPerson, personText);
            TextViewBindingAdapter.setText(this.tvRoomItemDesc, name);
        }
    }
    
    @Nullable
    public RoomBean getItemRoom() {
        return this.mItemRoom;
    }
    
    /**
     * True from any setter or invalidateAll until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending 0x1, but the next pass still rebinds every view because
            // all updates test 0x3.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable is registered, so no field change ever arrives.
        return false;
    }
    
    /**
     * The views change on the next executeBindings, not during this call.
     */
    public void setItemRoom(@Nullable final RoomBean mItemRoom) {
        this.mItemRoom = mItemRoom;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(44);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only id 44 is handled. A non-RoomBean value throws ClassCastException, and any other id
        // returns false.
        if (44 == variableId) {
            this.setItemRoom((RoomBean)variable);
            return true;
        }
        return false;
    }
}
