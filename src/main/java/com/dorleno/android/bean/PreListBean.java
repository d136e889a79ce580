/*
 * Gson target for the product-list reply, a list of product entries under "result". Every field is
 * kept as the server's text, numbers included, so amounts and rates must be parsed or formatted
 * before use, for example by StringUtils.formatPrice. ResultBean is also the base of
 * UangCrashBean, so the home screen's product cards carry these fields too.
 */
package com.dorleno.android.bean;

import java.util.List;

public class PreListBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Gson fills these private fields by their names, so a renamed field stops being filled unless
     * the JSON key changes with it.
     */
    public static class ResultBean {
        private String id;
        private String name;
        private String grade;
        private String maxAmount;
        private String dayRate;
        private String logo;
        private String passTime;
        private String linkType;
        private String activityUrl;
        private String downloadUrl;
        private String openType;
        private String afAppid;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGrade() {
            return grade;
        }

        public String getMaxAmount() {
            return maxAmount;
        }

        public String getDayRate() {
            return dayRate;
        }

        public String getLogo() {
            return logo;
        }

        public String getPassTime() {
            return passTime;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getOpenType() {
            return openType;
        }

        public String getAfAppid() {
            return afAppid;
        }
    }
}
