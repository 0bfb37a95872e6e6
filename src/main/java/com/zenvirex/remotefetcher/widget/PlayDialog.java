/*
 * Confirmation dialog for entering a room: it shows the room name, toy name and price, and sends
 * its three buttons to the inherited click handler. An 8-second RxJava ticker lowers the bound
 * tick value once per second. When the ticker ends, or is disposed by dismiss or fragment
 * destruction, it simulates a click on the negative button. setRoom must be called before the view
 * is bound, because afterBindView reads roomBean directly.
 */
package com.zenvirex.remotefetcher.widget;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.LayoutDialogPlayBinding;
import com.zenvirex.remotefetcher.model.RoomBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PlayDialog extends SmartDialog {

    RoomBean roomBean;
    private LayoutDialogPlayBinding mBinding;
    /**
     * Both the starting value shown and the number of one-second ticks.
     */
    private int DEF_TICK = 8;
    Disposable mDisposable;
    private int curTick;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_play;
    }

    @Override
    protected void afterBindView() {
        mBinding = (LayoutDialogPlayBinding) baseDataBinding;
        mBinding.tvDialogTitle.setText(roomBean.getName());
        String toyName = roomBean.getToyName();
        int price = roomBean.getPrice();
        mBinding.tvDialogContent.setText("进入游戏\n" +
                "玩具: " + toyName + "\n" +
                "花费: " + price + "币");

        mBinding.btnDialogNegative.setOnClickListener(this);
        mBinding.btnDialogNeutral.setOnClickListener(this);
        mBinding.btnDialogPositive.setOnClickListener(this);

        // Reset on every bind so each showing starts from 8.
        curTick = DEF_TICK;
        mBinding.setTick(curTick);
        startTick();
    }

    public PlayDialog setRoom(RoomBean roomBean) {
        this.roomBean = roomBean;
        return this;
    }

    public void startTick() {
        // First emission comes after 1 second and take limits it to 8 emissions, so curTick goes 8
        // → 7 → … → 0 over 8 seconds.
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
                .subscribe(aLong -> {
                    mBinding.setTick(--curTick);
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // mDisposable is null once the ticker has finished, so dispose runs only while it is still
        // ticking.
        if (mDisposable != null) mDisposable.dispose();
    }

}
