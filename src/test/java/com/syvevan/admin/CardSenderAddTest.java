package com.syvevan.admin;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolia.library.stub.BleDeviceStandIn;
import com.brarolia.library.stub.CommandDeviceStandIn;
import com.brarolia.library.stub.SdkCloud;
import com.google.gson.JsonObject;
import com.syvevan.admin.mvp.property.activity.PropertyActivity;
import com.syvevan.admin.mvp.property.activity.PropertyAddCardSenderActivity;
import com.syvevan.admin.mvp.property.fragment.CardSenderListFragment;
import com.syvevan.admin.stub.AdminBackend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Adding a card sender over Bluetooth from the property module's 发卡器 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CardSenderAddTest {

    private static SdkCloud cloud;
    private AdminBackend backend;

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
    }

    /**
     * Undoes setUp for each test: closes open screens, clears the Bluetooth devices put in range
     * and stops this test's backend.
     */
    @After
    public void tearDown() {
        AppTestSupport.closeScreens();
        BleDeviceStandIn.clear();
        backend.stop();
    }

    @Test
    public void aCardSenderInRangeIsAddedAndListed() throws Exception {
        // An entrance device is in range next to the card sender, but only the row named ISCB02 is
        // tapped, so the added row must come from the card sender.
        BleDeviceStandIn.inRange(CommandDeviceStandIn.device("ISCB02", "C0:A1:00:00:05:01",
                CommandDeviceStandIn.CARD_SENDER, "c1a2b3000501"), CommandDeviceStandIn.device("ISEB01",
                "C0:A1:00:00:01:01", CommandDeviceStandIn.ENTRANCE, "c1a2b3000101"));
        PropertyActivity property = Robolectric.buildActivity(PropertyActivity.class,
                AppTestSupport.openModule(AppTestSupport.loginAndOpenHome(), "物业管理")).setup().get();
        PropertyTest.clickTitle(property, "发卡器");
        property.findViewById(R.id.iv_title_right).performClick();
        PropertyAddCardSenderActivity add = AppTestSupport.startNext(property, PropertyAddCardSenderActivity.class);
        AppTestSupport.tapDevice(add, R.id.recycler_view, "ISCB02");

        // The add screen finishing is the sign that the add went through; the list is only read
        // after that.
        AppTestSupport.waitInRealTime(add::isFinishing);
        RecyclerView senders = PropertyTest.tab(property, CardSenderListFragment.class).getView()
                .findViewById(R.id.rv_list);
        AppTestSupport.waitInRealTime(() -> AppTestSupport.row(senders, "ISCB02") != null);
        // Takes the table's last row as the one just added.
        JsonObject added = backend.table("card_sender").get(backend.table("card_sender").size() - 1);
        // The stored MAC is the device address C0:A1:00:00:05:01 lowercased with its colons
        // removed.
        assertEquals("c0a100000501", AdminBackend.string(added, "mac_address"));
        // The room the SDK cloud holds for the sender's cipher id.
        assertEquals("100003", AdminBackend.string(added, "room_id"));
    }
}
