/*
 * Walks through the admin app's card-issue screens with Robolectric. Each test logs in, opens a
 * card sender from 物业管理 and drives its screens, while BleDeviceStandIn devices answer over
 * simulated Bluetooth, AdminBackend records what the app posts, and SdkCloud holds the rooms'
 * keys. setUp starts Bluetooth and a new backend and puts two card senders in range, each holding
 * its room's key and reading cards with a mode key; tearDown closes the screens, clears the
 * devices and stops the backend. In the new flow the user picks door and lift groups on child
 * screens whose results returnResult hands back, and the app writes one key into sector 8. In the
 * old flow the second corporation's sender initialises a card, fills it door by door and clears
 * it.
 */
package com.syvevan.admin;

import static com.syvevan.admin.DeviceSettingsTest.toastOf;
import static com.syvevan.admin.AppTestSupport.find;
import static com.syvevan.admin.AppTestSupport.row;
import static com.syvevan.admin.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolia.library.module.ISNfcV2Key;
import com.brarolia.library.stub.BleDeviceStandIn;
import com.brarolia.library.stub.CommandDeviceStandIn;
import com.brarolia.library.stub.MainThreadScannerStandIn;
import com.brarolia.library.stub.SdkCloud;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvevan.admin.mvp.main.activity.MainActivity;
import com.syvevan.admin.mvp.property.activity.PropertyActivity;
import com.syvevan.admin.mvp.property.activity.PropertySendCardDetailActivity;
import com.syvevan.admin.mvp.property.activity.PropertySendCardDetailNewGroupListActivity;
import com.syvevan.admin.mvp.property.activity.PropertySendCardDetailNewGroupListDetailActivity;
import com.syvevan.admin.mvp.property.fragment.CardSenderListFragment;
import com.syvevan.admin.stub.AdminBackend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.AndroidPlatformStandIn;

/** Issuing cards through a card sender, the new (device groups) and the old (doors) flow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp", shadows = {AndroidPlatformStandIn.class, MainThreadScannerStandIn.class},
        instrumentedPackages = "retrofit2")
public class CardIssueTest {

    /** Room 5001's card reader key block and mode key in sdk-cloud-seed.json (the first card sender). */
    static final String CARD_READER_KEY = "00000000000000000000000000000000d1e2f300000107182939a4b5c6d7e8f9";
    // setUp passes this to readsCards; the refusal test builds a sender with it but without
    // holdsKey, so the missing room key is the only difference.
    static final String MODE_KEY = "a5c3e1f20718293a4b5c6d7e8f901122";
    /** The same for room 5003 (第二集团's card sender). */
    static final String SECOND_CORP_CARD_READER_KEY = "00000000000000000000000000000000d1e2f300000318293a4b5c6d7e8f9001";
    // Used by secondCorpSender, which connectedSenderOldFlow copies into sender.
    static final String SECOND_CORP_MODE_KEY = "b6d4f2a30718293a4b5c6d7e8f902233";

    private static SdkCloud cloud;
    private AdminBackend backend;
    // connectedSenderOldFlow reassigns this field, so cardOnSender and card act on whichever
    // sender the test uses.
    private BleDeviceStandIn sender;
    private BleDeviceStandIn secondCorpSender;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppTestSupport.startSdkCloud();
    }

    @AfterClass
    public static void stopCloud() throws Exception {
        cloud.stop();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBluetooth();
        backend = AppTestSupport.startBackend();
        sender = CommandDeviceStandIn.device("ISCB01", "D1:E2:F3:00:00:01", CommandDeviceStandIn.CARD_SENDER,
                "d1e2f3000001", new CommandDeviceStandIn().holdsKey(CARD_READER_KEY).readsCards(MODE_KEY));
        secondCorpSender = CommandDeviceStandIn.device("ISCB03", "D1:E2:F3:00:00:03", CommandDeviceStandIn.CARD_SENDER,
                "d1e2f3000003", new CommandDeviceStandIn().holdsKey(SECOND_CORP_CARD_READER_KEY).readsCards(SECOND_CORP_MODE_KEY));
        // Both senders are in range in every test; a test that wants a different set calls
        // BleDeviceStandIn.clear first.
        BleDeviceStandIn.inRange(sender, secondCorpSender);
    }

    @After
    public void tearDown() {
        AppTestSupport.closeScreens();
        BleDeviceStandIn.clear();
        backend.stop();
    }

    /** A card on the sender: blank until it is initialised. */
    private void cardOnSender() {
        // An empty map is a blank card; the tests later read entries such as key8, sectors, id and
        // keys from it.
        sender.state().put("card", new HashMap<String, Object>());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> card() {
        // Unchecked cast because state values are Object; if no card was placed, the result is
        // null.
        return (Map<String, Object>) sender.state().get("card");
    }

    private static View withText(Activity screen, String text) {
        // get(0) throws when no view has exactly this text, so a missing label fails at the click
        // instead of later.
        return find(screen.getWindow().getDecorView(), v -> v instanceof TextView
                && text.equals(((TextView) v).getText().toString())).get(0);
    }

    private static boolean shows(Activity screen, String text) {
        // Needs an exact match with one collected text, so a label that only contains the string
        // does not count.
        return texts(screen.getWindow().getDecorView()).contains(text);
    }

    /** Home, 物业管理, 发卡器, the first card sender, 连接发卡器: its screen once in card-reader mode. */
    private PropertySendCardDetailActivity connectedSender() throws Exception {
        return connectedSender(AppTestSupport.loginAndOpenHome(), "物业前台发卡器");
    }

    private PropertySendCardDetailActivity connectedSender(MainActivity home, String senderName) throws Exception {
        PropertySendCardDetailActivity screen = senderScreen(home, senderName);
        withText(screen, "连接发卡器").performClick();
        // Connecting is done when the activity holds a single fragment that is not
        // CardSenderConnectFragment, meaning another fragment has replaced the connect one.
        AppTestSupport.waitUntil(() -> screen.getSupportFragmentManager().getFragments().size() == 1
                && !screen.getSupportFragmentManager().getFragments().get(0).getClass().getSimpleName()
                .equals("CardSenderConnectFragment"));
        return screen;
    }

    /** Home, 物业管理, 发卡器, the card sender with this name: its screen, not yet connected. */
    private PropertySendCardDetailActivity senderScreen(MainActivity home, String senderName) throws Exception {
        RecyclerView modules = home.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> row(modules, "物业管理") != null);
        row(modules, "物业管理").performClick();
        PropertyActivity property = AppTestSupport.startNext(home, PropertyActivity.class);
        PropertyTest.clickTitle(property, "发卡器");
        RecyclerView senders = PropertyTest.tab(property, CardSenderListFragment.class).getView()
                .findViewById(R.id.rv_list);
        // row returns null until the sender's row is bound, so the click waits for it.
        AppTestSupport.waitUntil(() -> row(senders, senderName) != null);
        row(senders, senderName).performClick();
        return AppTestSupport.startNext(property, PropertySendCardDetailActivity.class);
    }

    /** Hands the finished screen's result to the one that started it for a result. */
    private static void returnResult(Activity to, Activity finished) {
        // A result is only final once the screen is finishing; this stops a picker that is still
        // open from handing back a result.
        assertTrue(finished.isFinishing());
        // receiveResult calls the starter's onActivityResult with the finished screen's code and
        // data; this is how chosen groups or floors reach it.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    @Test
    public void aCardGetsTheChosenDoorAndLiftGroupsInTheNewFlow() throws Exception {
        cardOnSender();
        PropertySendCardDetailActivity screen = connectedSender();
        // Waits until the screen reports the card that cardOnSender placed, before any group is
        // chosen.
        AppTestSupport.waitUntil(() -> shows(screen, "有卡"));

        withText(screen, "选择门禁分组 ＋").performClick();
        PropertySendCardDetailNewGroupListActivity doors = AppTestSupport.startNext(screen, PropertySendCardDetailNewGroupListActivity.class);
        RecyclerView doorList = doors.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> row(doorList, "南门") != null);
        // Picking two doors gives the two door groups asserted at the end.
        row(doorList, "一号楼大门").performClick();
        row(doorList, "南门").performClick();
        doors.findViewById(R.id.btn_confirm).performClick();
        returnResult(screen, doors);

        withText(screen, "选择电梯分组 ＋").performClick();
        PropertySendCardDetailNewGroupListActivity lifts = AppTestSupport.startNext(screen, PropertySendCardDetailNewGroupListActivity.class);
        RecyclerView liftList = lifts.findViewById(R.id.rv_content);
        AppTestSupport.waitUntil(() -> row(liftList, "一号楼电梯") != null);
        row(liftList, "一号楼电梯").performClick();
        PropertySendCardDetailNewGroupListDetailActivity floors = AppTestSupport.startNext(lifts, PropertySendCardDetailNewGroupListDetailActivity.class);
        RecyclerView floorList = floors.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> row(floorList, "3层") != null);
        row(floorList, "1层").performClick();
        row(floorList, "3层").performClick();
        floors.findViewById(R.id.btn_confirm).performClick();
        // Floors go back to the lift-group screen first, which shows them on its row; that screen
        // then returns to the card screen.
        returnResult(lifts, floors);
        // The row text lists floors 1 and 3, each followed by a space.
        AppTestSupport.waitUntil(() -> texts(row(liftList, "一号楼电梯")).contains("1层 3层 "));
        lifts.findViewById(R.id.bt_confirm).performClick();
        returnResult(screen, lifts);
        AppTestSupport.waitUntil(() -> shows(screen, "南门") && shows(screen, "一号楼电梯"));

        withText(screen, "写入卡片").performClick();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) info.findViewById(R.id.edit_receiver_name)).setText("王五");
        // The positive button confirms the receiver and writes the card; only the toast's prefix
        // is checked.
        String toast = toastOf(() -> info.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertTrue(toast, toast.startsWith("发卡信息：0--"));

        // The backend holds the card's record; the card holds the key written to the config's
        // sector (8): community id, the record's card id, a day's validity, door and lift groups.
        JsonObject record = backend.table("card_record").get(0);
        assertEquals("王五", record.get("card_receiver_name").getAsString());
        // ISNfcV2Key parses the bytes the sender stored for sector 8, so these checks cover what
        // actually reached the card.
        ISNfcV2Key key = new ISNfcV2Key((byte[]) card().get("key8"));
        assertEquals(1001, key.communityCode);
        assertEquals(record.get("card_id").getAsInt(), key.userID);
        // Validity is endTime minus startTime: 24 * 3600 = 86400 seconds.
        assertEquals(24 * 3600, key.endTime - key.startTime);
        // Door groups are compared as sets, so the record and the card may list them in different
        // orders.
        Set<Integer> doorGroups = new HashSet<>();
        for (JsonElement id : record.getAsJsonArray("key_ids_in_card")) {
            doorGroups.add(id.getAsInt());
        }
        Set<Integer> written = new HashSet<>();
        for (int group : key.entranceDeviceGroups) {
            written.add(group);
        }
        assertEquals(doorGroups, written);
        assertEquals(2, doorGroups.size());
        assertEquals(1, key.liftNormalKeys.length);
        // One lift key, with exactly floors 1 and 3, the two rows picked.
        assertEquals("[1, 3]", java.util.Arrays.toString(key.liftNormalKeys[0].floors));
    }

    @Test
    public void aSecondCardOnTheSameScreenGetsItsOwnReceiver() throws Exception {
        cardOnSender();
        PropertySendCardDetailActivity screen = connectedSender();
        AppTestSupport.waitUntil(() -> shows(screen, "有卡"));
        withText(screen, "选择门禁分组 ＋").performClick();
        PropertySendCardDetailNewGroupListActivity doors = AppTestSupport.startNext(screen, PropertySendCardDetailNewGroupListActivity.class);
        RecyclerView doorList = doors.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> row(doorList, "南门") != null);
        row(doorList, "南门").performClick();
        doors.findViewById(R.id.btn_confirm).performClick();
        returnResult(screen, doors);
        AppTestSupport.waitUntil(() -> shows(screen, "南门"));

        // Two cards are written on the same open screen; the second record must carry the second
        // receiver, not a name left over from the first dialog.
        for (String receiver : new String[] {"王五", "赵六"}) {
            withText(screen, "写入卡片").performClick();
            AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) info.findViewById(R.id.edit_receiver_name)).setText(receiver);
            toastOf(() -> info.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        }
        assertEquals("赵六", backend.table("card_record").get(1).get("card_receiver_name").getAsString());
    }

    @Test
    public void theNewFlowNeedsACardAndAGroup() throws Exception {
        PropertySendCardDetailActivity screen = connectedSender();
        AppTestSupport.waitUntil(() -> shows(screen, "无卡"));
        // With no card, the card check fires first; once a card is placed, the missing-group check
        // fires instead.
        assertEquals("请检查 写入卡 是否贴合发卡器", toastOf(() -> withText(screen, "写入卡片").performClick()));
        cardOnSender();
        AppTestSupport.waitUntil(() -> shows(screen, "有卡"));
        assertEquals("门禁｜梯控 至少选一个", toastOf(() -> withText(screen, "写入卡片").performClick()));
        // Neither refusal reaches the backend.
        assertTrue(backend.table("card_record").isEmpty());
    }

    /** 第二集团 issues cards door by door (no device groups): the old flow, on its sender. */
    private PropertySendCardDetailActivity connectedSenderOldFlow() throws Exception {
        // Moves the sender used by cardOnSender and card to the second corporation's device before
        // connecting.
        sender = secondCorpSender;
        MainActivity home = AppTestSupport.loginAndOpenHome();
        AppTestSupport.switchCorp(home, "第二集团");
        return connectedSender(home, "研发楼发卡器");
    }

    @Test
    public void aCardIsInitialisedGetsKeysOfChosenDoorsAndIsClearedInTheOldFlow() throws Exception {
        PropertySendCardDetailActivity screen = connectedSenderOldFlow();
        // The card is placed after connecting, so the screen sees a blank card arrive and offers
        // initialisation.
        cardOnSender();
        AppTestSupport.waitUntil(() -> shows(screen, "空卡，需要初始化"));

        withText(screen, "初始化卡").performClick();
        // The positive button initialises all 16 sectors; the second blank card below uses the
        // negative button and gets 8.
        assertEquals("初始化卡成功", toastOf(() -> ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertEquals(16, card().get("sectors"));
        // The card gets its id when initialised; the screen text and the backend record are both
        // checked against it.
        int cardId = (Integer) card().get("id");
        AppTestSupport.waitUntil(() -> shows(screen, "卡ID:" + cardId + " 卡内钥匙数量:0"));

        // The doors listed are those with an ISE unit; the card gets the chosen one's key.
        RecyclerView doors = screen.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> row(doors, "研发楼车库") != null);
        // Exactly one door is listed for this corporation.
        assertEquals(1, doors.getChildCount());
        ((CheckBox) find(row(doors, "研发楼车库"), v -> v instanceof CheckBox).get(0)).performClick();
        withText(screen, "发卡").performClick();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) info.findViewById(R.id.name_input)).setText("赵六");
        assertEquals("发卡成功", toastOf(() -> info.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        // The card holds one key string for the chosen door, and the record stores key id 205.
        assertEquals(List.of("E1A2B30002050001"), card().get("keys"));
        JsonObject record = backend.table("card_record").get(0);
        assertEquals(cardId, record.get("card_id").getAsInt());
        assertEquals("205", record.getAsJsonArray("key_ids_in_card").get(0).getAsString());
        AppTestSupport.waitUntil(() -> shows(screen, "卡ID:" + cardId + " 卡内钥匙数量:1"));

        withText(screen, "清空卡").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing removes the keys entry from the card map instead of leaving an empty list.
        AppTestSupport.waitUntil(() -> !card().containsKey("keys"));
        AppTestSupport.waitUntil(() -> shows(screen, "卡ID:" + cardId + " 卡内钥匙数量:0"));

        // Another blank card, initialised partly (its first 8 sectors).
        cardOnSender();
        AppTestSupport.waitUntil(() -> shows(screen, "空卡，需要初始化"));
        withText(screen, "初始化卡").performClick();
        assertEquals("初始化卡成功", toastOf(() -> ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick()));
        assertEquals(8, card().get("sectors"));
    }

    @Test
    public void aSenderWithoutTheRoomsKeyEndsTheConnectWithItsRefusal() throws Exception {
        // Replaces setUp's senders with one that reads cards but holds no room key.
        BleDeviceStandIn.clear();
        BleDeviceStandIn.inRange(CommandDeviceStandIn.device("ISCB01", "D1:E2:F3:00:00:01", CommandDeviceStandIn.CARD_SENDER,
                "d1e2f3000001", new CommandDeviceStandIn().readsCards(MODE_KEY)));
        PropertySendCardDetailActivity screen = senderScreen(AppTestSupport.loginAndOpenHome(), "物业前台发卡器");
        assertEquals("校验失败", toastOf(() -> withText(screen, "连接发卡器").performClick()));
        // After the refusal toast, the loading dialog must be closed, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSenderDroppingTheLinkClosesTheOldFlow() throws Exception {
        PropertySendCardDetailActivity screen = connectedSenderOldFlow();
        AppTestSupport.waitUntil(() -> shows(screen, "无卡"));
        // disconnect is the action, so the toast waited for is the one it causes; the screen then
        // finishes itself.
        assertEquals("已断开连接，请重新连接", toastOf(sender::disconnect));
        assertTrue(screen.isFinishing());
    }
}
