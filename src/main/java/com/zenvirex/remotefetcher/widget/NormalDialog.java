/*
 * Dialog on the normal layout whose title and body are filled with fixed text as soon as the
 * binding is available; it registers no click listeners of its own.
 */
package com.zenvirex.remotefetcher.widget;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.LayoutDialogNormalBinding;

/**
 * Fragment对话框
 */
public class NormalDialog extends SmartDialog {

    private LayoutDialogNormalBinding mBinding;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_normal;
    }

    @Override
    protected void afterBindView() {
        mBinding = (LayoutDialogNormalBinding) baseDataBinding;
        mBinding.tvDialogTitle.setText("标题");
        mBinding.tvDialogContent.setText("内容内容内容内容内容内容\n" +
                "内容内容内容内容内容内容\n" +
                "内容内容内容内容内容内容\n");
    }

}
