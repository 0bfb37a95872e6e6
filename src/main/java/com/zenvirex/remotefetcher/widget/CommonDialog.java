/*
 * SmartDialog subclass whose layout resource is chosen at runtime through the chainable
 * setLayoutId; getLayoutId returns -1 until that setter has been called.
 */
package com.zenvirex.remotefetcher.widget;

import android.support.annotation.LayoutRes;

public class CommonDialog extends SmartDialog {

    private int layoutId = -1;

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    public CommonDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

}
