/*
 * Binds mQrCodeView and sends btn_store clicks to saveQRCode, keeping the button so unbind can
 * remove its listener. unbind nulls both, and a second call throws because target is already null.
 */
package com.syvevan.admin.mvp.common.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class ScanQrcodeFragment_ViewBinding implements Unbinder {
  private ScanQrcodeFragment target;

  private View saveQrView;

  public ScanQrcodeFragment_ViewBinding(final ScanQrcodeFragment target, View source) {
    this.target = target;

    target.mQrCodeView = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mQrCodeView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_store, "method 'saveQRCode'");
    saveQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveQRCode();
      }
    });
  }

  @Override
  public void unbind() {
    ScanQrcodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrCodeView = null;

    // Removing the listener drops the button's reference to the fragment held through target.
    saveQrView.setOnClickListener(null);
    saveQrView = null;
  }
}
