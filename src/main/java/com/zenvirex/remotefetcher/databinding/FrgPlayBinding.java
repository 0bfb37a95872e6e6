/*
 * Binds the play-screen layout to its state. Each setter stores a value, sets that value's bit in
 * mDirtyFlags under the object lock, notifies listeners of the variable id and requests a rebind.
 * executeBindings later copies and clears those bits, computes the affected values, and writes
 * only the views whose inputs changed. Two included layouts get their own bindings; this one hands
 * them the player, the install flag, the watcher count and the watcher list, flushes them at the
 * end of each pass, and invalidates and queries them alongside itself. The player object is also
 * observed, so a change inside it marks bits again through onFieldChange.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.model.ImUserMessage;
import com.zenvirex.remotefetcher.model.WatcherBean;

import java.util.List;

public class FrgPlayBinding extends android.databinding.ViewDataBinding  {

    /**
     * The size 11 matches the slot count passed to mapBindings; the included layouts hang under
     * slot 1, the RelativeLayout, and land in slots 7 and 8.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes =
            new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
            new String[] {"layout_room_avatar", "layout_room_watcher"},
            new int[] {7, 8},
            new int[] {R.layout.layout_room_avatar, R.layout.layout_room_watcher});
        // These views are located by resource id instead of by binding tag; no expression writes
        // to them, so slots 9 and 10 are only exposed as public fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_play_video, 9);
        sViewsWithIds.put(R.id.rocker_play_ctrl, 10);
    }
    // views
    @NonNull
    public final android.widget.TextView anchorMaster;
    @NonNull
    public final android.widget.FrameLayout flPlayVideo;
    @NonNull
    public final android.widget.ImageView ivPlayMessageToggle;
    @NonNull
    public final com.zenvirex.remotefetcher.view.RockerView rockerPlayCtrl;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvPlayMessage;
    @NonNull
    public final android.widget.TextView tvPlayGo;
    // variables
    @Nullable
    private WatcherBean mPlayer;
    @Nullable
    private String mDirectionString;
    @Nullable
    private int mGameLength;
    @Nullable
    private boolean mHideMessage;
    @Nullable
    private List<WatcherBean> mWatchers;
    @Nullable
    private int mTick;
    @Nullable
    private int mGameType;
    @Nullable
    private List<ImUserMessage> mMessageQueue;
    @Nullable
    private int mWatcherNum;
    @Nullable
    private boolean mIsFetch;
    // bound views and included bindings without ids
    @NonNull
    private final android.widget.LinearLayout boundRoot;
    /**
     * Slot 1, the parent that sIncludes names for the two included layouts.
     */
    @NonNull
    private final android.widget.RelativeLayout boundContent;
    /**
     * Gets the player and the install flag from executeBindings; its own pending state also counts
     * in hasPendingBindings.
     */
    @Nullable
    private final com.zenvirex.remotefetcher.databinding.LayoutRoomAvatarBinding avatarBinding;
    /**
     * Gets the watcher count and list from executeBindings and is flushed after this binding's own
     * views.
     */
    @Nullable
    private final com.zenvirex.remotefetcher.databinding.LayoutRoomWatcherBinding watcherBinding;
    @NonNull
    private final android.widget.TextView boundGameLengthText;

    public FrgPlayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 reserves one observed-field slot, which setPlayer fills through
        // updateRegistration(0, ...) and onFieldChange dispatches as case 0.
        super(bindingComponent, root, 1);
        // Walks the view tree into an 11-slot array: slots 0 to 6 come from binding tags, 7 and 8
        // from sIncludes, and 9 and 10 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.anchorMaster = (android.widget.TextView) bindings[2];
        // Each view found through a binding tag has that tag cleared once captured; flPlayVideo
        // and rockerPlayCtrl, found by id, keep theirs.
        this.anchorMaster.setTag(null);
        this.flPlayVideo = (android.widget.FrameLayout) bindings[9];
        this.ivPlayMessageToggle = (android.widget.ImageView) bindings[5];
        this.ivPlayMessageToggle.setTag(null);
        this.boundRoot = (android.widget.LinearLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.boundContent = (android.widget.RelativeLayout) bindings[1];
        this.boundContent.setTag(null);
        this.avatarBinding = (com.zenvirex.remotefetcher.databinding.LayoutRoomAvatarBinding) bindings[7];
        // Links the included binding to this one as its container.
        setContainedBinding(this.avatarBinding);
        this.watcherBinding = (com.zenvirex.remotefetcher.databinding.LayoutRoomWatcherBinding) bindings[8];
        setContainedBinding(this.watcherBinding);
        this.boundGameLengthText = (android.widget.TextView) bindings[3];
        this.boundGameLengthText.setTag(null);
        this.rockerPlayCtrl = (com.zenvirex.remotefetcher.view.RockerView) bindings[10];
        this.rvPlayMessage = (android.support.v7.widget.RecyclerView) bindings[4];
        this.rvPlayMessage.setTag(null);
        this.tvPlayGo = (android.widget.TextView) bindings[6];
        this.tvPlayGo.setTag(null);
        // Ties this binding to the root view so the binding can be looked up from that view.
        setRootTag(root);
        // Runs only after every final field is assigned, because it requests the first rebind; it
        // also replaces the all-ones starting value of mDirtyFlags with 0x800.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 appears in every mask executeBindings tests, so the next pass recomputes
                // and writes every view; e.g. 0x800 & 0x820 is nonzero, so the tick text is
                // written even though the tick bit 0x20 is clear.
                mDirtyFlags = 0x800L;
        }
        // The included bindings are invalidated too, so they also redraw fully on the next pass.
        avatarBinding.invalidateAll();
        watcherBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter, a field change or invalidateAll means a pass is due;
            // otherwise each included binding is asked in turn.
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
     * Routes each variable id to its setter and returns false for ids this layout does not
     * declare. Values for the int and boolean ids must be non-null boxed values of that type,
     * because the casts unbox them.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (89 == variableId) {
            setWatcherNum((int) variable);
        }
        else if (21 == variableId) {
            setDirectionString((String) variable);
        }
        else if (90 == variableId) {
            setWatchers((List<WatcherBean>) variable);
        }
        else if (30 == variableId) {
            setHideMessage((boolean) variable);
        }
        else if (73 == variableId) {
            setTick((int) variable);
        }
        else if (24 == variableId) {
            setGameLength((int) variable);
        }
        else if (25 == variableId) {
            setGameType((int) variable);
        }
        else if (47 == variableId) {
            setMessageQueue((List<ImUserMessage>) variable);
        }
        else if (38 == variableId) {
            setIsFetch((boolean) variable);
        }
        else if (59 == variableId) {
            setPlayer((WatcherBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter here keeps the same order: store the value, mark its bit under the lock so the
     * mark cannot interleave with executeBindings taking the bits, notify listeners, then request
     * a rebind. Bit 0x2 leads to watcherBinding.setNum.
     */
    public void setWatcherNum(int WatcherNum) {
        this.mWatcherNum = WatcherNum;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    public int getWatcherNum() {
        return mWatcherNum;
    }
    /**
     * Bit 0x4 drives only the text of tvPlayGo.
     */
    public void setDirectionString(@Nullable String DirectionString) {
        this.mDirectionString = DirectionString;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public String getDirectionString() {
        return mDirectionString;
    }
    /**
     * Bit 0x8 hands this list reference straight to watcherBinding.
     */
    public void setWatchers(@Nullable List<WatcherBean> Watchers) {
        this.mWatchers = Watchers;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Nullable
    public List<WatcherBean> getWatchers() {
        return mWatchers;
    }
    /**
     * Bit 0x10 switches both the toggle icon and the visibility of the message list.
     */
    public void setHideMessage(boolean HideMessage) {
        this.mHideMessage = HideMessage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public boolean getHideMessage() {
        return mHideMessage;
    }
    /**
     * Bit 0x20 rebuilds the text of anchorMaster; a tick of 15 shows 15s.
     */
    public void setTick(int Tick) {
        this.mTick = Tick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public int getTick() {
        return mTick;
    }
    /**
     * Bit 0x40 rebuilds the game length text.
     */
    public void setGameLength(int GameLength) {
        this.mGameLength = GameLength;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public int getGameLength() {
        return mGameLength;
    }
    /**
     * Bit 0x80 controls only whether the game length text is shown.
     */
    public void setGameType(int GameType) {
        this.mGameType = GameType;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public int getGameType() {
        return mGameType;
    }
    public void setMessageQueue(@Nullable List<ImUserMessage> MessageQueue) {
        this.mMessageQueue = MessageQueue;
    }
    @Nullable
    public List<ImUserMessage> getMessageQueue() {
        return mMessageQueue;
    }
    /**
     * Bit 0x200 switches anchorMaster between INVISIBLE and VISIBLE.
     */
    public void setIsFetch(boolean IsFetch) {
        this.mIsFetch = IsFetch;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public boolean getIsFetch() {
        return mIsFetch;
    }
    /**
     * updateRegistration(0, ...) moves the observer for local field 0 to the new player before it
     * is stored, so changes inside it reach onFieldChange; bit 0x1 then sends the player and the
     * install flag to avatarBinding again.
     */
    public void setPlayer(@Nullable WatcherBean Player) {
        updateRegistration(0, Player);
        this.mPlayer = Player;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Nullable
    public WatcherBean getPlayer() {
        return mPlayer;
    }

    /**
     * Only local field 0, the player, is observed; any other id returns false, meaning nothing
     * needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayer((WatcherBean) object, fieldId);
        }
        return false;
    }
    /**
     * A userid change sets only 0x400, which lies in mask 0xc01 but not in 0x801, so it refreshes
     * the install flag without sending the player to avatarBinding again. Field ids other than 0
     * and 86 return false and are ignored.
     */
    private boolean onChangePlayer(WatcherBean Player, int fieldId) {
        // 0: whole object changed, 86: userid changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // marks bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every field is read into a local up front, but each local only takes effect when its
        // mask matches.
        int watcherNum = mWatcherNum;
        java.lang.String ivPlayMessageToggleIcon = null;
        java.lang.String userid = null;
        int rvPlayMessageVisibility = 0;
        java.lang.String directionString = mDirectionString;
        java.util.List<WatcherBean> watchers = mWatchers;
        java.lang.String anchorMasterTickText = null;
        boolean playerUseridIsEmpty = false;
        boolean playerUseridNotEmpty = false;
        int tick = mTick;
        int boundGameLengthTextVisibility = 0;
        boolean hideMessage = false;
        java.lang.String boundGameLengthTextText = null;
        int gameLength = mGameLength;
        int gameType = mGameType;
        com.zenvirex.remotefetcher.model.WatcherBean player = mPlayer;
        int anchorMasterVisibility = 0;
        boolean gameTypeOne = false;
        boolean isFetch = mIsFetch;

        // Mask 0x810 is the hideMessage bit plus the full-invalidate bit. A true hideMessage picks
        // the show icon and hides the message list with GONE, which also frees its layout space;
        // false picks the hidden icon and shows the list.
        if ((dirtyFlags & 0x810L) != 0) {
            // read hideMessage
            hideMessage = mHideMessage;

            if((dirtyFlags & 0x810L) != 0) {
                if(hideMessage) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }


                // read hideMessage ? "ic_watch_input_show" : "ic_watch_input_hidden"
                ivPlayMessageToggleIcon = hideMessage ? "ic_watch_input_show" : "ic_watch_input_hidden";

                // read hideMessage ? View.GONE : View.VISIBLE
                rvPlayMessageVisibility = hideMessage ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Mask 0x820 is the tick bit plus the full-invalidate bit.
        if ((dirtyFlags & 0x820L) != 0) {

                // read tick + "s"
                anchorMasterTickText = (tick) + ("s");
        }
        // For a gameLength of 90 the text is the label prefix, then 90, then s.
        if ((dirtyFlags & 0x840L) != 0) {

                // read ("总时间:")+(gameLength)
                java.lang.String gameLengthText = ("总时间:")+((gameLength));


                // read (("总时间:")+(gameLength)) + ("s")
                boundGameLengthTextText = (gameLengthText) + ("s");
        }
        // Only gameType 1 shows the length text; any other value uses INVISIBLE, which keeps its
        // space in the layout.
        if ((dirtyFlags & 0x880L) != 0) {

                // read gameType == 1
                gameTypeOne = (gameType) == (1);
            if((dirtyFlags & 0x880L) != 0) {
                if(gameTypeOne) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read gameType == 1 ? View.VISIBLE : View.INVISIBLE
                boundGameLengthTextVisibility = gameTypeOne ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Mask 0xa00 joins the isFetch bit with the full-invalidate bit; a fetching state hides
        // anchorMaster but keeps its space.
        if ((dirtyFlags & 0xa00L) != 0) {

            if((dirtyFlags & 0xa00L) != 0) {
                if(isFetch) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read isFetch ? View.INVISIBLE : View.VISIBLE
                anchorMasterVisibility = isFetch ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        // Runs on a new player, a userid change or a full invalidate. Trace: a null player leaves
        // userid null, so playerUseridIsEmpty stays false and the install flag is true; a userid
        // of "" gives false; any non-empty userid gives true.
        if ((dirtyFlags & 0xc01L) != 0) {

                    if (player != null) {
                        // read player.userid
                        userid = player.getUserid();
                    }

                    if (userid != null) {
                        // read player.userid.isEmpty()
                        playerUseridIsEmpty = userid.isEmpty();
                    }

                // read !player.userid.isEmpty()
                playerUseridNotEmpty = !playerUseridIsEmpty;
        }
        // batch finished
        if ((dirtyFlags & 0x820L) != 0) {

            // From here each view is written under the same mask its value was computed with, so a
            // view is touched only when its inputs changed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.anchorMaster, anchorMasterTickText);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            this.anchorMaster.setVisibility(anchorMasterVisibility);
        }
        if ((dirtyFlags & 0x810L) != 0) {

            // The icon is passed to the adapter by resource name, together with the list
            // visibility from the same hideMessage bit.
            com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter.setMipmap(this.ivPlayMessageToggle, ivPlayMessageToggleIcon);
            this.rvPlayMessage.setVisibility(rvPlayMessageVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The install flag is sent whenever the player or its userid changes.
            this.avatarBinding.setInstall(playerUseridNotEmpty);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            this.avatarBinding.setPlayer(player);
        }
        if ((dirtyFlags & 0x802L) != 0) {

            this.watcherBinding.setNum(watcherNum);
        }
        if ((dirtyFlags & 0x808L) != 0) {

            this.watcherBinding.setWatchers(watchers);
        }
        if ((dirtyFlags & 0x840L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundGameLengthText, boundGameLengthTextText);
        }
        if ((dirtyFlags & 0x880L) != 0) {

            this.boundGameLengthText.setVisibility(boundGameLengthTextVisibility);
        }
        if ((dirtyFlags & 0x804L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayGo, directionString);
        }
        // Flushes the included bindings now, so the values just handed to them show in the same
        // pass.
        executeBindingsOn(avatarBinding);
        executeBindingsOn(watcherBinding);
    }

    /**
     * Uses the default binding component when none is given.
     */
    @NonNull
    public static FrgPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches the result to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.frg_play, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static FrgPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly.
        return bind(inflater.inflate(R.layout.frg_play, null, false), bindingComponent);
    }

    @NonNull
    public static FrgPlayBinding bind(@NonNull View view) {
        // Uses the default binding component when none is given.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPlayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's marker string; a view from any other layout
        // throws instead of being bound.
        if (!"layout/frg_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgPlayBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): watcherNum
        flag 2 (0x4L): directionString
        flag 3 (0x8L): watchers
        flag 4 (0x10L): hideMessage
        flag 5 (0x20L): tick
        flag 6 (0x40L): gameLength
        flag 7 (0x80L): gameType
        flag 8 (0x100L): messageQueue
        flag 9 (0x200L): isFetch
        flag 10 (0x400L): player.userid
        flag 11 (0x800L): null
        flag 12 (0x1000L): isFetch ? View.INVISIBLE : View.VISIBLE
        flag 13 (0x2000L): isFetch ? View.INVISIBLE : View.VISIBLE
        flag 14 (0x4000L): hideMessage ? "ic_watch_input_show" : "ic_watch_input_hidden"
        flag 15 (0x8000L): hideMessage ? "ic_watch_input_show" : "ic_watch_input_hidden"
        flag 16 (0x10000L): hideMessage ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): hideMessage ? View.GONE : View.VISIBLE
        flag 18 (0x40000L): gameType == 1 ? View.VISIBLE : View.INVISIBLE
        flag 19 (0x80000L): gameType == 1 ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
