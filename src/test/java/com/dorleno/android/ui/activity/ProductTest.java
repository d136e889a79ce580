/*
 * These tests drive the home screen, the order list and the loan detail screen inside Robolectric,
 * against the server whose url and click counts they read, and check the text each screen shows
 * and the Intent each click starts. Screens are opened with launch and intent. Every asynchronous
 * load is awaited with waitFor before any assertion. Started screens are then read back one at a
 * time with nextStarted. The last two tests call ProductInfoBean.computerPayAmount and
 * StringUtils.formatPrice directly, with no screen.
 */
package com.dorleno.android.ui.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorleno.android.AppTest;
import com.dorleno.android.MainActivity;
import com.dorleno.android.R;
import com.dorleno.android.bean.JsApiResult;
import com.dorleno.android.bean.ProductInfoBean;
import com.dorleno.android.net.HttpManager;
import com.dorleno.android.net.PublicManage;
import com.dorleno.android.utils.StringUtils;
import com.dorleno.android.utils.Utils;
import com.dorleno.android.widget.wheelview.view.WheelView;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import apiserver.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductTest extends AppTest {

    /**
     * Reads the text of the view with the given id inside the row-th child of the list. getChildAt
     * counts only rows that are laid out, so the row has to be among those.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Opens the detail screen for the product id passed in the productId extra. It waits until
     * either the product name is filled or the error retry view is shown, and returns in both
     * cases, so each caller checks which one it got.
     */
    private LoanDetailActivity detail(String productId) throws Exception {
        LoanDetailActivity detail = launch(LoanDetailActivity.class, intent(LoanDetailActivity.class).putExtra("productId", productId));
        waitFor("the product", () -> text(detail, R.id.proName).length() > 0 || detail.findViewById(R.id.tv_page_error_retry).isShown());
        return detail;
    }

    @Test
    public void homeShowsBannerOrderTabsAndCardsThatOpenTheirPages() throws Exception {
        MainActivity home = launch(MainActivity.class, intent(MainActivity.class));
        Banner banner = (Banner) home.findViewById(R.id.banner);
        RecyclerView tabs = (RecyclerView) home.findViewById(R.id.tabRecy);
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.proRecy);
        // The wait also covers the static PublicManage.shorturl becoming non-empty, besides the 2
        // order tabs and 3 product cards.
        waitFor("the home screen", () -> banner.getAdapter() != null && tabs.getChildCount() == 2 && cards.getChildCount() == 3
                && !PublicManage.shorturl.isEmpty());
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("KrediCepat", rowText(cards, 0, R.id.proName));
        assertEquals("Rp 3.000.000", rowText(cards, 0, R.id.proMaxAmount));
        assertEquals("Bunga 0.05%/hari", rowText(cards, 0, R.id.proCostRate));
        // Clicking the text of the second tab starts the order list with that tab's key, type and
        // name: hot, "2" and Terpopuler.
        tabs.getChildAt(1).findViewById(R.id.tab_tx).performClick();
        Intent order = nextStarted();
        assertEquals(MainItemActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("hot", order.getStringExtra("orderKey"));
        assertEquals("2", order.getStringExtra("ordertype"));
        assertEquals("Terpopuler", order.getStringExtra("ordername"));
        cards.getChildAt(1).performClick();
        assertEquals("2", nextStarted().getStringExtra("productId"));
        // The user button on the home screen must open UserActivty.
        click(home, R.id.main_user);
        assertStarted(UserActivty.class);
    }

    @Test
    public void orderListRoutesEachLinkType() throws Exception {
        MainItemActivity list = launch(MainItemActivity.class, intent(MainItemActivity.class)
                .putExtra("orderKey", "new").putExtra("ordertype", "1").putExtra("ordername", "Produk baru"));
        assertEquals("Produk baru", text(list, R.id.app_toole_tiltes));
        RecyclerView items = (RecyclerView) list.findViewById(R.id.itemrecy);
        waitFor("the list", () -> items.getChildCount() == 3);
        // The three rows cover three link types in turn: an in-app detail page, a store link, and
        // a web page.
        items.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(LoanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("productId"));
        items.getChildAt(1).performClick();
        Intent store = nextStarted();
        assertEquals("market://details?id=com.example.danakilat", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // The store click is also reported to the server, so the click count for product 2 must
        // reach 1.
        waitFor("the click count", () -> server.clicks("2") == 1);
        items.getChildAt(2).performClick();
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The third row's link is resolved against the server's base url and handed to WebActivity
        // in the url extra.
        assertEquals(server.url() + "page/promo-3", page.getStringExtra("url"));
    }

    @Test
    public void detailShowsTheProductAndPickersRecomputeTheFigures() throws Exception {
        LoanDetailActivity detail = detail("1");
        // Product 1 starts with its lowest amount, Rp 1.000.000, over 14 days. At 0.05 percent a
        // day the fee is 1,000,000 × 0.0005 × 14 = 7,000, so the card amount is 993,000.
        assertEquals("Lulus 4.8 | Pinjaman 4.6 | Biaya 4.5", text(detail, R.id.proScores));
        assertEquals("Rp 1.000.000 - Rp 3.000.000", text(detail, R.id.loanAmountRange));
        assertEquals("14 - 60 hari", text(detail, R.id.loanTimeRange));
        assertEquals("Rp 1.000.000", text(detail, R.id.loanRequestAmount));
        assertEquals("Rp 993.000", text(detail, R.id.loanCardAmount));
        assertEquals("Rp 7.000", text(detail, R.id.loanHandleFeeAmount));
        waitFor("conditions, steps and audit info", () -> ((RecyclerView) detail.findViewById(R.id.loanConditionRv)).getChildCount() == 3
                && ((RecyclerView) detail.findViewById(R.id.loanStepRv)).getChildCount() == 3
                && ((RecyclerView) detail.findViewById(R.id.auditInfoRv)).getChildCount() == 3);
        // The dash is the second child of the first child of the first step row.
        View dash = ((ViewGroup) ((ViewGroup) ((RecyclerView) detail.findViewById(R.id.loanStepRv)).getChildAt(0)).getChildAt(0)).getChildAt(1);
        final float[] line = new float[4];
        // This Canvas keeps only the coordinates of the last drawLine call, so the assertion below
        // checks the line the view draws.
        dash.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                line[0] = startX;
                line[1] = startY;
                line[2] = stopX;
                line[3] = stopY;
            }
        });
        assertTrue("the dash line sits below the step icon", dash.getTop() > 0);
        // The dash must be a vertical line through the view's horizontal centre, running from its
        // top edge to its bottom edge.
        assertArrayEquals(new float[]{dash.getWidth() / 2f, 0, dash.getWidth() / 2f, dash.getHeight()}, line, 0);
        // The same product is fetched straight from the API and written with ObjectOutputStream.
        // This throws NotSerializableException if ProductInfoBean or any object it holds is not
        // Serializable.
        ProductInfoBean product = Utils.getGson().<JsApiResult<ProductInfoBean>>fromJson(post(HttpManager.pro_info, "productId", "1"),
                new TypeToken<JsApiResult<ProductInfoBean>>() {}.getType()).getData();
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(product);

        click(detail, R.id.loanTime);
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        WheelView wheel = (WheelView) picker.getContentView().findViewById(R.id.wheelView);
        // One row is taken as twice the 16sp text size in pixels. MotionEvent.obtain takes down
        // time, event time, action, x, y and meta state.
        float row = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, detail.getResources().getDisplayMetrics());
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // Dragging up by two rows moves the wheel two items down from the first day count, which
        // the assertion below expects to be 60.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300 - 2 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 300 - 2 * row, 0));
        picker.getContentView().findViewById(R.id.btnOk).performClick();
        assertEquals("60 hari", text(detail, R.id.loanTime));
        // At 60 days the fee is 1,000,000 × 0.0005 × 60 = 30,000, leaving 970,000 on the card.
        assertEquals("Rp 970.000", text(detail, R.id.loanCardAmount));
        assertEquals("Rp 30.000", text(detail, R.id.loanHandleFeeAmount));

        click(detail, R.id.loanAmount);
        picker = shadowOf(app).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.btnOk).performClick();
        // Confirming the amount picker without turning the wheel keeps the first amount.
        assertEquals("the first amount without a turn", "Rp 1.000.000", text(detail, R.id.loanAmount));
    }

    @Test
    public void detailAndGuideTabsScroll() throws Exception {
        LoanDetailActivity detail = detail("1");
        NestedScrollView scroll = (NestedScrollView) detail.findViewById(R.id.nestedScrollView);
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabLayout);
        settle();
        // The activity's window-focus callback is called directly, before any tab is selected.
        detail.onWindowFocusChanged(true);
        tabs.getTabAt(1).select();
        // Each poll draws the whole window before reading scrollY. The test relies on drawing to
        // move the scroll towards the guide section.
        waitFor("the guide", () -> {
            detail.getWindow().getDecorView().draw(new android.graphics.Canvas());
            return scroll.getScrollY() > 0;
        });
        tabs.getTabAt(0).select();
        waitFor("the top", () -> {
            detail.getWindow().getDecorView().draw(new android.graphics.Canvas());
            return scroll.getScrollY() == 0;
        });
    }

    @Test
    public void unknownProductShowsTheErrorViewAndRetryLoadsAgain() throws Exception {
        // Product 99 is not in the catalogue, so the error view is expected instead of a product.
        LoanDetailActivity unknown = detail("99");
        assertTrue(unknown.findViewById(R.id.tv_page_error_retry).isShown());
        click(unknown, R.id.btnDetail);
        // nextStarted gives null here, showing that the details button started nothing while no
        // product is loaded.
        assertNull("no product page before the product is loaded", nextStarted());
        // A server started on a free port and stopped at once leaves a url with nothing listening.
        // Loading product 2 from it must fail and show the error view.
        ApiServer gone = ApiServer.start(0);
        gone.stop();
        EasyHttp.setBaseUrl(gone.url());
        LoanDetailActivity detail = detail("2");
        assertTrue(detail.findViewById(R.id.tv_page_error_retry).isShown());
        // With the base url restored, the retry button loads product 2 again. The container of the
        // error view must then be gone.
        EasyHttp.setBaseUrl(server.url());
        click(detail, R.id.tv_page_error_retry);
        waitFor("the product", () -> text(detail, R.id.proName).equals("DanaKilat"));
        assertEquals(View.GONE, ((View) detail.findViewById(R.id.tv_page_error_retry).getParent()).getVisibility());
    }

    @Test
    public void detailLinkAndSharePopup() throws Exception {
        LoanDetailActivity detail = detail("1");
        click(detail, R.id.btnDetail);
        Intent page = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), page.getComponent().getClassName());
        // The details button opens ProductDetailActivity with the product's about page, resolved
        // against the server url.
        assertEquals(server.url() + "page/about-1", page.getStringExtra("url"));
        click(detail, R.id.btnshare);
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // The share button opens a popup whose message view is on screen.
        assertTrue(share.getContentView().findViewById(R.id.app_message).isShown());
    }

    @Test
    public void applyOpensTheProductsPageWithClickIdOrItsDownloadAndReportsTheClick() throws Exception {
        // Product 1's apply button opens its page in WebDownActivty with down "0".
        click(detail("1"), R.id.btnSubmit);
        Intent page = nextStarted();
        assertEquals(WebDownActivty.class.getName(), page.getComponent().getClassName());
        assertEquals("0", page.getStringExtra("down"));
        String url = page.getStringExtra("url");
        // The page url must carry src=app, a 32-digit lowercase hex clickid, the three device ids,
        // whose values may be anything, and af_channel=googleplay, in that order.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(server.url() + "page/kredicepat?src=app&clickid=")
                + "[0-9a-f]{32}&android_id=.*&advertising_id=.*&imei=.*&af_channel=googleplay"));
        waitFor("the click count", () -> server.clicks("1") == 1);
        // The same click is also counted on the server and logged as a download event in
        // appsFlyerEvents.
        assertTrue(appsFlyerEvents().contains("download"));

        // Product 3 opens its APK instead, with down "1" and the download url, and is counted the
        // same way.
        click(detail("3"), R.id.btnSubmit);
        Intent download = nextStarted();
        assertEquals(WebDownActivty.class.getName(), download.getComponent().getClassName());
        assertEquals("1", download.getStringExtra("down"));
        assertEquals(server.url() + "download/app.apk", download.getStringExtra("url"));
        waitFor("the click count", () -> server.clicks("3") == 1);
    }

    @Test
    public void repaymentFiguresForBothLoanModelsAndBadInput() {
        ProductInfoBean product = new ProductInfoBean();
        product.setDayRate("0.05");
        product.setLoanModel(1);
        // With loanModel 1 the fee is taken out of the amount: 1000 × 0.05% × 30 = 15, so 985 is
        // paid out. Over 27 days the fee is 13.5. Fee and payout are each rounded down, giving 13
        // and 986, which do not add up to 1000.
        assertArrayEquals(new String[]{"1000", "985", "15"}, product.computerPayAmount("1000", "30"));
        assertArrayEquals(new String[]{"1000", "986", "13"}, product.computerPayAmount("1000", "27"));
        product.setLoanModel(0);
        // With loanModel 0 the fee is added to the repayment instead: 1015 is repaid and the full
        // 1000 is paid out.
        assertArrayEquals(new String[]{"1015", "1000", "15"}, product.computerPayAmount("1000", "30"));
        product.setLoanModel(2);
        // loanModel 2 gives zero for both amounts but still reports the fee of 15.
        assertArrayEquals(new String[]{"0", "0", "15"}, product.computerPayAmount("1000", "30"));
        // A day count that is not a whole number gives all zeros, and so does a missing day rate.
        assertArrayEquals(new String[]{"0", "0", "0"}, product.computerPayAmount("1000", "30.0"));
        product.setDayRate(null);
        assertArrayEquals(new String[]{"0", "0", "0"}, product.computerPayAmount("1000", "30"));
    }

    @Test
    public void formatPriceGroupsThousandsAndKeepsWhatIsNoNumber() {
        // Thousands are grouped with dots. With the second argument true, two decimals follow a
        // comma. Text that is not a number is returned unchanged, and null gives an empty string.
        assertEquals("1.500.000", StringUtils.formatPrice("1500000", false));
        assertEquals("950", StringUtils.formatPrice("950", false));
        assertEquals("1.500.000,50", StringUtils.formatPrice("1500000.5", true));
        assertEquals("abc", StringUtils.formatPrice("abc", false));
        assertEquals("", StringUtils.formatPrice(null, false));
    }
}
