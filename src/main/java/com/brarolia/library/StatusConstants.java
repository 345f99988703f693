/*
 * Holds negative int status codes for card, fingerprint, card-adding and gateway results, grouped
 * by the operation they report.
 */
package com.brarolia.library;

/**
 * The values are not contiguous per group: card states use -11 to -13 and -26 to -28, while -14 to
 * -25 cover fingerprint, card-adding and gateway messages, so a new code must be checked against
 * every group, not only its own.
 */
public class StatusConstants {

    // 卡的状态
    public static final int CARD_STATUS_CARD_USED = -12; //这张卡被使用了
    public static final int CARD_STATUS_NO_CARD = -11; //没有卡
    public static final int CARD_STATUS_INIT_DONE = -26; //初始化完成
    public static final int CARD_STATUS_NEED_INIT = -13; //需要初始化
    public static final int CARD_STATUS_NEED_INIT_PARTLY = -27; //需要部分初始化
    public static final int CARD_STATUS_INIT_DONE_PARTLY = -28; //部分初始化完成

    // 录入指纹
    public static final int MESSAGE_FINGERPRINT_ENTRY_AGAIN = -14; //再次录入指纹
    public static final int MESSAGE_FINGERPRINT_ENTRY_FAILED = -15; //录入指纹失败
    public static final int MESSAGE_FINGERPRINT_ENTRY_TIMEOUT = -16; //录入指纹超时

    // 添加卡，添加网关
    public static final int MESSAGE_ADD_CARD_FAILED = -17; //添加卡失败
    public static final int MESSAGE_ADD_CARD_TIMEOUT = -18; //添加卡超时
    public static final int MESSAGE_ADD_CARD_EXISTED = -19; //卡已经存在
    public static final int MESSAGE_ADD_CARD_FULLED = -20; //卡已满
    public static final int MESSAGE_ADD_CARD_LOCK_NOT_REGISTERED = -21; //门锁未注册
    public static final int MESSAGE_DELETE_GATEWAY_SUCCESS = -22; //网关删除成功
    public static final int MESSAGE_ADD_GATEWAY_FAILED = -23; //网关添加失败
    public static final int MESSAGE_DELETE_GATEWAY_FAILED = -24; //删除网关失败
    public static final int MESSAGE_ADD_CARD_WRONG_CARD = -25; //添加的卡为其它类型的卡

}
