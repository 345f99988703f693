/*
 * Reads a page of unlock records, where "unlock_record" names an object holding the items array
 * and its pagination, not a single record.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.UnlockRecord;

import java.util.List;

public class DataRecords {

    @SerializedName("unlock_record")
    private UnlockRecordBean unlockRecord;

    public UnlockRecordBean getUnlockRecord() {
        return unlockRecord;
    }

    public void setUnlockRecord(UnlockRecordBean unlockRecord) {
        this.unlockRecord = unlockRecord;
    }

    /**
     * Holds one page: the UnlockRecord items plus the pagination read beside them, each null if
     * its key is absent.
     */
    public static class UnlockRecordBean {
        private List<UnlockRecord> items;
        private Pagination pagination;

        public List<UnlockRecord> getItems() {
            return items;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public void setItems(List<UnlockRecord> items) {
            this.items = items;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }
}
