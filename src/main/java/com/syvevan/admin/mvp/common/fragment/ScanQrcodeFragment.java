package com.syvevan.admin.mvp.common.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.R2;
import com.syvevan.admin.bean.QrcodeRecord;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.util.QrcodeUtils;

/**
 * Shows a QR code for one QrcodeRecord and can save it as an image.
 */
public class ScanQrcodeFragment extends BaseFragment {

    @BindView(R2.id.iv_qr_code)
    ImageView mQrCodeView;

    private Bitmap qrBitmap;

    private final String qrBaseUrl = "http://www.keyservice.example/qr";

    public ScanQrcodeFragment() {

    }

    public static ScanQrcodeFragment newInstance(QrcodeRecord qrcodeRecord) {
        Bundle args = new Bundle();
        args.putParcelable("qrcode_record", qrcodeRecord);
        ScanQrcodeFragment fragment = new ScanQrcodeFragment();
        fragment.M3(args);
        return fragment;
    }

    /**
     * Frees the bitmap's pixel memory and drops the reference, so a recycled bitmap is never shown
     * again.
     */
    @Override
    public void L2() {
        super.L2();
        if (qrBitmap != null) {
            qrBitmap.recycle();
        }
        qrBitmap = null;
    }

    @Override
    protected void c4() {
        QrcodeRecord qrcodeRecord = N1().getParcelable("qrcode_record");

        // Content is the base address followed by the record id and end time as query parameters.
        // For example, id 42 gives "?record_id=42&valid_end=" plus getValidEnd().
        String content = qrBaseUrl + "?record_id=" + qrcodeRecord.getId() + "&valid_end=" + qrcodeRecord.getValidEnd();
        // 200dp converted to pixels for this screen, for example 600px at 3x density.
        qrBitmap = QrcodeUtils.createQrcode(content, ConvertUtils.dp2px(200));
    }

    /**
     * The image is set only when a bitmap was built.
     */
    @Override
    protected void e4() {
        if (qrBitmap != null) {
            mQrCodeView.setImageBitmap(qrBitmap);
        }
    }

    @Override
    protected void f4() {

    }

    /**
     * Reads the bitmap back from the ImageView, so saving depends on e4 having shown it.
     */
    @OnClick(R2.id.btn_store)
    public void saveQRCode() {
        Bitmap output = ((BitmapDrawable) mQrCodeView.getDrawable()).getBitmap();
        QrcodeUtils.saveBitmap(a(), output);
    }

    @Override
    protected void g4() {

    }

    @Override
    protected int a4() {
        return R.layout.fragment_scan_qrcode;
    }


}
