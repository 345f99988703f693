package com.brarolia.library.api;

/**
 * 获取直梯控制器执行模式的回调接口
 */
public interface OnLiftControllerExecutionMode {
    /**
     * 获取直梯控制器执行模式的回调
     * @param errorCode 0: success
     * @param lockMac   需要操作的锁的mac
     * @param value    0x00:返回；0x01:刷新；0x02:直达楼层
     */
    void liftControllerExecutionMode(int errorCode, String lockMac, int value);
}
