/*
 * Full-screen, undimmed dialog that counts down 3, 2, 1 and then "Go!", playing one shared
 * animation on the text view for each step. An RxJava interval drives the steps on the main thread
 * and is bound to the fragment's DESTROY event. Each step replaces the animation's listener, and
 * the listener's end callback checks the displayed text. Only when non-digit text finishes
 * animating does it notify the OnFinishListener and dismiss the dialog.
 */
package com.zenvirex.remotefetcher.widget;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.LayoutDialogCountdownBinding;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CountDownDialog extends SmartDialog {

    private int mCountNum = 3;
    private LayoutDialogCountdownBinding mBinding;
    Animation mCountDownAnimation;
    private OnFinishListener mListener;
    /**
     * Next number to display; afterBindView resets it from mCountNum and each tick decrements it
     * until it reaches 0.
     */
    private int currentNum = mCountNum;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_countdown;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once and reused for every step, so the listener set in showCountDown always
        // belongs to this single instance.
        mCountDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.countdown);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Sizing the window to the display's pixel width and height, with dimAmount 0, makes the
        // dialog cover the screen without darkening what lies behind it.
        windowParams.width = getResources().getDisplayMetrics().widthPixels;
        windowParams.height = getResources().getDisplayMetrics().heightPixels;
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
    }

    @Override
    protected void afterBindView() {
        super.afterBindView();
        mBinding = (LayoutDialogCountdownBinding) baseDataBinding;
        // Each showing counts down from the start again.
        currentNum = mCountNum;
        // Emits mCountNum + 1 = 4 values, at 0, 1, 2 and 3 seconds with no initial delay. With
        // currentNum starting at 3 they show 3, 2, 1, and then "Go!" once currentNum has reached
        // 0.
        Observable.intervalRange(0, mCountNum + 1, 0, 1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (currentNum <= 0) {
                        showCountDown("Go!");
                    } else {
                        showCountDown(currentNum--);
                    }
                });
    }

    private void originalCountDown() {
        CountDownTimer ct = new CountDownTimer((mCountNum + 1) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int num = (int) millisUntilFinished / 1000;
                if (num > 1) {
                    showCountDown(num);
                } else {
                    showCountDown("GO!");
                }
            }

            @Override
            public void onFinish() {

            }

        };
        ct.start();
    }

    public CountDownDialog setFinishListener(OnFinishListener listener) {
        mListener = listener;
        return this;
    }

    private void showCountDown(Object num) {
        mBinding.tvCountNum.setText(num + "");
        mBinding.tvCountNum.startAnimation(mCountDownAnimation);
        // Setting the listener after each startAnimation replaces the previous one; the end
        // callback reads whatever text is current when that animation ends.
        mCountDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                String text = mBinding.tvCountNum.getText().toString();
                // Digits mark an intermediate number; only the non-digit "Go!" step ends the
                // countdown, e.g. "2" does nothing while "Go!" fires onFinish.
                if (!TextUtils.isDigitsOnly(text)) {
                    if (mListener != null) mListener.onFinish();
                    // Dismisses only if the dialog is still showing when the final animation ends.
                    if (getDialog().isShowing()) getDialog().dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void onCancel() {
    }

    /**
     * Invoked from the final animation's end callback, before the dialog dismisses itself.
     */
    public interface OnFinishListener {
        /**
         * 倒计时结束后回调
         */
        void onFinish();
    }
}
