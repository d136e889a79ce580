/*
 * Loads one loan product, identified by the "productId" intent extra, and shows its header,
 * conditions, steps and a repayment estimate for a chosen amount and term. onCreate inserts a
 * retry layout, and initView wires the views and both fragments before firing the product request.
 * A successful load stores productInfo, fills the fragments and the range texts, and sets the
 * amount and term to their minimums. changeAmount then derives the three payment figures. The
 * amount and term pickers report back through setData, which calls changeAmount again. The two
 * tabs scroll the page either to the top or to the guide section, whose offset is captured when
 * the window gains focus.
 */
package com.dorleno.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.dorleno.android.App;
import com.dorleno.android.R;
import com.dorleno.android.bean.JsApiResult;
import com.dorleno.android.bean.ProductInfoBean;
import com.dorleno.android.bean.RangeValuesBean;
import com.dorleno.android.net.HttpManager;
import com.dorleno.android.ui.fragment.LoanConditionFragment;
import com.dorleno.android.ui.fragment.LoanStepFragment;
import com.dorleno.android.utils.AppsFluerUtils;
import com.dorleno.android.utils.PopwinUtils;
import com.dorleno.android.utils.StringUtils;
import com.dorleno.android.utils.UIUtils;
import com.dorleno.android.utils.Utils;
import com.dorleno.android.widget.OptionPopupWindow;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The three interfaces route button taps to onClick, tab changes to onTabSelected, and picker
 * choices from OptionPopupWindow to setData.
 */
public class LoanDetailActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, OptionPopupWindow.CustomInterface {
    private ImageView btnBack;
    private TextView btnDetail;
    private Button btnSubmit;
    private Button btnshare;
    private FrameLayout actionBar;
    private TabLayout tabLayout;
    private NestedScrollView nestedScrollView;
    private View errorLayout;
    private ViewGroup contentLayout;

    /**
     * Read from the intent in initView and sent as the only parameter of the product request.
     */
    private String mProductId;
    private TextView proName;
    private TextView proScore;
    private TextView proScores;
    private TextView loanAmount;
    private TextView loanTime;
    private TextView loanAmountRange;
    private TextView loanTimeRange;
    private TextView loanRequestAmount;
    private TextView loanRequestAmountTxt;
    private TextView loanCardAmount;
    private TextView loanCardAmountTxt;
    private TextView loanHandleFeeAmount;
    private TextView loanHandleFeeAmountTxt;

    private LoanConditionFragment loanConditionFragment;
    private LoanStepFragment loanStepFragment;

    /**
     * Both picker lists start empty, so tapping amount or term before a successful load only shows
     * the "empty!" toast.
     */
    private List<RangeValuesBean> amountValues = new ArrayList<>();
    private List<RangeValuesBean> timeValues = new ArrayList<>();
    private View layoutGuideStart;
    /**
     * Pixel offset used for the guide tab. It stays 0 until onWindowFocusChanged reads the layout.
     */
    private int mGuildLayoutLocationY = 0;

    /**
     * Null until the first successful load. The detail button and changeAmount both check it
     * before use.
     */
    private ProductInfoBean productInfo;

    /**
     * Current amount and term as strings. They are set to the minimums on load and replaced by
     * picker choices.
     */
    private String defAmount;
    private String defTime;
    private OptionPopupWindow popupWindow;
    private String urls = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_detail);

        contentLayout = (ViewGroup) findViewById(R.id.ll_default);
        // Inflated with no parent, then appended to the default container so it can be shown over
        // the same area when loading fails.
        errorLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_error, null);
        errorLayout.findViewById(R.id.tv_page_error_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same request with the same product id.
                getProduntInfo();
            }
        });
        contentLayout.addView(errorLayout);

        initView();
    }

    private void initView() {
        BarUtils.setStatusBarAlpha(this, 0);

        actionBar = (FrameLayout) findViewById(R.id.actionBar);
        // Top padding of one status bar height, because the status bar was just made transparent
        // and would otherwise cover the action bar.
        actionBar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // The second argument selects the detail tab from the start. The guide tab is added
        // unselected.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getText(R.string.txt_detail)), true);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getText(R.string.txt_guide)));
        tabLayout.addOnTabSelectedListener(this);
        // Tab sizes are adjusted later on the view's message queue; see reflex.
        reflex(tabLayout);

        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        btnDetail = (TextView) findViewById(R.id.btnDetail);
        btnDetail.setOnClickListener(this);

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnshare = (Button) findViewById(R.id.btnshare);
        btnSubmit.setOnClickListener(this);
        btnshare.setOnClickListener(this);

        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);

        layoutGuideStart = findViewById(R.id.layoutGuideStart);

        mProductId = getIntent().getStringExtra("productId");

        proName = (TextView) findViewById(R.id.proName);
        proScore = (TextView) findViewById(R.id.proScore);
        proScores = (TextView) findViewById(R.id.proScores);


        // The fragment is attached here so that onSuccess can call setData on it when the product
        // arrives.
        loanConditionFragment = new LoanConditionFragment();
        mTransaction = mFragmentManager.beginTransaction();
        mTransaction.replace(R.id.contentLoanCdt, loanConditionFragment);
        mTransaction.commit();

        loanAmount = (TextView) findViewById(R.id.loanAmount);
        loanAmount.setOnClickListener(this);
        loanTime = (TextView) findViewById(R.id.loanTime);
        loanTime.setOnClickListener(this);

        loanAmountRange = (TextView) findViewById(R.id.loanAmountRange);
        loanTimeRange = (TextView) findViewById(R.id.loanTimeRange);
        loanRequestAmount = (TextView) findViewById(R.id.loanRequestAmount);
        loanCardAmount = (TextView) findViewById(R.id.loanCardAmount);
        loanHandleFeeAmount = (TextView) findViewById(R.id.loanHandleFeeAmount);

        loanAmountRange.setTypeface(StringUtils.getLightTextType());
        loanTimeRange.setTypeface(StringUtils.getLightTextType());
        loanRequestAmount.setTypeface(StringUtils.getMediumTextType());
        loanCardAmount.setTypeface(StringUtils.getMediumTextType());
        loanHandleFeeAmount.setTypeface(StringUtils.getMediumTextType());
        loanAmount.setTypeface(StringUtils.getMediumTextType());
        loanTime.setTypeface(StringUtils.getMediumTextType());

        // Created with null arguments. Its data is supplied only after loading, through
        // setStepData and setAuditInfoData.
        loanStepFragment = LoanStepFragment.newInstance(null, null);
        mTransaction = mFragmentManager.beginTransaction();
        mTransaction.replace(R.id.layoutLoanStep, loanStepFragment);
        mTransaction.commit();

        // The error view is hidden before each first request and shown again only from onError.
        errorLayout.setVisibility(View.GONE);
        getProduntInfo();

        loanRequestAmountTxt = (TextView) findViewById(R.id.loanRequestAmountTxt);
        loanRequestAmountTxt.setTypeface(StringUtils.getLightTextType());
        loanCardAmountTxt = (TextView) findViewById(R.id.loanCardAmountTxt);
        loanCardAmountTxt.setTypeface(StringUtils.getLightTextType());
        loanHandleFeeAmountTxt = (TextView) findViewById(R.id.loanHandleFeeAmountTxt);
        loanHandleFeeAmountTxt.setTypeface(StringUtils.getLightTextType());
    }

    private void getProduntInfo() {
        // CallBackProxy unwraps the JsApiResult envelope, so onSuccess receives the
        // ProductInfoBean directly.
        EasyHttp.post(HttpManager.pro_info)
                .params("productId", mProductId)
                .execute(new CallBackProxy<JsApiResult<ProductInfoBean>, ProductInfoBean>(new SimpleCallBack<ProductInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure the message is toasted and the retry layout becomes visible.
                        // Fields already filled from an earlier load are left as they are.
                        UIUtils.toast(e.getMessage());
                        errorLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(ProductInfoBean productInfoBean) {
                        errorLayout.setVisibility(View.GONE);

                        // Must be assigned before changeAmount runs below, because changeAmount
                        // computes the payment figures only when productInfo is set.
                        productInfo = productInfoBean;

                        proName.setText(productInfoBean.getName());
                        proScore.setText(productInfoBean.getGrade() + " ");
                        // proDetialScore takes three grades in order: pass rate, lending rate,
                        // service charge.
                        proScores.setText(String.format(App.get().getResources().getString(R.string.proDetialScore),
                                productInfoBean.getPassRateGrade(), productInfoBean.getLendingRateGrade(), productInfoBean.getServiceChargeGrade()));

                        loanConditionFragment.setData(productInfoBean.getLoanCondition());

                        String loanAmountMax = productInfoBean.getLoanCounts().getAmountMax();
                        String loanAmountMin = productInfoBean.getLoanCounts().getAmountMin();

                        String loanTimeMax = productInfoBean.getLoanTimes().getTimeMax();
                        String loanTimeMin = productInfoBean.getLoanTimes().getTimeMin();

                        // The initial selection is the lowest of each range. For example, an
                        // amount minimum of "500" and a term minimum of "7" are shown as the
                        // starting amount and term.
                        defAmount = loanAmountMin;
                        defTime = loanTimeMin;

                        changeAmount(defAmount, defTime);

                        // The range labels use formatted prices for the amount bounds, while the
                        // term bounds are inserted as raw strings.
                        loanAmountRange.setText(String.format(getResources().getString(R.string.txt_loan_amount_range),
                                StringUtils.formatPrice(loanAmountMin, false), StringUtils.formatPrice(loanAmountMax, false)));
                        loanTimeRange.setText(String.format(getResources().getString(R.string.txt_loan_time_range), loanTimeMin, loanTimeMax));

                        loanStepFragment.setStepData(productInfoBean.getLoanStep());
                        loanStepFragment.setAuditInfoData(productInfoBean.getAuditInfo());

                        // The picker lists are replaced only here, after a successful load.
                        amountValues = productInfoBean.getLoanCounts().getAmountValues();
                        timeValues = productInfoBean.getLoanTimes().getTimeValues();
                    }
                }) {
                });
    }


    /**
     * Opens a bottom picker for amount (POP_TYPE_AMOUNT) or time (POP_TYPE_TIME). The type is
     * handed back in setData. The window is dimmed to 0.5 while the picker is open and restored to
     * 1 when it is dismissed.
     */
    private void showSelectWheel(List<RangeValuesBean> values, int type) {
        // A null or empty list opens no picker and only shows a toast.
        if (values != null && values.size() > 0) {
            popupWindow = new OptionPopupWindow(getContext(), this, values, type);
            // The picker is anchored at the bottom centre of the contentDetail view.
            popupWindow.showAtLocation((View) findViewById(R.id.contentDetail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            // Dimming is applied after the popup is shown. The dismiss listener above undoes it
            // however the popup closes.
            backgroundAlpha(0.5f);
        } else {
            UIUtils.toast("empty!");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:// 返回
                finish();
                break;
            case R.id.btnDetail:// 跳转产品详情
                // Before the product has loaded this tap does nothing; afterwards it opens the
                // product's introduction link.
                if (productInfo != null) {
                    Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                    intent.putExtra("url", productInfo.getProductIntroduceLink());
                    startActivity(intent);
                }
                break;
            case R.id.btnSubmit:// 提交申请
                // Passes the possibly null productInfo to Utils.openAppByType together with this
                // activity.
                openAppByType();
                break;

            case R.id.btnshare://分享
            // The share popup is anchored to the pressed share button.
            PopwinUtils.sharePopwin(this, v);
            break;

            case R.id.loanAmount:// 借款金额范围
                showSelectWheel(amountValues, OptionPopupWindow.POP_TYPE_AMOUNT);
                break;

            case R.id.loanTime:// 借款时间
                showSelectWheel(timeValues, OptionPopupWindow.POP_TYPE_TIME);
                break;
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Read here because the layout has been measured by the time the window gains focus. The
        // value is refreshed on each focus change, whether focus is gained or lost.
        mGuildLayoutLocationY = layoutGuideStart.getBottom();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The guide section is chosen by comparing the tab's visible text with "Guide". Any other
        // text, including the detail tab, scrolls back to the top.
        if (tab.getText().toString().equals("Guide")) {
            nestedScrollView.smoothScrollTo(0, mGuildLayoutLocationY);
        } else {
            nestedScrollView.fling(0);
            nestedScrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // The alpha belongs to the whole window's attributes: 1 is fully opaque, and 0.5 is the
        // dimmed state used while a picker is open.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void setData(RangeValuesBean value, int type) {
        // POP_TYPE_AMOUNT replaces the amount and POP_TYPE_TIME the term. The value used is
        // getRangeOther(). Any other type leaves both unchanged, but the display is still
        // refreshed.
        if (type == OptionPopupWindow.POP_TYPE_AMOUNT) {
            // The choice is read from getRangeOther(), not from any display text of the option.
            defAmount = value.getRangeOther();
        } else if (type == OptionPopupWindow.POP_TYPE_TIME) {
            defTime = value.getRangeOther();
        }
        changeAmount(defAmount, defTime);
    }

    /**
     * Amount and term are always shown, even before a product has loaded. The three derived
     * figures need productInfo.
     */
    private void changeAmount(String amount, String days) {
        loanAmount.setText(String.format(getResources().getString(R.string.txt_loan_amount),
                StringUtils.formatPrice(amount, false)));
        loanTime.setText(String.format(getResources().getString(R.string.txt_loan_time),
                StringUtils.formatPrice(days, false)));

        if (productInfo != null) {
            // computerPayAmount returns at least three strings: index 0 fills the request amount,
            // 1 the card amount and 2 the handling fee. All three use the txt_loan_amount_l
            // format.
            String[] result = productInfo.computerPayAmount(amount, days);
            loanRequestAmount.setText(String.format(getResources().getString(R.string.txt_loan_amount_l),
                    StringUtils.formatPrice(result[0], false)));
            loanCardAmount.setText(String.format(getResources().getString(R.string.txt_loan_amount_l),
                    StringUtils.formatPrice(result[1], false)));
            loanHandleFeeAmount.setText(String.format(getResources().getString(R.string.txt_loan_amount_l),
                    StringUtils.formatPrice(result[2], false)));
        }
    }

    private void openAppByType() {
        Utils.openAppByType(productInfo, this);
    }

    /**
     * Launch Google Play Store from given package
     *
     * @param context
     * @param appPkg
     */
    public void launchAppDetail(Context context, String appPkg) {
        try {
            if (!TextUtils.isEmpty(appPkg)) {
                Uri uri = Uri.parse("market://details?id=" + appPkg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.android.vending");
                // NEW_TASK lets the start succeed when the given context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Reached when the market intent cannot be started, for example because the store app
            // is absent. The same package is then opened through a web URL.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPkg)));
        }
    }

    /**
     * 上传点击下载量
     */
    public void uploadClickDownload() {
        // Records the event through AppsFluerUtils, then posts the product id as a string to
        // down_click. Both callbacks ignore the outcome.
        AppsFluerUtils.download(this);

        EasyHttp.post(HttpManager.down_click)
                .params("productId", "" + productInfo.getId())
                .execute(new CallBackProxy<JsApiResult<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String data) {

                    }
                }) {
                });
    }

    /**
     * 上传点击下载量
     */
    public void uploadClickDownloadAf(String url) {
        AppsFluerUtils.download(this);

        // Same as uploadClickDownload but posts to apps_flyer_click and also sends the clicked
        // link.
        EasyHttp.post(HttpManager.apps_flyer_click)
                .params("productId", "" + productInfo.getId())
                .params("link",url)
                .execute(new CallBackProxy<JsApiResult<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String data) {

                    }
                }) {
                });
    }

    /**
     * 通过反射把每个tab的宽度设为文字宽度，并设置左右间距
     */
    public void reflex(final TabLayout tabLayout) {
        // Posted so that the strip and its tab views exist and have been laid out before they are
        // resized.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // 25dp in pixels, the left and right margin of every tab.
                    int tabMargin = ConvertUtils.dp2px(25);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so that the tab's width can equal its text width
                        // exactly.
                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the text has not been laid out yet. measure(0, 0)
                        // uses unspecified specs, which gives the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //tab宽度等于文字宽度，左右加间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab becomes as wide as its text, with a margin on both sides. For
                        // example, 120 px of text at density 2 takes 220 px including the margins.
                        params.width = width;
                        params.leftMargin = tabMargin;
                        params.rightMargin = tabMargin;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
