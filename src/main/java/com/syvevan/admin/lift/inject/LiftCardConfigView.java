package com.syvevan.admin.lift.inject;

import android.content.Context;

import com.syvevan.admin.bean.Floor;
import com.syvevan.admin.bean.data.CorpCardConfigBean;

import java.util.List;

/**
 * Shows both card configuration and floor lists, plus a message or a load error.
 */
public interface LiftCardConfigView {
    void showMessage(String message);

    void showLoadError();

    Context getContext();

    void showCardConfig(CorpCardConfigBean dataBean);

    void showFloors(List<Floor> floorList);
}
