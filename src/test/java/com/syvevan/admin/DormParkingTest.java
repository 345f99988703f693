package com.syvevan.admin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvevan.admin.mvp.dorm.activity.DormActivity;
import com.syvevan.admin.mvp.dorm.activity.DormDetailActivity;
import com.syvevan.admin.mvp.main.activity.MainActivity;
import com.syvevan.admin.mvp.park.activity.ParkActivity;
import com.syvevan.admin.mvp.park.activity.ParkDetailActivity;
import com.syvevan.admin.stub.AdminBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Dorms and parking spaces from home against the backend stand-in, with the branches:
 * an empty name adds nothing, and resetting a space reloads the space list.
 */
@RunWith(RobolectricTestRunner.class)
// Tall enough for every home row and a full page of keys to be laid out.
@Config(qualifiers = "w360dp-h1600dp")
public class DormParkingTest {

    private AdminBackend backend;

    @After
    public void stopBackend() {
        AppTestSupport.closeScreens();
        if (backend != null) {
            backend.stop();
        }
    }

    /** Clicks the module's home row and starts the screen with the Intent the click built. */
    private static <T extends Activity> T open(MainActivity home, String module, Class<T> screen)
            throws InterruptedException {
        return AppTestSupport.start(screen, AppTestSupport.openModule(home, module));
    }

    /**
     * Reads only the rows the RecyclerView has laid out, which is why the class asks for a tall
     * screen. Rows without the text view are skipped, so the result can be shorter than the child
     * count.
     */
    private static List<String> texts(Activity screen, int listId, int textId) {
        RecyclerView list = screen.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Clicks the title bar's add button, types the name and confirms the dialog. */
    private static void addByDialog(Activity screen, int nameId, String name) {
        screen.findViewById(R.id.iv_title_right).performClick();
        // The cast assumes the add button opened an AppCompat AlertDialog. If any other dialog is
        // the latest one, this throws a ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(nameId)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void confirmLatestDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Counts the rows in the key table whose item_id equals lockId, and gives 0 when there are
     * none.
     */
    private int keysOf(String lockId) {
        int count = 0;
        for (JsonObject key : backend.table("key")) {
            // The comparison is called on lockId, so a row whose item_id string is null simply
            // does not match.
            count += lockId.equals(AdminBackend.string(key, "item_id")) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void dormsListByFloorSearchAndAdd() throws Exception {
        backend = AppTestSupport.startBackend();
        DormActivity dorms = open(AppTestSupport.loginAndOpenHome(), "宿舍管理", DormActivity.class);
        // In the seed, the first floor holds 101, 102 and 103, listed in that order.
        AppTestSupport.waitUntil(() -> texts(dorms, R.id.recycler_view, R.id.title).equals(asList("101", "102", "103")));
        // Descriptions line up with the titles row by row: 101 and 102 are 已绑定 and 103 is 未绑定.
        assertEquals(asList("已绑定", "已绑定", "未绑定"), texts(dorms, R.id.recycler_view, R.id.description));

        TextView search = dorms.findViewById(R.id.search_view);
        search.setText("102");
        // The search runs from the editor action, as the keyboard's search key would trigger it,
        // not from the typed text alone.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitUntil(() -> texts(dorms, R.id.recycler_view, R.id.title).equals(asList("102")));

        ((RadioGroup) dorms.findViewById(R.id.floor_group)).getChildAt(1).performClick();
        // The second floor button narrows the list to that floor's only dorm, 201.
        AppTestSupport.waitUntil(() -> texts(dorms, R.id.recycler_view, R.id.title).equals(asList("201")));
        addByDialog(dorms, R.id.et_name, "202");
        AppTestSupport.waitUntil(() -> texts(dorms, R.id.recycler_view, R.id.title).equals(asList("201", "202")));
        JsonObject added = backend.table("dorm").get(backend.table("dorm").size() - 1);
        // Joins building, floor and name so one assertion checks all three: building 1, floor 2
        // (the selected floor) and the typed name 202.
        assertEquals("1/2/202", AdminBackend.string(added, "building_id") + "/"
                + AdminBackend.string(added, "floor") + "/" + AdminBackend.string(added, "name"));
    }

    @Test
    public void dormDetailPagesItsKeysAndUnbindsTheLock() throws Exception {
        backend = AppTestSupport.startBackend();
        DormActivity dorms = open(AppTestSupport.loginAndOpenHome(), "宿舍管理", DormActivity.class);
        // Waits until the three first-floor rows are laid out, so that child 0 exists to be
        // clicked.
        AppTestSupport.waitUntil(() -> texts(dorms, R.id.recycler_view, R.id.title).size() == 3);
        ((RecyclerView) dorms.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        DormDetailActivity detail = AppTestSupport.startNext(dorms, DormDetailActivity.class);
        assertEquals("1号楼101", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        // Its lock holds 11 keys: the first page of 10, then the next page.
        AppTestSupport.waitUntil(() -> texts(detail, R.id.recycler_view, R.id.nickname).size() == 11);
        // Exactly two key requests: 10 on the first page and 1 on the second make 11, and the
        // short second page ends the paging.
        assertEquals(2, backend.calls("GET lock/1401/key"));

        detail.findViewById(R.id.rebinding).performClick();
        confirmLatestDialog();
        AppTestSupport.waitUntil(detail::isFinishing);
        // After the unbind is confirmed, dorm 1's status is 1 and its lock 1401 has no keys left
        // in the key table.
        assertEquals(1, backend.find("dorm", "1").get("status").getAsInt());
        assertEquals(0, keysOf("1401"));
    }

    @Test
    public void parkingListsLotsAndSpacesAndAddsASpace() throws Exception {
        backend = AppTestSupport.startBackend();
        ParkActivity park = open(AppTestSupport.loginAndOpenHome(), "车位管理", ParkActivity.class);
        AppTestSupport.waitUntil(() -> texts(park, R.id.recycler_view, R.id.tv_name).equals(asList("A-001", "A-002", "A-003")));
        // Each space's tv_quantity shows a count of people, or 未安装 for the third space.
        assertEquals(asList("2人", "0人", "未安装"), texts(park, R.id.recycler_view, R.id.tv_quantity));

        ((RadioGroup) park.findViewById(R.id.radio_group_zone)).getChildAt(1).performClick();
        // The second zone button lists only B-001, so the new space is added under that zone.
        AppTestSupport.waitUntil(() -> texts(park, R.id.recycler_view, R.id.tv_name).equals(asList("B-001")));
        addByDialog(park, R.id.edit_text_name, "B-002");
        AppTestSupport.waitUntil(() -> texts(park, R.id.recycler_view, R.id.tv_name).equals(asList("B-001", "B-002")));
        // The seed holds six spaces, so the new one gets id 7, and its area is taken from the
        // selected zone.
        assertEquals("B区", AdminBackend.string(backend.find("parking", "7"), "area"));

        ((RadioGroup) park.findViewById(R.id.radio_group_zone)).getChildAt(0).performClick();
        // Going back to the first zone brings back its three spaces before the first one is
        // opened.
        AppTestSupport.waitUntil(() -> texts(park, R.id.recycler_view, R.id.tv_name).size() == 3);
        ((RecyclerView) park.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        ParkDetailActivity detail = AppTestSupport.startNext(park, ParkDetailActivity.class);
        // The detail of A-001 lists its two users, which matches the 2人 shown in the list.
        AppTestSupport.waitUntil(() -> texts(detail, R.id.rv, R.id.nickname).equals(asList("张三", "王五")));
    }

    @Test
    public void aLotWithNoAreasShowsNoSpaces() throws Exception {
        backend = AppTestSupport.startBackend();
        // A lot of corp 1 with an empty areas array is inserted before login, so the park screen
        // loads it along with the seed lots.
        JsonObject lot = new JsonObject();
        lot.addProperty("corp_id", "1");
        lot.addProperty("name", "新停车场");
        lot.add("areas", new JsonArray());
        backend.insert("parking_lot", lot);
        ParkActivity park = open(AppTestSupport.loginAndOpenHome(), "车位管理", ParkActivity.class);
        AppTestSupport.waitUntil(() -> texts(park, R.id.recycler_view, R.id.tv_name).size() == 3);

        ((RadioGroup) park.findViewById(R.id.radio_group_area)).getChildAt(2).performClick();
        AppTestSupport.waitUntil(() -> texts(park, R.id.recycler_view, R.id.tv_name).isEmpty());
        // A lot with no areas gets no zone buttons at all, as well as an empty space list.
        assertEquals(0, ((RadioGroup) park.findViewById(R.id.radio_group_zone)).getChildCount());
    }

    @Test
    public void anEmptyNameAddsNoDormAndNoSpace() throws Exception {
        backend = AppTestSupport.startBackend();
        // One home is used for both screens, so each module is opened from the same login.
        MainActivity home = AppTestSupport.loginAndOpenHome();
        DormActivity dorms = open(home, "宿舍管理", DormActivity.class);
        AppTestSupport.waitUntil(() -> texts(dorms, R.id.recycler_view, R.id.title).size() == 3);
        addByDialog(dorms, R.id.et_name, "");
        AppTestSupport.waitUntil(() -> "名称不能为空".equals(AppTestSupport.latestToast()));

        ParkActivity park = open(home, "车位管理", ParkActivity.class);
        AppTestSupport.waitUntil(() -> texts(park, R.id.recycler_view, R.id.tv_name).size() == 3);
        // Clears the dorm screen's toast, so the second wait can only pass on a toast shown by the
        // park screen.
        ShadowToast.reset();
        addByDialog(park, R.id.edit_text_name, "");
        AppTestSupport.waitUntil(() -> "名称不能为空".equals(AppTestSupport.latestToast()));
        // Neither add request was sent, and the seed's 5 dorms and 6 spaces are unchanged.
        assertEquals(0, backend.calls("POST dorms/new") + backend.calls("POST parking/new"));
        assertEquals(5, backend.table("dorm").size());
        assertEquals(6, backend.table("parking").size());
    }

    @Test
    public void resettingASpaceReloadsTheSpaceList() throws Exception {
        backend = AppTestSupport.startBackend();
        ParkActivity park = open(AppTestSupport.loginAndOpenHome(), "车位管理", ParkActivity.class);
        AppTestSupport.waitUntil(() -> texts(park, R.id.recycler_view, R.id.tv_quantity).equals(asList("2人", "0人", "未安装")));
        ((RecyclerView) park.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        ParkDetailActivity detail = AppTestSupport.startNext(park, ParkDetailActivity.class);
        AppTestSupport.waitUntil(() -> texts(detail, R.id.rv, R.id.nickname).size() == 2);
        // The number of space-list loads before the reset; a higher count afterwards shows that
        // the list was loaded again.
        int loads = backend.calls("GET parking");

        detail.findViewById(R.id.btn_rebinding).performClick();
        confirmLatestDialog();
        // Waits both for the detail to finish and for the park list's first row to change from 2人
        // to 未安装.
        AppTestSupport.waitUntil(() -> detail.isFinishing()
                && texts(park, R.id.recycler_view, R.id.tv_quantity).equals(asList("未安装", "0人", "未安装")));
        assertTrue(backend.calls("GET parking") > loads);
        // The reset space's lock, 1411, has no keys left in the key table.
        assertEquals(0, keysOf("1411"));
    }
}
