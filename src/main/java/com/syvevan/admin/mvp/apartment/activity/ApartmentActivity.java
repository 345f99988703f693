/*
 * Hosts the apartment tab fragment and routes the title bar's add button by tab. Tab 0 opens a
 * dialog for naming a new room under the selected room filter, and any other tab opens
 * ApartmentAddGatewayActivity. The tab fragment is first looked up in the container and only
 * created and added when absent, so a recreated activity reuses the restored instance.
 */
package com.syvevan.admin.mvp.apartment.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.apartment.bind.ApartmentTabFragment;

public class ApartmentActivity extends BaseTitleActivity {

    /**
     * Holds the ApartmentTabFragment, not a presenter class; both the add button and the room
     * dialog call into it.
     */
    private ApartmentTabFragment presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("公寓管理");

        setRightTextButton("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads presenter when the click happens; it is assigned further down in onCreate,
                // before any click can arrive.
                if (presenter.getCurrentTab() == 0) {
                    showAddRoomDialog();
                } else {
                    Intent intent = new Intent(ApartmentActivity.this, ApartmentAddGatewayActivity.class);
                    startActivity(intent);
                }
            }
        });

        presenter = (ApartmentTabFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        if (presenter == null) {
            presenter = ApartmentTabFragment.newInstance();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, presenter);
            transaction.commit();
        }
    }

    private void showAddRoomDialog() {
        final String filter = presenter.getRoomFilter();

        // A null or empty filter means no selection has been made, so a toast asks for one instead
        // of opening the dialog.
        if (filter != null && filter.length() > 0) {

            final View customView = View.inflate(this, R.layout.layout_dialog_create_apartment_address, null);
            final EditText etInputAddress = customView.findViewById(R.id.et_input_address_1);
            etInputAddress.setVisibility(View.GONE);
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("新建房间：" + filter)
                    .setView(customView)
                    .setCancelable(false)
                    .setPositiveButton("确定", null)
                    .setNegativeButton("取消", null).create();
            dialog.show();
            // The positive listener is replaced after show(), when getButton can return the
            // button. Because of this, an empty name keeps the dialog open instead of dismissing
            // it on click.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditText editText = customView.findViewById(R.id.et_input_address);
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        presenter.updateRoomFilter(editText.getText().toString(), etInputAddress.getText().toString());
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort("名称不能为空");
                    }
                }
            });
        } else {
            ToastUtils.showShort("请先选择楼层");
        }

    }
}
