/*
 * Dialog that turns the text set through setImage into a QR code bitmap with UtilsQRCode when the
 * view is bound, and shows it in the image view.
 */
package com.zenvirex.remotefetcher.widget;

import android.graphics.Bitmap;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.LayoutDialogQrcodeBinding;
import com.zenvirex.remotefetcher.util.UtilsQRCode;

public class QrCodeDialog extends SmartDialog {

    LayoutDialogQrcodeBinding mBinding;
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_qrcode;
    }

    @Override
    protected void afterBindView() {
        mBinding = (LayoutDialogQrcodeBinding) baseDataBinding;
        Bitmap qrCode = UtilsQRCode.getQRCode(url);
        mBinding.ivTestQrcode.setImageBitmap(qrCode);
    }

    /**
     * Must be called before the view is bound; the string is stored as given and only read in
     * afterBindView.
     */
    public QrCodeDialog setImage(String url) {
        this.url = url;
        return this;
    }
}
