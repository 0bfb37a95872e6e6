/*
 * Dialog on the test layout that sets its tvTest text view to a fixed string; it registers no
 * click listeners.
 */
package com.zenvirex.remotefetcher.widget;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.LayoutDialogTestBinding;

public class TestDialog extends SmartDialog {

    private LayoutDialogTestBinding mBinding;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_test;
    }

    @Override
    protected void afterBindView() {
        mBinding = (LayoutDialogTestBinding) baseDataBinding;
        mBinding.tvTest.setText("sdssds");
    }

}
