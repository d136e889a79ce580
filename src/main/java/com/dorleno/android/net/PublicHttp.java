/*
 * Adds the shared request fields: the account id, read from UserManage on each call, and the udid,
 * version and channel that App stores in PublicManage at startup.
 */
package com.dorleno.android.net;

import com.dorleno.android.utils.UserManage;
import com.zhouyou.http.model.HttpParams;

public class PublicHttp {

    /**
     * The fields every request made from Utils.getHttpParams carries.
     */
    public static void addPublicParanms(HttpParams httpParams) {
        httpParams.put("accountId", UserManage.getUserid());
        httpParams.put("udid", PublicManage.udid);
        httpParams.put("version", PublicManage.version);
        httpParams.put("channel", PublicManage.channelFrom);
    }
}
