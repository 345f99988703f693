/*
 * Holds one page of lift groups parsed from JSON: ec_group_list wraps the items and their
 * pagination, and each item carries three transient fields that record what the screen chose for
 * it.
 */
package com.syvevan.admin.bean;

import com.syvevan.admin.mvp.property.bean.PropertyGroup;

import java.util.List;

/**
 * One page of lift groups under ec_group_list. opt, select_info and select_list hold the
 * screen's choice (the ticked group and the floors picked in it) only.
 */
public class GroupEcBean {

    private EcGroupListBean ec_group_list;

    /**
     * Null when the response has no ec_group_list field.
     */
    public EcGroupListBean getEc_group_list() {
        return ec_group_list;
    }

    public static class EcGroupListBean {

        private List<ItemsBean> items;
        private PaginationBean pagination;

        public List<ItemsBean> getItems() {
            return items;
        }

        public PaginationBean getPagination() {
            return pagination;
        }

        public static class ItemsBean {

            private String id;
            private String name;
            private int group_number;
            /**
             * opt, select_info and select_list are transient, so Gson skips them and each parsed
             * item starts with opt false and both others null; they live only as long as this
             * object.
             */
            private transient boolean opt;
            private transient String select_info;
            private transient List<PropertyGroup.Room> select_list;

            public int getGroup_number() {
                return group_number;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSelect_info() {
                return select_info;
            }

            public List<PropertyGroup.Room> getSelect_list() {
                return select_list;
            }

            public boolean isOpt() {
                return opt;
            }

            public void setOpt(boolean opt) {
                this.opt = opt;
            }

            public void setSelect_info(String select_info) {
                this.select_info = select_info;
            }

            /**
             * Stores the caller's list itself, not a copy, so later changes the caller makes to
             * that list show through getSelect_list.
             */
            public void setSelect_list(List<PropertyGroup.Room> select_list) {
                this.select_list = select_list;
            }
        }
    }
}
