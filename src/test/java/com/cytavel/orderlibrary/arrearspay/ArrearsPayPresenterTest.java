/*
 * Checks the arrears flow of ArrearsPayPresenter on a real host activity. showArrearsPay() opens a
 * fee breakdown dialog, its pay button opens a pay-type picker, and a paid result opens a success
 * dialog and sends the local success broadcast. Each test starts from TestSupport.reset(), so
 * BillingStandIn reports unpaid and signing fails until a test switches them. The API server
 * records each request for the assertions.
 */
package com.cytavel.orderlibrary.arrearspay;

import static com.cytavel.orderlibrary.TestSupport.click;
import static com.cytavel.orderlibrary.TestSupport.idle;
import static com.cytavel.orderlibrary.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cytavel.bundlelibrary.business.view.SwitchButton;
import com.cytavel.common.util.JsonUtils;
import com.cytavel.corebundle.net.server.ApiServer;
import com.cytavel.orderlibrary.R;
import com.cytavel.orderlibrary.TestSupport;
import com.cytavel.orderlibrary.arrearspay.presenter.ArrearsPayPresenter;
import com.cytavel.orderlibrary.arrearspay.receiver.ArrearsPaySuccessReceiver;
import com.cytavel.orderlibrary.riding.model.entity.LastOrder;
import com.cytavel.userbundle.business.zmsign.SignActivity;
import com.cytavel.userbundle.pay.BillingStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArrearsPayPresenterTest {
    /**
     * The non-zero, parsable amounts are ride 6, penalty 2 and coupon -1.5. The zero, empty and
     * "abc" amounts give no row, which leaves the three rows asserted below.
     */
    private static final String BIKE_ORDER = "{\"orderGuid\":\"A1\",\"createTime\":1500,\"bikeType\":1,\"price\":\"8.50\","
            + "\"rideOriCost\":\"6\",\"ofSaPenalty\":\"2\",\"inForbiddenPenalty\":\"0\",\"inSaPenalty\":\"abc\","
            + "\"couponDiscount\":\"-1.5\",\"balanceDiscount\":\"\",\"otherDiscount\":\"0.00\",\"hasRideCard\":true}";

    private ArrearsHostActivity host;
    private ArrearsPayPresenter presenter;

    @Before
    public void setUp() {
        TestSupport.reset();
        // Drains pages recorded by earlier tests, so started() later returns only this test's
        // pages.
        started();
        host = Robolectric.buildActivity(ArrearsHostActivity.class).setup().get();
        presenter = new ArrearsPayPresenter(host, host, host);
    }

    private Dialog show(String lastOrder) {
        presenter.showArrearsPay(JsonUtils.fromJson(lastOrder, LastOrder.class));
        idle();
        // Returns the latest dialog shown anywhere, which is an earlier one if this call opened
        // nothing.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void tap(Dialog dialog, int id) {
        // Moves the main looper clock one second ahead before each click, so successive taps land
        // a second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(dialog.findViewById(id));
    }

    private static String lastUbtLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UBT");
        // Throws an index error if nothing was logged under the tag.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void breakdownShowsOneRowPerNonZeroFee() {
        // A null order opens no dialog at all.
        presenter.showArrearsPay(null);
        assertNull(ShadowDialog.getLatestDialog());

        Dialog dialog = show(BIKE_ORDER);
        assertTrue(dialog.isShowing());
        assertEquals("Unpaid bike ride", text(dialog, R.id.order_title_tv));
        assertEquals("Total: 8.50 yuan", text(dialog, R.id.price_tv));
        assertEquals("Pay 8.50 yuan", text(dialog, R.id.pay_tv));
        assertEquals(View.GONE, dialog.findViewById(R.id.alipay_agreement_rl).getVisibility());
        View decor = dialog.getWindow().getDecorView();
        // The dialog is measured and laid out at full screen size so the RecyclerView creates its
        // rows; without this, getChildAt(2) would find no child.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        RecyclerView rows = dialog.findViewById(R.id.discount_recycler);
        assertEquals(3, rows.getAdapter().getItemCount());
        // The third row is the coupon, whose negative amount is printed in color_R.
        TextView coupon = rows.getChildAt(2).findViewById(R.id.discount_num_tv);
        assertEquals("-1.5 yuan", coupon.getText().toString());
        assertEquals(host.getResources().getColor(R.color.color_R), coupon.getCurrentTextColor());

        tap(dialog, R.id.order_detail_ll);
        tap(dialog, R.id.price_question_tv);
        // Pages come back oldest first: the ride detail link, then the price explanation page.
        List<Intent> pages = started();
        assertEquals("Ride details", pages.get(0).getStringExtra("title"));
        assertEquals("https://m.cytavel.test/journey/detail/A1?createTime=1500", pages.get(0).getDataString());
        assertEquals("https://m.cytavel.test/page?guid=82c94e3b40044197a3c770bd1c6f403e", pages.get(1).getDataString());
        tap(dialog, R.id.close_iv);
        assertFalse(dialog.isShowing());

        // This e-bike order carries three non-zero amounts but yields two rows. Its unit price of
        // 1.5 travels to the price page as extraData.
        Dialog ebike = show("{\"orderGuid\":\"A2\",\"createTime\":9,\"bikeType\":2,\"price\":\"3\",\"rideOriCost\":\"3\","
                + "\"outOfServiceAreaCost\":\"1\",\"ofSaPenalty\":\"7\",\"evBikeUnitPrice\":{\"unitPrice\":\"1.5\"}}");
        assertEquals("Unpaid e-bike ride", text(ebike, R.id.order_title_tv));
        assertEquals(2, ((RecyclerView) ebike.findViewById(R.id.discount_recycler)).getAdapter().getItemCount());
        tap(ebike, R.id.order_detail_ll);
        tap(ebike, R.id.price_question_tv);
        pages = started();
        // The e-bike detail link adds bikeType=e after the create time.
        assertTrue(pages.get(0).getDataString().endsWith("/journey/detail/A2?createTime=9&bikeType=e"));
        assertEquals("https://m.cytavel.test/page?guid=2a8fc2606d4340c0b5698c619564954b&extraData=1.5", pages.get(1).getDataString());
    }

    @Test
    public void payingSendsThePreOrderAndOnlyAPaidResultBroadcasts() {
        // A one-element array lets the anonymous listener count successes.
        final int[] successes = {0};
        ArrearsPaySuccessReceiver receiver = new ArrearsPaySuccessReceiver();
        receiver.setListener(new ArrearsPaySuccessReceiver.ArrearsPaySuccessListener() {
            @Override
            public void onPaySuccess() {
                successes[0]++;
            }
        });
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(host);
        broadcasts.registerReceiver(receiver, new IntentFilter("receiver.arrearspaysuccess.action"));
        // The same receiver is also registered for an unrelated action, to show that only the
        // arrears success action is counted.
        broadcasts.registerReceiver(receiver, new IntentFilter("receiver.other.action"));

        Dialog breakdown = show(BIKE_ORDER);
        tap(breakdown, R.id.pay_tv);
        Dialog payDialog = ShadowDialog.getLatestDialog();
        assertFalse(breakdown.isShowing());
        assertTrue(payDialog.isShowing());
        // While the picker is on screen a second order shows nothing.
        assertSame(payDialog, show(BIKE_ORDER));

        // Pay types are found by view tag. Tag 2 sends the deposit pre-order for the full 8.50
        // and, while unpaid, logs result -2 with no success.
        click(payDialog.getWindow().getDecorView().findViewWithTag(2));
        assertEquals("8.50", ApiServer.getInstance().received("user.deposit.preOrder").get(0).path("amount").asText());
        assertTrue(lastUbtLog(), lastUbtLog().contains("payType=2, result=-2, category=Arrears payment, amount=8.5"));
        assertEquals(0, successes[0]);

        // With billing now reporting paid, tag 1 closes the picker, opens the success dialog and
        // broadcasts success once.
        BillingStandIn.setPaidForTest(true);
        click(payDialog.getWindow().getDecorView().findViewWithTag(1));
        Dialog success = ShadowDialog.getLatestDialog();
        assertFalse(payDialog.isShowing());
        assertEquals(View.VISIBLE, success.findViewById(R.id.buy_card_rl).getVisibility());
        assertEquals(1, successes[0]);
        // The unrelated action reaches the receiver but leaves the count at 1.
        broadcasts.sendBroadcast(new Intent("receiver.other.action"));
        idle();
        assertEquals(1, successes[0]);

        // The success dialog's buy link opens the ride card purchase page and closes the dialog.
        tap(success, R.id.goto_buy_tv);
        assertEquals("com.cytavel.userbundle.business.ridecard.buyjump.RideCardBuyJumpActivity",
                started().get(0).getComponent().getClassName());
        assertFalse(success.isShowing());
    }

    @Test
    public void noPasswordSwitchSignsOrUnsigns() {
        // Swapping hasRideCard for aliPayAgreementPay makes the dialog show the password-free
        // switch, already on.
        Dialog dialog = show(BIKE_ORDER.replace("\"hasRideCard\":true", "\"aliPayAgreementPay\":true"));
        SwitchButton agreement = dialog.findViewById(R.id.alipay_agreement_switch);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.alipay_agreement_rl).getVisibility());
        assertTrue(agreement.isChecked());

        // The switch is first set without an event, so setChecked(true) is a real change that
        // fires its listener.
        agreement.setCheckedNoEvent(false);
        agreement.setChecked(true);
        Intent sign = started().get(0);
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        Robolectric.buildActivity(SignActivity.class, sign).setup();
        // Signing fails after reset(), so the sign page answers with failure and the switch
        // returns to off.
        idle();
        assertFalse(agreement.isChecked());

        agreement.setCheckedNoEvent(true);
        agreement.setChecked(false);
        idle();
        // Turning the switch off calls the unsign API once, shows a toast, and ends with the
        // host's loading flag cleared.
        assertEquals(1, ApiServer.getInstance().received("user.zmxy.aliPayAgreementUnSign").size());
        assertEquals("Password-free payment turned off", ShadowToast.getTextOfLatestToast());
        assertFalse(host.loading);

        // The agreement is already ended: the server refuses and the switch goes back on.
        agreement.setCheckedNoEvent(true);
        agreement.setChecked(false);
        idle();
        assertEquals("No agreement to end", ShadowToast.getTextOfLatestToast());
        assertTrue(agreement.isChecked());

        // dismissDialogs() closes the breakdown dialog that is still open.
        presenter.dismissDialogs();
        assertFalse(dialog.isShowing());
    }
}
