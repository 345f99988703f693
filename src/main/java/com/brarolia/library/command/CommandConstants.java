package com.brarolia.library.command;

/**
 * Keys and frames shared by the command layer and LockManager.
 */
public class CommandConstants {

    /**
     * The 32-byte key block (bytes 0-3 header, 16-31 AES key) a lock holds before it is bound.
     * CommandCipher.encryptCommand takes it like any other key block; passing this very array
     * makes the identity check use mode 3 instead of the bound-key mode.
     */
    public static final byte[] DEFAULT_KEY = new byte[32];

    /** The key block passed for commands sent to a device that is not bound yet. */
    public static final byte[] EMPTY_KEY = DEFAULT_KEY;

    /** The add-administrator frame sent once the identity check has passed. */
    static final byte[] KEY_REQUEST = LockCommands.ADD_ADMIN;
}
