/*
 * Fills a RelativeLayout avatar cell from a WatcherBean player and a boolean install flag. The
 * player's avator value is drawn into an ImageView with a circular transform, the name goes into a
 * TextView, and install controls whether the whole cell is visible. The player is registered as an
 * observed object, so changes to its fields arrive through onFieldChange and set their own dirty
 * bits. executeBindings uses those bits to refresh only the views whose inputs changed. Static
 * inflate and bind methods create instances after checking the root tag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter;
import com.zenvirex.remotefetcher.model.WatcherBean;

public class LayoutRoomAvatarBinding extends ViewDataBinding {

	@Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable private static final SparseIntArray sViewsWithIds = null;

	@NonNull
	private final RelativeLayout rootLayout;

	/**
	 * Bits: 0x1 means the player was replaced or all of its properties changed, 0x2 means install
	 * changed, 0x4 means player field 1 changed, 0x8 means player field 51 changed, and 0x10 means
	 * a full refresh. executeBindings tests them with masks 0x12 (visibility), 0x15 (avatar) and
	 * 0x19 (name).
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	public final ImageView ivAvatarContent;
	@NonNull
	public final TextView tvAvatarName;
	@Nullable
	private boolean mInstall;
	@Nullable
	private WatcherBean mPlayer;


	public LayoutRoomAvatarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// The 1 reserves one observed-object slot, which setPlayer uses as slot 0 for the player.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.ivAvatarContent = (ImageView) bindings[1];
		this.ivAvatarContent.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.tvAvatarName = (TextView) bindings[2];
		this.tvAvatarName.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Sets only the full-refresh bit. That bit is part of every mask in executeBindings,
			// so all three views are rebound.
			mDirtyFlags = 16;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
 		// Id 32 maps to install and id 59 to player. Unboxing the Boolean means a null install
 		// value throws, while a null player is accepted.
 		if (32 == variableId) {
			setInstall((Boolean) variable);
		}
		else if (59 == variableId) {
			setPlayer((WatcherBean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setInstall(boolean Install) {
		this.mInstall = Install;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(32);
		super.requestRebind();
	}

	public boolean getInstall() {
		return mInstall;
	}

	public void setPlayer(@Nullable WatcherBean Player) {
		// Moves the change listener from the old player to the new one in slot 0 before storing
		// it, so later field changes on this object reach onFieldChange.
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

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangePlayer((WatcherBean) object, fieldId);
		}
		return false;
	}

	private boolean onChangePlayer(WatcherBean Player, int fieldId) {
		// Field id 0 means the whole object changed, so it sets the same bit as replacing the
		// player. Ids 1 and 51 get separate bits so that only the avatar or only the name is
		// refreshed. Any other field id is ignored and reported as no change.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 1) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		else if (fieldId == 51) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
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
			mDirtyFlags = 0;
		}
		boolean install = mInstall;
		int installViewVISIBLEViewINVISIBLE = 0;
		WatcherBean player = mPlayer;
		java.lang.String playerName = null;
		java.lang.String playerAvator = null;

		if ((dirtyFlags & 0x12L) != 0) {



			// When install is false the cell becomes INVISIBLE, so it keeps its space instead of
			// collapsing as GONE would.
			if ((dirtyFlags & 0x12L) != 0) {
				if(install) {
						dirtyFlags |= 0x40L;
				}
				else {
						dirtyFlags |= 0x20L;
				}
			}


				// read install ? View.VISIBLE : View.INVISIBLE
				installViewVISIBLEViewINVISIBLE = install ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
		}
		if ((dirtyFlags & 0x1dL) != 0) {


			// For example, a change to field 51 sets 0x8. Since 0x8 & 0x19 is nonzero the name is
			// read, but 0x8 & 0x15 is zero so the avatar is left alone. With a null player, both
			// values stay null and are still applied to the views.
			if (((dirtyFlags & 0x19L) != 0)) {

					if (player != null) {
						// read player.name
						playerName = player.getName();
					}
			}
			if (((dirtyFlags & 0x15L) != 0)) {

					if (player != null) {
						// read player.avator
						playerAvator = player.getAvator();
					}
			}
		}
		if ((dirtyFlags & 0x15L) != 0) {

			// Passes the avatar value together with the circle transform; a null value from a
			// missing player is passed through unchanged.
			ImageViewAttrAdapter.imageXform(this.ivAvatarContent, playerAvator, ImageViewAttrAdapter.XFORM_CIRCLE);
		}
		if ((dirtyFlags & 0x12L) != 0) {

			// Visibility is set on the root, so the avatar and the name are hidden or shown
			// together.
			this.rootLayout.setVisibility(installViewVISIBLEViewINVISIBLE);
		}
		if ((dirtyFlags & 0x19L) != 0) {

			TextViewBindingAdapter.setText(this.tvAvatarName, playerName);
		}
	}
	@NonNull
	public static LayoutRoomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static LayoutRoomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<LayoutRoomAvatarBinding>inflate(inflater, R.layout.layout_room_avatar, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static LayoutRoomAvatarBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static LayoutRoomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.layout_room_avatar, null, false), bindingComponent);
	}
	@NonNull
	public static LayoutRoomAvatarBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static LayoutRoomAvatarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Rejects any view not inflated from layout_room_avatar, judged by its root tag, before
		// constructing the binding.
		if(!"layout/layout_room_avatar_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new LayoutRoomAvatarBinding(bindingComponent, view);
	}
}
