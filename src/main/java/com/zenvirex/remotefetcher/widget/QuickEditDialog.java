/*
 * Single-field edit dialog, optionally prefilled through setInitText. The positive button trims
 * the input and rejects an empty result with a toast, leaving the dialog open. Otherwise it passes
 * the trimmed text to the DataChangedListener and dismisses. Any other click, including the
 * negative button, only dismisses.
 */
package com.zenvirex.remotefetcher.widget;

import android.view.View;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.LayoutDialogEditBinding;
import com.zenvirex.remotefetcher.util.SmartToast;

public class QuickEditDialog extends SmartDialog {

    private LayoutDialogEditBinding mBinding;
    private DataChangedListener dataChangedListener;
    private String initText;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_edit;
    }

    @Override
    protected void afterBindView() {
        mBinding = (LayoutDialogEditBinding) baseDataBinding;
        // A null or empty initial text leaves the field as the layout defines it.
        if (initText != null && !initText.isEmpty()) {
            mBinding.etDialogEdit.setText(initText);
        }
        mBinding.btnDialogPositive.setOnClickListener(this);
        mBinding.btnDialogNegative.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the positive button has a case; every other id falls through to dismiss below.
        switch (v.getId()) {
            case R.id.btn_dialog_positive: {
                String name = mBinding.etDialogEdit.getText().toString().trim();
                // Whitespace-only input counts as empty, e.g. "   " trims to "".
                if (name.isEmpty()) {
                    SmartToast.showCancelableToast("昵称不合法!");
                    // Returning here skips dismiss, so the user can correct the name.
                    return;
                }
                if (dataChangedListener != null) dataChangedListener.onChanged(name);
            }
        }
        dismiss();
    }

    public QuickEditDialog setInitText(String text) {
        this.initText = text;
        return this;
    }

    public QuickEditDialog setDataChangedListener(DataChangedListener listener) {
        this.dataChangedListener = listener;
        return this;
    }

    public interface DataChangedListener {
        void onChanged(String name);
    }
}
