/*
 * Tests the app's network layer against the test server. It covers NetHttp.HttpPost's success and
 * error callbacks, failure when nothing is listening, EasyHttp's CallBackProxy parsing a typed
 * product reply, and NetHttp.MD5.
 */
package com.dorleno.android.net;

import com.dorleno.android.AppTest;
import com.dorleno.android.bean.JsApiResult;
import com.dorleno.android.bean.ProductInfoBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.Test;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NetHttpTest extends AppTest {

    @Test
    public void httpPostHandsOnAcceptedTextAndTheRefusalsMessage() throws Exception {
        String accepted = post(HttpManager.verify, "phone", "0811000001");
        assertTrue(accepted, accepted.contains("\"code\":0"));
        // A refusal reaches Error with the server's message, which post prefixes with "refused: ".
        assertEquals("refused: Nomor atau kata sandi salah", post(HttpManager.phone, "phone", "0811000001", "password", "12345678"));
    }

    @Test
    public void unreachableServerReachesTheErrorOfBoth() throws Exception {
        // Starting and then stopping a server gives a url on a port where nothing listens. Both
        // call paths must then end in their error branch.
        ApiServer gone = ApiServer.start(0);
        gone.stop();
        EasyHttp.setBaseUrl(gone.url());
        assertTrue(post(HttpManager.verify, "phone", "0811000001").startsWith("refused: "));
        assertTrue(product("1").startsWith("refused: "));
    }

    @Test
    public void callBackProxyParsesTheTypeItNamesOrHandsOnTheRefusal() throws Exception {
        // Format is name, number of amount choices, then [min, max].
        assertEquals("DanaKilat 2 [500000, 1000000]", product("2"));
        assertEquals("refused: Produk tidak ditemukan", product("99"));
    }

    @Test
    public void md5IsLowerCaseHex() {
        // This is the standard MD5 test value for "abc", in lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", NetHttp.MD5("abc"));
    }

    private static String product(String id) throws Exception {
        final String[] answer = new String[1];
        // The empty braces after the proxy make an anonymous subclass, so its type arguments are
        // written into the class and can be read at runtime to parse the reply.
        EasyHttp.post(HttpManager.pro_info).params("productId", id)
                .execute(new CallBackProxy<JsApiResult<ProductInfoBean>, ProductInfoBean>(new SimpleCallBack<ProductInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        answer[0] = "refused: " + e.getMessage();
                    }

                    @Override
                    public void onSuccess(ProductInfoBean bean) {
                        answer[0] = bean.getName() + " " + bean.getLoanCounts().getAmountValues().size()
                                + " [" + bean.getLoanCounts().getAmountMin() + ", " + bean.getLoanCounts().getAmountMax() + "]";
                    }
                }) {
                });
        waitFor("the product", () -> answer[0] != null);
        return answer[0];
    }
}
