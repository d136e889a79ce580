/*
 * Gson target for the order-tabs reply read in MainActivity.loadOrders: a list under "result"
 * whose entries hold the key, type and name passed on when a tab is tapped.
 */
package com.dorleno.android.bean;

import java.util.List;

public class OrderListtBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String orderKey;
        private String orderType;
        private String orderName;

        public String getOrderKey() {
            return orderKey;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderName() {
            return orderName;
        }
    }
}
