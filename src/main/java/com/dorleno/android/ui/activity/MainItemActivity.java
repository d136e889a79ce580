/*
 * Lists the products for one order key and type that are passed in the launching intent, with the
 * "ordername" extra as the toolbar title. onCreate reads the extras and then calls prolist, which
 * posts them to HttpManager.pro_list. The response's result list becomes the RecyclerView's
 * adapter. Tapping an item routes by its link type: "0" opens LoanDetailActivity with the product
 * id, "1" hands a ProductInfoBean to Utils.openAppByType, and "2" opens the item's activity URL as
 * a web page.
 */
package com.dorleno.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorleno.android.R;
import com.dorleno.android.adapter.MainItenAtAdpter;
import com.dorleno.android.bean.PreListBean;
import com.dorleno.android.bean.ProductInfoBean;
import com.dorleno.android.interfaces.InterfaceBrek;
import com.dorleno.android.net.HttpManager;
import com.dorleno.android.net.NetHttp;
import com.dorleno.android.utils.StartActivityManage;
import com.dorleno.android.utils.Utils;
import com.zhouyou.http.model.HttpParams;

public class MainItemActivity extends BaseActivity {
    private RecyclerView itemrecy;
    private MainItenAtAdpter mainItenAtAdpter;
    /**
     * The "orderKey" and "ordertype" intent extras, sent as orderKey and orderType by prolist.
     */
    private String orderkey;
    private String ordertype;
    private TextView app_toole_tiltes;
    private String ordername;
    private ImageView app_brek;
    /**
     * Extra key under which the product id is passed to LoanDetailActivity.
     */
    public static final String  PARAMS_PRODUCT_ID = "productId";
     @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_item_layout_activty);
        alphaBar();
        itemrecy= (RecyclerView) findViewById(R.id.itemrecy);
         itemrecy.setLayoutManager(new LinearLayoutManager(this));
         app_toole_tiltes = (TextView) findViewById(R.id.app_toole_tiltes);
         app_brek = (ImageView) findViewById(R.id.app_brek);
         orderkey = getIntent().getStringExtra("orderKey");
         ordertype = getIntent().getStringExtra("ordertype");
         ordername = getIntent().getStringExtra("ordername");
         app_toole_tiltes.setText(ordername);
         // Called only after orderkey and ordertype are read above, because the request sends
         // them.
         prolist();
         app_brek.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 MainItemActivity.this.onBackPressed();
             }
         });
     }

    private void prolist() {
        // Unlike the login and register requests, these parameters do not start from
        // Utils.getHttpParams().
        HttpParams httpParams = new HttpParams();
        httpParams.put("orderKey",orderkey);
        httpParams.put("orderType",ordertype);
        NetHttp.HttpPost(HttpManager.pro_list, httpParams, new InterfaceBrek() {
            @Override
            public void Resp(String res) {
                PreListBean preListBean =  Utils.getGson().fromJson(res, PreListBean.class);
                // The adapter is built inside the response callback, so the list stays empty until
                // the request succeeds, and an error leaves it empty.
                mainItenAtAdpter = new MainItenAtAdpter(R.layout.mainitemactivity_item,preListBean.getResult());
                itemrecy.setAdapter(mainItenAtAdpter);
                mainItenAtAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The item is read from the adapter's own data at the tapped position, the
                        // same list that came from the response.
                        PreListBean.ResultBean resultBean = (PreListBean.ResultBean) adapter.getData().get(position);
                        System.out.println(resultBean.getLinkType()+":::::"+resultBean.getActivityUrl()+"::::::::::"+resultBean.getDownloadUrl()+":::::::::"+resultBean.getOpenType());
                        // Any link type other than "0", "1" or "2" falls through the switch and
                        // the tap does nothing.
                        switch (resultBean.getLinkType()) {
                            case "0"://内部
                                Intent intent = new Intent(getContext(), LoanDetailActivity.class);
                                intent.putExtra(PARAMS_PRODUCT_ID, resultBean.getId());
                                startActivity(intent);
                                break;
                            case "1"://跳转app
                                ProductInfoBean productInfoBean = new ProductInfoBean();
                                // openType and id arrive as strings and are parsed to int, so they
                                // must be numeric text: "3" becomes 3, and a non-numeric value
                                // throws NumberFormatException.
                                productInfoBean.setOpenType(Integer.parseInt(resultBean.getOpenType()));
                                productInfoBean.setDownloadUrl(resultBean.getDownloadUrl());
                                productInfoBean.setId(Integer.parseInt(resultBean.getId()));
                                productInfoBean.setAfAppid(resultBean.getAfAppid());
                                Utils.openAppByType(productInfoBean, MainItemActivity.this);
                                break;
                            case "2"://跳转h5
                                StartActivityManage.webUrlHUodong(MainItemActivity.this, resultBean.getActivityUrl());
                                break;
                        }
                        }
                });
            }

            @Override
            public void Error(String res) {

            }
        });
    }
}
