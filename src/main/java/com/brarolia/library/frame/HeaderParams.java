/*
 * Holds the extended-header values that Packet(HeaderParams) copies: kind becomes the packet type,
 * level and flags the two parameter bytes, and baseAddr and limit the two 2-byte address fields.
 * toString joins them as signed decimals, so a flags byte of 0xAA prints as -86.
 */
package com.brarolia.library.frame;

class HeaderParams {
    private byte kind;
    private byte level;
    private byte flags;
    private short baseAddr;
    private short limit;

    public HeaderParams(byte ft, byte l, byte f, short b, short la) {
        kind = ft;
        level = l;
        flags = f;
        baseAddr = b;
        limit = la;
    }

    public short getBaseAddr() {
        return this.baseAddr;
    }

    public short getLimit() {
        return this.limit;
    }

    public byte getKind() {
        return this.kind;
    }

    public byte getLevel() {
        return this.level;
    }

    public byte getFlags() {
        return this.flags;
    }

    @Override
    public String toString() {
        return kind + "," + level + "," + flags + "," + baseAddr + "," + limit;
    }
}
