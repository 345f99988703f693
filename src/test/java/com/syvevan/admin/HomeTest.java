package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvevan.admin.mvp.lock.activity.LockActivity;
import com.syvevan.admin.mvp.main.activity.MainActivity;
import com.syvevan.admin.stub.AdminBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home screen after a login against the backend stand-in shows the corp's name,
 * its unread count and the modules that have a screen; a click on a module opens its screen.
 * (The click switch's "暂不支持该功能" toast is not reached: showModules keeps only the eleven
 * codenames the switch handles, and nothing else fills the list.)
 */
@RunWith(RobolectricTestRunner.class)
// Tall enough for all eleven rows to be laid out.
@Config(qualifiers = "w360dp-h800dp")
public class HomeTest {

    private AdminBackend backend;

    @After
    public void stopBackend() {
        // Still null when the test failed before a backend was started.
        if (backend != null) {
            backend.stop();
        }
    }

    private static List<String> shownModules(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        // Only rows that have been laid out are children of the RecyclerView, so this lists the
        // rows that fit the screen, which is why the class asks for a tall one.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.module_name);
            // Children without a module_name view are skipped rather than counted as an empty
            // name.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void homeShowsCorpUnreadCountAndModulesWithAScreen() throws Exception {
        backend = AppTestSupport.startBackend();
        MainActivity activity = AppTestSupport.loginAndOpenHome();

        // Both conditions are awaited, because a full module list says nothing about whether the
        // badge has been filled in yet.
        AppTestSupport.waitUntil(() -> shownModules(activity).size() == 11
                && activity.messageBadge.getVisibility() == View.VISIBLE);
        assertEquals("示例集团", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Both seeded notifications are newer than the account's last read.
        assertEquals("2", activity.messageBadge.getText().toString());
        // "visitor" has no screen in the app and is left out.
        assertEquals(Arrays.asList("用户管理", "设备管理", "宿舍管理", "管理员管理", "物业管理",
                "车位管理", "遥控发卡", "数据统计", "公寓管理", "梯控管理", "公告管理"), shownModules(activity));
    }

    @Test
    public void clickOnAModuleOpensItsScreen() throws Exception {
        backend = AppTestSupport.startBackend();
        MainActivity activity = AppTestSupport.loginAndOpenHome();
        AppTestSupport.waitUntil(() -> shownModules(activity).size() == 11);

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The second row is "lock".
        list.getChildAt(1).performClick();

        // This hands over the Intent the click asked for without starting it; it is null when the
        // click started nothing.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LockActivity.class.getName(), started.getComponent().getClassName());
    }
}
