/*
 * Holds one page of access-control groups parsed from JSON: the outer object wraps ac_group_list,
 * which carries the item list and its pagination, and each item adds a tick flag the screen
 * toggles.
 */
package com.syvevan.admin.bean;

import java.util.List;

/**
 * One page of access-control groups under ac_group_list; opt is the screen's tick state only.
 */
public class GroupAcBean {

    private AcGroupListBean ac_group_list;

    public AcGroupListBean getAc_group_list() {
        return ac_group_list;
    }

    public static class AcGroupListBean {

        private List<ItemsBean> items;
        private PaginationBean pagination;

        public List<ItemsBean> getItems() {
            return items;
        }

        public PaginationBean getPagination() {
            return pagination;
        }

        public static class ItemsBean {

            private String name;
            private int group_number;
            /**
             * Being transient, opt is skipped by Gson's default field exclusion, so every freshly
             * parsed item starts unticked until setOpt is called.
             */
            private transient boolean opt;

            public int getGroup_number() {
                return group_number;
            }

            public String getName() {
                return name;
            }

            public boolean isOpt() {
                return opt;
            }

            public void setOpt(boolean opt) {
                this.opt = opt;
            }
        }
    }
}
