/*
 * Receives floor lists and card configuration; the component hands it to CardConfigPresenter.
 */
package com.syvevan.admin.lift.inject;

import android.content.Context;

import com.syvevan.admin.bean.Floor;
import com.syvevan.admin.bean.data.CorpCardConfigBean;

import java.util.List;

public interface LiftControllerView {
    Context getContext();

    void showFloors(List<Floor> floorList);

    void showCardConfig(CorpCardConfigBean dataBean);
}
