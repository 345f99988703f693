/*
 * Shows a room's password records in ApartmentRoomPasswordFragment, seeded from the
 * PASSWORD_RECORDS and ROOM_ID extras. On Back it returns the fragment's current list to the
 * caller as PASSWORD_RECORDS with RESULT_OK.
 */
package com.syvevan.admin.mvp.apartment.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.apartment.bind.ApartmentRoomPasswordFragment;

import java.util.ArrayList;

public class ApartmentRoomPasswordLogsActivity extends BaseTitleActivity {

    private ApartmentRoomPasswordFragment logsFragment;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("PASSWORD_RECORDS", logsFragment.getPasswords());
        // The result is set before super.onBackPressed, so it is already in place when the
        // activity closes.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("密码生成记录");

        ArrayList passwords = null;
        // -1 is passed on to the fragment when the intent has no ROOM_ID.
        int roomId = -1;

        Intent intent = getIntent();
        if (intent != null) {
            passwords = getIntent().getParcelableArrayListExtra("PASSWORD_RECORDS");
            roomId = getIntent().getIntExtra("ROOM_ID", -1);
        }

        logsFragment = (ApartmentRoomPasswordFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        // Created only when the container is empty; otherwise the restored instance is reused, so
        // getPasswords reads the fragment that is actually on screen.
        if (logsFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            logsFragment = ApartmentRoomPasswordFragment.newInstance(roomId, passwords);
            transaction.add(R.id.fragment_container, logsFragment);
            transaction.commit();
        }
    }
}
