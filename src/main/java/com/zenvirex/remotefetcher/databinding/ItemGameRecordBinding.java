/*
 * Binds one game-record row: fifteen views are mapped out of the inflated layout, and a record
 * bean and an is-last flag drive their contents. Setters store a variable, set its bit in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears the flags under the
 * lock, and recomputes only the views whose inputs are dirty. From the record it builds the
 * picture, date, toy name, price and diamond labels, a five-star row and a colored result text,
 * while the is-last flag shows or hides the bottom divider. Static inflate and bind methods create
 * the binding, checking the root view's layout tag first.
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
import com.zenvirex.remotefetcher.model.GameRecordBean;

public class ItemGameRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views 13 and 14 have ids but no binding expressions, so mapBindings finds them by id and
        // stores them at these indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_record_appeal, 13);
        sViewsWithIds.put(R.id.iv_record_play, 14);
    }
    // views
    @NonNull
    public final ImageView anchorMaster;
    @NonNull
    public final TextView anchorSlaver;
    @NonNull
    public final TextView anchorView1;
    @NonNull
    public final TextView anchorView2;
    @NonNull
    public final TextView anchorView3;
    @NonNull
    private final ImageView star4View;
    @NonNull
    public final ImageView ivRecordPlay;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView star0View;
    @NonNull
    private final TextView resultView;
    @NonNull
    private final ImageView star3View;
    @NonNull
    private final ImageView star1View;
    @NonNull
    private final ImageView star2View;
    @NonNull
    private final View lastDivider;
    @NonNull
    public final TextView tvRecordAppeal;
    // variables
    private boolean mIsLast;
    private GameRecordBean.RecordBean mRecordBean;
    private int mScore;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemGameRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observed local fields; none are registered here, so
        // onFieldChange has nothing to react to and returns false.
        super(bindingComponent, root, 0);
        // Fifteen slots, indices 0 to 14, one per mapped view; the casts below depend on this
        // index order.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.anchorMaster = (ImageView) bindings[1];
        // Clearing the tag left by layout processing frees it once the view is mapped; the root
        // gets its own tag through setRootTag below.
        this.anchorMaster.setTag(null);
        this.anchorSlaver = (TextView) bindings[2];
        this.anchorSlaver.setTag(null);
        this.anchorView1 = (TextView) bindings[4];
        this.anchorView1.setTag(null);
        this.anchorView2 = (TextView) bindings[5];
        this.anchorView2.setTag(null);
        this.anchorView3 = (TextView) bindings[11];
        this.anchorView3.setTag(null);
        // Not cleared like the others, because this view and tvRecordAppeal were found by id.
        this.ivRecordPlay = (ImageView) bindings[14];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.star4View = (ImageView) bindings[10];
        this.star4View.setTag(null);
        this.lastDivider = (View) bindings[12];
        this.lastDivider.setTag(null);
        this.resultView = (TextView) bindings[3];
        this.resultView.setTag(null);
        this.star0View = (ImageView) bindings[6];
        this.star0View.setTag(null);
        this.star1View = (ImageView) bindings[7];
        this.star1View.setTag(null);
        this.star2View = (ImageView) bindings[8];
        this.star2View.setTag(null);
        this.star3View = (ImageView) bindings[9];
        this.star3View.setTag(null);
        this.tvRecordAppeal = (TextView) bindings[13];
        // setRootTag stores this binding on the root, and invalidateAll then schedules the first
        // full pass over every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x8 means everything is dirty, 0x1 the record bean and 0x2 the is-last flag;
     * executeBindings tests masks 0x9 (record or all) and 0xa (is-last or all).
     */
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * The field starts at -1L and invalidateAll sets 0x8, so this reports true until the first
     * executeBindings clears the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false. A wrong object type throws ClassCastException, and null for the
     * Boolean or Integer case throws NullPointerException on unboxing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        switch(variableId) {
            case 62:
                setRecordBean((GameRecordBean.RecordBean) variable);
                return true;
        case 40:
                setIsLast((Boolean) variable);
                return true;
        case 64:
                setScore((Integer) variable);
                return true;
        }
        return false;
    }

    /**
     * requestRebind schedules executeBindings rather than running it at once, so several setter
     * calls collapse into one pass.
     */
    public void setRecordBean(@Nullable GameRecordBean.RecordBean RecordBean) {
        this.mRecordBean = RecordBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Nullable
    public GameRecordBean.RecordBean getRecordBean() {
        return mRecordBean;
    }
    /**
     * Bit 0x2 is tested only by mask 0xa, so changing this flag touches nothing but the divider.
     */
    public void setIsLast(boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public boolean getIsLast() {
        return mIsLast;
    }
    public void setScore(int Score) {
        this.mScore = Score;
    }
    public int getScore() {
        return mScore;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter running during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int recordBeanPrice = 0;
        int isLastVisibility = 0;
        String recordBeanToyName = null;
        String star1Mipmap = null;
        String recordBeanGameDate = null;
        int recordBeanDiamondNum = 0;
        GameRecordBean.RecordBean recordBean = mRecordBean;
        boolean isLast = mIsLast;
        String star4Mipmap = null;
        String recordBeanPicUrl = null;
        String resultText = null;
        String priceText = null;
        int resultColor = 0;
        String star3Mipmap = null;
        int recordBeanScore = 0;
        String star2Mipmap = null;
        String diamondNumText = null;
        int recordBeanResult = 0;
        String star0Mipmap = null;

        // With a null record every value keeps its default: price and diamond count 0, texts null,
        // score 0 and result 0.
        if ((dirtyFlags & 0x9L) != 0) {

                if (recordBean != null) {
                    // read recordBean.price
                    recordBeanPrice = recordBean.getPrice();
                    // read recordBean.toyName
                    recordBeanToyName = recordBean.getToyName();
                    // read recordBean.gameDate
                    recordBeanGameDate = recordBean.getGameDate();
                    // read recordBean.diamondNum
                    recordBeanDiamondNum = recordBean.getDiamondNum();
                    // read recordBean.picUrl
                    recordBeanPicUrl = recordBean.getPicUrl();
                    // read recordBean.score
                    recordBeanScore = recordBean.getScore();
                    // read recordBean.result
                    recordBeanResult = recordBean.getResult();
                }

                // read "花费星币: "+recordBean.price
                priceText = new StringBuilder().append("\u82b1\u8d39\u661f\u5e01: ").append(recordBeanPrice).toString();
                // read "可兑换钻石: "+recordBean.diamondNum
                diamondNumText = new StringBuilder().append("\u53ef\u5151\u6362\u94bb\u77f3: ").append(recordBeanDiamondNum).toString();
                // star n is checked when the score is greater than n
                boolean scoreGreaterThan3 = recordBeanScore > 3;
                boolean scoreGreaterThan1 = recordBeanScore > 1;
                boolean scoreGreaterThan4 = recordBeanScore > 4;
                boolean scoreGreaterThan2 = recordBeanScore > 2;
                boolean scoreGreaterThan0 = recordBeanScore > 0;
                // read recordBean.result==1
                boolean resultSucceeded = recordBeanResult == 1;
            if((dirtyFlags & 0x9L) != 0) {
                if(scoreGreaterThan3) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(scoreGreaterThan1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(scoreGreaterThan4) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(scoreGreaterThan2) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(scoreGreaterThan0) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(resultSucceeded) {
                        dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                }
            }

                // With score 3, stars 0, 1 and 2 get the checked name and stars 3 and 4 the
                // unchecked one; a score of 0 or less leaves all five unchecked, and 5 or more
                // checks all.
                star3Mipmap = scoreGreaterThan3 ? "ic_record_star_checked" : "ic_record_star_unchecked";
                star1Mipmap = scoreGreaterThan1 ? "ic_record_star_checked" : "ic_record_star_unchecked";
                star4Mipmap = scoreGreaterThan4 ? "ic_record_star_checked" : "ic_record_star_unchecked";
                star2Mipmap = scoreGreaterThan2 ? "ic_record_star_checked" : "ic_record_star_unchecked";
                star0Mipmap = scoreGreaterThan0 ? "ic_record_star_checked" : "ic_record_star_unchecked";
                // read recordBean.result==1?"抓取成功":"抓取失败"
                resultText = resultSucceeded ? "\u6293\u53d6\u6210\u529f" : "\u6293\u53d6\u5931\u8d25";
                // Only a result of exactly 1 takes the done color; any other value, including 0
                // from a null record, takes the default color.
                if (resultSucceeded) {
                    resultColor = getColorFromResource(this.resultView, R.color.orderStatusDone);
                }
                else {
                    resultColor = getColorFromResource(this.resultView, R.color.orderStatusDefault);
                }
        }
        // INVISIBLE hides the divider but keeps its space in the layout, so the last row keeps the
        // same height as the others.
        if((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(isLast) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read isLast?View.INVISIBLE:View.VISIBLE
                isLastVisibility = isLast ? View.INVISIBLE : View.VISIBLE;
        }
        // The record-driven views are written only when bit 0x1 or 0x8 is set; picUrl goes to
        // imageXform with XFORM_ROUND, and each star's resource name goes to setMipmap.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageViewAttrAdapter.imageXform(this.anchorMaster, recordBeanPicUrl, ImageViewAttrAdapter.XFORM_ROUND);
            TextViewBindingAdapter.setText(this.anchorSlaver, recordBeanGameDate);
            TextViewBindingAdapter.setText(this.anchorView1, recordBeanToyName);
            TextViewBindingAdapter.setText(this.anchorView2, priceText);
            TextViewBindingAdapter.setText(this.anchorView3, diamondNumText);
            ImageViewAttrAdapter.setMipmap(this.star4View, star4Mipmap);
            TextViewBindingAdapter.setText(this.resultView, resultText);
            // The color is a resolved int from getColorFromResource, so it is set directly on the
            // TextView.
            this.resultView.setTextColor(resultColor);
            ImageViewAttrAdapter.setMipmap(this.star0View, star0Mipmap);
            ImageViewAttrAdapter.setMipmap(this.star1View, star1Mipmap);
            ImageViewAttrAdapter.setMipmap(this.star2View, star2Mipmap);
            ImageViewAttrAdapter.setMipmap(this.star3View, star3Mipmap);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.lastDivider.setVisibility(isLastVisibility);
        }
    }
    @NonNull
    public static ItemGameRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGameRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout against the given parent and builds the binding
        // through the default or given component.
        return DataBindingUtil.<ItemGameRecordBinding>inflate(inflater, R.layout.item_game_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemGameRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGameRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and then passed through bind, so the tag check
        // below applies.
        return bind(inflater.inflate(R.layout.item_game_record, null, false), bindingComponent);
    }
    @NonNull
    public static ItemGameRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGameRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Layout processing sets this tag on the root; any other view, including one from a
        // different layout, makes bind throw.
        if (!"layout/item_game_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGameRecordBinding(bindingComponent, view);
    }
}
