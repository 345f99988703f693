/*
 * Shows one room's setup, chosen from the "ROOM" extra. A room with getTxLock true gets
 * RoomPasswordFragment, one with only getTxGateway true gets GatewayLockBindFragment, and one with
 * neither gets GatewayBindFragment. When GatewayBindFragment reports done, the activity starts
 * ApartmentChooseGatewayActivity for a result. A returned gateway replaces the content with
 * GatewayLockBindFragment, with needOta set.
 */
package com.syvevan.admin.mvp.apartment.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.ApartmentGateway;
import com.syvevan.admin.bean.ApartmentRoom;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.apartment.bind.GatewayBindFragment;
import com.syvevan.admin.apartment.bind.GatewayLockBindFragment;
import com.syvevan.admin.apartment.bind.RoomPasswordFragment;

public class ApartmentRoomDetailActivity extends BaseTitleActivity implements GatewayBindFragment.OnBindDoneListener {

    private ApartmentRoom room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        room = getIntent().getParcelableExtra("ROOM");

        // A missing room closes the activity before anything reads it.
        if (room == null) {
            ToastUtils.showShort("系统异常");
            finish();
            return;
        }

        setTitleText(room.getName());
        // On recreation the restored fragment is kept, so none is added again.
        if (savedInstanceState != null) return;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (room.getTxLock()) {
            transaction.add(R.id.fragment_container, RoomPasswordFragment.newInstance(room));
            transaction.commit();
            return;
        }

        if (room.getTxGateway()) {
            transaction.add(R.id.fragment_container, GatewayLockBindFragment.newInstance(room.getId(), false));
            transaction.commit();
        } else {
            transaction.add(R.id.fragment_container, GatewayBindFragment.newInstance());
            transaction.commit();
        }
    }

    private void showGatewayFragment(ApartmentGateway gateway, boolean needOta) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replaces without a back-stack entry, so popping the back stack cannot return to
        // GatewayBindFragment.
        transaction.replace(R.id.fragment_container, GatewayLockBindFragment.newInstance(gateway, room.getId(), needOta));
        transaction.commit();
    }

    @Override
    public void onBindDone() {
        Intent intent = new Intent(this, ApartmentChooseGatewayActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches onBindDone; a cancelled picker or a missing gateway leaves the
        // current fragment in place.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                ApartmentGateway gateway = data.getParcelableExtra("GATEWAY");
                if (gateway != null) {
                    showGatewayFragment(gateway, true);
                }
            }
        }
    }
}
