/*
 * Wraps one Notice read from the "bulletin" key, since the key follows the field name rather than
 * the type.
 */
package com.syvevan.admin.bean.data;

import com.syvevan.admin.bean.Notice;

public class DataNoticeDetail {

    private Notice bulletin;

    public Notice getBulletin() {
        return bulletin;
    }

    public void setBulletin(Notice bulletin) {
        this.bulletin = bulletin;
    }
}
