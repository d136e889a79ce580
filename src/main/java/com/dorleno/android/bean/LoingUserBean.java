/*
 * Gson target for the login reply; its one field is the account id under "result".
 */
package com.dorleno.android.bean;

public class LoingUserBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String accountId;

        public String getAccountId() {
            return accountId;
        }
    }
}
