/*
 * Carries one page of gateways: Gson fills the list from "gateway_list" and the paging data from a
 * sibling "pagination" key.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.ApartmentGateway;
import com.syvevan.admin.bean.Pagination;

import java.util.List;

public class DataApartmentGateway {

    @SerializedName("gateway_list")
    private List<ApartmentGateway> gatewayList;
    /**
     * With no annotation, the key is the field name "pagination"; it sits beside the gateway
     * array, not inside it.
     */
    private Pagination pagination;

    public List<ApartmentGateway> getGatewayList() {
        return gatewayList;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setGatewayList(List<ApartmentGateway> gatewayList) {
        this.gatewayList = gatewayList;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
