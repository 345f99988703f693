/*
 * Profile screen: it first fills the avatar, name and phone from ZkApplication.currentUser, then
 * loadUserInfo fetches fresh data, which showUser shows and saves both in memory and in the
 * database. Buttons open the about and organization-list screens, check for updates, or log out.
 * Each action that shows progressDialog relies on one of the view callbacks (showUpToDate,
 * showVersion, showContact, showError, showLoggedOut) to dismiss it. A SwitchCorpEvent refreshes
 * the organization name, and exit posts the ExitEvent that MainFragment turns into the login
 * screen.
 */
package com.syvevan.admin.mvp.main.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.User;
import com.syvevan.admin.main.MainComponentImpl;
import com.syvevan.admin.main.MainModule;
import com.syvevan.admin.main.MineView;
import com.syvevan.admin.home.presenter.UserPresenter;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.event.ExitEvent;
import com.syvevan.admin.event.SwitchCorpEvent;
import com.syvevan.admin.mvp.main.activity.AboutUsActivity;
import com.syvevan.admin.mvp.main.activity.BrowserActivity;
import com.syvevan.admin.mvp.main.activity.CorpListActivity;
import com.syvevan.admin.update.UpdateDialog;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements MineView, UpdateDialog.ContractView {

    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_phone)
    TextView mUserPhone;
    @BindView(R.id.current_organization)
    TextView mCorpName;
    @BindView(R.id.version)
    TextView mVersion;

    @Inject
    UserPresenter presenter;

    public MineFragment() {
        // Required empty public constructor
    }

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Updates the shared current user and its database row; insertOrReplace overwrites a row with
     * the same key, so repeated loads leave no duplicates.
     */
    private void saveUser(final User user) {
        ZkApplication.currentUser = user;
        ZkApplication.getDaoSession().insertOrReplace(user);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guarded because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void showNickname(String nickname) {
        progressDialog.dismiss();
        ToastUtils.showShort(nickname);
    }

    @Override
    public void showError(Throwable error) {
        progressDialog.dismiss();
    }

    @Override
    public void showUpToDate() {
        progressDialog.dismiss();
        ToastUtils.showShort("您的app已是最新版本");
    }

    @Override
    public void showLoggedOut() {
        // Finishes the host once the server logout has completed.
        progressDialog.dismiss();
        activity.finish();
    }

    @Override
    public void showUser(User user) {
        // Saves after showing the user, so the shared current user and the database row match the
        // screen.
        Glide.with(activity).load(user.getAvatar()).apply(ZkApplication.glideOptions).into(mUserAvatar);
        mUserName.setText(user.getScreenName());
        mUserPhone.setText(user.getPhone());

        saveUser(user);
    }

    @Override
    protected void initPresenter() {
        // Injects the presenter through a MainModule bound to this view; it must run before
        // initListeners calls loadUserInfo.
        MainComponentImpl.builder()
                .setModule(new MainModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectMineFragment(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fmt_mine;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Requires ZkApplication.currentUser to be set already; these values show until showUser
        // replaces them.
        Glide.with(getContext()).load(ZkApplication.currentUser.getAvatar()).apply(ZkApplication.glideOptions).into(mUserAvatar);
        mUserName.setText(ZkApplication.currentUser.getScreenName());
        mUserPhone.setText(ZkApplication.currentUser.getPhone());
        // The version label is a fixed string and is not read from the package.
        mVersion.setText("v2.3.0");
        mCorpName.setText(ZkApplication.currentCorpName);
    }

    @OnClick(R.id.enter_about_us)
    public void enterAboutUs() {
        startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @OnClick(R.id.enter_corp_list)
    public void enterCorpList() {
        startActivity(new Intent(activity, CorpListActivity.class));
    }

    @OnClick(R.id.exit)
    public void exit() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        builder.setTitle("确认退出");
        builder.setMessage("是否确定退出当前账号？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                progressDialog.setMessage("正在退出...");
                progressDialog.show();
                // On the main thread EventBus calls MAIN-mode subscribers straight away, so
                // MainFragment has started login and finished the host before logout is requested.
                EventBus.getDefault().post(new ExitEvent());
                presenter.logout();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @Override
    protected void initListeners() {
        presenter.loadUserInfo();
    }

    @Override
    public void showVersion(UpdateDialog.ContractInjector injector) {
        progressDialog.dismiss();
        // Closes the check-update progress dialog before the update dialog opens.
        injector.attach(this).build().show();
    }

    @Override
    public void onStatusChanged(boolean success, UpdateDialog.ContractCallback error) {

    }

    @OnClick(R.id.check_update)
    public void checkUpdate() {
        // The progress dialog stays up until the presenter reports back through showUpToDate,
        // showVersion, showContact or showError.
        progressDialog.setMessage("检查更新……");
        progressDialog.show();
        presenter.checkUpdate();
    }

    @Override
    public void showContact(String showUrl, String msg) {
        // Closes any progress dialog before showing the message with a button that opens the
        // address in BrowserActivity.
        progressDialog.dismiss();
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(activity, BrowserActivity.class);
                        intent.putExtra("url", showUrl);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchCorp(SwitchCorpEvent event) {
        mCorpName.setText(ZkApplication.currentCorpName);
    }
}
