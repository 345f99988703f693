/*
 * Drives the door-group, lift-group and floor pickers under Robolectric and checks their limits,
 * their toasts and what reaches the calling screen. Each test starts a fresh AdminBackend, logs
 * in, then either opens the remote-control screen from home or starts the group list with its own
 * Intent. Results do not pass between screens by themselves: returnResult copies a finished
 * picker's result into its caller, so a picker must be finished by its confirm before the caller
 * is checked. Lift picking is two levels deep. The floors chosen for a group go back to the group
 * list, and only then does the group list go back to the remote-control screen.
 */
package com.syvevan.admin;

import static com.syvevan.admin.AppTestSupport.find;
import static com.syvevan.admin.AppTestSupport.row;
import static com.syvevan.admin.AppTestSupport.texts;
import static com.syvevan.admin.AppTestSupport.toastAfterClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvevan.admin.mvp.main.activity.MainActivity;
import com.syvevan.admin.mvp.property.activity.IsrSendCardActivity;
import com.syvevan.admin.mvp.property.activity.PropertySendCardDetailNewGroupListActivity;
import com.syvevan.admin.mvp.property.activity.PropertySendCardDetailNewGroupListDetailActivity;
import com.syvevan.admin.stub.AdminBackend;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The door-group, lift-group and floor pickers the card and remote-control screens use, run from
 * home's 遥控发卡 (IsrSendCardFragment) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PickersTest {

    private AdminBackend backend;

    @After
    public void stopBackend() {
        AppTestSupport.closeScreens();
        // Null when the test failed before startBackend ran.
        if (backend != null) {
            backend.stop();
        }
    }

    /** Logs in and clicks home's "遥控发卡" row. */
    private IsrSendCardActivity openRemoteControl() throws Exception {
        // Kept in the field so the @After method can stop it whatever the test's outcome.
        backend = AppTestSupport.startBackend();
        MainActivity home = AppTestSupport.loginAndOpenHome();
        RecyclerView modules = home.findViewById(R.id.recycler_view);
        // The module rows arrive after the backend answers, so the row is waited for before it is
        // clicked.
        AppTestSupport.waitUntil(() -> row(modules, "遥控发卡") != null);
        row(modules, "遥控发卡").performClick();
        return AppTestSupport.startNext(home, IsrSendCardActivity.class);
    }

    /**
     * Searches the whole window's view tree for a TextView whose text equals the argument exactly,
     * so labels must include their full-width plus and space; get(0) throws on a list with no
     * match.
     */
    private static View withText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), v -> v instanceof TextView
                && text.equals(((TextView) v).getText().toString())).get(0);
    }

    /** Hands the finished screen's result to the one that started it for a result. */
    private static void returnResult(Activity to, Activity finished) {
        // If the picker did not finish after its confirm, the test fails here instead of
        // delivering a result the app never set.
        assertTrue(finished.isFinishing());
        // The finished screen's own Intent is passed as the request Intent, from which Robolectric
        // finds the request code the caller used.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Clicks the view with this text and starts the group list it asks for. */
    private static PropertySendCardDetailNewGroupListActivity openGroups(Activity from, String text) {
        withText(from, text).performClick();
        // Both group pickers are the same activity; the label clicked decides whether it lists
        // door or lift groups.
        return AppTestSupport.startNext(from, PropertySendCardDetailNewGroupListActivity.class);
    }

    /** A lift group's row opens its floors; the floors tapped come back to the row. */
    private static PropertySendCardDetailNewGroupListDetailActivity openFloors(
            PropertySendCardDetailNewGroupListActivity groups, String group) throws Exception {
        // The lift group list is in rv_content, while the door group list of the same activity is
        // in recycler_view.
        RecyclerView list = groups.findViewById(R.id.rv_content);
        AppTestSupport.waitUntil(() -> row(list, group) != null);
        row(list, group).performClick();
        PropertySendCardDetailNewGroupListDetailActivity floors =
                AppTestSupport.startNext(groups, PropertySendCardDetailNewGroupListDetailActivity.class);
        RecyclerView floorList = floors.findViewById(R.id.recycler_view);
        // 3层 only shows that the floor list has loaded; a caller that needs higher floors waits
        // again, as cardScreenFloorsStopAtFive does for 6层.
        AppTestSupport.waitUntil(() -> row(floorList, "3层") != null);
        return floors;
    }

    /**
     * Taps each named floor in the order given, confirms, and hands the floors back to the group
     * list; callers then check the text of the group's row.
     */
    private static void chooseFloors(PropertySendCardDetailNewGroupListActivity groups, String group,
                                     String... names) throws Exception {
        PropertySendCardDetailNewGroupListDetailActivity floors = openFloors(groups, group);
        RecyclerView floorList = floors.findViewById(R.id.recycler_view);
        for (String name : names) {
            row(floorList, name).performClick();
        }
        // The toast is ignored here; the confirm matters because it finishes the floor screen,
        // which returnResult then asserts.
        toastAfterClick(floors.findViewById(R.id.btn_confirm));
        returnResult(groups, floors);
    }

    @Test
    public void chosenDoorGroupsAndLiftFloorsComeBackToTheRemoteControlScreen() throws Exception {
        IsrSendCardActivity isr = openRemoteControl();

        PropertySendCardDetailNewGroupListActivity doors = openGroups(isr, "选择门禁分组 ＋");
        RecyclerView doorList = doors.findViewById(R.id.recycler_view);
        // The wait for 健身房 stands for the whole list having loaded; the other rows are then
        // clicked without their own wait.
        AppTestSupport.waitUntil(() -> row(doorList, "健身房") != null);
        row(doorList, "一号楼大门").performClick();
        row(doorList, "南门").performClick();
        toastAfterClick(doors.findViewById(R.id.btn_confirm));
        returnResult(isr, doors);
        RecyclerView chosenDoors = isr.findViewById(R.id.rv_list_ac);
        AppTestSupport.waitUntil(() -> row(chosenDoors, "南门") != null);
        assertTrue(row(chosenDoors, "一号楼大门") != null);

        PropertySendCardDetailNewGroupListActivity lifts = openGroups(isr, "选择电梯分组 ＋");
        chooseFloors(lifts, "二号楼电梯", "1层", "3层");
        RecyclerView liftList = lifts.findViewById(R.id.rv_content);
        // Chosen floors show in the group row as text with a space after each floor, so "1层 3层 "
        // includes the trailing space.
        AppTestSupport.waitUntil(() -> texts(row(liftList, "二号楼电梯")).contains("1层 3层 "));
        // The lift list's confirm is bt_confirm, not the btn_confirm of the door and floor
        // screens.
        toastAfterClick(lifts.findViewById(R.id.bt_confirm));
        returnResult(isr, lifts);
        RecyclerView chosenLifts = isr.findViewById(R.id.rv_list_ec);
        AppTestSupport.waitUntil(() -> row(chosenLifts, "二号楼电梯") != null);
        assertTrue(texts(row(chosenLifts, "二号楼电梯")).contains("1层 3层 "));
    }

    @Test
    public void remoteControlNeedsAGroupAndTakesAtMostFourDoorGroups() throws Exception {
        IsrSendCardActivity isr = openRemoteControl();
        // With neither door nor lift groups chosen, 写入遥控器 stops at this toast.
        assertEquals("门禁｜梯控 至少选一个", toastAfterClick(withText(isr, "写入遥控器")));

        PropertySendCardDetailNewGroupListActivity doors = openGroups(isr, "选择门禁分组 ＋");
        RecyclerView doorList = doors.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> row(doorList, "健身房") != null);
        // Five groups are ticked. The four-group limit is only enforced at confirm, not on each
        // tap.
        for (String door : Arrays.asList("一号楼大门", "二号楼大门", "地下车库", "南门", "健身房")) {
            row(doorList, door).performClick();
        }
        assertEquals("最多选取4个分组", toastAfterClick(doors.findViewById(R.id.btn_confirm)));
        // The refusing toast leaves the picker open with its ticks intact.
        assertFalse(doors.isFinishing());
        // The five stay ticked: unticking one lets the other four through.
        row(doorList, "健身房").performClick();
        // Four groups remain ticked, one under the limit, so this confirm finishes the screen.
        toastAfterClick(doors.findViewById(R.id.btn_confirm));
        assertTrue(doors.isFinishing());
    }

    @Test
    public void remoteControlTakesAtMostThreeLiftGroupsOfExactlyTwoFloors() throws Exception {
        IsrSendCardActivity isr = openRemoteControl();
        PropertySendCardDetailNewGroupListActivity lifts = openGroups(isr, "选择电梯分组 ＋");

        PropertySendCardDetailNewGroupListDetailActivity floors = openFloors(lifts, "一号楼电梯");
        RecyclerView floorList = floors.findViewById(R.id.recycler_view);
        row(floorList, "1层").performClick();
        // A single floor is refused at confirm.
        assertEquals("请选择2个梯控楼层", toastAfterClick(floors.findViewById(R.id.btn_confirm)));
        row(floorList, "2层").performClick();
        row(floorList, "3层").performClick();
        // The third floor is refused on the tap itself, which is why the toast is read with
        // latestToast instead of after a confirm.
        assertEquals("必须选择2个楼层", AppTestSupport.latestToast());
        // Finishing without a result discards this floor choice, so 一号楼电梯 starts again in the loop
        // below.
        floors.finish();

        // Four groups, each with exactly two floors. The three-group limit is checked only at the
        // group list's confirm.
        for (String group : Arrays.asList("一号楼电梯", "二号楼电梯", "三号楼电梯", "四号楼电梯")) {
            chooseFloors(lifts, group, "1层", "2层");
        }
        assertEquals("最多可选择3个电梯分组", toastAfterClick(lifts.findViewById(R.id.bt_confirm)));
        assertFalse(lifts.isFinishing());
        // After the refused confirm the fourth group still shows its floors.
        assertTrue(texts(row(lifts.findViewById(R.id.rv_content), "四号楼电梯")).contains("1层 2层 "));
    }

    @Test
    public void cardScreenFloorsStopAtFive() throws Exception {
        backend = AppTestSupport.startBackend();
        AppTestSupport.loginAndOpenHome();
        // The Intent SendCardFragment.startGroupList(1) builds in its default card type 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertySendCardDetailNewGroupListActivity.class);
        // With this Intent, the floor limit the test checks is five floors rather than the remote
        // control's two.
        intent.putExtra("TYPE", 1);
        intent.putExtra("INTENT_EC_GROUP_CARD_TYPE", 0);
        PropertySendCardDetailNewGroupListActivity lifts =
                AppTestSupport.start(PropertySendCardDetailNewGroupListActivity.class, intent);

        PropertySendCardDetailNewGroupListDetailActivity floors = openFloors(lifts, "一号楼电梯");
        RecyclerView floorList = floors.findViewById(R.id.recycler_view);
        // openFloors waits only for 3层, so 6层 needs its own wait before it is tapped.
        AppTestSupport.waitUntil(() -> row(floorList, "6层") != null);
        for (String floor : Arrays.asList("1层", "2层", "3层", "4层", "5层", "6层")) {
            row(floorList, floor).performClick();
        }
        assertEquals("最多只能选择5个楼层", AppTestSupport.latestToast());
        toastAfterClick(floors.findViewById(R.id.btn_confirm));
        returnResult(lifts, floors);
        RecyclerView liftList = lifts.findViewById(R.id.rv_content);
        // Only the first five floors come back, so the sixth tap, refused with the toast, was not
        // kept.
        AppTestSupport.waitUntil(() -> texts(row(liftList, "一号楼电梯")).contains("1层 2层 3层 4层 5层 "));
    }
}
