/*
 * Edit form for the name of a property, parking space, dorm room or apartment room; for property
 * it also covers the code and description. Each factory stores a codename and the item parcel in
 * the arguments. initData unpacks the item into id, name and labels, initViews fills the form, and
 * modInfo validates the new name and asks the injected presenter to save it. Results come back
 * through the KeyListView callbacks: showSaved returns the new name to the host with RESULT_OK,
 * and showSaveFailed only hides the progress dialog.
 */
package com.syvevan.admin.mvp.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.apartment.mvp.component.DaggerFragmentComponent;
import com.syvevan.admin.apartment.mvp.component.KeyListView;
import com.syvevan.admin.apartment.mvp.component.PresenterModule;
import com.syvevan.admin.mvp.key.send.ItemEditPresenter;
import com.syvevan.admin.bean.ApartmentRoom;
import com.syvevan.admin.bean.Dorm;
import com.syvevan.admin.bean.Parking;
import com.syvevan.admin.bean.Property;
import com.syvevan.admin.core.BaseFragment;

/**
 * 修改门禁、公寓房间、寝室房间、车位的信息
 * 根据codename进行区分子类型
 */


public class DetailModFragment extends BaseFragment implements KeyListView {

    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_des)
    EditText mEditDes;
    @BindView(R.id.des_layout)
    LinearLayout mDesLayout;
    @BindView(R.id.index_code)
    EditText mEditCode;
    @BindView(R.id.edit_info)
    TextView mEditInfo;
    @BindView(R.id.info_name)
    TextView mInfoName;
    @BindView(R.id.label_des)
    TextView mLabelDes;

    private String codename;
    private Property property;
    private Parking parking;
    private ApartmentRoom apartmentRoom;
    private Dorm dorm;
    /**
     * Stored as a string for every kind; the apartment room id goes through String.valueOf.
     */
    private String id;

    /**
     * The original name. modInfo compares input against it, so an unchanged name is refused before
     * any request is sent.
     */
    private String name;

    /**
     * Set only for the property kind, and it holds the label text for the description row, not the
     * item's description. Its being non-empty is what makes initViews show that row.
     */
    private String description;
    private String title;
    private String nameLabel;

    /**
     * Filled by the Dagger component's injectDetailMod call in initPresenter. It must be set
     * before modInfo runs.
     */
    ItemEditPresenter presenter;

    /**
     * 公寓-房间信息编辑
     */
    public static DetailModFragment newApartmentRoomInstance(String codename, ApartmentRoom room) {

        // Stored under "apartmentRoom", the key initData reads when the codename is "apt". The
        // caller must therefore pass "apt" for this parcel to be picked up.
        Bundle args = new Bundle();
        args.putString("codename", codename);
        args.putParcelable("apartmentRoom", room);
        DetailModFragment fragment = new DetailModFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 寝室-房间信息编辑
     */
    public static DetailModFragment newDormInstance(String codename, Dorm dorm) {
        Bundle args = new Bundle();
        args.putString("codename", codename);
        args.putParcelable("dorm", dorm);
        DetailModFragment fragment = new DetailModFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 车位信息编辑
     */
    public static DetailModFragment newParkingInstance(String codename, Parking parking) {
        Bundle args = new Bundle();
        args.putString("codename", codename);
        args.putParcelable("parking", parking);
        DetailModFragment fragment = new DetailModFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 门禁信息编辑
     */
    public static DetailModFragment newPropertyInstance(String codename, Property property) {
        Bundle args = new Bundle();
        args.putString("codename", codename);
        args.putParcelable("property", property);
        DetailModFragment fragment = new DetailModFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showSaveFailed() {
        // Only the dialog is dismissed; the form and the entered text stay in place, so the user
        // can try again.
        progressDialog.dismiss();
    }

    @Override
    protected void initData() {
        codename = getArguments().getString("codename");
        // The codename must match the factory that was used, for example "dorms" with
        // newDormInstance, because each case reads only its own parcel key and calls getters on
        // it.
        switch (codename) {
            case "property":
                property = getArguments().getParcelable("property");
                id = property.getId();
                name = property.getName();
                title = "编辑门禁信息";
                // Only the property case sets description; the other cases leave it null, which
                // hides the description row.
                description = "门禁描述";
                nameLabel = "门禁名称";
                break;
            case "parking":
                parking = getArguments().getParcelable("parking");
                id = parking.getId();
                name = parking.getName();
                title = "编辑车位信息";
                nameLabel = "车位名称";
                break;
            case "dorms":
                dorm = getArguments().getParcelable("dorm");
                id = dorm.getId();
                name = dorm.getName();
                title = "编辑寝室房间信息";
                nameLabel = "寝室名称";
                break;
            case "apt":
                apartmentRoom = getArguments().getParcelable("apartmentRoom");
                id = String.valueOf(apartmentRoom.getId());
                name = apartmentRoom.getName();
                title = "编辑公寓房间信息";
                nameLabel = "公寓房间名称";
                break;
        }
    }

    @Override
    protected void initViews() {
        mEditInfo.setText(title);
        mInfoName.setText(nameLabel);
        mEditName.setText(name);
        // The description row is made visible only for property. For the other kinds the row keeps
        // the visibility set in the layout.
        if (!TextUtils.isEmpty(description)) {
            mDesLayout.setVisibility(View.VISIBLE);
            mLabelDes.setText(description);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_mod;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initPresenter() {
        DaggerFragmentComponent.builder()
                .module(new PresenterModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectDetailMod(this);
    }

    @OnClick(R.id.btn_mod)
    public void modInfo() {
        String nameNew = mEditName.getText().toString().trim();
        if (TextUtils.isEmpty(nameNew)) {
            ToastUtils.showShort("名称不能为空");
            return;
        }

        // The trimmed input is checked against the original name. For example, with name "A101",
        // input " A101 " trims to "A101" and is refused, so changing only the code or description
        // is not enough to save.
        if (nameNew.equals(name)) {
            ToastUtils.showShort("请输入新的名称");
            return;
        } else {
            progressDialog.setMessage("正在修改信息...");
            progressDialog.show();
            // Property sends the name, code and description. All other codenames except "apt" send
            // the codename, id, name and code, so the presenter can tell the kinds apart. For
            // "apt" no request is made.
            switch (codename) {
                case "property":
                    presenter.editItem(id, nameNew, mEditCode.getText().toString(), mEditDes.getText().toString());
                    break;
                case "apt":
                    break;
                default:
                    presenter.editItemWithCode(codename, id, nameNew, mEditCode.getText().toString());
                    break;
            }

        }
    }

    @Override
    public void showSaved() {
        progressDialog.dismiss();
        ToastUtils.showShort("信息修改成功");
        Intent intent = new Intent();
        // The extra carries the field's current text without trimming, unlike the trimmed name
        // sent in modInfo.
        intent.putExtra("name_new", mEditName.getText().toString());
        // RESULT_OK lets the launching screen read "name_new" in its result callback, and then the
        // host activity closes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
