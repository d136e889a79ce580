/*
 * Gson target for the update-check reply: under "result", the update level, the tips and the
 * download link, the same three values UpdateDialog is built from.
 */
package com.dorleno.android.bean;

public class AppUpdateInfoBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String updateLevel;
        private String updateTips;
        private String link;

        public String getUpdateLevel() {
            return updateLevel;
        }

        public String getUpdateTips() {
            return updateTips;
        }

        public String getLink() {
            return link;
        }
    }
}
