/*
 * Top-up dialog that binds its layout and routes the negative and positive buttons to this dialog
 * as click listener, so both clicks are handled by the inherited onClick.
 */
package com.zenvirex.remotefetcher.widget;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.LayoutDialogTopUpBinding;

public class TopUpDialog extends SmartDialog {

    private LayoutDialogTopUpBinding mBinding;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_top_up;
    }

    @Override
    protected void afterBindView() {
        mBinding = (LayoutDialogTopUpBinding) baseDataBinding;
        mBinding.btnDialogNegative.setOnClickListener(this);
        mBinding.btnDialogPositive.setOnClickListener(this);
    }

}
