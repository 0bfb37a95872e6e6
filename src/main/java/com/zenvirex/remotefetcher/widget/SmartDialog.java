/*
 * A DialogFragment base whose settings come from the nested DialogBuilder: create instantiates the
 * subclass by reflection and writes the builder's values straight into its private fields before
 * the fragment is shown. Once shown, onCreateDialog applies outside-touch cancelling and the
 * transparent background, onCreateView inflates the subclass layout through data binding and calls
 * afterBindView, and onStart sizes the window. A click routed to the dialog goes to the builder's
 * listener first and then closes the dialog, and show uses the fragment manager handed to the
 * builder.
 */
package com.zenvirex.remotefetcher.widget;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;

/**
 * 对话框基类: 子类给出布局 (getLayoutId), 在 afterBindView 中通过 baseDataBinding 取得自己的绑定类.
 * 按钮点击默认交给 DialogBuilder.setListener 设置的监听器, 然后关闭对话框.
 * 实例由 DialogBuilder.create(Class) 通过反射创建并配置.
 */
public abstract class SmartDialog extends RxDialogFragment implements View.OnClickListener {

    /**
     * The runtime subclass's simple name, which show also uses as the fragment tag, so two dialogs
     * of one class share a tag.
     */
    protected String TAG = this.getClass().getSimpleName();

    /**
     * 由 getLayoutId 的布局生成的绑定, afterBindView 之前赋值.
     */
    protected ViewDataBinding baseDataBinding;

    private FragmentManager fragmentManager;
    private View.OnClickListener listener;
    /**
     * Copied in by DialogBuilder.create and read only in onCreateDialog, so a change after the
     * dialog is built does not reach the open one.
     */
    private boolean transparent = false;
    private boolean canceledOnTouchOutside = true;
    /**
     * 像素; 0 表示使用布局自身的大小.
     */
    private int width = 0;
    /**
     * Same rule as width: when both are 0 or less the window keeps the layout's size, and when
     * only width is set this side becomes WRAP_CONTENT in onStart.
     */
    private int height = 0;

    /**
     * 对话框布局 id.
     */
    public abstract int getLayoutId();

    /**
     * baseDataBinding 赋值后调用, 子类在这里取绑定并设置视图.
     */
    protected void afterBindView() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        // The background is replaced only when asked for and when the dialog has a window;
        // otherwise the theme's background stays.
        if (transparent && window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // A layout id of 0 or less falls back to the plain fragment view, so baseDataBinding is
        // not assigned and afterBindView is not called.
        if (layoutId <= 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment system adds the returned root to the dialog
        // itself.
        baseDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        // Runs before the root is returned and before onStart, so a subclass can set up its views
        // here while the window is not yet sized.
        afterBindView();
        return baseDataBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // There is nothing to size when the fragment shows no dialog or the dialog has no window.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        // Sizing applies when either side is set, and an unset side becomes WRAP_CONTENT: width
        // 600 and height 0 give a 600 px wide window that wraps its content vertically.
        if (width > 0 || height > 0) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * 按钮点击: 先交给监听器, 然后关闭对话框.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        // dismiss runs whether or not a listener was set, so every view that uses this fragment as
        // its click listener closes the dialog.
        dismiss();
    }

    /**
     * 用 DialogBuilder 设置的 FragmentManager 显示对话框.
     */
    public void show() {
        // Without a fragment manager from the builder or setSupportFragmentManager, show does
        // nothing.
        if (fragmentManager == null) {
            return;
        }
        show(fragmentManager, TAG);
    }

    /**
     * 计时器等在界面销毁时也会调用 dismiss, 所以允许状态丢失; 从未显示过的对话框不做处理.
     */
    @Override
    public void dismiss() {
        // getFragmentManager is null while the fragment is not added, so dismissing a dialog that
        // was never shown, or was already removed, is skipped.
        if (getFragmentManager() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setSupportFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 对话框的构建器, create 通过反射生成对话框类的实例并应用这里的设置.
     */
    public static class DialogBuilder {

        /**
         * Used only by dip2px to read the screen density.
         */
        private Context context;
        private boolean noTitle = false;
        private boolean transparent = false;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int width = 0;
        private int height = 0;
        private View.OnClickListener listener;
        private FragmentManager fragmentManager;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setNoTitle(boolean noTitle) {
            this.noTitle = noTitle;
            return this;
        }

        public DialogBuilder setTransparent(boolean transparent) {
            this.transparent = transparent;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * 宽度, 像素.
         */
        public DialogBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * 高度, 像素.
         */
        public DialogBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * 宽度, dp.
         */
        public DialogBuilder setWidthDip(float widthDip) {
            // Shares the width field with setWidth, so whichever of the two is called last wins.
            this.width = dip2px(widthDip);
            return this;
        }

        /**
         * 高度, dp.
         */
        public DialogBuilder setHeightDip(float heightDip) {
            // Shares the height field with setHeight; the last call wins.
            this.height = dip2px(heightDip);
            return this;
        }

        public DialogBuilder setListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogBuilder setSupportFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        /**
         * Every setter must be called before this, since the values are copied once into the new
         * dialog.
         */
        public <T extends SmartDialog> T create(Class<T> clazz) throws IllegalAccessException, java.lang.InstantiationException {
            // newInstance needs an accessible no-argument constructor in the subclass, and throws
            // otherwise.
            T dialog = clazz.newInstance();
            SmartDialog d = dialog;
            if (noTitle) {
                // setStyle takes effect only before the dialog is created, which holds here
                // because the fragment is not yet shown.
                d.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            }
            d.setCancelable(cancelable);
            // As a nested class the builder writes the private fields directly.
            d.transparent = transparent;
            d.canceledOnTouchOutside = canceledOnTouchOutside;
            d.width = width;
            d.height = height;
            d.listener = listener;
            d.fragmentManager = fragmentManager;
            return dialog;
        }

        private int dip2px(float dip) {
            float density = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel: 33.3
            // dp at density 3 gives 99.9 + 0.5 = 100.4, so 100 px.
            return (int) (dip * density + 0.5f);
        }
    }
}
