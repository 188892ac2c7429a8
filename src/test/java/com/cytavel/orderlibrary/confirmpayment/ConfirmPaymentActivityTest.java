/*
 * Checks ConfirmPaymentActivity as opened through its static start(). With the agreement switch
 * on, paying sends the agreement pre-order; with it off, the deposit pre-order. The result is
 * shown as a toast or a dialog and logged under the UBT tag. The switch follows the sign page,
 * which answers through a local broadcast, and the server's agreement state, which is read on
 * resume. setUp() resets shared state and drains pages left over from earlier tests.
 */
package com.cytavel.orderlibrary.confirmpayment;

import static com.cytavel.orderlibrary.TestSupport.click;
import static com.cytavel.orderlibrary.TestSupport.idle;
import static com.cytavel.orderlibrary.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.cytavel.bundlelibrary.business.view.SwitchButton;
import com.cytavel.corebundle.net.server.ApiServer;
import com.cytavel.orderlibrary.R;
import com.cytavel.orderlibrary.TestSupport;
import com.cytavel.orderlibrary.scheme.OrderSchemeActivity;
import com.cytavel.userbundle.business.zmsign.SignActivity;
import com.cytavel.userbundle.business.zmsign.receiver.SignReceiver;
import com.cytavel.userbundle.pay.BillingStandIn;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmPaymentActivityTest {
    @Before
    public void setUp() {
        TestSupport.reset();
        started();
    }

    /**
     * Opens the screen as the ride-over page does, from an activity.
     */
    private static ActivityController<ConfirmPaymentActivity> open(String price, boolean agreementOpen, int bikeType) {
        // A plain activity is the caller, as on the ride-over page. The intent that start()
        // records is taken back with started() and used to build the screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmPaymentActivity.start(host, price, agreementOpen, bikeType);
        ActivityController<ConfirmPaymentActivity> controller =
                Robolectric.buildActivity(ConfirmPaymentActivity.class, started().get(0)).setup();
        idle();
        return controller;
    }

    private static void pay(ConfirmPaymentActivity activity) {
        // Advances the clock one second before each click, so repeated taps are spaced apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(activity.findViewById(R.id.ali_pay));
    }

    private static String lastUbtLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UBT");
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * Runs the sign page the switch started, which answers through its broadcast.
     */
    private static Intent runSignPage() {
        Intent sign = started().get(0);
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        Robolectric.buildActivity(SignActivity.class, sign).setup();
        idle();
        return sign;
    }

    @Test
    public void paysByAgreementOrByDepositAndLogsTheResult() {
        ConfirmPaymentActivity activity = open("3.50", true, 1).get();
        SwitchButton agreement = activity.findViewById(R.id.order_switchBtn);
        assertEquals("3.50", ((TextView) activity.findViewById(R.id.order_price_tv)).getText().toString());
        assertTrue(agreement.isChecked());

        pay(activity);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The progress dialog is shown while paying and hidden again once the pre-order returns.
        assertTrue(loading instanceof ProgressDialog && !loading.isShowing());
        assertEquals("3.50", ApiServer.getInstance().received("user.deposit.aliPayAgreementPreOrder").get(0).path("amount").asText());
        // BillingStandIn reports unpaid after reset(), so the agreement payment ends in this
        // toast.
        assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast());

        // The switch is turned off without an event, so no sign flow starts, and the next payment
        // takes the deposit route.
        agreement.setCheckedNoEvent(false);
        pay(activity);
        JsonNode preOrder = ApiServer.getInstance().received("user.deposit.preOrder").get(0);
        assertEquals("3.50", preOrder.path("amount").asText());
        assertEquals(1, preOrder.path("type").asInt());
        // The amount text "3.50" is logged as the number 3.5, with result -2 while unpaid.
        assertTrue(lastUbtLog(), lastUbtLog().contains("result=-2, category=Bike ride payment, amount=3.5"));
        // An unpaid result leaves the screen open for another try.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidDepositShowsSuccessAndEmptyPriceIsRefused() {
        BillingStandIn.setPaidForTest(true);
        ConfirmPaymentActivity activity = open("4", false, 2).get();
        pay(activity);
        // Bike type 2 selects the e-bike category; once paid, "4" is logged as 4.0 with result 0.
        assertTrue(lastUbtLog().contains("result=0, category=E-bike ride payment, amount=4.0"));
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Payment successful", shadowOf(success).getMessage().toString());
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());

        // An empty price is refused with a toast.
        pay(open("", false, 1).get());
        assertEquals("Invalid amount", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementSwitchFollowsSigningAndTheServer() {
        ActivityController<ConfirmPaymentActivity> controller = open("3.50", false, 1);
        ConfirmPaymentActivity activity = controller.get();
        SwitchButton agreement = activity.findViewById(R.id.order_switchBtn);

        // Turning the switch on starts the sign page. Because signing fails after reset(), the
        // switch falls back off without a toast.
        agreement.setChecked(true);
        runSignPage();
        assertFalse(agreement.isChecked());
        assertEquals(0, ShadowToast.shownToastCount());

        // Signing now succeeds, so the switch stays on and a toast confirms it.
        SignActivity.setSignsForTest(true);
        agreement.setChecked(true);
        runSignPage();
        assertTrue(agreement.isChecked());
        assertEquals("Password-free payment turned on", ShadowToast.getTextOfLatestToast());

        // Turning the switch off asks first, and the negative button keeps it on.
        agreement.setChecked(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(agreement.isChecked());

        // Confirming starts the sign page with open=false to end the agreement, and the switch
        // goes off.
        agreement.setChecked(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent close = started().get(0);
        assertEquals(SignActivity.class.getName(), close.getComponent().getClassName());
        assertFalse(close.getBooleanExtra("open", true));
        assertFalse(agreement.isChecked());

        // The server's account has the agreement on: a later resume reads it back.
        controller.pause().resume();
        idle();
        assertTrue(agreement.isChecked());

        // Signing left without a result: once the screen is gone, a later result reaches nothing.
        agreement.setCheckedNoEvent(false);
        // Signing is started, then the screen is destroyed. The result broadcast sent afterwards
        // must not toast, so the count stays at the one earlier toast.
        agreement.setChecked(true);
        controller.pause().stop().destroy();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("com.cytavel.sign.result").putExtra(SignReceiver.EXTRA_SIGN_RESULT, true));
        idle();
        assertEquals("Password-free payment turned on", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void orderLinkOpensConfirmPaymentOnlyForItsRoute() {
        // The confirm_payment route starts the payment screen, and the link screen finishes
        // itself.
        Activity link = Robolectric.buildActivity(OrderSchemeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("cytavel://order/confirm_payment"))).setup().get();
        assertEquals(ConfirmPaymentActivity.class.getName(), started().get(0).getComponent().getClassName());
        assertTrue(link.isFinishing());

        link = Robolectric.buildActivity(OrderSchemeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("cytavel://order/ride_over"))).setup().get();
        assertTrue(started().isEmpty());
        assertTrue(link.isFinishing());
    }
}
