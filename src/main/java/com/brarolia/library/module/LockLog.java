package com.brarolia.library.module;

/**
 * Plain record of one lock log entry; see the property list for meanings.
 */
public class LockLog {
    /**
     * @property logType 命令字
     * @property logTime 日志时间戳
     * @property keyType 操作标识
     * @property keyCode 钥匙代码
     * @property keyOperation 操作结果
     * @property battery 电池电量
     * @property privatePwdLength 密码长度
     * @property privatePwd 密码
     * @property errorCode 错误码
     */
    public int logType;
    public long logTime;
    public int keyType;
    public int keyCode;
    public int keyOperation;
    public int battery;
    public int privatePwdLength;
    public String privatePwd;
    public int  errorCode;

}
