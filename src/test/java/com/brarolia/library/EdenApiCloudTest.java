/*
 * Runs EdenApi's cloud requests end to end against an SdkCloud server that starts once per class.
 * startCloud clears the static instance fields of EdenApi and LockManager before the server
 * starts, so the next getInstance builds a new SDK that uses the server's settings. initEdenApi
 * binds a BleService into Robolectric and initialises the SDK before each test. Each test sends
 * one request, copies the callback's arguments into an array, counts down a latch, and checks
 * code, message and payload after waiting up to 20 seconds.
 */
package com.brarolia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brarolia.library.service.BleService;
import com.brarolia.library.stub.SdkCloud;
import com.brarolia.library.utils.LockErrorMessages;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's cloud calls, made through EdenApi as the app starts it, against the SdkCloud stand-in
 * (stubs/sdk-cloud-seed.json) reached at the host the SDK names.
 */
@RunWith(RobolectricTestRunner.class)
public class EdenApiCloudTest {

    /**
     * Shared by every test in the class; answerWithStatus affects all later requests, so a test
     * that changes it must set 200 back.
     */
    private static SdkCloud cloud;
    private EdenApi edenApi;

    @BeforeClass
    public static void startCloud() throws Exception {
        // As in a fresh process: an earlier test class in this JVM may have started the SDK (and
        // built its HTTP client) before the cloud's settings were in place.
        for (Class<?> singleton : new Class<?>[] {EdenApi.class, com.brarolia.library.callback.LockManager.class}) {
            // getDeclaredField throws NoSuchFieldException if either class has no field named
            // instance, which fails the class before the server starts.
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            // A static field needs no target object; a null value makes the next getInstance
            // construct the singleton again.
            instance.set(null, null);
        }
        cloud = new SdkCloud();
        cloud.start();
        cloud.pointJvmHere();
    }

    @AfterClass
    public static void stopCloud() throws Exception {
        cloud.stop();
    }

    /** As ZkApplication.initEdenApi; the system side binds the SDK's BleService. */
    @Before
    public void initEdenApi() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Intent intent = new Intent(app, BleService.class);
        BleService service = Robolectric.setupService(BleService.class);
        // Registers the service's binder for this intent, so the SDK's bindService for BleService
        // connects to the instance that setupService created.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, BleService.class), service.onBind(intent));

        edenApi = EdenApi.getInstance(app, "YOUR_APP_ID", "YOUR_APP_SECRET", "api2");
        edenApi.init(() -> { });
        // Runs the work init posted to the main looper before the first request is sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void getRoomIdByCipherIdAnswersWithTheRoomOfTheDevice() throws Exception {
        String[] answer = new String[4];
        CountDownLatch done = new CountDownLatch(1);
        edenApi.getRoomIdByCipherId("super-user-token", "A1B2C3D4", (code, msg, roomId, keyId) -> {
            answer[0] = String.valueOf(code);
            answer[1] = msg;
            answer[2] = roomId;
            answer[3] = keyId;
            done.countDown();
        });

        // The callback may arrive on another thread, so the array and latch carry its arguments
        // back; a timeout fails the assertion instead of hanging.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals("0", answer[0]);
        assertEquals(LockErrorMessages.getMessage(0), answer[1]);
        assertEquals("100001", answer[2]);
        assertEquals("9001", answer[3]);
    }

    @Test
    public void getUniversalKeyAnswersSuccessForAKnownRoom() throws Exception {
        Object[] answer = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        edenApi.getUniversalKey("super-user-token", "100001", (code, msg) -> {
            answer[0] = code;
            answer[1] = msg;
            done.countDown();
        });

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(0, answer[0]);
        assertEquals(LockErrorMessages.getMessage(0), answer[1]);
    }

    @Test
    public void aRefusedRequestReachesTheCallbackWithTheCloudsCodeAndMessage() throws Exception {
        Object[] answer = new Object[3];
        CountDownLatch done = new CountDownLatch(1);
        // The cloud refuses this cipher id: its own code and message reach the callback, and
        // roomId comes back as an empty string, not null.
        edenApi.getRoomIdByCipherId("super-user-token", "FFFFFFFF", (code, msg, roomId, keyId) -> {
            answer[0] = code;
            answer[1] = msg;
            answer[2] = roomId;
            done.countDown();
        });

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(2001, answer[0]);
        assertEquals("设备未绑定房间", answer[1]);
        assertEquals("", answer[2]);
    }

    @Test
    public void anErrorStatusFromTheCloudReachesTheCallbackAsANetworkFailure() throws Exception {
        // Every request gets HTTP 503 until the finally block sets 200 again, even if the wait
        // fails.
        cloud.answerWithStatus(503);
        Object[] answer = new Object[1];
        CountDownLatch done = new CountDownLatch(1);
        try {
            edenApi.getUniversalKey("super-user-token", "100001", (code, msg) -> {
                answer[0] = code;
                done.countDown();
            });
            assertTrue(done.await(20, TimeUnit.SECONDS));
        } finally {
            cloud.answerWithStatus(200);
        }
        // The SDK reports the HTTP failure with its own code, -88, not the 503 status.
        assertEquals(-88, answer[0]);
    }

    @Test
    public void unauthorizedLoginIsSignedWithTheAppSecret() throws Exception {
        Object[] answer = new Object[1];
        CountDownLatch done = new CountDownLatch(1);
        // Only the phone number is passed; code 0 shows the cloud accepted the signature made with
        // the secret given to getInstance.
        edenApi.unauthorizedLogin("13800000000", (code, msg, data) -> {
            answer[0] = code;
            done.countDown();
        });

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(0, answer[0]);
    }
}
