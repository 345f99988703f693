/*
 * Shows a QR code for one QrcodeRecord and lets the user save it. initData puts the record's id
 * and validity end as query parameters on qrBaseUrl and renders that text into a bitmap 200 dp
 * wide. initViews shows the bitmap, saveQRCode reads it back from the ImageView, and onDestroy
 * recycles it.
 */
package com.syvevan.admin.mvp.common.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.QrcodeRecord;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.util.QrcodeUtils;

public class ScanQrcodeFragment extends BaseFragment {

    @BindView(R.id.iv_qr_code)
    ImageView mQrCodeView;

    private Bitmap qrBitmap;

    private final String qrBaseUrl = "http://www.keyservice.example/qr";

    /**
     * The empty public constructor lets the system recreate the fragment; the record travels in
     * the arguments set by newInstance.
     */
    public ScanQrcodeFragment() {

    }

    public static ScanQrcodeFragment newInstance(QrcodeRecord qrcodeRecord) {
        Bundle args = new Bundle();
        args.putParcelable("qrcode_record", qrcodeRecord);
        ScanQrcodeFragment fragment = new ScanQrcodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling frees the pixel memory at once, and a recycled bitmap can no longer be drawn,
        // so this is done only when the fragment is destroyed.
        if (qrBitmap != null) {
            qrBitmap.recycle();
        }
        qrBitmap = null;
    }

    @Override
    protected void initData() {
        QrcodeRecord qrcodeRecord = getArguments().getParcelable("qrcode_record");

        String content = qrBaseUrl + "?record_id=" + qrcodeRecord.getId() + "&valid_end=" + qrcodeRecord.getValidEnd();
        qrBitmap = QrcodeUtils.createQrcode(content, ConvertUtils.dp2px(200));
    }

    @Override
    protected void initViews() {
        if (qrBitmap != null) {
            mQrCodeView.setImageBitmap(qrBitmap);
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Reads the bitmap back from the ImageView, so saving depends on initViews having shown it.
     */
    @OnClick(R.id.btn_store)
    public void saveQRCode() {
        // There is nothing to save when no image was set, for example when createQrcode returned
        // null.
        if (mQrCodeView.getDrawable() == null) {
            return;
        }
        Bitmap output = ((BitmapDrawable) mQrCodeView.getDrawable()).getBitmap();
        QrcodeUtils.saveBitmap(getContext(), output);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan_qrcode;
    }


}
