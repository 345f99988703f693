package com.brarolia.library.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The command cipher's rules, checked from the lock's side: the identity check it sends, the
 * reply that hands over the session, and the session commands that follow.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandCipherTest {

    private static final byte[] HEAD = {0x11, 0x22, 0x33, 0x44};
    private static final byte[] TOKEN = {0x5a, 0x6b, 0x7c, 0x0d};
    private static final byte[] SESSION_PART = {1, 2, 3, 4, 5, 6, 7, 8};

    @Test
    public void identityCheckReplyAndSessionCommandRoundTrip() throws Exception {
        CommandCipher cipher = new CommandCipher();
        // The block starts as bytes 0x30 to 0x4F, and HEAD then overwrites bytes 0-3. The AES key
        // is bytes 16-31.
        byte[] keyBlock = new byte[32];
        for (int i = 0; i < 32; i++) {
            keyBlock[i] = (byte) (0x30 + i);
        }
        System.arraycopy(HEAD, 0, keyBlock, 0, 4);
        byte[] key = Arrays.copyOfRange(keyBlock, 16, 32);

        // the identity check: the head in clear, then the rest of the block, the type and a
        // checksum over head and block, encrypted with the block's key
        byte[] check = cipher.encryptCommand(keyBlock, (byte) 2);
        // 20 bytes are the 4-byte head in clear plus one 16-byte AES block.
        assertEquals(20, check.length);
        assertArrayEquals(HEAD, Arrays.copyOf(check, 4));
        byte[] clear = AesUtil.decrypt(Arrays.copyOfRange(check, 4, 20), key);
        assertArrayEquals(Arrays.copyOfRange(keyBlock, 4, 16), Arrays.copyOf(clear, 12));
        assertEquals(2, clear[12]);
        // The checksum is the XOR over the head and the first 15 decrypted bytes.
        assertEquals(xor(cipher.concat(HEAD, Arrays.copyOf(clear, 15))), clear[15]);

        // the lock's reply: status 1 (accepted), its token and half of the session key
        byte[] reply = reply(key, (byte) 1);
        // Status 1 yields 0.
        assertEquals(0, cipher.checkResponse(reply));
        byte[] sessionKey = cipher.decodeResponse(reply);
        // The session key is the 8 bytes from the reply followed by bytes 8-15 of the block's key,
        // 16 bytes in all.
        assertArrayEquals(cipher.concat(SESSION_PART, Arrays.copyOfRange(key, 8, 16)), sessionKey);

        // a session command: the token in clear, then frame and checksum under the session key
        byte[] frame = new byte[15];
        // The frame's bytes only need to round-trip here; they are not interpreted.
        frame[0] = (byte) 0xF5;
        frame[1] = 0x03;
        frame[2] = 1;
        byte[] command = cipher.encryptPayload(frame, sessionKey);
        assertArrayEquals(TOKEN, Arrays.copyOf(command, 4));
        byte[] decoded = AesUtil.decrypt(Arrays.copyOfRange(command, 4, 20), sessionKey);
        assertArrayEquals(frame, Arrays.copyOf(decoded, 15));
        assertEquals(xor(cipher.concat(TOKEN, frame)), decoded[15]);
    }

    @Test
    public void replyStatusesAndChecksumFailuresAreReported() throws Exception {
        CommandCipher cipher = new CommandCipher();
        byte[] keyBlock = new byte[32];
        Arrays.fill(keyBlock, 16, 32, (byte) 0x42);
        // checkResponse takes no key. The key it uses comes from this encryptCommand call, so this
        // call must come first.
        cipher.encryptCommand(keyBlock, (byte) 1);
        byte[] key = Arrays.copyOfRange(keyBlock, 16, 32);

        // Statuses 2 and 6 map to -109 and -112.
        assertEquals(-109, cipher.checkResponse(reply(key, (byte) 2)));
        assertEquals(-112, cipher.checkResponse(reply(key, (byte) 6)));
        byte[] tampered = reply(key, (byte) 1);
        // Flipping the last byte breaks the checksum.
        tampered[19] ^= 0x01;
        assertEquals(-115, cipher.checkResponse(tampered));
        // A 19-byte reply, one short of 20, is rejected by its length.
        assertEquals(-108, cipher.checkResponse(Arrays.copyOf(reply(key, (byte) 1), 19)));
    }

    /** 16 bytes under the key (0x10, status, token, session half), then 4 bytes ending in a checksum. */
    private static byte[] reply(byte[] key, byte status) throws Exception {
        byte[] clear = new byte[16];
        clear[0] = 0x10;
        clear[1] = status;
        System.arraycopy(TOKEN, 0, clear, 2, 4);
        System.arraycopy(SESSION_PART, 0, clear, 6, 8);
        // The checksum is the XOR over the 16 clear bytes and the first 3 tail bytes, not over the
        // ciphertext.
        byte[] tail = {0x01, 0x02, 0x03, 0};
        byte[] checked = new byte[19];
        System.arraycopy(clear, 0, checked, 0, 16);
        System.arraycopy(tail, 0, checked, 16, 3);
        tail[3] = xor(checked);
        byte[] reply = new byte[20];
        System.arraycopy(AesUtil.encrypt(clear, key), 0, reply, 0, 16);
        System.arraycopy(tail, 0, reply, 16, 4);
        return reply;
    }

    /**
     * XOR of all bytes; an empty array gives 0.
     */
    private static byte xor(byte[] data) {
        byte x = 0;
        for (byte b : data) {
            x ^= b;
        }
        return x;
    }
}
