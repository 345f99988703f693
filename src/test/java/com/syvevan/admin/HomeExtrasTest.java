package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvevan.admin.config.ServerConfig;
import com.syvevan.admin.holder.StringPair;
import com.syvevan.admin.holder.StringPairCopy;
import com.syvevan.admin.mvp.login.activity.LoginActivity;
import com.syvevan.admin.mvp.main.activity.AboutUsActivity;
import com.syvevan.admin.mvp.main.activity.BrowserActivity;
import com.syvevan.admin.mvp.main.activity.CorpListActivity;
import com.syvevan.admin.mvp.main.activity.MainActivity;
import com.syvevan.admin.mvp.main.activity.MineActivity;
import com.syvevan.admin.mvp.main.activity.NotificationActivity;
import com.syvevan.admin.mvp.main.fragment.NotificationDetailsFragment;
import com.syvevan.admin.stub.AdminBackend;
import com.syvevan.admin.update.UpdateDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The home screen's other jobs: notifications and key requests, mine, corp
 * switch, about, browser, update and push, run from home against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeExtrasTest {

    private AdminBackend backend;

    @After
    public void stopBackend() {
        AppTestSupport.closeScreens();
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Taps a view; ButterKnife's debouncing listener takes the next tap only once the main looper
     * has run, so it runs here.
     */
    private static void click(View view) {
        view.performClick();
        // Runs every task already queued on Robolectric's paused main looper, including the one
        // that re-arms the debounced listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the view with this id in each laid-out row. */
    private static List<String> column(Activity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                // An invisible text counts as an empty string instead of being skipped, so index i
                // still matches row i.
                texts.add(text.getVisibility() == View.VISIBLE ? text.getText().toString() : "");
            }
        }
        return texts;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The key request with this id, as the stand-in now holds it. */
    private JsonObject request(String requestId) {
        // Each notification carries its request under rich.v1. The method returns the first v1
        // whose request_id matches, or null when none does.
        for (JsonElement n : backend.notifications()) {
            JsonObject v1 = n.getAsJsonObject().getAsJsonObject("rich").getAsJsonObject("v1");
            if (requestId.equals(AdminBackend.string(v1, "request_id"))) {
                return v1;
            }
        }
        return null;
    }

    /** Home's bell, then the list once its first page has come. */
    private NotificationActivity openNotifications(MainActivity home) throws Exception {
        click(home.findViewById(R.id.m_message));
        NotificationActivity activity = AppTestSupport.startNext(home, NotificationActivity.class);
        // At least two rows are needed, because the tests index rows 0 and 1.
        AppTestSupport.waitUntil(() -> column(activity, R.id.user_name).size() >= 2);
        return activity;
    }

    /** Clicks a row of the list and returns the details page it opens. */
    private static View openDetails(NotificationActivity activity, int row) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(row).performClick();
        // The details are loaded only once a visible NotificationDetailsFragment exists and its
        // user name is filled in; the view alone is not enough.
        AppTestSupport.waitUntil(() -> details(activity) != null
                && !text(details(activity), R.id.user_name).isEmpty());
        return details(activity);
    }

    /**
     * Returns the view of the first visible NotificationDetailsFragment, or null when none is
     * showing.
     */
    private static View details(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NotificationDetailsFragment && fragment.isVisible()) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void notificationsNewestFirstAndAnAgreedRequestSendsTheKey() throws Exception {
        backend = AppTestSupport.startBackend();
        MainActivity home = AppTestSupport.loginAndOpenHome();
        // Waits for the unread badge to appear on home before opening the list.
        AppTestSupport.waitUntil(() -> home.messageBadge.getVisibility() == View.VISIBLE);
        NotificationActivity activity = openNotifications(home);
        // Newest first: row 0 is 李四's 扫码申请 request for 北门, and row 1 is an older 申请钥匙 request for
        // 西门.
        assertEquals("李四", column(activity, R.id.user_name).get(0));
        assertEquals("扫码申请：北门", column(activity, R.id.key_name).get(0));
        assertEquals("申请钥匙：西门", column(activity, R.id.key_name).get(1));
        // The key table's size before agreeing, so the key the agree creates is read at exactly
        // this index.
        int keys = backend.table("key").size();

        View details = openDetails(activity, 0);
        assertEquals("13900000002", text(details, R.id.user_phone));
        // The note puts the department and the reason on separate lines.
        assertEquals("部门：财务部\n事由：加班", text(details, R.id.note));
        click(details.findViewById(R.id.agree));

        AppTestSupport.waitUntil(() -> "已同意".equals(column(activity, R.id.status).get(0)));
        // Row 0 is request 2. Agreeing stores status 1, while refusing stores 2, as the next test
        // shows.
        assertEquals(1, request("2").get("status").getAsInt());
        // The new key is for item 4 and belongs to the requester 李四.
        JsonObject key = backend.table("key").get(keys);
        assertEquals("4", AdminBackend.string(key, "item_id"));
        assertEquals("李四", AdminBackend.string(key.getAsJsonObject("user"), "screen_name"));

        // Read now: home's next poll of the unread count hides its badge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        AppTestSupport.waitUntil(() -> home.messageBadge.getVisibility() != View.VISIBLE);
    }

    @Test
    public void aRefusedRequestStaysRefusedAndCannotBeAgreed() throws Exception {
        backend = AppTestSupport.startBackend();
        NotificationActivity activity = openNotifications(AppTestSupport.loginAndOpenHome());
        // Refuses row 1, which is request 1, and waits for the row's status text to change.
        click(openDetails(activity, 1).findViewById(R.id.refuse));
        AppTestSupport.waitUntil(() -> "已拒绝".equals(column(activity, R.id.status).get(1)));
        assertEquals(2, request("1").get("status").getAsInt());

        // Reopening the refused request shows both buttons disabled, and its row in the list no
        // longer shows an agree button.
        View details = openDetails(activity, 1);
        assertFalse(details.findViewById(R.id.agree).isEnabled());
        assertFalse(details.findViewById(R.id.refuse).isEnabled());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.agree).getVisibility());
    }

    @Test
    public void theLastPageOfNotificationsStopsLoadingMore() throws Exception {
        backend = AppTestSupport.startBackend();
        NotificationActivity activity = openNotifications(AppTestSupport.loginAndOpenHome());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Twelve notifications of the corp: ten on the first page, two on the second.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        // Scrolling to position 10, the item after the ten rows, is what brings in the second
        // page.
        list.scrollToPosition(10);
        // After the second page the count is 12, exactly the corp's twelve notifications, with no
        // extra item left to trigger another load.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        // Half a second for a third page's request, were one sent.
        long until = System.currentTimeMillis() + 500;
        // waitUntil is used here as a plain half-second wait in real time.
        AppTestSupport.waitUntil(() -> System.currentTimeMillis() > until);
        // No footer asks for a third page.
        assertEquals(2, backend.calls("GET notifications"));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void mineShowsTheAccountAnswersUpToDateAndLogsOut() throws Exception {
        backend = AppTestSupport.startBackend();
        MainActivity home = AppTestSupport.loginAndOpenHome();
        click(home.findViewById(R.id.m_mine));
        MineActivity mine = AppTestSupport.startNext(home, MineActivity.class);
        // One GET account means the mine screen loaded the account exactly once before the texts
        // below are read.
        AppTestSupport.waitUntil(() -> backend.calls("GET account") == 1);
        assertEquals("系统管理员", text(mine.getWindow().getDecorView(), R.id.user_name));
        assertEquals("13800000000", text(mine.getWindow().getDecorView(), R.id.user_phone));
        assertEquals("示例集团", text(mine.getWindow().getDecorView(), R.id.current_organization));

        click(mine.findViewById(R.id.check_update));
        AppTestSupport.waitUntil(() -> "您的app已是最新版本".equals(AppTestSupport.latestToast()));

        click(mine.findViewById(R.id.exit));
        // Fully qualified because android.app.AlertDialog is imported for the browser update
        // offer; the logout confirmation is an AppCompat dialog.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.waitUntil(() -> backend.calls("GET logout") == 1 && mine.isFinishing());
        // Logging out leaves the app's access token empty.
        assertEquals("", ZkApplication.accessToken);
        // After logout, home is the activity expected to start LoginActivity next.
        AppTestSupport.startNext(home, LoginActivity.class);
    }

    /** Mine's "切换集团" list, once it shows the account's corps. */
    private CorpListActivity openCorpList(MainActivity home) throws Exception {
        click(home.findViewById(R.id.m_mine));
        MineActivity mine = AppTestSupport.startNext(home, MineActivity.class);
        click(mine.findViewById(R.id.enter_corp_list));
        CorpListActivity corps = AppTestSupport.startNext(mine, CorpListActivity.class);
        AppTestSupport.waitUntil(() -> column(corps, R.id.corp_name).size() == 2);
        return corps;
    }

    @Test
    public void switchingCorpShowsItsNameAndModulesAtHome() throws Exception {
        backend = AppTestSupport.startBackend();
        MainActivity home = AppTestSupport.loginAndOpenHome();
        CorpListActivity corps = openCorpList(home);
        assertEquals("第二集团", column(corps, R.id.corp_name).get(1));

        ((RecyclerView) corps.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        // Waits for both the corp list to finish and home to lay out the new corp's four module
        // rows.
        AppTestSupport.waitUntil(() -> corps.isFinishing()
                && column(home, R.id.module_name).size() == 4);
        assertEquals("第二集团", text(home.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(Arrays.asList("设备管理", "物业管理", "车位管理", "数据统计"), column(home, R.id.module_name));
        // The switch also updates the app's current corp id to 2.
        assertEquals("2", ZkApplication.currentCorpId);
    }

    @Test
    public void aFailedCorpSwitchKeepsTheCurrentCorp() throws Exception {
        backend = AppTestSupport.startBackend();
        MainActivity home = AppTestSupport.loginAndOpenHome();
        CorpListActivity corps = openCorpList(home);

        // The backend goes away before the switch is sent.
        backend.stop();
        ((RecyclerView) corps.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        // With the backend stopped, the switch fails with 无法连接到服务器.
        AppTestSupport.waitUntil(() -> "无法连接到服务器".equals(AppTestSupport.latestToast()));
        // The corp list stays open, the corp id stays 1, and home's title still shows the first
        // corp.
        assertFalse(corps.isFinishing());
        assertEquals("1", ZkApplication.currentCorpId);
        assertEquals("示例集团", text(home.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void aboutShowsTheAppsVersion() throws Exception {
        backend = AppTestSupport.startBackend();
        MainActivity home = AppTestSupport.loginAndOpenHome();
        click(home.findViewById(R.id.m_mine));
        MineActivity mine = AppTestSupport.startNext(home, MineActivity.class);
        click(mine.findViewById(R.id.enter_about_us));
        AboutUsActivity about = AppTestSupport.startNext(mine, AboutUsActivity.class);
        assertEquals("版本 v2.3.0", text(about.getWindow().getDecorView(), R.id.version));
    }

    /** Home after a login against a stand-in that holds a newer version with this action and file. */
    private MainActivity homeWithNewerVersion(String action, String url) throws Exception {
        // Starts from the default seed and changes only latest_version, so login and home behave
        // as in the other tests except for the update offer.
        JsonObject seed = AdminBackend.readSeed(AdminBackend.DEFAULT_SEED);
        JsonObject version = seed.getAsJsonObject("latest_version");
        version.addProperty("version", "2.4.0");
        version.addProperty("content", "新增通知中心");
        version.addProperty("update_action", action);
        version.addProperty("url", url);
        backend = new AdminBackend(seed);
        // The backend's base URL is set before login, so the app's update check talks to this
        // seeded backend.
        ServerConfig.BASE_URL = backend.start(0);
        return AppTestSupport.loginAndOpenHome();
    }

    @Test
    public void aBrowserUpdateOpensItsUrlInTheBrowser() throws Exception {
        MainActivity home = homeWithNewerVersion("browser", "https://example.com/admin");
        // A browser update is offered in a plain android.app.AlertDialog, while a download update
        // is offered in UpdateDialog.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));

        BrowserActivity browser = AppTestSupport.startNext(home, BrowserActivity.class);
        WebView web = browser.findViewById(R.id.web_view);
        // Confirming the offer opens BrowserActivity, whose WebView loads the version's url
        // unchanged.
        assertEquals("https://example.com/admin", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aDownloadUpdateIsFetchedAndHandedToTheInstaller() throws Exception {
        homeWithNewerVersion("download", "download/admin.apk");
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog starts fetching the file named by the version's url from the
        // backend.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda store the intent it finds, since a local variable it
        // captures must be effectively final.
        Intent[] install = new Intent[1];
        AppTestSupport.waitUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        Uri uri = install[0].getData();
        // The installer gets a FileProvider content URI, not a file path.
        assertEquals("com.syvevan.admin.fileprovider", uri.getAuthority());
        assertEquals("/download/update.apk", uri.getPath());
        // Whatever the url's file name, the download is saved as update.apk under the app's
        // external Downloads directory, with the bytes the backend served.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertEquals("PK admin app package 1.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        // A url the backend does not serve ends in the 下载失败，请稍后重试 toast.
        homeWithNewerVersion("download", "download/missing.apk");
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        ((UpdateDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> "下载失败，请稍后重试".equals(AppTestSupport.latestToast()));
    }

    /** Stands for the screens that subscribe to the binding results (gateway and lock). */
    public static class BindResults {
        final List<String> gateway = new ArrayList<>();
        final List<String> lock = new ArrayList<>();

        /**
         * ThreadMode.MAIN runs the handler on the main thread, so the events arrive as the main
         * looper runs.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onGateway(StringPair pair) {
            gateway.add(pair.getFirst() + "|" + pair.getSecond());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLock(StringPairCopy pair) {
            lock.add(pair.getFirst() + "|" + pair.getSecond());
        }
    }

    @Test
    public void pushReachesTheReceiversAndTheAliasResultTheCallbackHandler() throws Exception {
        backend = AppTestSupport.startBackend();
        AppTestSupport.loginAndOpenHome();
        // The app starts again with the stored session: initJPush sets the user's id as alias.
        Application app = RuntimeEnvironment.getApplication();
        // Calling onCreate again restarts the app with the stored session, which sets the user's
        // id as the push alias; the log line confirms this happened.
        app.onCreate();
        AppTestSupport.waitUntil(() -> ShadowLog.getLogs().stream()
                .anyMatch(log -> log.msg.contains("JPush alias " + ZkApplication.currentUser.getId() + " ok")));

        BindResults results = new BindResults();
        // Registered only around the delivery, and unregistered in the finally block so the
        // default EventBus does not keep the subscriber for later tests.
        EventBus.getDefault().register(results);
        try {
            // bind_gateway reaches onGateway and bind_lock reaches onLock; first carries the
            // status and second the notification's title.
            JPushInterface.deliverNotification("网关绑定成功", "{\"function_code\":\"bind_gateway\",\"function_data\":{\"status\":\"success\"}}");
            JPushInterface.deliverNotification("门锁绑定失败", "{\"function_code\":\"bind_lock\",\"function_data\":{\"status\":\"fail\"}}");
            AppTestSupport.waitUntil(() -> results.gateway.size() == 1 && results.lock.size() == 1);
        } finally {
            EventBus.getDefault().unregister(results);
        }
        assertEquals("success|网关绑定成功", results.gateway.get(0));
        assertEquals("fail|门锁绑定失败", results.lock.get(0));
    }
}
