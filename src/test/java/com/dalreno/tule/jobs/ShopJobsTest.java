/*
 * Drives the app's shop flows from MainActivity through real screens, checking both what each
 * screen shows and the order record that order() reads back from the server. Navigation helpers
 * chain into one another, productCentre to productDetail to modelCentre, and myOrders to buyDetail
 * to orderConfirm, so each test reaches its screen along the same path a user would. Before each
 * test, @Before redoes the login, the photo permission and PayTask.lastOrderInfo. Loads are
 * asynchronous, so every read of loaded content waits with waitUntil first. started() keeps the
 * intents it drains, so later lookups still find activities launched earlier.
 */
package com.dalreno.tule.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.dalreno.tule.AppRun;
import com.dalreno.tule.R;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.js.EnGrJsBridge;
import com.dalreno.tule.js.ModelCenterJsBridge;
import com.dalreno.tule.ui.activity.EnGrWebActivity;
import com.dalreno.tule.ui.activity.MainActivity;
import com.dalreno.tule.ui.activity.ModelBuyDetailActivity;
import com.dalreno.tule.ui.activity.ModelCenterActivity;
import com.dalreno.tule.ui.activity.MyCustomizeActivity;
import com.dalreno.tule.ui.activity.OrderConfirmActivity;
import com.dalreno.tule.ui.activity.OrderDetailActivity;
import com.dalreno.tule.ui.activity.PaymentResultActivity;
import com.dalreno.tule.ui.activity.ProductDetailsActivity;
import com.dalreno.tule.ui.activity.WineProCenterActivity;
import com.dalreno.tule.ui.dialog.CouponsDialog;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.dalreno.tule.ui.dialog.LoDialog;
import com.dalreno.tule.ui.dialog.ModelBuyDialog;
import com.dalreno.tule.ui.dialog.WayOfPaymentDialog;
import com.dalreno.tule.util.PermissionContract;
import com.dalreno.tule.widget.AmountView;
import com.dalreno.tule.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/**
 * The shop jobs, each from the app's start (MainActivity, logged in as u1 of seeds/shop.json) against the
 * backend stand-in: product centre J31-J34, customised order J36-J39, payment J41, J42, J44, my orders J45-J51 (J40
 * and J43 are in ui/ScreensJobsTest), then rules they rest on. Payment never succeeds here: Alipay (the test stand-in
 * of its PayTask) and WeChat (no app) answer unpaid; only a zero-price order becomes paid, through the app's own
 * updateOrderStatus path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopJobsTest extends AppRun {

    /**
     * Points the shared base at the shop seed, so every order, coupon and address id these tests
     * name (oOrder, oPay, oRecv, uc1, a1) comes from that data.
     */
    @Override
    protected String seed() {
        return "/seeds/shop.json";
    }

    @Before
    public void login() {
        // Goes through the local login, so the later-update flag is set along with the session.
        login("tok-u1", "u1");
        // Granted up front so no photo permission prompt interrupts the screens these flows open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionContract.PHOTO);
        // Each test may check that Alipay was or was not asked. Clearing the static field here
        // keeps a previous test's order info from being seen.
        PayTask.lastOrderInfo = null;
    }

    // ------------------------------------------------------------------ product centre

    @Test
    public void j31BrowseProductCentreByTab() {
        // productCentre returns only once the tab strip and page 0 exist, so the hot tab and its
        // first page can be queried at once.
        WineProCenterActivity centre = productCentre(start(MainActivity.class));
        RecyclerView tabs = centre.findViewById(R.id.title_rv);
        assertNotNull(findText(tabs, str(R.string.string_wine_hot_tab)));
        waitUntil("hot products", () -> findText(pageView(centre, 0), "婚宴用酒") != null);
        assertNotNull(findText(pageView(centre, 0), "生日纪念酒"));

        // a tab's own products on its first tap, without a pull
        click(itemOf(findText(tabs, "红酒")));
        ViewPager pager = centre.findViewById(R.id.mViewPager);
        // The tab at adapter position 2 maps to pager page 2. A tab tap switches the pager as well
        // as marking the tab selected.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(findText(tabs, "红酒").isSelected());
        waitUntil("the tab's products", () -> findText(pageView(centre, 2), "企业年会红酒") != null);
        // Each page must hold only its own tab's products, not a copy of the hot list or of its
        // neighbour.
        assertNull(findText(pageView(centre, 2), "生日纪念酒"));
        assertNull(findText(pageView(centre, 1), "婚宴用酒"));
    }

    @Test
    public void j32ViewProductAndStartCustomising() {
        ProductDetailsActivity detail = productDetail();
        assertEquals("生日纪念酒", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        android.webkit.WebView page = web(detail.findViewById(R.id.mWebView));
        // The description arrives through loadDataWithBaseURL, which is null until the product
        // reply has been rendered.
        waitUntil("description shown", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("生日纪念定制白酒"));

        // The start-customising button must pass on the product's bottle size, chart image and
        // template, both in the intent and in the app-wide TuLeApp values.
        click(detail, R.id.review_tv);
        Intent model = shadowOf(detail).peekNextStartedActivity();
        assertEquals(ModelCenterActivity.class.getName(), model.getComponent().getClassName());
        assertTrue(model.getStringExtra("url"), model.getStringExtra("url").contains("bottleSizeId=bs1"));
        assertTrue(model.getStringExtra("image").endsWith("cp1chart.png"));
        assertEquals("1001", model.getStringExtra("workTemplateId"));
        assertEquals("bs1", TuLeApp.getBottleSizeId());
        assertEquals("bt1", TuLeApp.getBottleTypeId());
    }

    @Test
    public void j33PhoneCustomerServiceFromProduct() {
        // Without the call-phone permission the confirm button would not reach the dialer. It is
        // granted only here, not in @Before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionContract.CALLPHONE);
        ProductDetailsActivity detail = productDetail();
        click(detail, R.id.contact_tv);
        View hint = dialog(detail.getSupportFragmentManager(), HintDialog.class);
        assertEquals(str(R.string.string_contact_hint), ((TextView) hint.findViewById(R.id.hint_tv)).getText()
                .toString());
        click(hint.findViewById(R.id.right_rtv));
        // dialed() only peeks, so the same intent can be read again for its tel: data on the next
        // line.
        waitUntil("dialer", () -> dialed(detail) != null);
        assertEquals("tel:400-000-0000", dialed(detail).getData().toString());

        // the product centre's own service button dials the same service number
        WineProCenterActivity centre = productCentre(start(MainActivity.class));
        click(centre, R.id.contact_left_tv);
        click(dialog(centre.getSupportFragmentManager(), HintDialog.class).findViewById(R.id.right_rtv));
        waitUntil("dialer from the centre", () -> dialed(centre) != null);
        assertEquals("tel:400-000-0000", dialed(centre).getData().toString());
    }

    @Test
    public void j34EnterpriseCustomisationPageCloses() {
        WineProCenterActivity centre = productCentre(start(MainActivity.class));
        click(centre, R.id.en_gro_ll);
        EnGrWebActivity page = next(centre, EnGrWebActivity.class);
        EnGrJsBridge bridge = (EnGrJsBridge) shadowOf(web(page.findViewById(R.id.mWebView)))
                .getJavascriptInterface("JSBridge");
        assertFalse(page.isFinishing());
        // The page's script calls this through the registered "JSBridge" object. idle() then runs
        // the work posted to the main thread, after which the activity is finishing and a toast is
        // shown.
        bridge.closecustomize(0);
        idle();
        assertTrue(page.isFinishing());
        assertNotNull(findText(ShadowToast.getLatestToast().getView(), str(R.string.string_update_en_gr)));
    }

    // ------------------------------------------------------------------ customised order

    @Test
    public void j36SubmitCustomisedDesignAsOrder() {
        ModelCenterActivity model = modelCentre();
        // This is the call the model page's script makes when a design is submitted. It creates an
        // order on the server and opens the buy page with that order's id.
        bridge(model).submitCustomization("bs1", "bt1");
        idle();
        waitUntil("buy page", () -> shadowOf(model).peekNextStartedActivity() != null);
        ModelBuyDetailActivity buy = next(model, ModelBuyDetailActivity.class);
        String orderId = buy.getIntent().getStringExtra("orderId");
        JsonObject order = order(orderId);
        // A freshly submitted customisation is stored in the WAITE_ORDER state, meaning not yet
        // ordered, with customType 2 and the design chart as its image.
        assertEquals("WAITE_ORDER", order.get("status").getAsString());
        assertTrue(order.get("image").getAsString().endsWith("cp1chart.png"));
        assertEquals("2", order.get("customType").getAsString());
        assertEquals("prod1", buy.getIntent().getStringExtra("productId"));
    }

    @Test
    public void j37ChooseSpecificationAndQuantity() {
        ModelBuyDetailActivity buy = buyDetail();
        waitUntil("product", () -> "定制白酒 500ml".equals(text(buy, R.id.title_tv)));
        click(buy, R.id.buy_ll);
        View sheet = dialog(buy.getSupportFragmentManager(), ModelBuyDialog.class);
        // Picking the double-bottle specification updates the stock line from that SKU. Quantity
        // is then set straight on the AmountView rather than by tapping plus.
        click(itemOf(findText(sheet.findViewById(R.id.mRecyclerView), "双瓶礼盒")));
        assertEquals(str(R.string.string_stoke, "20瓶"), ((TextView) sheet.findViewById(R.id.stoke_tv)).getText()
                .toString());
        AmountView amount = sheet.findViewById(R.id.mAmountView);
        amount.setNum(2);
        click(sheet.findViewById(R.id.buy_tv));

        OrderConfirmActivity confirm = next(buy, OrderConfirmActivity.class);
        // The confirm screen gets the order id, the chosen SKU, the quantity and the total weight.
        // The weight asserted for quantity 2 is 4.4.
        assertEquals("oOrder", confirm.getIntent().getStringExtra("orderId"));
        assertEquals("sku2", confirm.getIntent().getStringExtra("skuId"));
        assertEquals(2, confirm.getIntent().getIntExtra("num", 0));
        assertEquals(4.4, confirm.getIntent().getDoubleExtra("weight", 0), 1e-9);
        // The total is computed after the screen opens, so the test waits for 376.00 rather than
        // reading it at once.
        waitUntil("price computed", () -> "376.00".equals(text(confirm, R.id.total_sum_tv)));
    }

    @Test
    public void j38ConfirmAndSubmitOrder() {
        OrderConfirmActivity confirm = orderConfirm();
        ((EditText) confirm.findViewById(R.id.message_edt)).setText("请周五送达");
        // tappable comes from the base class. The button label must read as submitting an order,
        // the normal path for a new order.
        TextView submit = (TextView) tappable(confirm, R.id.confirm_submit);
        assertEquals("提交订单", submit.getText().toString());
        click(submit);
        // Submitting moves the order from WAITE_ORDER to WAITE_PAY. The message, the default
        // address a1 and the preselected coupon uc1 are saved along with it.
        waitUntil("order submitted", () -> "WAITE_PAY".equals(order("oOrder").get("status").getAsString()));
        JsonObject order = order("oOrder");
        assertEquals("请周五送达", order.get("description").getAsString());
        assertEquals("a1", order.get("addressId").getAsString());
        assertEquals("uc1", order.get("couponsId").getAsString());
        // Worked number: a 99.00 order with the preselected coupon worth 10 is stored with
        // payPrice 99 - 10 = 89.00.
        assertEquals("89.00", order.get("payPrice").getAsString());
    }

    @Test
    public void j39ApplyCoupon() {
        OrderConfirmActivity confirm = orderConfirm();
        // The first usable coupon is preselected when the confirm screen opens.
        assertEquals(str(R.string.string_coupons_normal, "新人券", "10"), text(confirm, R.id.coupon_tv));
        chooseCoupon(confirm, str(R.string.string_coupons_normal, "免单券", "999"));
        assertEquals(str(R.string.string_coupons_normal, "免单券", "999"), text(confirm, R.id.coupon_tv));
        waitUntil("free", () -> "0.00".equals(text(confirm, R.id.final_count_tv)));
        // Worked number: a coupon worth 999 on a 99.00 order shows 99.00 off and 0.00 to pay. The
        // discount shown never exceeds the price.
        assertEquals("99.00", text(confirm, R.id.discount_amount_tv));
    }

    // ------------------------------------------------------------------ payment

    @Test
    public void j41PayByAlipayAnswersUnpaid() {
        OrderConfirmActivity confirm = orderConfirm();
        // No payment way is chosen, so the default, Alipay, is used after submitting.
        click(confirm, R.id.confirm_submit);
        waitUntil("result page", () -> started(PaymentResultActivity.class) != null);
        // The Alipay call must be made off the main thread. Its order info must name the order
        // being paid.
        assertTrue(PayTask.calledOffMainThread);
        assertTrue(PayTask.lastOrderInfo, PayTask.lastOrderInfo.contains("oOrder"));
        assertFalse(started(PaymentResultActivity.class).getBooleanExtra("isSuccess", true));
        // The unpaid answer is reported with the app's 6002 message. A result page marked not
        // successful opens, and the server order stays WAITE_PAY.
        assertEquals(str(R.string.string_alipay_6002), ShadowToast.getTextOfLatestToast());
        assertEquals("WAITE_PAY", order("oOrder").get("status").getAsString());
    }

    @Test
    public void j42PayByWechatWithoutWechatApp() {
        OrderConfirmActivity confirm = orderConfirm();
        // The payment-way row opens a dialog. The choice only takes effect after the certain
        // button, and then shows on the confirm screen.
        click(confirm, R.id.underline_pay_ll);
        View ways = dialog(confirm.getSupportFragmentManager(), WayOfPaymentDialog.class);
        click(ways.findViewById(R.id.wx_way_ll));
        click(ways.findViewById(R.id.certain_tv));
        assertEquals(str(R.string.string_wx_pay), text(confirm, R.id.payment_way_tv));
        click(confirm, R.id.confirm_submit);
        // A payType of 1 on the saved order is how a WeChat choice shows on the server.
        waitUntil("order saved for WeChat Pay", () -> order("oOrder").get("payType").getAsInt() == 1);
        idle();
        // With WeChat the result page waits for WeChat's answer and is not opened on submit.
        assertNull(started(PaymentResultActivity.class));

        // WeChat's part: the user leaves its pay page without paying.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        assertEquals(str(R.string.string_pay_fai), ShadowToast.getTextOfLatestToast());
        assertFalse(started(PaymentResultActivity.class).getBooleanExtra("isSuccess", true));
        assertEquals("WAITE_PAY", order("oOrder").get("status").getAsString());
    }

    @Test
    public void j44PaymentResultOfAFreeOrderLeadsHome() {
        MainActivity main = start(MainActivity.class);
        // The same MainActivity is kept so its home tab can be checked after the result page's
        // button.
        OrderConfirmActivity confirm = orderConfirm(main);
        chooseCoupon(confirm, str(R.string.string_coupons_normal, "免单券", "999"));
        waitUntil("free", () -> "0.00".equals(text(confirm, R.id.final_count_tv)));
        click(confirm, R.id.confirm_submit);
        waitUntil("result page", () -> started(PaymentResultActivity.class) != null);
        // A zero-price order is paid through the app's own status update, so the server shows
        // WAITE_DELIVER before the result page is even built.
        assertEquals("WAITE_DELIVER", order("oOrder").get("status").getAsString());

        // The intent the app fired is replayed into a real PaymentResultActivity, so the screen
        // reads the same extras the app sent.
        PaymentResultActivity result = start(PaymentResultActivity.class, started(PaymentResultActivity.class));
        assertEquals(str(R.string.string_payment_success), text(result, R.id.result_tv));
        assertEquals(str(R.string.string_back_to_home), text(result, R.id.finish_tv));
        click(result, R.id.finish_tv);
        // Back to home means page 0 of MainActivity's pager with the first tab button selected.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.mUnScrollViewPager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.tb1).isSelected());
    }

    // ------------------------------------------------------------------ my orders

    @Test
    public void j45BrowseMyOrdersByStatus() {
        // Opening from the waiting-for-receipt badge must land the orders screen on page 2. The
        // wait requires both the page and that tab's one row.
        MyCustomizeActivity orders = myOrders(start(MainActivity.class), R.id.receipt_waiting_tv);
        ViewPager pager = orders.findViewById(R.id.mViewPager);
        waitUntil("receiving tab", () -> pager.getCurrentItem() == 2
                && rows(orders, "WAITE_RECEIVING").getChildCount() == 1);
        View receiving = rows(orders, "WAITE_RECEIVING").getChildAt(0);
        // Only rows awaiting receipt show the confirm-receipt button. Finished rows hide their
        // whole bottom bar.
        assertEquals(View.VISIBLE, receiving.findViewById(R.id.confirm_receipt_tv).getVisibility());

        click(orders, R.id.all_tv);
        // all_tv is tapped first so the next check proves that choosing the finished tab clears
        // the all tab's selection.
        click(orders, R.id.order_finished_tv);
        assertEquals(3, pager.getCurrentItem());
        assertFalse(orders.findViewById(R.id.all_tv).isSelected());
        waitUntil("finished tab", () -> rows(orders, "ENDING").getChildCount() == 1);
        View row = rows(orders, "ENDING").getChildAt(0);
        assertEquals("定制白酒 250ml", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.bottom_ll).getVisibility());
        // The seed gives u1 three pending-payment orders. j48 relies on that count when a cancel
        // drops it to 2.
        waitUntil("pay tab", () -> rows(orders, "WAITE_PAY").getChildCount() == 3);
        click(row);
        OrderDetailActivity ended = next(orders, OrderDetailActivity.class);
        waitUntil("ended order", () -> str(R.string.string_buyer_confirmed).equals(text(ended, R.id.status_tv)));
        // A finished order's detail uses the buyer-confirmed text and the ended-order image.
        // getCreatedFromResId tells which mipmap the ImageView was given.
        assertEquals(R.mipmap.ic_order_has_end, shadowOf(((ImageView) ended.findViewById(R.id.status_iv)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void j46OrderDetailsWithCountdown() {
        // The 188.00 pending row is oPay, still inside its pay time, so a countdown and the pay
        // buttons show.
        OrderDetailActivity detail = orderDetail("188.00");
        waitUntil("detail", () -> "定制白酒 500ml".equals(text(detail, R.id.product_tv)));
        assertEquals(str(R.string.string_order_id, "oPay"), text(detail, R.id.order_num_tv));
        assertEquals(str(R.string.string_need_pay), text(detail, R.id.money_count_tv));
        waitUntil("countdown", () -> text(detail, R.id.count_time_tv).length() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_ll).getVisibility());
        assertEquals(str(R.string.string_pay_waiting_current), text(detail, R.id.pay_waiting_tv));
    }

    @Test
    public void j47TrackDelivery() {
        OrderDetailActivity detail = receivingOrderDetail();
        // The carrier's tracking number loads with the detail. The timeline dialog then loads its
        // own entries, so it is awaited too.
        waitUntil("logistics", () -> text(detail, R.id.logistics_order_no_tv).contains("YT123"));
        click(detail, R.id.view_logistics_tv);
        View lo = dialog(detail.getSupportFragmentManager(), LoDialog.class);
        waitUntil("timeline", () -> findText(lo.findViewById(R.id.mRecyclerView), "运输中") != null);
    }

    @Test
    public void j48CancelOrder() {
        MyCustomizeActivity orders = myOrders(start(MainActivity.class), R.id.pay_waiting_tv);
        View row = row(orders, "99.00");
        click(row.findViewById(R.id.cancel_order_tv));
        // The cancel dialog is shown from the WAITE_PAY page fragment, so it is found in that
        // fragment's child manager rather than the activity's.
        Fragment page = pageOf(orders, "WAITE_PAY");
        View hint = dialog(page.getChildFragmentManager(), HintDialog.class);
        assertEquals(str(R.string.string_cancel_order), ((TextView) hint.findViewById(R.id.title_tv)).getText()
                .toString());
        click(hint.findViewById(R.id.right_rtv));
        waitUntil("row removed", () -> rows(orders, "WAITE_PAY").getAdapter().getItemCount() == 2);
        // A cancelled order is deleted on the server, not given a new status, so its lookup
        // returns null.
        assertNull(order("oOrder"));
    }

    @Test
    public void j49PayPendingOrderLater() {
        MyCustomizeActivity orders = myOrders(start(MainActivity.class), R.id.pay_waiting_tv);
        click(row(orders, "188.00").findViewById(R.id.go_pay_tv));
        OrderConfirmActivity confirm = next(orders, OrderConfirmActivity.class);
        waitUntil("order's address", () -> text(confirm, R.id.address_tv).contains("东华门街道1号"));
        waitUntil("the order's coupon, read-only", () -> "新人券".equals(text(confirm, R.id.coupon_tv)));
        // The invisible arrow is how the screen shows that a pending order's coupon cannot be
        // changed.
        assertEquals(View.INVISIBLE, confirm.findViewById(R.id.coupon_arrow_iv).getVisibility());
        click(confirm, R.id.confirm_submit);
        // the server answers 205 (already submitted): the app pays the existing order
        waitUntil("Alipay asked", () -> PayTask.lastOrderInfo != null);
        assertTrue(PayTask.lastOrderInfo.contains("oPay"));
        waitUntil("result page", () -> started(PaymentResultActivity.class) != null);
        // Paying later reuses oPay's Alipay flow, which answers unpaid, so the order stays
        // WAITE_PAY.
        assertEquals("WAITE_PAY", order("oPay").get("status").getAsString());
    }

    @Test
    public void j50ContinueOrderingSubmittedCustomisation() {
        ModelBuyDetailActivity buy = buyDetail();
        // The 99.00 pending row is oOrder, the submitted customisation, and its "go and order"
        // opens the buy page for prod1.
        assertEquals("oOrder", buy.getIntent().getStringExtra("orderId"));
        assertEquals("prod1", buy.getIntent().getStringExtra("productId"));
        waitUntil("product", () -> "定制白酒 500ml".equals(text(buy, R.id.title_tv)));
        assertEquals("99", text(buy, R.id.price_tv));
    }

    @Test
    public void j51ConfirmReceipt() {
        OrderDetailActivity detail = receivingOrderDetail();
        waitUntil("confirm button", () -> detail.findViewById(R.id.confirm_tv).getVisibility() == View.VISIBLE);
        click(detail, R.id.confirm_tv);
        // Confirming receipt asks first. Only the dialog's right button sends the confirmation,
        // which moves oRecv to ENDING.
        click(dialog(detail.getSupportFragmentManager(), HintDialog.class).findViewById(R.id.right_rtv));
        waitUntil("confirmed", () -> "ENDING".equals(order("oRecv").get("status").getAsString()));
        waitUntil("status shown", () -> str(R.string.string_order_confirmed).equals(text(detail, R.id.status_tv)));
        assertEquals(R.mipmap.ic_order_has_end, shadowOf(((ImageView) detail.findViewById(R.id.status_iv)).getDrawable()).getCreatedFromResId());
        // Once confirmed, the detail swaps to the confirmed text and image and hides its confirm
        // button.
        assertEquals(View.GONE, detail.findViewById(R.id.confirm_tv).getVisibility());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void orderWithoutAddressIsNotSubmitted() {
        // Switches to u2 after @Before's u1 login. In the shop seed u2 has no address, which is
        // the case under test.
        login("tok-u2", "u2");
        MyCustomizeActivity orders = myOrders(start(MainActivity.class), R.id.pay_waiting_tv);
        click(row(orders, "59.00").findViewById(R.id.go_and_order_tv));
        ModelBuyDetailActivity buy = next(orders, ModelBuyDetailActivity.class);
        waitUntil("product", () -> "定制白酒 250ml".equals(text(buy, R.id.title_tv)));
        click(buy, R.id.buy_ll);
        click(dialog(buy.getSupportFragmentManager(), ModelBuyDialog.class).findViewById(R.id.buy_tv));
        OrderConfirmActivity confirm = next(buy, OrderConfirmActivity.class);
        waitUntil("price", () -> "59.00".equals(text(confirm, R.id.final_count_tv)));
        // The no-address prompt shows in place of an address, and submitting only toasts.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.no_address_ct).getVisibility());
        click(confirm, R.id.confirm_submit);
        assertEquals(str(R.string.string_no_address), ShadowToast.getTextOfLatestToast());
        // Half a second is left for any late payment start. Alipay must still not have been asked.
        idle(500);
        assertNull(PayTask.lastOrderInfo);
    }

    @Test
    public void pendingOrderPastItsPayTimeShowsExpired() {
        // The 59.00 row of u1 is a pending order whose pay time has already run out, so the detail
        // shows it as expired and hides the pay buttons.
        OrderDetailActivity detail = orderDetail("59.00");
        waitUntil("expired", () -> str(R.string.string_order_out_of_time).equals(text(detail, R.id.pay_waiting_tv)));
        assertEquals(str(R.string.string_out_of_time), text(detail, R.id.count_time_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_ll).getVisibility());
    }

    // ------------------------------------------------------------------ paths to the screens

    private void login(String token, String userId) {
        loginAs(token, userId);
        // Set for every login, so the user switch in orderWithoutAddressIsNotSubmitted keeps it
        // too.
        AppHelper.putLaterUpdate(true);
    }

    /** Home's mall entry. */
    private static WineProCenterActivity productCentre(MainActivity main) {
        click(main, R.id.mall_ct);
        WineProCenterActivity centre = next(main, WineProCenterActivity.class);
        // The tabs and the first page load separately. Both must exist before callers use findText
        // or pageView on page 0.
        waitUntil("tabs and pages", () -> findText(centre.findViewById(R.id.title_rv), "白酒") != null
                && pageView(centre, 0) != null);
        return centre;
    }

    private static ProductDetailsActivity productDetail() {
        WineProCenterActivity centre = productCentre(start(MainActivity.class));
        waitUntil("hot products", () -> findText(pageView(centre, 0), "生日纪念酒") != null);
        // The item's image is the tap target that opens the product detail.
        click(itemOf(findText(pageView(centre, 0), "生日纪念酒")).findViewById(R.id.mImageView));
        return next(centre, ProductDetailsActivity.class);
    }

    private static ModelCenterActivity modelCentre() {
        ProductDetailsActivity detail = productDetail();
        // The customise button is tapped only after the description has rendered, the same point
        // at which j32 tapped it.
        waitUntil("product loaded", () -> shadowOf(web(detail.findViewById(R.id.mWebView)))
                .getLastLoadDataWithBaseURL() != null);
        click(detail, R.id.review_tv);
        return next(detail, ModelCenterActivity.class);
    }

    private static ModelCenterJsBridge bridge(ModelCenterActivity model) {
        // The model page registers its bridge under "JSBridge". Tests call its methods directly in
        // place of the page's script.
        return (ModelCenterJsBridge) shadowOf(web(model.findViewById(R.id.mWebView)))
                .getJavascriptInterface("JSBridge");
    }

    /** Mine tab, then an order badge: the orders screen. */
    private static MyCustomizeActivity myOrders(MainActivity main, int badge) {
        click(main, R.id.tb4);
        click(main, badge);
        MyCustomizeActivity orders = next(main, MyCustomizeActivity.class);
        // Advances the main looper by 60 ms before returning. Callers that need rows still wait
        // for them.
        idle(60);
        return orders;
    }

    /** J50's path: my orders, the submitted customisation's "go and order". */
    private static ModelBuyDetailActivity buyDetail() {
        return buyDetail(start(MainActivity.class));
    }

    private static ModelBuyDetailActivity buyDetail(MainActivity main) {
        MyCustomizeActivity orders = myOrders(main, R.id.pay_waiting_tv);
        TextView goOrder = row(orders, "99.00").findViewById(R.id.go_and_order_tv);
        // Asserting the label makes sure this is the customisation's "go and order" button, the
        // route j50 checks.
        assertEquals("去下单", goOrder.getText().toString());
        click(goOrder);
        return next(orders, ModelBuyDetailActivity.class);
    }

    /** J37's path with the first specification and quantity 1, to the confirmation with the default address. */
    private static OrderConfirmActivity orderConfirm() {
        return orderConfirm(start(MainActivity.class));
    }

    private static OrderConfirmActivity orderConfirm(MainActivity main) {
        ModelBuyDetailActivity buy = buyDetail(main);
        waitUntil("product", () -> "定制白酒 500ml".equals(text(buy, R.id.title_tv)));
        click(buy, R.id.buy_ll);
        // Leaves the default specification and quantity 1. Because no coupon is changed, the total
        // is 99.00 less the preselected coupon.
        click(dialog(buy.getSupportFragmentManager(), ModelBuyDialog.class).findViewById(R.id.buy_tv));
        OrderConfirmActivity confirm = next(buy, OrderConfirmActivity.class);
        waitUntil("default address", () -> text(confirm, R.id.address_tv).contains("东华门街道1号"));
        // The coupon and the price are set after the address loads. Waiting for all three keeps
        // callers from reading a blank total.
        waitUntil("first coupon preselected, price shown", () -> text(confirm, R.id.coupon_tv).contains("新人券")
                && !text(confirm, R.id.final_count_tv).isEmpty());
        return confirm;
    }

    private static void chooseCoupon(OrderConfirmActivity confirm, String label) {
        click(confirm, R.id.discount_card_ll);
        View coupons = dialog(confirm.getSupportFragmentManager(), CouponsDialog.class);
        RecyclerView list = coupons.findViewById(R.id.mRecyclerView);
        // The dialog's list loads after it opens, so the wanted label is awaited before tapping.
        // The choice is applied only by certain_tv.
        waitUntil("coupon " + label, () -> findText(list, label) != null);
        click(itemOf(findText(list, label)));
        click(coupons.findViewById(R.id.certain_tv));
    }

    private static OrderDetailActivity orderDetail(String price) {
        MyCustomizeActivity orders = myOrders(start(MainActivity.class), R.id.pay_waiting_tv);
        // The whole row opens the detail, unlike its buttons, which pay, cancel or go and order.
        click(row(orders, price));
        return next(orders, OrderDetailActivity.class);
    }

    private static OrderDetailActivity receivingOrderDetail() {
        MyCustomizeActivity orders = myOrders(start(MainActivity.class), R.id.receipt_waiting_tv);
        waitUntil("receiving order", () -> rows(orders, "WAITE_RECEIVING").getChildCount() == 1);
        // In the list this button opens the order's detail. The receipt itself is confirmed there,
        // as j51 does.
        click(rows(orders, "WAITE_RECEIVING").getChildAt(0).findViewById(R.id.confirm_receipt_tv));
        return next(orders, OrderDetailActivity.class);
    }

    // ------------------------------------------------------------------ helpers

    private static void idle(long ms) {
        // The main looper is paused under Robolectric. idleFor advances its clock and runs every
        // task due within that time, which is how the delayed work is reached.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        // Throws if the view is missing or is not a TextView, so a wrong id fails loudly rather
        // than comparing as empty.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View pageView(WineProCenterActivity centre, int index) {
        // Pager fragments are found by the tag built from the pager id and page index. Before the
        // page is created the lookup returns null, and so does this method.
        Fragment f = centre.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + index);
        return f == null ? null : f.getView();
    }

    /** The pending-payment row with this price (WAITE_PAY tab). */
    private static View row(MyCustomizeActivity orders, String price) {
        // Rows load asynchronously, so the price is awaited before the item view holding it is
        // returned.
        waitUntil("order row " + price, () -> findText(rows(orders, "WAITE_PAY"), price) != null);
        return itemOf(findText(rows(orders, "WAITE_PAY"), price));
    }

    /**
     * A new list per test, since JUnit makes a new instance for each test method. Drained intents
     * stay here for later lookups.
     */
    private final List<Intent> startedSoFar = new ArrayList<>();

    /** The activity of this class that the app has started (since the test began), or null. */
    private Intent started(Class<? extends Activity> cls) {
        Intent next;
        // getNextStartedActivity removes each intent it returns, so all of them are moved here
        // first. Otherwise a second lookup, as in j42 and j44, would find nothing.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            startedSoFar.add(next);
        }
        for (Intent i : startedSoFar) {
            // Returns the earliest match. Intents without a component, such as the dialer's, are
            // skipped.
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    private static Intent dialed(Activity from) {
        // Peeks without consuming, so a repeated call inside waitUntil still sees the same intent.
        // Any other next activity counts as not yet dialled.
        Intent i = shadowOf(from).peekNextStartedActivity();
        return i != null && Intent.ACTION_DIAL.equals(i.getAction()) ? i : null;
    }

    /** The order as the server keeps it, or null when it is gone. */
    private JsonObject order(String id) {
        // Always asks as u1 through the same server API the app uses. A non-zero code means no
        // such order, which is what j48 expects after a cancel.
        JsonObject reply = reply("tok-u1", "productOrder/findById?id=" + id);
        return reply.get("code").getAsInt() == 0 ? reply.getAsJsonObject("body") : null;
    }
}
