/*
 * Card-sender detail screen: it reads the CardSender from the "CARD_SENDER" extra and first shows
 * a CardSenderConnectFragment. When that fragment reports a ready reader through
 * onCardReaderReady, the container is replaced with the issuing screen, chosen by the current
 * corp's allow_send_card setting and the Bluetooth device name. The delete button confirms, then
 * calls lockRemovePresenter.removeCardSender, and the showCardSenderRemoved callback returns
 * RESULT_OK and closes. The presenter is injected at the end of onCreate, so deletion works only
 * after onCreate has finished.
 */
package com.syvevan.admin.mvp.property.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.brarolia.library.module.Device;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.CardSender;
import com.syvevan.admin.bean.Settings;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.di.component.BaseView;
import com.syvevan.admin.di.component.PropertyComponentImpl;
import com.syvevan.admin.di.component.ViewModule;
import com.syvevan.admin.di.presenter.LockRemovePresenter;
import com.syvevan.admin.mvp.property.fragment.CardSenderConnectFragment;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailFragment;
import com.syvevan.admin.mvp.property.fragment.SendCardFragment;

public class PropertySendCardDetailActivity extends BaseTitleActivity implements BaseView, CardSenderConnectFragment.CardSenderListener {


    private CardSender cardSender;
    /**
     * Created once and reused; each show builds a new dialog from the latest title and message.
     */
    private AlertDialog.Builder builder;
    /**
     * Last reader handed to an issuing screen, used to drop repeat ready callbacks for the same
     * reader.
     */
    private String lastReaderName;
    /**
     * Snapshot of the corp settings loaded in onCreate; changes made later are not seen by this
     * screen.
     */
    private Settings settings;

 
    /**
     * Package-private so SendCardDetailBinder in the same package can assign it; null until
     * injection runs at the end of onCreate.
     */
    LockRemovePresenter lockRemovePresenter;

    private void showDeleteConfirm() {
        new AlertDialog.Builder(this).setMessage("是否删除当前发卡器？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id comes from the intent's CardSender; success is reported back
                        // through showCardSenderRemoved.
                        lockRemovePresenter.removeCardSender(cardSender.getId());
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void showCardSenderRemoved() {
        ToastUtils.showShort("发卡器删除成功");
        // RESULT_OK lets the calling screen know this sender no longer exists.
        setResult(RESULT_OK);
        finish();
    }

 

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("发卡器");

        setRightTextButton("删除发卡器", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteConfirm();
            }
        });

        // Read on every creation, including recreation, because the delete action and later
        // fragments need it even when the connect fragment is restored rather than re-added.
        cardSender = (CardSender) getIntent().getParcelableExtra("CARD_SENDER");

        if (savedInstanceState == null) {
            CardSenderConnectFragment cardSenderConnectFragment = CardSenderConnectFragment.newInstance(cardSender);

            FragmentTransaction addFragmentTransaction = fragmentManager.beginTransaction();
            addFragmentTransaction.add(R.id.fragment_container, cardSenderConnectFragment);
            addFragmentTransaction.commit();
        }


        // Keeps the display on while a reader connects and cards are issued.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Loads the current corp by ZkApplication.currentCorpId and keeps only its Settings.
        settings  = ZkApplication.getDaoSession().getCorpDao().load(ZkApplication.currentCorpId).getSettings();


        //Dagger注入
        PropertyComponentImpl.builder()
                .module(new ViewModule(this))
                .appComponent(ZkApplication.getInstance(this).getAppComponent())
                .build()
                .injectSendCardDetailActivity(this);
    }

    /**
     * Posts to the UI thread so device callbacks on other threads can raise dialogs.
     */
    public void showMessageDialog(final String str, final String str2) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (builder == null) {
                    builder = new AlertDialog.Builder(PropertySendCardDetailActivity.this);
                }
                builder.setTitle(str).setMessage(str2).setPositiveButton("确定", null).show();
            }
        });
    }

    @Override
    public Context getContext() {
        // Gives BaseView callers this activity as their Context.
        return this;
    }

    @Override
    public void onCardReaderReady(String readerName, Device device) {
        // A null name, or the same name twice in a row, is ignored: if "ISCB-1" reports ready
        // twice, only the first replaces the container, while a different reader name replaces it
        // again.
        if (readerName == null || readerName.equals(lastReaderName)) return;
        lastReaderName = readerName;

        // When sending is allowed, only a device whose Bluetooth name contains "ISCB" gets
        // SendCardFragment; any other name gets the incompatibility dialog and the connect screen
        // stays.
        if (settings.isAllow_send_card()) {
            if (device.getBluetoothDevice().getName().contains("ISCB")) {
                SendCardFragment sendCardFragment = SendCardFragment.newInstance(cardSender, device);
                FragmentTransaction addFragmentTransaction2 = fragmentManager.beginTransaction();
                // replace drops the connect fragment so only one issuing screen occupies
                // fragment_container.
                addFragmentTransaction2.replace(R.id.fragment_container, sendCardFragment);
                addFragmentTransaction2.commit();
            } else {
                showMessageDialog("发卡器不兼容", "发卡器版本不支持设备组方式发卡,请更换发卡器尝试");
            }
        } else {
            // When sending is not allowed, the detail fragment receives the reader name and device
            // whatever the device's name.
            PropertySendCardDetailFragment mfragment = PropertySendCardDetailFragment.newInstance(cardSender, readerName, device);
            FragmentTransaction addFragmentTransaction = fragmentManager.beginTransaction();
            addFragmentTransaction.replace(R.id.fragment_container, mfragment);
            addFragmentTransaction.commit();
        }
    }
}
