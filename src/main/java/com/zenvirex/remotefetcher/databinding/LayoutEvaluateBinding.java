/*
 * Binds an integer score to a row of five star images inside a LinearLayout, with star N shown as
 * checked when the score is greater than N−1. Setting the score, directly or through setVariable,
 * marks a dirty bit and requests a rebind; invalidateAll marks a separate full-refresh bit.
 * executeBindings later swaps the pending bits out under the object lock, recomputes all five
 * mipmap names from the current score, and passes them to ImageViewAttrAdapter.setMipmap. The
 * static inflate and bind methods create instances, and bind refuses any view whose tag does not
 * match this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.ImageViewAttrAdapter;

public class LayoutEvaluateBinding extends ViewDataBinding {

	@Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable private static final SparseIntArray sViewsWithIds = null;

	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final ImageView star1View;
	@NonNull
	private final ImageView star2View;
	@NonNull
	private final ImageView star3View;
	@NonNull
	private final ImageView star4View;
	@NonNull
	private final ImageView star5View;

	/**
	 * Pending-change bits: 0x1 means the score changed and 0x2 means a full refresh was requested.
	 * Every read and write goes through synchronized(this), so a setter running during
	 * executeBindings cannot lose a bit.
	 */
	private long mDirtyFlags = -1L;
	@Nullable
	private int mScore;


	public LayoutEvaluateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// mapBindings collects six views: index 0 is the root LinearLayout and indexes 1 to 5 are
		// the star images cast below. Clearing each tag removes the binding marker once the view
		// has been captured.
		final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.star1View = (ImageView) bindings[1];
		this.star1View.setTag(null);
		this.star2View = (ImageView) bindings[2];
		this.star2View.setTag(null);
		this.star3View = (ImageView) bindings[3];
		this.star3View.setTag(null);
		this.star4View = (ImageView) bindings[4];
		this.star4View.setTag(null);
		this.star5View = (ImageView) bindings[5];
		this.star5View.setTag(null);
		setRootTag(root);
		// Schedules the first binding pass, so the stars show the default score of 0 (all
		// unchecked) even if setScore is never called.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// This assigns rather than ORs, so only the full-refresh bit is left. executeBindings
			// handles it the same way as a score change through the 0x3 mask.
			mDirtyFlags = 2;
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
 		// Only variable id 64 is accepted. The cast unboxes the value, so a null or non-Integer
 		// value throws instead of returning false.
 		if (64 == variableId) {
			setScore((Integer) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setScore(int Score) {
		// Only the dirty bit is guarded by the lock, not the field itself. Listeners for id 64 are
		// notified, and then requestRebind schedules executeBindings.
		this.mScore = Score;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(64);
		super.requestRebind();
	}

	public int getScore() {
		return mScore;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The super constructor registered no observed fields, so every callback reports no
		// change.
		switch (localFieldId) {
			default:
				return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The bits are read and zeroed in one locked step. A change that arrives during this
			// pass sets new bits and triggers another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int score = mScore;
		java.lang.String star1Mipmap = null;
		boolean scoreAbove4 = false;
		boolean scoreAbove2 = false;
		boolean scoreAbove3 = false;
		java.lang.String star2Mipmap = null;
		boolean scoreAbove1 = false;
		java.lang.String star5Mipmap = null;
		boolean scoreAbove0 = false;
		java.lang.String star4Mipmap = null;
		java.lang.String star3Mipmap = null;

		if ((dirtyFlags & 0x3L) != 0) {

				// Each star has its own threshold: star N is checked when score > N−1. For score
				// 3, the tests >0, >1 and >2 are true and >3 and >4 are false, so stars 1 to 3 are
				// checked and stars 4 and 5 are not. Any score ≤ 0 leaves every star unchecked,
				// and any score ≥ 5 checks all of them.
				scoreAbove4 = score > 4;
				scoreAbove3 = score > 3;
				scoreAbove2 = score > 2;
				scoreAbove1 = score > 1;
				scoreAbove0 = score > 0;
			if((dirtyFlags & 0x3L) != 0) {
				if(scoreAbove4) {
						dirtyFlags |= 0x200L;
				}
				else {
						dirtyFlags |= 0x100L;
				}
			}
			if((dirtyFlags & 0x3L) != 0) {
				if(scoreAbove2) {
						dirtyFlags |= 0x8L;
				}
				else {
						dirtyFlags |= 0x4L;
				}
			}
			if((dirtyFlags & 0x3L) != 0) {
				if(scoreAbove0) {
						dirtyFlags |= 0x80L;
				}
				else {
						dirtyFlags |= 0x40L;
				}
			}
			if((dirtyFlags & 0x3L) != 0) {
				if(scoreAbove3) {
						dirtyFlags |= 0x800L;
				}
				else {
						dirtyFlags |= 0x400L;
				}
			}
			if((dirtyFlags & 0x3L) != 0) {
				if(scoreAbove1) {
						dirtyFlags |= 0x20L;
				}
				else {
						dirtyFlags |= 0x10L;
				}
			}


				// read Score > 4 ? @mipmap/ic_record_star_checked : @mipmap/ic_record_star_unchecked
				star5Mipmap = scoreAbove4 ? "ic_record_star_checked" : "ic_record_star_unchecked";
				// read Score > 2 ? @mipmap/ic_record_star_checked : @mipmap/ic_record_star_unchecked
				star3Mipmap = scoreAbove2 ? "ic_record_star_checked" : "ic_record_star_unchecked";
				// read Score > 0 ? @mipmap/ic_record_star_checked : @mipmap/ic_record_star_unchecked
				star1Mipmap = scoreAbove0 ? "ic_record_star_checked" : "ic_record_star_unchecked";
				// read Score > 3 ? @mipmap/ic_record_star_checked : @mipmap/ic_record_star_unchecked
				star4Mipmap = scoreAbove3 ? "ic_record_star_checked" : "ic_record_star_unchecked";
				// read Score > 1 ? @mipmap/ic_record_star_checked : @mipmap/ic_record_star_unchecked
				star2Mipmap = scoreAbove1 ? "ic_record_star_checked" : "ic_record_star_unchecked";
		}
		if ((dirtyFlags & 0x3L) != 0) {

			// All five stars are reset together whenever either bit is set. Each one receives a
			// mipmap resource name rather than a drawable.
			ImageViewAttrAdapter.setMipmap(this.star1View, star1Mipmap);
			ImageViewAttrAdapter.setMipmap(this.star2View, star2Mipmap);
			ImageViewAttrAdapter.setMipmap(this.star3View, star3Mipmap);
			ImageViewAttrAdapter.setMipmap(this.star4View, star4Mipmap);
			ImageViewAttrAdapter.setMipmap(this.star5View, star5Mipmap);
		}
	}
	@NonNull
	public static LayoutEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default binding component; the other overloads without a component follow the
		// same pattern.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static LayoutEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<LayoutEvaluateBinding>inflate(inflater, R.layout.layout_evaluate, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static LayoutEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static LayoutEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates the view with no parent, then goes through bind so the tag check still applies.
		return bind(inflater.inflate(R.layout.layout_evaluate, null, false), bindingComponent);
	}
	@NonNull
	public static LayoutEvaluateBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static LayoutEvaluateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The root tag records which layout the view came from. A view from any other layout is
		// rejected with a RuntimeException that names the tag it found.
		if(!"layout/layout_evaluate_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new LayoutEvaluateBinding(bindingComponent, view);
	}
}
