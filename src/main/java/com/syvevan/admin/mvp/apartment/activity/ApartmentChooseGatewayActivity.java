/*
 * Lets the user pick a gateway for the calling activity. GatewayListFragment reports a click and a
 * confirm dialog follows. Confirming returns the gateway as the "GATEWAY" extra with RESULT_OK and
 * finishes; cancelling keeps the list open.
 */
package com.syvevan.admin.mvp.apartment.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.ApartmentGateway;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.apartment.bind.GatewayListFragment;

public class ApartmentChooseGatewayActivity extends BaseTitleActivity implements GatewayListFragment.OnGatewayClickListener {

    @Override
    public void onGatewayClick(final ApartmentGateway gateway) {
        new AlertDialog.Builder(this)
                .setMessage("确定选择此网关？")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // ApartmentRoomDetailActivity reads this key with getParcelableExtra, so
                        // the gateway must travel as a Parcelable.
                        intent.putExtra("GATEWAY", gateway);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("选择网关");
        // Adds the list only on a fresh start; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, GatewayListFragment.newInstance());
            transaction.commit();
        }
    }
}
