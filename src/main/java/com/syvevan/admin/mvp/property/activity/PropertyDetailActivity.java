/*
 * Shows one Property, taken from the "property" intent extra, in a PropertyDetailFragment titled
 * with its name. The "换锁" button asks for confirmation, then starts AddLockActivity for a result
 * with the property and type 1. When that activity returns RESULT_OK for request 0xca, this screen
 * closes too.
 */
package com.syvevan.admin.mvp.property.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.Property;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.lock.activity.AddLockActivity;
import com.syvevan.admin.mvp.property.fragment.PropertyDetailFragment;

public class PropertyDetailActivity extends BaseTitleActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Property property = (Property) getIntent().getParcelableExtra("property");
        // Without the extra the screen cannot be built, so it shows param_error and closes.
        if (property == null) {
            ToastUtils.showShort(R.string.param_error);
            finish();
            // Returning stops the title, button and fragment setup from running on a finishing
            // activity.
            return;
        }

        setTitleText(property.getName());
        setRightTextButton("换锁", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(PropertyDetailActivity.this)
                        .setTitle("确认你已经做好全部准备?")
                        .setMessage("门禁设备若已发放过门禁卡，在换锁前需要进行处理，否则已发放卡将无法正常开锁。换锁操作影响较大，请谨慎操作。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent2 = new Intent(PropertyDetailActivity.this, AddLockActivity.class);
                                intent2.putExtra("codename","property");
                                // The anonymous listener captures the local property, so the same
                                // object shown here is what the lock screen receives.
                                intent2.putExtra("property", property);
                                intent2.putExtra("type", 1);
                                // 0xca is the request code that onActivityResult matches below.
                                startActivityForResult(intent2, 0xca);
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });

        if (savedInstanceState == null) {
            PropertyDetailFragment propertyDetailFragment = PropertyDetailFragment.newInstance(property);
            FragmentTransaction addFragmentTransaction = fragmentManager.beginTransaction();
            addFragmentTransaction.add(R.id.fragment_container, propertyDetailFragment);
            addFragmentTransaction.commit();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling, or any other request code, leaves this screen open.
        if (requestCode == 0xca && resultCode == RESULT_OK) {
            finish();
        }
    }
}
