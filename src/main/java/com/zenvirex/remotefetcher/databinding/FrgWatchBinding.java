/*
 * Binds the live-watch screen's views to a set of variables, such as the user, the current player,
 * the watcher list, the cost, the heights and several visibility switches, and forwards player and
 * watcher data into two included child bindings. Each setter stores its value, sets one bit in a
 * shared dirty mask under a lock and asks for a rebind. executeBindings then takes and clears that
 * mask, works out the derived values and writes only to the views whose bits are set. User and
 * WatcherBean objects are observed, so a change inside them marks their own bits without any
 * setter being called. Instances come from the static inflate and bind helpers, which need the
 * frg_watch layout.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter;
import com.zenvirex.remotefetcher.adapter.ViewGroupAttrAdapter;
import com.zenvirex.remotefetcher.model.ImUserMessage;
import com.zenvirex.remotefetcher.model.User;
import com.zenvirex.remotefetcher.model.WatcherBean;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

public class FrgWatchBinding extends ViewDataBinding {
    /**
     * Marks the view at binding slot 1 (rootLayout) as the host of two included layouts, which go
     * into slots 11 and 12 of the mapped bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 13–20 for views that have an id but no binding expression, so
     * their tags are never cleared.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout anchorMaster;
    @NonNull
    public final EditText etWatchMessage;
    @NonNull
    public final ImageView ivWatchInputToggle;
    @NonNull
    public final ImageView ivWatchMessageToggle;
    @NonNull
    public final ImageView ivWatchSend;
    @NonNull
    public final ImageView ivWatchTopUp;
    @NonNull
    public final NestedScrollView nsvWatchContainer;
    @NonNull
    public final RadioButton rbRoomDetail;
    @NonNull
    public final RadioButton rbRoomToy;
    @NonNull
    public final RadioGroup rgRoomChoice;
    @NonNull
    public final RecyclerView rvRoomRecord;
    @NonNull
    public final RecyclerView rvRoomToy;
    @NonNull
    public final RecyclerView rvWatchMessage;
    @NonNull
    public final TextView tvWatchBalance;
    @NonNull
    public final TextView tvWatchCost;
    @NonNull
    public final TextView tvWatchStart;
    @NonNull
    public final TXCloudVideoView txWatchVideo;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, new String[]{"layout_room_avatar", "layout_room_watcher"}, new int[]{11, 12}, new int[]{R.layout.layout_room_avatar, R.layout.layout_room_watcher});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tx_watch_video, 13);
        sViewsWithIds.put(R.id.anchor_master, 14);
        sViewsWithIds.put(R.id.tv_watch_start, 15);
        sViewsWithIds.put(R.id.iv_watch_input_toggle, 16);
        sViewsWithIds.put(R.id.iv_watch_top_up, 17);
        sViewsWithIds.put(R.id.rg_room_choice, 18);
        sViewsWithIds.put(R.id.rb_room_toy, 19);
        sViewsWithIds.put(R.id.rb_room_detail, 20);
    }

    /**
     * Child binding at slot 11. executeBindings feeds it the player and an install flag, and
     * invalidate, pending and execute calls are passed on to it.
     */
    @Nullable
    private final LayoutRoomAvatarBinding avatarBinding;
    @NonNull
    private final LinearLayout containerView;
    @Nullable
    private List<ImUserMessage> mMessageQueue;
    @Nullable
    private User mUser;
    @Nullable
    private int mWatcherNum;
    @Nullable
    private List<WatcherBean> mWatchers;
    /**
     * Dirty bits: 0x1 user, 0x2 player, 0x4 hideInput, 0x8 watcherNum, 0x10 watchers, 0x20
     * hideMessage, 0x40 checkPos, 0x80 controllerHeight, 0x100 cost, 0x400 containerHeight, 0x800
     * and 0x1000 for field changes inside user and player, and 0x2000 for invalidate-all. Every
     * mask in executeBindings includes 0x2000, so that bit alone redraws everything.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private boolean mHideInput;
    @Nullable
    private boolean mHideMessage;
    @Nullable
    private int mCheckPos;
    @Nullable
    private int mControllerHeight;
    @Nullable
    private int mCost;
    @Nullable
    private int mContainerHeight;
    @Nullable
    private WatcherBean mPlayer;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final LayoutRoomWatcherBinding watcherBinding;

    /**
     * Builds the binding from a root view that already carries the frg_watch tag, normally reached
     * through bind().
     */
    public FrgWatchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observed-object slots: 0 for the User and 1 for the WatcherBean
        // player, as used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the view tree once and fills 21 slots: tagged views, id-only views from
        // sViewsWithIds, and the two included bindings at 11 and 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.anchorMaster = (LinearLayout) bindings[14];
        this.etWatchMessage = (EditText) bindings[4];
        // Tags are cleared only on views that bindings write to, once mapBindings has located them
        // by those tags. The id-only views keep theirs.
        this.etWatchMessage.setTag(null);
        this.ivWatchInputToggle = (ImageView) bindings[16];
        this.ivWatchMessageToggle = (ImageView) bindings[3];
        this.ivWatchMessageToggle.setTag(null);
        this.ivWatchSend = (ImageView) bindings[5];
        this.ivWatchSend.setTag(null);
        this.ivWatchTopUp = (ImageView) bindings[17];
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.avatarBinding = (LayoutRoomAvatarBinding) bindings[11];
        // Registers the include as a child so its lifecycle and lifecycle owner follow this
        // binding.
        setContainedBinding(this.avatarBinding);
        this.watcherBinding = (LayoutRoomWatcherBinding) bindings[12];
        setContainedBinding(this.watcherBinding);
        this.containerView = (LinearLayout) bindings[8];
        this.containerView.setTag(null);
        this.nsvWatchContainer = (NestedScrollView) bindings[0];
        this.nsvWatchContainer.setTag(null);
        this.rbRoomDetail = (RadioButton) bindings[20];
        this.rbRoomToy = (RadioButton) bindings[19];
        this.rgRoomChoice = (RadioGroup) bindings[18];
        this.rvRoomRecord = (RecyclerView) bindings[10];
        this.rvRoomRecord.setTag(null);
        this.rvRoomToy = (RecyclerView) bindings[9];
        this.rvRoomToy.setTag(null);
        this.rvWatchMessage = (RecyclerView) bindings[2];
        this.rvWatchMessage.setTag(null);
        this.tvWatchBalance = (TextView) bindings[6];
        this.tvWatchBalance.setTag(null);
        this.tvWatchCost = (TextView) bindings[7];
        this.tvWatchCost.setTag(null);
        this.tvWatchStart = (TextView) bindings[15];
        this.txWatchVideo = (TXCloudVideoView) bindings[13];
        // Stores this binding on the root view so that later lookups of the root return this
        // instance.
        setRootTag(root);
        // Forces the first pass to fill every view, including the two children, with default
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, which is enough because 0x2000 is part of every mask in
                // executeBindings.
                mDirtyFlags = 0x2000L;
        }
        // Both included bindings must be invalidated too. Otherwise their own dirty state would
        // keep them from redrawing on the next pass.
        avatarBinding.invalidateAll();
        watcherBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding or either included binding still has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (avatarBinding.hasPendingBindings()) {
            return true;
        }
        if (watcherBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter, so 29 goes to setHideInput and 59 to setPlayer.
     * The casts throw ClassCastException on a value of the wrong type, and unboxing a null for a
     * primitive setter throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setHideInput((boolean) variable);
        }
        else if (89 == variableId) {
            setWatcherNum((int) variable);
        }
        else if (90 == variableId) {
            setWatchers((List<WatcherBean>) variable);
        }
        else if (30 == variableId) {
            setHideMessage((boolean) variable);
        }
        else if (5 == variableId) {
            setCheckPos((int) variable);
        }
        else if (9 == variableId) {
            setControllerHeight((int) variable);
        }
        else if (10 == variableId) {
            setCost((int) variable);
        }
        else if (47 == variableId) {
            setMessageQueue((List<ImUserMessage>) variable);
        }
        else if (82 == variableId) {
            setUser((User) variable);
        }
        else if (8 == variableId) {
            setContainerHeight((int) variable);
        }
        else if (59 == variableId) {
            setPlayer((WatcherBean) variable);
        }
        else {
            // An unknown id leaves every field untouched and returns false, so the caller can tell
            // the variable is not part of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setters from here on share one pattern: store the value, OR its dirty bit under the lock,
     * notify observers of this binding, then schedule executeBindings.
     */
    public void setHideInput(boolean HideInput) {
        this.mHideInput = HideInput;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public boolean getHideInput() {
        return mHideInput;
    }

    public void setWatcherNum(int WatcherNum) {
        this.mWatcherNum = WatcherNum;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    public int getWatcherNum() {
        return mWatcherNum;
    }

    public void setWatchers(@Nullable List<WatcherBean> Watchers) {
        this.mWatchers = Watchers;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Nullable
    public List<WatcherBean> getWatchers() {
        return mWatchers;
    }

    public void setHideMessage(boolean HideMessage) {
        this.mHideMessage = HideMessage;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public boolean getHideMessage() {
        return mHideMessage;
    }

    public void setCheckPos(int CheckPos) {
        this.mCheckPos = CheckPos;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public int getCheckPos() {
        return mCheckPos;
    }

    public void setControllerHeight(int ControllerHeight) {
        this.mControllerHeight = ControllerHeight;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public int getControllerHeight() {
        return mControllerHeight;
    }

    public void setCost(int Cost) {
        this.mCost = Cost;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public int getCost() {
        return mCost;
    }

    public void setMessageQueue(@Nullable List<ImUserMessage> MessageQueue) {
        this.mMessageQueue = MessageQueue;
    }
    @Nullable
    public List<ImUserMessage> getMessageQueue() {
        return mMessageQueue;
    }

    /**
     * updateRegistration moves the property listener from the old User to the new one, or drops it
     * for null, before the field changes, so later changes inside the old object stop reaching
     * this binding.
     */
    public void setUser(@Nullable User User) {
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Nullable
    public User getUser() {
        return mUser;
    }

    public void setContainerHeight(int ContainerHeight) {
        this.mContainerHeight = ContainerHeight;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public int getContainerHeight() {
        return mContainerHeight;
    }

    /**
     * The player is observed in slot 1 in the same way. Its bit 0x2 drives both the avatar's
     * player and its install flag.
     */
    public void setPlayer(@Nullable WatcherBean Player) {
        updateRegistration(1, Player);
        this.mPlayer = Player;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Nullable
    public WatcherBean getPlayer() {
        return mPlayer;
    }

    /**
     * Called by the base class when an observed object fires a property change. It returns true
     * when a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
            case 1 :
                return onChangePlayer((WatcherBean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is a whole-object change and redraws everything tied to the user. Only field 3 is
     * recognised beyond that, and its bit 0x800 reaches only the balance text, through mask
     * 0x2801.
     */
    private boolean onChangeUser(User User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 86 sets 0x1000, which only the install flag's mask 0x3002 includes. The avatar's
     * setPlayer mask 0x2002 does not react to it.
     */
    private boolean onChangePlayer(WatcherBean Player, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a setter called while this pass runs
        // marks a fresh bit, which the next pass will apply.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hideInput = false;
        int watcherNum = 0;
        java.util.List<WatcherBean> watchers = null;
        boolean hideMessage = false;
        int checkPos = 0;
        int controllerHeight = 0;
        int cost = 0;
        User user = null;
        int containerHeight = 0;
        WatcherBean player = null;
        int hideInputVisibility = 0;
        String costText = null;
        int hideMessageVisibility = 0;
        String hideMessageIcon = null;
        boolean playerUseridEmpty = false;
        boolean playerUseridNotEmpty = false;
        String playerUserid = null;
        String balanceText = null;
        int userBalanceInteger = 0;
        boolean checkPos0 = false;
        boolean checkPos1 = false;
        int containerHeightControllerHeight = 0;
        int checkPos1Visibility = 0;
        int checkPos0Visibility = 0;
        // All getters are read on every pass, but each derived value is computed, and each view
        // written, only when its mask matches.
        hideInput = getHideInput();
        watcherNum = getWatcherNum();
        watchers = getWatchers();
        hideMessage = getHideMessage();
        checkPos = getCheckPos();
        controllerHeight = getControllerHeight();
        cost = getCost();
        user = getUser();
        containerHeight = getContainerHeight();
        player = getPlayer();

        // Example: with hideInput true, the input field and the send button both become GONE. With
        // false, both are VISIBLE.
        if ((dirtyFlags & 0x2004L) != 0) {
            if ((dirtyFlags & 0x2004L) != 0) {
                if (hideInput) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                    // read hideInput ? View.GONE : View.VISIBLE
                    hideInputVisibility = ((hideInput) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x2020L) != 0) {
            if ((dirtyFlags & 0x2020L) != 0) {
                if (hideMessage) {
                        dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                }
            }

                    // read hideMessage ? "ic_watch_input_show" : "ic_watch_input_hidden"
                    hideMessageIcon = ((hideMessage) ? ("ic_watch_input_show") : ("ic_watch_input_hidden"));
                    // read hideMessage ? View.GONE : View.VISIBLE
                    hideMessageVisibility = ((hideMessage) ? (View.GONE) : (View.VISIBLE));
        }
        // Only 0 and 1 are tested, so checkPos 0 shows rvRoomToy and hides rvRoomRecord, 1 does
        // the reverse, and any other value such as 2 hides both lists.
        if ((dirtyFlags & 0x2040L) != 0) {

                    // read checkPos == 1
                    checkPos1 = (checkPos) == (1);
                    // read checkPos == 0
                    checkPos0 = (checkPos) == (0);
            if ((dirtyFlags & 0x2040L) != 0) {
                if (checkPos1) {

                        dirtyFlags |= 0x800000L;
                }
                else {

                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x2040L) != 0) {
                if (checkPos0) {

                        dirtyFlags |= 0x8000L;
                }
                else {

                        dirtyFlags |= 0x4000L;
                }
            }

                    // read checkPos == 1 ? View.VISIBLE : View.GONE
                    checkPos1Visibility = ((checkPos1) ? (View.VISIBLE) : (View.GONE));
                    // read checkPos == 0 ? View.VISIBLE : View.GONE
                    checkPos0Visibility = ((checkPos0) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: containerHeight 800 and controllerHeight 200 give the root layout a height of
        // 600. A change to either input, through bits 0x400 or 0x80, recomputes it.
        if ((dirtyFlags & 0x2480L) != 0) {

                    // read containerHeight - controllerHeight
                    containerHeightControllerHeight = (containerHeight) - (controllerHeight);
        }
        // Example: cost 5 yields the prefix followed by "5".
        if ((dirtyFlags & 0x2100L) != 0) {

                    // read "本次:" + cost
                    costText = ("本次:") + (cost);
        }
        // With a null user the balance stays 0, so the text is the prefix followed by "0" rather
        // than an empty label.
        if ((dirtyFlags & 0x2801L) != 0) {

                    // read user.getBalanceInteger()
                    if (user != null) {
                        userBalanceInteger = user.getBalanceInteger();
                    }

                    // read "余额:" + user.getBalanceInteger()
                    balanceText = ("余额:") + (userBalanceInteger);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

                    // read player.userid
                    if (player != null) {
                        // A null player leaves playerUserid null and playerUseridEmpty false, so
                        // setInstall receives true.
                        playerUserid = player.getUserid();
                    }

                    // a null userid counts as not empty
                    if (playerUserid != null) {
                        // Example: userid "" gives an install flag of false, and a non-empty
                        // userid gives true.
                        playerUseridEmpty = playerUserid.isEmpty();
                    }

                    // read !(player.userid).isEmpty()
                    playerUseridNotEmpty = !playerUseridEmpty;
        }
        // View writes follow the same masks as the computations above, so a view is never written
        // with a default the pass did not compute.
        if ((dirtyFlags & 0x2004L) != 0) {
            this.etWatchMessage.setVisibility(hideInputVisibility);
            this.ivWatchSend.setVisibility(hideInputVisibility);
        }
        if ((dirtyFlags & 0x2020L) != 0) {
            ImageViewAttrAdapter.setMipmap(this.ivWatchMessageToggle, hideMessageIcon);
            this.rvWatchMessage.setVisibility(hideMessageVisibility);
        }
        // Both this height and the containerView height below depend on containerHeight, so bit
        // 0x400 updates two views.
        if ((dirtyFlags & 0x2480L) != 0) {
            ViewGroupAttrAdapter.setLayoutHeight(this.rootLayout, containerHeightControllerHeight);
        }
        // Mask 0x3002 also includes 0x1000, so a change inside the player's observed field 86
        // refreshes the install flag without calling setPlayer again.
        if ((dirtyFlags & 0x3002L) != 0) {
            this.avatarBinding.setInstall(playerUseridNotEmpty);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            this.avatarBinding.setPlayer(player);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            this.watcherBinding.setNum(watcherNum);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            this.watcherBinding.setWatchers(watchers);
        }
        // containerView takes the full containerHeight, while rootLayout above takes that height
        // minus controllerHeight.
        if ((dirtyFlags & 0x2400L) != 0) {
            ViewGroupAttrAdapter.setLayoutHeight(this.containerView, containerHeight);
        }
        if ((dirtyFlags & 0x2040L) != 0) {
            this.rvRoomRecord.setVisibility(checkPos1Visibility);
            this.rvRoomToy.setVisibility(checkPos0Visibility);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            TextViewBindingAdapter.setText(this.tvWatchBalance, balanceText);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            TextViewBindingAdapter.setText(this.tvWatchCost, costText);
        }
        // Children run after their variables are set above, so each sees this pass's values within
        // the same frame.
        executeBindingsOn(avatarBinding);
        executeBindingsOn(watcherBinding);
    }

    /**
     * Inflates frg_watch into the optional parent using the default binding component.
     */
    @NonNull
    public static FrgWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FrgWatchBinding>inflate(inflater, R.layout.frg_watch, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FrgWatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and without attaching, then binds the detached view.
     */
    @NonNull
    public static FrgWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_watch, null, false), bindingComponent);
    }
    @NonNull
    public static FrgWatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag check rejects any view that does not come from frg_watch, and the RuntimeException
     * message carries the tag that was found.
     */
    @NonNull
    public static FrgWatchBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/frg_watch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgWatchBinding(bindingComponent, view);
    }
}
