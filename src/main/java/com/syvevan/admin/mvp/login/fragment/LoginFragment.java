/*
 * Collects a phone number and password, checks them locally and, only if they pass, shows the
 * shared progress dialog and passes them to the injected presenter. The presenter answers through
 * the view callbacks: on success the main screen opens and the hosting activity finishes; dismiss
 * closes the dialog. The base fragment drives setup through the layout id and the view, data,
 * listener and presenter hooks, and initPresenter builds the component that fills the presenter
 * field.
 */
package com.syvevan.admin.mvp.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.login.LoginComponentImpl;
import com.syvevan.admin.login.LoginModule;
import com.syvevan.admin.login.LoginView;
import com.syvevan.admin.login.presenter.LoginPresenter;
import com.syvevan.admin.mvp.main.activity.MainActivity;

public class LoginFragment extends BaseFragment implements LoginView {
    /**
     * Package-private so the injector in this package can assign it; it stays null until the
     * injection in initPresenter runs, so login must not be reached before then.
     */
    LoginPresenter presenter;
    @BindView(R.id.phone)
    EditText mPhoneEdit;
    @BindView(R.id.password)
    EditText mPasswordEdit;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    public LoginFragment() {
    }

    /**
     * Checks run in order and stop at the first failure with a single toast: empty phone, then
     * empty password, then password length outside 6 to 16 inclusive, so a 5- or 17-character
     * password is rejected while 6 and 16 are accepted.
     */
    private boolean validateCredentials(String mobile, String password) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("手机号不能为空");
            return false;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("密码不能为空");
            return false;
        } else if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showShort("密码必须大于6位且小于16位");
            return false;
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLoginSuccess() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void dismiss() {
        progressDialog.dismiss();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // Formats the app's version name into the zk_version string resource for the label.
        tvVersion.setText(String.format(getString(R.string.zk_version), AppUtils.getAppVersionName()));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initPresenter() {
        LoginComponentImpl.builder()
                .setModule(new LoginModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectLoginFragment(this);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        String mobile = mPhoneEdit.getText().toString();
        String password = mPasswordEdit.getText().toString();
        if (validateCredentials(mobile, password)) {
            progressDialog.setMessage("正在登录中...");
            progressDialog.show();
            presenter.login(mobile, password);
        }
    }
}
