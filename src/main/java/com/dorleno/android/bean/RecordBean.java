/*
 * Gson target for a reply that holds an account id and a status under "result", both kept as text.
 */
package com.dorleno.android.bean;

public class RecordBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String accountId;
        private String status;

        public String getAccountId() {
            return accountId;
        }

        public String getStatus() {
            return status;
        }
    }
}
