package com.brarolia.library.http.model;

import java.util.List;

/**
 * Response model for EntranceGuard/getManyEntranceUniqueId: one entrance id per target room.
 * Only code 0 counts as success.
 */
public class GetManyEntranceUniqueIdResponse {

    private int code;
    private String msg;
    /**
     * One entry per target room. isSuccess does not check that the list is present or that its
     * size matches.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public static class DataBean {
        private String entranceUniqueId;

        public String getEntranceUniqueId() {
            return entranceUniqueId;
        }
    }
}
