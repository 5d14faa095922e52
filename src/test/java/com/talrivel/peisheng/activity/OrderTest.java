/*
 * Robolectric tests that drive the coupon, membership, checkout and question-posting screens
 * against the server state that Backend holds. Each test runs after Backend has been started and
 * user 1 has been logged in. Clicks and typed text go through Backend helpers, and every
 * asynchronous result is awaited with Backend.waitFor, whether it shows up as view text, a toast
 * or a started intent. When one screen launches another, the test builds the launched activity
 * from the captured intent and hands its result back with receiveResult. In that way each flow
 * crosses screens in sequence, and the assertions check both the UI and the records left in
 * Backend.server.
 */
package com.talrivel.peisheng.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.peisheng.Backend;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.util.Constant;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    @Before
    public void setUp() throws Exception {
        // Start comes before login so that the login applies to the backend just started; every
        // test in this class then runs as user 1.
        Backend.start();
        Backend.login(1, "sid-buyer-1", "buyer");
    }

    /**
     * Reads the current text of a TextView. An id that is absent throws NullPointerException, and
     * one that is not a TextView throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The index follows the fragment manager's list order, which the coupon test treats as pager
     * order: 0 for coupons and 1 for gift cards.
     */
    private static android.view.View page(CouponActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /**
     * Counts the rows the adapter reports, not the rows laid out on screen.
     */
    private static int rows(CouponActivity activity, int page) {
        android.support.v7.widget.RecyclerView list = page(activity, page).findViewById(R.id.coupon_list);
        return list.getAdapter().getItemCount();
    }

    /**
     * Opens checkout for a membership plan, where MEMBER_ID_KEY picks the plan: the tests below
     * expect ¥298.00 for plan 2 and ¥39.00 for plan 1.
     */
    private static SubmitOrderActivity memberOrder(int memberId) {
        return Robolectric.buildActivity(SubmitOrderActivity.class, new Intent().putExtra(Constant.ORDER_TYPE_KEY, Constant.ORDER_MEMBER)
                .putExtra(Constant.MEMBER_ID_KEY, memberId)).setup().get();
    }

    /**
     * Two coupons and one gift card must load first. A wrong password leaves the card without an
     * owner, while the right one gives it to user 1 and raises the gift card page from one row to
     * two.
     */
    @Test
    public void couponsAndGiftCardsAreListedAndACardIsRedeemedOnlyWithItsPassword() {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        Backend.waitFor(() -> rows(activity, 0) == 2 && rows(activity, 1) == 1);
        ((ViewPager) activity.findViewById(R.id.coupon_viewpager)).setCurrentItem(1);
        // The activation button sits on the gift card page, so the pager is moved to page 1 before
        // the click.
        page(activity, 1).findViewById(R.id.coupon_activation).performClick();
        android.view.View pop = Backend.latestPopup().getContentView();
        ((TextView) pop.findViewById(R.id.edit_account_num)).setText("GC2002");
        ((TextView) pop.findViewById(R.id.edit_account_pwd)).setText("1234");
        pop.findViewById(R.id.now_activation).performClick();
        // A wrong password must produce the error toast for the card number or password.
        Backend.waitFor(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Each attempt opens a new popup, so its content view is fetched again rather than reused
        // from the failed attempt.
        page(activity, 1).findViewById(R.id.coupon_activation).performClick();
        pop = Backend.latestPopup().getContentView();
        ((TextView) pop.findViewById(R.id.edit_account_num)).setText("GC2002");
        ((TextView) pop.findViewById(R.id.edit_account_pwd)).setText("6666");
        pop.findViewById(R.id.now_activation).performClick();
        Backend.waitFor(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.waitFor(() -> rows(activity, 1) == 2);
        // An ownerId of "1" matches the user logged in by setUp.
        assertEquals("1", Backend.server.find("giftCards", "cardCode", "GC2002").get("ownerId").getAsString());
    }

    /**
     * Picking row 1 of the two listed plans must send member id 2 to checkout; only the target
     * class and that extra are checked.
     */
    @Test
    public void aMemberPlanIsPickedAndLeadsToItsOrder() {
        OpenMemberActivity activity = Robolectric.buildActivity(OpenMemberActivity.class).setup().get();
        Backend.waitFor(() -> Backend.rows(activity, R.id.member_list_recyclerView) == 2);
        Backend.clickRow(activity, R.id.member_list_recyclerView, 1);
        Backend.click(activity, R.id.open_now);
        // The started intent is only inspected; the order screen is not launched here.
        Intent order = Backend.nextStartedIntent(activity);
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(2, order.getIntExtra(Constant.MEMBER_ID_KEY, 0));
    }

    /**
     * Worked numbers: plan 2 costs ¥298.00, and the only coupon offered takes ¥20 off for ¥278.00.
     * The stored order then keeps price 278.00 and pay type WEIXIN.
     */
    @Test
    public void aCouponLowersThePriceAndPaymentStaysUnpaid() {
        SubmitOrderActivity activity = memberOrder(2);
        Backend.waitFor(() -> "¥298.00".equals(text(activity, R.id.commodity_price_3)));
        Backend.click(activity, R.id.pay_coupon_btn);
        Intent pick = Backend.nextStartedIntent(activity);
        assertEquals(OrderCouponActivity.class.getName(), pick.getComponent().getClassName());
        OrderCouponActivity coupons = Robolectric.buildActivity(OrderCouponActivity.class, pick).setup().get();
        assertEquals(1, Backend.rows(coupons, R.id.mycoupon_recycler));
        Backend.clickRow(coupons, R.id.mycoupon_recycler, 0);
        // Robolectric does not pass results between activities, so the coupon screen's result code
        // and intent are delivered to checkout by hand.
        shadowOf(activity).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        Backend.waitFor(() -> "¥278.00".equals(text(activity, R.id.commodity_price_3)));
        assertEquals("新人立减券", text(activity, R.id.has_coupon));
        // WeChat is chosen before paying, and the order's payType of WEIXIN confirms that choice.
        Backend.click(activity, R.id.pay_wechat_btn);
        Backend.click(activity, R.id.pay_now_btn);
        // Only the unpaid suffix of the toast is checked, and the null check covers the time
        // before any toast exists.
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().endsWith("未支付"));
        // The order just created is taken as the last entry in the server's orders list.
        JsonObject order = Backend.server.list("orders").get(Backend.server.list("orders").size() - 1).getAsJsonObject();
        assertEquals("278.00", order.get("price").getAsString());
        assertEquals("WEIXIN", order.get("payType").getAsString());
    }

    /**
     * The server's payOrder answer is replaced so that the order comes back paid. No pay type is
     * clicked, and the success screen shows the Alipay label.
     */
    @Test
    public void aPaidAnswerOpensPaymentSuccess() {
        // For the rest of this test, every payOrder call answers success with orderNo PAID-1 and
        // paid set to true.
        Backend.server.on("payOrder", f -> {
            JsonObject paid = new JsonObject();
            paid.addProperty("orderNo", "PAID-1");
            paid.addProperty("paid", true);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("entity", paid);
            return answer;
        });
        SubmitOrderActivity activity = memberOrder(1);
        Backend.waitFor(() -> "¥39.00".equals(text(activity, R.id.commodity_price_3)));
        Backend.click(activity, R.id.pay_now_btn);
        // Checkout finishes itself on a paid answer, and the success intent is read only after
        // that has happened.
        Backend.waitFor(activity::isFinishing);
        Intent success = Backend.nextStartedIntent(activity);
        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        assertEquals("PAID-1", text(done, R.id.finish_order_num));
        assertEquals("支付宝支付", text(done, R.id.finish_pay_type));
    }

    @Test
    public void aQuestionWithTwoPhotosIsPostedAndGoesToItsOrder() throws Exception {
        // The photo picker needs storage and camera permission; granting both lets it open without
        // a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ArrayList<String> photos = new ArrayList<>();
        // Writes two 1024-byte files, a.jpg and b.jpg, under the external Pictures directory so
        // that the picker lists them by name.
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File photo = new File(pictures, name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[1024]);
            }
            photos.add(photo.getAbsolutePath());
        }
        // Teacher 1 takes paid questions, so posting leads to a question order priced at ¥30.00.
        PutQuestionActivity activity = Robolectric.buildActivity(PutQuestionActivity.class, new Intent().putExtra(Constant.TEACHERID_KEY, 1)).setup().get();
        // Waits until the expert's category has loaded into the form before using it.
        Backend.waitFor(() -> "建筑工程".equals(text(activity, R.id.put_question_classification)));
        Backend.click(activity, R.id.put_question_open_photo);
        Intent pick = Backend.nextStartedIntent(activity);
        assertEquals(BGAPhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get();
        assertTrue(Backend.clickText(picker.getWindow().getDecorView(), "a.jpg"));
        assertTrue(Backend.clickText(picker.getWindow().getDecorView(), "b.jpg"));
        assertTrue(Backend.clickText(picker.getWindow().getDecorView(), "完成"));
        // Hands the picker's two-photo result back to the question screen.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // A preview keeps the free slots as they were, and a deleted photo frees its slot.
        ViewGroup grid = activity.findViewById(R.id.put_question_imgSet);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        // Clicking the first cell's image opened the preview. Its intent goes through
        // Backend.parceled before the preview activity is built from it.
        Intent preview = Backend.nextStartedIntent(activity);
        Activity previewed = Robolectric.buildActivity(BGAPhotoPickerPreviewActivity.class, Backend.parceled(preview)).setup().get();
        shadowOf(activity).receiveResult(preview, shadowOf(previewed).getResultCode(), shadowOf(previewed).getResultIntent());
        ((ViewGroup) grid.getChildAt(1)).getChildAt(1).performClick();
        // Just before this, child 1 of the second cell removed b.jpg, so one photo remains.
        Backend.click(activity, R.id.put_question_open_photo);
        pick = Backend.nextStartedIntent(activity);
        // Three free slots means the preview left the slots unchanged and the deletion freed the
        // slot b.jpg held, for four in all.
        assertEquals(3, pick.getIntExtra("EXTRA_MAX_CHOOSE_COUNT", 0));
        picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get();
        assertTrue(Backend.clickText(picker.getWindow().getDecorView(), "b.jpg"));
        assertTrue(Backend.clickText(picker.getWindow().getDecorView(), "完成"));
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Backend.type(activity, R.id.put_question_describe, "资金时间价值怎么算?");
        // An upload that cannot reach the server is tried again whole by the next submit.
        String host = Address.HOST;
        // Port 0 gets a free loopback port, and closing the socket leaves HOST pointing at a port
        // where nothing listens, so the upload cannot connect.
        try (ServerSocket closed = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            Address.HOST = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        Backend.click(activity, R.id.put_question_btn);
        // String.valueOf turns a missing toast into "null", so startsWith never runs on null.
        Backend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片上传失败"));
        // HOST is restored before the second submit. The stored imgs value shows that both photos
        // were uploaded again.
        Address.HOST = host;
        Backend.click(activity, R.id.put_question_btn);
        // A queued started activity signals that the question was stored and the order screen was
        // launched.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Both photos are stored in pick order, as server paths under upload/.
        assertEquals("upload/a.jpg,upload/b.jpg", Backend.server.list("questions").get(0).getAsJsonObject().get("imgs").getAsString());
        Intent order = Backend.nextStartedIntent(activity);
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(Constant.ORDER_QA, order.getStringExtra(Constant.ORDER_TYPE_KEY));
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, order).setup().get();
        Backend.waitFor(() -> "¥30.00".equals(text(submit, R.id.commodity_price_3)));
    }

    /**
     * Teacher 2 takes questions free, so submitting text alone ends in the success toast.
     */
    @Test
    public void aQuestionToAFreeExpertIsPostedAtOnce() {
        PutQuestionActivity activity = Robolectric.buildActivity(PutQuestionActivity.class, new Intent().putExtra(Constant.TEACHERID_KEY, 2)).setup().get();
        Backend.waitFor(() -> "财会金融".equals(text(activity, R.id.put_question_classification)));
        Backend.type(activity, R.id.put_question_describe, "借贷记账法?");
        Backend.click(activity, R.id.put_question_btn);
        Backend.waitFor(() -> "提问成功!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
