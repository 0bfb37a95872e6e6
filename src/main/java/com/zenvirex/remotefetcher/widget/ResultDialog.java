/*
 * Result dialog that binds the success flag, time and exp, and picks a title from the attempt
 * count. An attemptCount of 0 shows the single-grab success or failure title; any other value
 * shows a round summary of succeedCount/attemptCount. An 8-second ticker, as in the play dialog,
 * counts the bound tick down and then simulates a negative-button click. setResult must run before
 * the view is bound.
 */
package com.zenvirex.remotefetcher.widget;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.LayoutDialogResultBinding;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ResultDialog extends SmartDialog {

    boolean isSucceed = false;
    int time, exp, succeedCount, attemptCount;
    private LayoutDialogResultBinding mBinding;
    private int DEF_TICK = 8;
    Disposable mDisposable;
    private int curTick;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_result;
    }

    @Override
    protected void afterBindView() {
        mBinding = (LayoutDialogResultBinding) baseDataBinding;
        mBinding.setIsSucceed(isSucceed);
        mBinding.setTime(time);
        mBinding.setExp(exp);
        //当次游戏
        if (attemptCount == 0) {
            if (isSucceed) {
                mBinding.setTitle("抓取成功!");
            } else {
                mBinding.setTitle("抓取失败!");
            }
        } else { //本轮游戏
            mBinding.setTitle("游戏结束,成功率:" + succeedCount + "/" + attemptCount);
        }
        mBinding.btnDialogNegative.setOnClickListener(this);
        mBinding.btnDialogPositive.setOnClickListener(this);

        // Reset on every bind so the countdown restarts from 8 each time the view is bound.
        curTick = DEF_TICK;
        mBinding.setTick(curTick);

        startTick();
    }

    public ResultDialog setResult(boolean isSucceed, int time, int exp, int succeedCount, int attemptCount) {
        this.isSucceed = isSucceed;
        this.time = time;
        this.exp = exp;
        this.succeedCount = succeedCount;
        this.attemptCount = attemptCount;
        return this;
    }

    public void startTick() {
        // take(DEF_TICK) makes the shown tick end at 0. doFinally also runs on dispose from
        // dismiss() or fragment destroy.
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(DEF_TICK)
                .compose(bindUntilEvent(FragmentEvent.DESTROY)) //绑定Fragment生命周期
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mDisposable = disposable)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mDisposable = null;
                    mBinding.btnDialogNegative.performClick();
                })
                .subscribe(aLong -> mBinding.setTick(--curTick));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Null when the ticker has already completed, because doFinally clears the field.
        if (mDisposable != null) mDisposable.dispose();
    }

}
