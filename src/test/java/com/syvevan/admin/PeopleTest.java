/*
 * Tests the users, admins and statistics screens reached from home. clickHomeRow starts a backend,
 * logs in and returns the Intent fired by the named home row. search submits a query through the
 * SearchEditText's search action. draw renders a chart onto a Canvas subclass that records
 * drawText strings and drawCircle centres, instead of comparing pixels. Tests compare what the
 * lists and charts show with backend rows read through table and find, and with request counts
 * from calls. After each test the screens are closed and the backend, if one was started, is
 * stopped.
 */
package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.syvevan.admin.AppTestSupport.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.syvevan.admin.mvp.admin.activity.AddAdminActivity;
import com.syvevan.admin.mvp.admin.activity.AdminActivity;
import com.syvevan.admin.mvp.admin.activity.ModAdminActivity;
import com.syvevan.admin.mvp.stat.activity.StatActivity;
import com.syvevan.admin.mvp.user.activity.UserActivity;
import com.syvevan.admin.mvp.user.adapter.UserAdapter;
import com.syvevan.admin.stub.AdminBackend;
import com.syvevan.admin.widget.SearchEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The users list and its search, the admins (list, create, delete, change permissions)
 * and the statistics, each opened from home against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
// Tall enough for all home rows to be laid out.
@Config(qualifiers = "w360dp-h800dp")
public class PeopleTest {

    /**
     * Assigned only in clickHomeRow, so the After method guards against a test that never reached
     * it.
     */
    private AdminBackend backend;

    @After
    public void stopBackend() {
        AppTestSupport.closeScreens();
        if (backend != null) {
            backend.stop();
        }
    }

    /** Logs in, clicks the home row with this name and returns the Intent it starts. */
    private Intent clickHomeRow(String name) throws Exception {
        // The backend starts before login so the login request has a server to answer it.
        backend = AppTestSupport.startBackend();
        return AppTestSupport.openModule(AppTestSupport.loginAndOpenHome(), name);
    }

    private static void search(Activity activity, String text) {
        SearchEditText box = activity.findViewById(R.id.search_user);
        box.setText(text);
        // The keyboard's search action is what submits the query; setting the text alone does not.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void usersListLoadMoreAndSearch() throws Exception {
        UserActivity activity = AppTestSupport.start(UserActivity.class, clickHomeRow("用户管理"));
        RecyclerView list = activity.findViewById(R.id.rv_user_list);

        AppTestSupport.waitUntil(() -> shown(list, R.id.screen_name).contains("张三"));
        // The first page holds 10 of the corp's 12 users; scrolling to its end loads the rest.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Polls the adapter's data, not the shown rows, since rows past the screen's end need not
        // be laid out; 12 is the first page's 10 plus the remaining 2.
        AppTestSupport.waitUntil(() -> ((UserAdapter) list.getAdapter()).getData().size() == 12);
        // A second scroll brings the newly loaded rows into view so their names can be read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppTestSupport.waitUntil(() -> shown(list, R.id.screen_name).contains("张伟"));
        // Two user requests: the first page and the load-more.
        assertEquals(2, backend.calls("GET users"));

        search(activity, "张");
        // The filtered list keeps the two matches in this order.
        AppTestSupport.waitUntil(() -> shown(list, R.id.screen_name).equals(Arrays.asList("张三", "张伟")));
    }

    @Test
    public void searchWithoutMatchShowsEmptyViewAndClearShowsAllAgain() throws Exception {
        UserActivity activity = AppTestSupport.start(UserActivity.class, clickHomeRow("用户管理"));
        RecyclerView list = activity.findViewById(R.id.rv_user_list);
        AppTestSupport.waitUntil(() -> shown(list, R.id.screen_name).contains("张三"));

        search(activity, "无此人");
        AppTestSupport.waitUntil(() -> shown(list, R.id.layout_empty_text).equals(Arrays.asList("暂无用户")));

        // A tap on the clear icon at the box's end.
        SearchEditText box = activity.findViewById(R.id.search_user);
        // The ACTION_UP lands at half height, one pixel left of the right padding, at the box's
        // end where the clear icon is tapped. Event times use uptimeMillis, the clock MotionEvent
        // expects.
        long now = SystemClock.uptimeMillis();
        box.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                box.getWidth() - box.getPaddingRight() - 1, box.getHeight() / 2f, 0));
        // More than two names shows that the unfiltered list came back after clearing.
        AppTestSupport.waitUntil(() -> shown(list, R.id.screen_name).size() > 2);
        assertEquals("", box.getText().toString());
        assertEquals("张三", shown(list, R.id.screen_name).get(0));
    }

    @Test
    public void adminsCreateDeleteAndChangePermissions() throws Exception {
        AdminActivity admins = AppTestSupport.start(AdminActivity.class, clickHomeRow("管理员管理"));
        RecyclerView list = admins.findViewById(R.id.rv_items);
        // Three admins are listed first, and child 2 below is the one deleted.
        AppTestSupport.waitUntil(() -> shown(list, R.id.tv_name).equals(Arrays.asList("系统管理员", "张三", "李四")));

        // Delete 李四 and confirm.
        list.getChildAt(2).findViewById(R.id.iv_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> shown(list, R.id.tv_name).equals(Arrays.asList("系统管理员", "张三")));
        // The deleted admin's row, id 3, is gone from the backend as well as from the list.
        assertNull(backend.find("admin", "3"));

        // Add 赵敏 with the first permission group ("用户管理").
        admins.findViewById(R.id.iv_title_right).performClick();
        // The Intent is kept because receiveResult later needs the same Intent to deliver the add
        // screen's result.
        Intent addIntent = shadowOf(admins).getNextStartedActivity();
        AddAdminActivity add = AppTestSupport.start(AddAdminActivity.class, addIntent);
        ViewGroup groups = add.findViewById(R.id.ll_root_layout);
        // Three children means the three permission groups have loaded.
        AppTestSupport.waitUntil(() -> groups.getChildCount() == 3);
        ((EditText) add.findViewById(R.id.et_admin_phone)).setText("13900000004");
        ((EditText) add.findViewById(R.id.et_admin_notes)).setText("前台主管");
        groups.getChildAt(0).findViewById(R.id.cb_permission).performClick();
        add.findViewById(R.id.btn_add_admin).performClick();
        AppTestSupport.waitUntil(add::isFinishing);
        assertEquals("管理员创建成功", AppTestSupport.latestToast());
        // The stored permission object keeps the first group's two names as a JSON array under
        // "user"; toString gives its compact JSON form.
        assertEquals("[\"user_view\",\"user_edit\"]",
                backend.find("admin", "4").getAsJsonObject("permission").get("user").toString());
        // The result is handed to the admins screen through Robolectric, as if the add screen had
        // returned RESULT_OK; the list then reloads with the new admin.
        shadowOf(admins).receiveResult(addIntent, Activity.RESULT_OK, null);
        AppTestSupport.waitUntil(() -> shown(list, R.id.tv_name).equals(Arrays.asList("系统管理员", "张三", "赵敏")));

        // Give 张三 the statistics group as well.
        list.getChildAt(1).findViewById(R.id.iv_user).performClick();
        // Row 1 clicked just above is admin 2, whose stored permissions are checked at the end.
        ModAdminActivity mod = AppTestSupport.start(ModAdminActivity.class, shadowOf(admins).getNextStartedActivity());
        ViewGroup rows = mod.findViewById(R.id.root_layout);
        AppTestSupport.waitUntil(() -> rows.getChildCount() == 3);
        // Child 2 is the third permission group, the statistics one, which this admin does not
        // hold yet.
        CheckBox statistic = rows.getChildAt(2).findViewById(R.id.choose);
        assertFalse(statistic.isChecked());
        statistic.performClick();
        mod.findViewById(R.id.mod_admin_btn).performClick();
        AppTestSupport.waitUntil(mod::isFinishing);
        assertEquals("管理员权限修改成功", AppTestSupport.latestToast());
        // The statistics group must now hold its one permission name for admin 2.
        JsonArray held = backend.find("admin", "2").getAsJsonObject("permission").getAsJsonArray("statistic");
        assertEquals("[\"stat_view\"]", held.toString());
    }

    @Test
    public void creatingAnAdminWithAnAdminsPhoneIsRefused() throws Exception {
        AdminActivity admins = AppTestSupport.start(AdminActivity.class, clickHomeRow("管理员管理"));
        admins.findViewById(R.id.iv_title_right).performClick();
        AddAdminActivity add = AppTestSupport.start(AddAdminActivity.class, shadowOf(admins).getNextStartedActivity());
        ViewGroup groups = add.findViewById(R.id.ll_root_layout);
        AppTestSupport.waitUntil(() -> groups.getChildCount() == 3);

        // 张三 is already an admin.
        ((EditText) add.findViewById(R.id.et_admin_phone)).setText("13900000001");
        add.findViewById(R.id.btn_add_admin).performClick();
        // The toast puts the HTTP status in parentheses before the server's message.
        AppTestSupport.waitUntil(() -> "(400)该用户已是管理员".equals(AppTestSupport.latestToast()));
        assertFalse(add.isFinishing());
        // The admin table still has its three rows, so nothing was inserted.
        assertEquals(3, backend.table("admin").size());
    }

    /** Draws the chart on a canvas that keeps the texts it is given and the centres of its circles. */
    private static List<String> draw(View chart, List<float[]> circles) {
        // The bitmap takes the view's laid-out size; a zero width or height would make
        // createBitmap throw, which is why the line chart test waits for a width first.
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        List<String> texts = new ArrayList<>();
        // Only drawText and drawCircle are overridden; they record their arguments and draw
        // nothing. Other calls draw onto the bitmap as usual. Texts are kept in draw order, which
        // the index-based assertions rely on.
        chart.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }

            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // Only the centre is kept; the radius is dropped.
                circles.add(new float[]{cx, cy});
            }
        });
        return texts;
    }

    @Test
    public void statsShowTotalsAndCharts() throws Exception {
        StatActivity activity = AppTestSupport.start(StatActivity.class, clickHomeRow("数据统计"));
        TextView users = activity.findViewById(R.id.tv_user_count);
        // The statistics have loaded once the user total reads 12; the other totals are read after
        // that.
        AppTestSupport.waitUntil(() -> "12".equals(users.getText().toString()));
        // The totals the stand-in counts for the corp: its locks, their keys and unlock records.
        Set<String> locks = new HashSet<>();
        // Corp 1's lock ids are collected first, so keys and unlock records can be matched against
        // them.
        backend.table("lock").stream().filter(lock -> "1".equals(AdminBackend.string(lock, "corp_id")))
                .forEach(lock -> locks.add(AdminBackend.string(lock, "id")));
        // A key counts only if its codename is "lock" and its item_id is one of those locks.
        long keys = backend.table("key").stream().filter(key -> "lock".equals(AdminBackend.string(key, "codename"))
                && locks.contains(AdminBackend.string(key, "item_id"))).count();
        long unlocks = backend.table("unlock_record").stream()
                .filter(record -> locks.contains(AdminBackend.string(record, "lock_id"))).count();
        // Joining the three counts into one string checks all three in a single assertion.
        assertEquals(locks.size() + " " + keys + " " + unlocks,
                ((TextView) activity.findViewById(R.id.tv_lock_count)).getText() + " "
                        + ((TextView) activity.findViewById(R.id.tv_key_count)).getText() + " "
                        + ((TextView) activity.findViewById(R.id.tv_unlock_count)).getText());

        // The bar chart of active users: a bar with its value for each day, scrolled to the last six.
        List<String> texts = draw(activity.findViewById(R.id.bar_chart), new ArrayList<>());
        // Values are read between the "07日" label and the unit label, so the chart must draw them
        // after the last day label and before the unit.
        int lastDay = texts.indexOf("07日");
        assertTrue(texts.containsAll(Arrays.asList("02日", "03日", "04日", "05日", "06日")));
        // The first day's label is scrolled out of view and is not drawn.
        assertFalse(texts.contains("01日"));
        // Seven values are drawn even though only six day labels are.
        assertEquals(Arrays.asList("3", "4", "2", "5", "6", "3", "1"), texts.subList(lastDay + 1, texts.indexOf("活跃用户/人")));

        // The line chart of unlocks (8, 9, 5, 12, 15, 7, 2): a point for each day, as high as its count.
        activity.findViewById(R.id.unlock_rb).performClick();
        View lineChart = activity.findViewById(R.id.line_chart);
        // The line chart is laid out only after the tab switch, so draw waits for a width.
        AppTestSupport.waitUntil(() -> lineChart.getWidth() > 0);
        List<float[]> points = new ArrayList<>();
        assertTrue(draw(lineChart, points).contains("开锁次数/次"));
        int[] dailyUnlocks = {8, 9, 5, 12, 15, 7, 2};
        assertEquals(dailyUnlocks.length, points.size());
        // Pixels per unlock come from points 0 and 4, whose counts are 8 and 15: their y
        // difference divided by 7. Screen y grows downwards, so a larger count has a smaller y.
        float perUnlock = (points.get(0)[1] - points.get(4)[1]) / (15 - 8);
        for (int i = 0; i < dailyUnlocks.length; i++) {
            // Expected y is point 0's y minus (count − 8) × perUnlock. For example, day 3's count
            // of 12 sits 4 × perUnlock above point 0, allowed within half a pixel.
            assertEquals(points.get(0)[1] - (dailyUnlocks[i] - 8) * perUnlock, points.get(i)[1], 0.5f);
        }
    }

    @Test
    public void statsTurnedSidewaysStillShowOnePage() throws Exception {
        // setup() runs the activity to resumed, and recreate() then rebuilds it as a configuration
        // change would.
        ActivityController<StatActivity> stats = Robolectric.buildActivity(StatActivity.class, clickHomeRow("数据统计")).setup();
        stats.recreate();
        // After recreation, fragment_container must still hold a single child.
        assertEquals(1, ((ViewGroup) stats.get().findViewById(R.id.fragment_container)).getChildCount());
        // The controller takes the activity through pause, stop and destroy itself.
        stats.pause().stop().destroy();
    }

    @Test
    public void statsCallFailingShowsItsToast() throws Exception {
        Intent intent = clickHomeRow("数据统计");
        // The home row is clicked while the backend runs, and the backend stops before
        // StatActivity starts, so only the statistics request meets a stopped server.
        backend.stop();
        AppTestSupport.start(StatActivity.class, intent);
        AppTestSupport.waitUntil(() -> "统计数据加载失败".equals(AppTestSupport.latestToast()));
    }
}
