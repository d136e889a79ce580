/*
 * Gson target for the user-info reply: under "result", the phone number and the avatar, both kept
 * as text.
 */
package com.dorleno.android.bean;

public class UserInfoBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String phone;
        private String avatar;

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
