package com.syvevan.admin.lift.inject;

import android.content.Context;

import com.syvevan.admin.bean.Floor;
import com.syvevan.admin.bean.data.CorpCardConfigBean;

import java.util.List;

/**
 * Shows both card configuration and floor lists, plus the super token and an unbound controller.
 */
public interface LiftCardConfigView {
    void showSuperToken(String token);

    void showControllerUnbound();

    Context getContext();

    void showCardConfig(CorpCardConfigBean dataBean);

    void showFloors(List<Floor> floorList);
}
