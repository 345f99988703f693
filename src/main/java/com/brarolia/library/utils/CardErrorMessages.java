/*
 * Maps negative result codes of card and fingerprint operations to fixed Chinese messages. The
 * static block fills the map once, and afterwards it is only read.
 */
package com.brarolia.library.utils;

import java.util.HashMap;

public class CardErrorMessages {

    private static HashMap<Integer, String> messages;

    static {
        messages = new HashMap<Integer, String>();
        messages.put(-11, "无卡或不支持的卡类型");
        messages.put(-12, "卡未知或已被第三方使用");
        messages.put(-13, "需要初始化");
        messages.put(-14, "请再次录入指纹");
        messages.put(-15, "录入失败，退出录入模式");
        messages.put(-16, "指纹录入超时，退出录入模式");
        messages.put(-17, "添加卡失败");
        messages.put(-18, "添加卡超时，未添加成功");
        messages.put(-19, "该卡片已经添加过");
        messages.put(-20, "卡已满");
        messages.put(-21, "锁未注册，不能添加卡");

        messages.put(-22, "删除设备成功");
        messages.put(-23, "添加设备失败");
        messages.put(-24, "删除设备失败");
        messages.put(-25, "添加卡失败，此卡可能没有加密，请尝试重新添加");
    }

    public static String getMessage(int code) {
        String message;
        // A code with no entry gets the generic unknown-error text with the code appended, e.g.
        // -99 gives "未知错误(-99)".
        if (messages.get(code) != null) {
            message = messages.get(code);
        } else {
            message = "未知错误" + "(" + code + ")";
        }
        return message;
    }

}
