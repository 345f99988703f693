package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Paging block of a list response: the page returned, the page size and the total item count.
 */
public class Pagination {

    /**
     * Each field is 0 when the reply lacks its key, so callers see 0 rather than null.
     */
    private int page;
    @SerializedName("per_page")
    private int perPage;
    private int total;

    public int getPage() {
        return page;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotal() {
        return total;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
