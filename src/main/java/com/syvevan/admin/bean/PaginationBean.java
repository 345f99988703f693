package com.syvevan.admin.bean;

/**
 * Paging block of the group lists (GroupAcBean, GroupEcBean); the field keeps the JSON key
 * has_next as its name.
 */
public class PaginationBean {

    /**
     * False when the key is missing, which reads as no further page.
     */
    private boolean has_next;

    public boolean isHas_next() {
        return has_next;
    }

    public void setHas_next(boolean has_next) {
        this.has_next = has_next;
    }
}
