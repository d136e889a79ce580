/*
 * Builds the home screen from three independent requests started in onCreate: banner images, order
 * tabs and product cards. Each request fills only its own view when its reply arrives, whatever
 * order the replies come in, and a failure only shows a toast and leaves that view empty. Banner
 * and product replies are unwrapped by JsApiResult through CallBackProxy. The order tabs go
 * through NetHttp.HttpPost and are parsed here from the raw text. A tap on a tab opens an order
 * list, a tap on a card opens the loan detail screen, and the user icon opens the user center.
 */
package com.dorleno.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorleno.android.adapter.MainTabAdper;
import com.dorleno.android.adapter.UangCrashAdapter;
import com.dorleno.android.bean.BannerBean;
import com.dorleno.android.bean.JsApiResult;
import com.dorleno.android.bean.OrderListtBean;
import com.dorleno.android.bean.UangCrashBean;
import com.dorleno.android.interfaces.InterfaceBrek;
import com.dorleno.android.net.HttpManager;
import com.dorleno.android.net.NetHttp;
import com.dorleno.android.ui.activity.BaseActivity;
import com.dorleno.android.ui.activity.LoanDetailActivity;
import com.dorleno.android.ui.activity.MainItemActivity;
import com.dorleno.android.ui.activity.UserActivty;
import com.dorleno.android.utils.BannerGlideImageLoader;
import com.dorleno.android.utils.StartActivityManage;
import com.dorleno.android.utils.UIUtils;
import com.dorleno.android.utils.UserManage;
import com.dorleno.android.utils.Utils;
import com.youth.banner.Banner;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

/**
 * Home screen: the banner, the order tabs and the product cards, with a way to the user center.
 */
public class MainActivity extends BaseActivity {
    /**
     * Looked up once in onCreate before any request starts; the load callbacks write into these
     * views when replies arrive.
     */
    private Banner banner;
    private RecyclerView tabRecy;
    private RecyclerView proRecy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        alphaBar();
        banner = (Banner) findViewById(R.id.banner);
        tabRecy = (RecyclerView) findViewById(R.id.tabRecy);
        // The order tabs sit in one row that scrolls sideways.
        tabRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        proRecy = (RecyclerView) findViewById(R.id.proRecy);
        proRecy.setLayoutManager(new LinearLayoutManager(this));
        proRecy.setNestedScrollingEnabled(false);
        findViewById(R.id.main_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityManage.startActivity(getContext(), UserActivty.class);
            }
        });
        // The three loads start together, none waits for another, and each touches only its own
        // view, so their replies may arrive in any order.
        loadBanner();
        loadOrders();
        loadProducts();
        // The share popup sends these texts.
        UserManage.getShareConten();
    }

    /**
     * Posts the common fields to the banner endpoint. CallBackProxy has EasyHttp parse the reply
     * as JsApiResult, so onSuccess gets only the list under "result". The empty braces after the
     * proxy make an anonymous subclass, which keeps the generic reply types where they can be read
     * at run time.
     */
    private void loadBanner() {
        EasyHttp.post(HttpManager.banner).params(Utils.getHttpParams())
                .execute(new CallBackProxy<JsApiResult<List<BannerBean>>, List<BannerBean>>(new SimpleCallBack<List<BannerBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        UIUtils.toast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<BannerBean> banners) {
                        // The image loader is set before the images and before start, so the
                        // banner draws its images with BannerGlideImageLoader.
                        banner.setImageLoader(new BannerGlideImageLoader()).setImages(banners).start();
                    }
                }) {
                });
    }

    /**
     * Goes through NetHttp.HttpPost, so Resp runs only for replies the server accepted and gets
     * the full text, which is parsed into OrderListtBean here. A refusal or a network failure
     * reaches Error as a message to toast.
     */
    private void loadOrders() {
        NetHttp.HttpPost(HttpManager.order_list, Utils.getHttpParams(), new InterfaceBrek() {
            @Override
            public void Resp(String res) {
                OrderListtBean orderListtBean = Utils.getGson().fromJson(res, OrderListtBean.class);
                MainTabAdper mainTabAdper = new MainTabAdper(R.layout.main_tab_item, orderListtBean.getResult());
                mainTabAdper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the tapped order from the adapter's own data, so the position
                        // indexes the list that is shown; its key, type and name go to the order
                        // list screen.
                        OrderListtBean.ResultBean order = (OrderListtBean.ResultBean) adapter.getData().get(position);
                        StartActivityManage.orderListActivty(getContext(), order.getOrderKey(), order.getOrderType(), order.getOrderName());
                    }
                });
                tabRecy.setAdapter(mainTabAdper);
            }

            @Override
            public void Error(String res) {
                UIUtils.toast(res);
            }
        });
    }

    /**
     * Same pattern as loadBanner, on the products endpoint; each card is a UangCrashBean, bound by
     * UangCrashAdapter.
     */
    private void loadProducts() {
        EasyHttp.post(HttpManager.home_list).params(Utils.getHttpParams())
                .execute(new CallBackProxy<JsApiResult<List<UangCrashBean>>, List<UangCrashBean>>(new SimpleCallBack<List<UangCrashBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        UIUtils.toast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<UangCrashBean> products) {
                        UangCrashAdapter uangCrashAdapter = new UangCrashAdapter(products);
                        uangCrashAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                UangCrashBean product = (UangCrashBean) adapter.getData().get(position);
                                Intent intent = new Intent(getContext(), LoanDetailActivity.class);
                                // Only the product's id is put in the intent, keyed by
                                // MainItemActivity.PARAMS_PRODUCT_ID.
                                intent.putExtra(MainItemActivity.PARAMS_PRODUCT_ID, product.getId());
                                startActivity(intent);
                            }
                        });
                        proRecy.setAdapter(uangCrashAdapter);
                    }
                }) {
                });
    }
}
