/*
 * Declares the three injection entry points that store a presenter on a fragment; each works only
 * if the component's PresenterModule was built with that fragment's view type.
 */
package com.syvevan.admin.apartment.mvp.component;

import com.syvevan.admin.mvp.common.fragment.DetailModFragment;
import com.syvevan.admin.mvp.common.fragment.DetailSendKeyFragment;
import com.syvevan.admin.mvp.common.fragment.SendKeyQrCodeFragment;

public interface FragmentComponent {

    // QrCode
    void injectSendKeyQrCode(SendKeyQrCodeFragment fragment);

    // DetailSend
    void injectDetailSendKey(DetailSendKeyFragment fragment);

    // DetailMod
    void injectDetailMod(DetailModFragment fragment);

}
