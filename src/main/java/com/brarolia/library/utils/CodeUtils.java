/*
 * Exposes static native methods that take byte arrays or two int times and return bytes, or a
 * single byte in the case of check. The static block loads the native library at class
 * initialization so these methods can bind.
 */
package com.brarolia.library.utils;

public class CodeUtils {
    static {
        System.loadLibrary("INTEL");
    }

    public static native byte[] settingDeviceTime(byte[] deviceTime);

    // 获取Key数据
    public static native byte[] createUserOpenLockKey(byte[] keyData);

    public static native byte[] createUserTime(int startTime, int endTime);

    public static native byte[] createAdminiRsaPwd(byte[] rsaPsd);

    public static native byte[] createAdminiOpenLockKey(byte[] keyData);

    // 从设备端接收到的信息去验证
    public static native byte check(byte[] keyData);

    public static native byte[] checkCCPsd(byte[] ccPsd);
}
