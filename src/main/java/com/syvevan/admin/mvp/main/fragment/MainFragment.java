/*
 * Home screen that lists the management modules of the current organization and opens the matching
 * activity when one is tapped. The presenter loads organization info and calls back showModules,
 * which keeps only codenames this screen can open, while pull-to-refresh repeats that load. A
 * Handler polls the unread count every minute and rechecks for updates once a day has passed since
 * the stored check time. EventBus events move the user to login on exit or reload everything after
 * an organization switch, which is also passed to the host through CorpSwitchListener.
 * initPresenter must have injected the presenter before initListeners, onResume or the poller use
 * it.
 */
package com.syvevan.admin.mvp.main.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Module;
import com.syvevan.admin.main.MainComponentImpl;
import com.syvevan.admin.main.MainModule;
import com.syvevan.admin.main.MainView;
import com.syvevan.admin.home.presenter.UpdatePresenter;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.event.ExitEvent;
import com.syvevan.admin.event.SwitchCorpEvent;
import com.syvevan.admin.mvp.admin.activity.AdminActivity;
import com.syvevan.admin.mvp.apartment.activity.ApartmentActivity;
import com.syvevan.admin.mvp.dorm.activity.DormActivity;
import com.syvevan.admin.mvp.lc.activity.LiftControllerActivity;
import com.syvevan.admin.mvp.lock.activity.LockActivity;
import com.syvevan.admin.mvp.login.activity.LoginActivity;
import com.syvevan.admin.mvp.main.activity.BrowserActivity;
import com.syvevan.admin.mvp.main.activity.MainActivity;
import com.syvevan.admin.mvp.main.adapter.ModuleAdapter;
import com.syvevan.admin.mvp.notice.activity.NoticeActivity;
import com.syvevan.admin.mvp.park.activity.ParkActivity;
import com.syvevan.admin.mvp.property.activity.IsrSendCardActivity;
import com.syvevan.admin.mvp.property.activity.PropertyActivity;
import com.syvevan.admin.mvp.stat.activity.StatActivity;
import com.syvevan.admin.mvp.user.activity.UserActivity;
import com.syvevan.admin.update.UpdateDialog;
import com.syvevan.admin.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment implements MainView, UpdateDialog.ContractView {

    /**
     * Injected by initPresenter and injected again on each organization switch; it drives both the
     * module list and the update checks.
     */
    @Inject
    UpdatePresenter presenter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Main-thread handler that runs refreshTask; onDestroyView clears and nulls it.
     */
    private Handler handler = new Handler();
    private ModuleAdapter moduleAdapter;
    /**
     * 60 * 1000 = 60,000 ms, one minute, used both for the first delay and for each repost.
     */
    private long refreshInterval = 60 * 1000;
    /**
     * Non-null only when the host context implements CorpSwitchListener, and cleared in onDestroy.
     */
    private CorpSwitchListener listener;

    // Periodically reloads the unread count and checks for updates once a day.
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            presenter.loadUnreadCount();

            // Reposts itself before the update check, so the polling goes on every interval
            // whether or not a check is due.
            handler.postDelayed(this, refreshInterval);
            // A key that was never written gives a small default, so the sum below is already past
            // and the check runs.
            long lastCheckUpdateTime = SPUtils.getInstance("str_values").getLong("CHECK_UPDATE_LAST_TIME");
            // 86,400,000 ms is 24 hours: a last check at 1,000,000 ms allows the next one only
            // once the clock is past 87,400,000.
            if (System.currentTimeMillis() > (lastCheckUpdateTime + 86400000)) {
                // 一天之后再次检查更新
                presenter.checkUpdate();
            }
        }
    };

    public MainFragment() {
    }

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CorpSwitchListener) {
            listener = (CorpSwitchListener) context;
        }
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
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void showUnreadCount(int count) {
        BadgeView badgeView = ((MainActivity) activity).messageBadge;

        if (count > 0) {
            badgeView.setText(String.valueOf(count));
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadUnreadCount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fmt_main;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        mRefreshLayout.setColorSchemeResources(R.color.globalColor);
        // A pull reloads organization info, whose result comes back through showModules or
        // hideLoading, and both stop the spinner.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCorpInfo();
            }
        });

        moduleAdapter = new ModuleAdapter(new ArrayList<>());
        moduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = null;
                // Maps each codename to its screen; for example "ec" opens LiftControllerActivity.
                // An unknown codename shows a toast, leaves intent null and starts nothing. Keep
                // these cases in step with the filter in showModules.
                switch (moduleAdapter.getData().get(position).getCodename()) {
                    case "user":
                        intent = new Intent(activity, UserActivity.class);
                        break;
                    case "lock":
                        intent = new Intent(activity, LockActivity.class);
                        break;
                    case "dorm":
                        intent = new Intent(activity, DormActivity.class);
                        break;
                    case "admin":
                        intent = new Intent(activity, AdminActivity.class);
                        break;
                    case "property":
                        intent = new Intent(activity, PropertyActivity.class);
                        break;
                    case "parking":
                        intent = new Intent(activity, ParkActivity.class);
                        break;
                    case "bluetooth_rc":
                        intent = new Intent(activity, IsrSendCardActivity.class);
                        break;
                    case "statistic":
                        intent = new Intent(activity, StatActivity.class);
                        break;
                    case "apt":
                        intent = new Intent(activity, ApartmentActivity.class);
                        break;
                    case "ec":
                        intent = new Intent(activity, LiftControllerActivity.class);
                        break;
                    case "bulletin":
                        intent = new Intent(activity, NoticeActivity.class);
                        break;
                    default:
                        ToastUtils.showShort("暂不支持该功能");
                        break;
                }
                if (intent != null) {
                    activity.startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(moduleAdapter);
        // The adapter shows this view whenever its list is empty, for example when showModules
        // filters out every module.
        View emptyView = activity.getLayoutInflater().inflate(R.layout.view_recyclerview_empty, null);
        TextView emptyText = emptyView.findViewById(R.id.text_view);
        emptyText.setText("暂无可管理的模块");
        moduleAdapter.setEmptyView(emptyView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitEvent(ExitEvent event) {
        startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    @Override
    protected void initListeners() {
        // Loads organization info now, starts the poller one interval later, and checks for
        // updates right away.
        presenter.loadCorpInfo();
        handler.postDelayed(refreshTask, refreshInterval);
        presenter.checkUpdate();
    }

    @Override
    protected void initPresenter() {
        MainComponentImpl.builder()
                .setModule(new MainModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectMainFragment(this);
    }

    @Override
    public void showModules(List<Module> modules) {
        // Only modules that have a screen in this app are shown
        List<Module> temp = new ArrayList<>();
        for (Module module : modules) {
            if (module.getCodename().equals("lock")
                    || module.getCodename().equals("dorm")
                    || module.getCodename().equals("parking")
                    || module.getCodename().equals("property")
                    || module.getCodename().equals("admin")
                    || module.getCodename().equals("user")
                    || module.getCodename().equals("statistic")
                    || module.getCodename().equals("apt")
                    || module.getCodename().equals("ec")
                    || module.getCodename().equals("bluetooth_rc")
                    || module.getCodename().equals("bulletin")) {
                temp.add(module);
            }
        }
        moduleAdapter.setNewData(temp);
        // Stops the spinner in case this load came from a pull-to-refresh.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showVersion(UpdateDialog.ContractInjector injector) {
        // Binds the update dialog to this fragment as its view and shows it.
        injector.attach(this).build().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchCorpEvent(SwitchCorpEvent event) {
        // Runs injection again before reloading, so the reload uses the component built for the
        // new organization state.
        initPresenter();
        presenter.loadCorpInfo();
        if (listener != null) {
            // Tells the host the new name stored in ZkApplication.currentCorpName.
            listener.onCorpSwitched(ZkApplication.currentCorpName);
        }
    }

    @Override
    public void showContact(String showUrl, String msg) {
        // Shows the message; the positive button opens the address in BrowserActivity under the
        // "url" extra, and the negative button only closes the dialog.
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

    @Override
    public void onStatusChanged(boolean success, UpdateDialog.ContractCallback error) {

    }

    /**
     * Implemented by a host activity that needs to know the name of the newly selected
     * organization.
     */
    public interface CorpSwitchListener {

        void onCorpSwitched(String corpName);
    }
}
