/*
 * Wraps a single Corp object read from the "corp" key of a response.
 */
package com.syvevan.admin.bean.data;

import com.syvevan.admin.bean.Corp;

public class DataCorp {

    private Corp corp;

    public Corp getCorp() {
        return corp;
    }

    public void setCorp(Corp corp) {
        this.corp = corp;
    }
}
