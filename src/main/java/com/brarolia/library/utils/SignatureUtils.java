/*
 * Builds a signing input by sorting params by key and concatenating each key with its value
 * without separators, then prefixing deviceUserId and appending key. The result and key go to
 * Signer.sign. For user "u", key "k" and {b=2, a=1} the input is "ua1b2k".
 */
package com.brarolia.library.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignatureUtils {

    public static String signParams(String deviceUserId, HashMap<String, String> params, String key){
        // A null map returns an empty string, whereas an empty map still signs deviceUserId
        // followed by key.
        if(params == null) return "";

        String content = "";
        List<HashMap.Entry<String, String>> infoIds = new ArrayList<HashMap.Entry<String, String>>(params.entrySet());
        //对所有传入参数按照字段名的ASCII码从小到大排序
        Collections.sort(infoIds, new Comparator<HashMap.Entry<String, String>>() {
            @Override
            public int compare(HashMap.Entry<String, String> o1, HashMap.Entry<String, String> o2) {
                return (o1.getKey()).compareTo(o2.getKey());
            }
        });

        for (Map.Entry<String, String> param: infoIds) {
            System.out.println(param.getKey() + ":" + param.getValue());
            content += param.getKey() + param.getValue();
        }

        return Signer.sign(deviceUserId + content + key, key);
    }
}
