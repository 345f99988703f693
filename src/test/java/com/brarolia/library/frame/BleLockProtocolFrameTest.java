package com.brarolia.library.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothGattCharacteristic;

import com.brarolia.library.stub.CodeUtilsStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The framed protocol's rules: a frame goes out in writes of at most 20 bytes that join back into
 * the frame and its CR LF, and notifications are joined until CR LF before the frame is parsed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CodeUtilsStandIn.class, instrumentedPackages = "com.brarolia.library.utils")
public class BleLockProtocolFrameTest {

    /**
     * Sixteen ASCII bytes, passed as both keys to encryptPayload and decryptPayload.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes();

    @Test
    public void aFrameGoesOutInTwentyByteWritesThatJoinBackIntoIt() {
        BleLockProtocol lock = new BleLockProtocol();
        lock.sendStringIntPacket("123456", 0x010203, KEY, (status, msg) -> { });

        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(
                UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"), 0, 0);
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        List<Integer> lengths = new ArrayList<>();
        byte[] previous = null;
        while (true) {
            lock.writeNextPacket(write);
            byte[] chunk = write.getValue();
            // The same array back means writeNextPacket set no new value, so the whole frame has
            // gone out.
            if (chunk == previous) {
                break;
            }
            previous = chunk;
            lengths.add(chunk.length);
            joined.write(chunk, 0, chunk.length);
        }
        byte[] sent = joined.toByteArray();

        assertTrue(lengths.size() > 1);
        // Every write but the last is exactly 20 bytes. The last holds the remainder and may be
        // shorter.
        for (int i = 0; i < lengths.size() - 1; i++) {
            assertEquals(20, (int) lengths.get(i));
        }
        assertEquals(0x0d, sent[sent.length - 2]);
        assertEquals(0x0a, sent[sent.length - 1]);
        // CR LF ends the wire data but is not part of the frame, so it is cut off before parsing.
        Packet frame = new Packet(Arrays.copyOf(sent, sent.length - 2));
        assertTrue(frame.isValid());
        assertEquals(65, frame.getSequence());
        // password digits right-aligned in 10 bytes, then the lock code's low 3 bytes
        assertArrayEquals(new byte[]{0, 0, 0, 0, 1, 2, 3, 4, 5, 6, 1, 2, 3}, frame.decryptPayload(KEY, KEY));
    }

    @Test
    public void notificationsAreJoinedUntilCrLfAndTheFrameIsParsed() {
        BleLockProtocol lock = new BleLockProtocol();
        // MIN_VALUE marks that no status has arrived. It is an array so the lambda can write to
        // it.
        int[] result = {Integer.MIN_VALUE};
        lock.sendStringIntPacket("123456", 1, KEY, (status, msg) -> result[0] = status);

        // the lock accepts the administrator (65), then the time calibration that follows (67)
        notify(lock, reply(new byte[]{65, 1}));
        // One accepted frame is not enough: the callback waits for the calibration reply.
        assertEquals(Integer.MIN_VALUE, result[0]);
        notify(lock, reply(new byte[]{67, 1}));

        assertEquals(0, result[0]);
    }

    /** A reply frame as the lock sends it: leading zero padding, the frame, CR LF. */
    private static byte[] reply(byte[] data) {
        Packet packet = new Packet(new HeaderParams((byte) 5, (byte) 4, (byte) 1, (short) 1, (short) 1));
        packet.setSequence((byte) 84);
        packet.encryptPayload(2, data, KEY, KEY);
        byte[] frame = packet.toBytes();
        assertNotNull(frame);
        // The wire data is 2 zero bytes, the frame, then CR LF, so 4 more bytes. A 30-byte frame
        // gives 34.
        byte[] wire = new byte[frame.length + 4];
        System.arraycopy(frame, 0, wire, 2, frame.length);
        wire[wire.length - 2] = 0x0d;
        wire[wire.length - 1] = 0x0a;
        return wire;
    }

    private static void notify(BleLockProtocol lock, byte[] wire) {
        // Each piece is at most 20 bytes, so the frame spans several calls and has to be joined.
        // The last piece may be shorter.
        for (int offset = 0; offset < wire.length; offset += 20) {
            lock.onCharacteristicWrite(null, Arrays.copyOfRange(wire, offset, Math.min(wire.length, offset + 20)));
        }
    }
}
