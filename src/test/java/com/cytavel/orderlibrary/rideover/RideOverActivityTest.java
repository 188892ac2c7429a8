/*
 * Checks RideOverActivity by launching it with a JSON ride check in the rideCheck extra and
 * reading the bill texts, the notice dialogs it opens and the pages it starts. launch() resets the
 * dialog record and idles the looper, so dialog() sees only that launch's dialogs. started()
 * drains pages in order, so a test calls it to discard pages it does not check. Server answers
 * such as the account balance and the fault types come from the API server's data file, which
 * serverData() edits per test and reset() restores.
 */
package com.cytavel.orderlibrary.rideover;

import static com.cytavel.orderlibrary.TestSupport.app;
import static com.cytavel.orderlibrary.TestSupport.click;
import static com.cytavel.orderlibrary.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.taobao.atlas.remote.view.RemoteView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavel.bundlelibrary.business.dialog.EasyBikeDialog;
import com.cytavel.corebundle.net.server.ApiServer;
import com.cytavel.mapbundle.MapLocationManager;
import com.cytavel.orderlibrary.R;
import com.cytavel.orderlibrary.TestSupport;
import com.cytavel.orderlibrary.confirmpayment.ConfirmPaymentActivity;
import com.cytavel.orderlibrary.dialog.ParkForbiddenDialog;
import com.cytavel.orderlibrary.dialog.PendingReviewParkForbiddenDialog;
import com.cytavel.orderlibrary.dialog.ServiceAreaDialog;
import com.cytavel.orderlibrary.fault.view.NoScrollGridView;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RideOverActivityTest {
    /**
     * Counts launches across the class, so each ride built by ride() gets its own order id: R1, R2
     * and so on.
     */
    private static int rides;

    @Before
    public void setUp() {
        TestSupport.reset();
        started();
    }

    /**
     * A bike ride of 3 yuan with the given fields added (a later key wins).
     */
    private static String ride(String fields) {
        // Extra fields go after the defaults. For example, a rideConst of 0 passed here replaces
        // the default 3.
        return "{\"orderGuid\":\"R" + (++rides) + "\",\"bikeNo\":\"86001\",\"bikeType\":1,\"createTime\":1500,\"rideConst\":3"
                + (fields.isEmpty() ? "" : "," + fields) + "}";
    }

    private static RideOverActivity launch(String json) {
        // Clears the dialogs of earlier launches, since ShadowDialog keeps every dialog shown
        // during the test.
        ShadowDialog.reset();
        Intent intent = new Intent(app(), RideOverActivity.class);
        // A null json leaves the extra out, to test how the page handles a missing ride check.
        if (json != null) {
            intent.putExtra("rideCheck", json);
        }
        RideOverActivity activity = Robolectric.buildActivity(RideOverActivity.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static String text(RideOverActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static boolean shown(RideOverActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T dialog(Class<T> type) {
        // Returns the first still-showing dialog of the given type, or null; dialogs already
        // dismissed are passed over.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return (T) dialog;
            }
        }
        return null;
    }

    private static String classes(List<Intent> intents) {
        List<String> names = new ArrayList<>();
        for (Intent intent : intents) {
            // Implicit intents, such as web pages, have no component and are named by their URI.
            names.add(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString());
        }
        return names.toString();
    }

    @Test
    public void showsTheBillOfTheSample() throws Exception {
        // The stored last operation is what the banner later receives as its optInfo argument.
        app().getSharedPreferences("sp_last_top_operation", 0).edit().putString("last_end_operation", "spring-offer").commit();
        String json = new String(Files.readAllBytes(Paths.get("samples/ride-check.json")), "UTF-8");
        RideOverActivity activity = launch(json);

        assertEquals("Pay 18 yuan", text(activity, R.id.ride_over_price));
        assertEquals("4.5", text(activity, R.id.ride_over_payprice));
        assertEquals("1.5 yuan", text(activity, R.id.ride_over_coupon_desc));
        assertEquals("Ride card discount", text(activity, R.id.ride_over_discount_type));
        assertEquals("2 yuan", text(activity, R.id.ride_over_dicount_desc));
        assertEquals("10 yuan", text(activity, R.id.ride_over_force_desc));
        assertEquals("5 yuan", text(activity, R.id.ride_over_forbidden_desc));
        assertEquals("-2", text(activity, R.id.ride_over_credit_desc));
        assertEquals("Random discount: 0.5 yuan off", text(activity, R.id.ride_cost_reduction_text));
        assertEquals("Parked well: 3 points earned", text(activity, R.id.ride_over_share_tv));
        assertEquals("12 min", text(activity, R.id.ride_over_time));
        assertTrue(text(activity, R.id.ride_over_member_desc).startsWith("Member until 2027-01-0"));
        // The account's ride card has 3 of 7 notice days left.
        assertEquals("Ride card: 3 days left", text(activity, R.id.ride_over_wallet_msg2));
        assertTrue(shown(activity, R.id.ride_over_wallet_msg2) && shown(activity, R.id.llt_hlb_view));
        assertTrue(shown(activity, R.id.report_show_tv));
        assertFalse(shown(activity, R.id.ali_pay));
        assertEquals(activity.getString(R.string.self_occupy_tip_zmxy), text(activity, R.id.self_occupy_tip_tv));
        RemoteView banner = (RemoteView) ((LinearLayout) activity.findViewById(R.id.ride_over_banner)).getChildAt(0);
        assertEquals("spring-offer", banner.getArgs().getString("optInfo"));
        // The gift page opens as no notice shows; loadData then opens the fault report page.
        List<Intent> intents = started();
        assertEquals("[com.cytavel.advertbundle.business.giftbag.active.GiftActiveActivity, com.cytavel.bike.business.report.fault.FaultReportActivity]", classes(intents));
        assertEquals(3, intents.get(1).getIntExtra("pageType", 0));
    }

    @Test
    public void missingOrBrokenRideCheckClosesThePage() {
        // A missing extra and JSON that fails to parse both end with the page finishing.
        assertTrue(launch(null).isFinishing());
        assertTrue(launch("{\"orderGuid\":").isFinishing());
    }

    @Test
    public void payTextSumsTheParsableAmounts() {
        // Pay total: the ride's 3 plus the 1.5 no-parking fee gives 4.5. The "abc" penalty and the
        // empty force-return cost are skipped, and a zero coupon hides the coupon row.
        RideOverActivity activity = launch(ride("\"penalty\":\"abc\",\"inForbiddenPenalty\":\"1.5\",\"forceReturnBikeCost\":\"\",\"couponDiscount\":0"));
        assertEquals("Pay 4.5 yuan", text(activity, R.id.ride_over_price));
        assertFalse(shown(activity, R.id.ride_over_coupon_llt));

        // A ride cost of 0 prints the free-ride text instead of a pay amount.
        assertEquals("Free ride: 0 yuan", text(launch(ride("\"rideConst\":0")), R.id.ride_over_price));
    }

    @Test
    public void owedBalanceIsShownAndPaidOrHandedToConfirmPayment() throws Exception {
        // Setting the account balance in the server data to -2.5 makes the page show the debt to
        // two decimals in place of the ride price.
        TestSupport.serverData("\"accountBalance\": 12.5", "\"accountBalance\": -2.5");
        RideOverActivity activity = launch(ride("\"aliPayAgreementPay\":true"));
        assertEquals("Owed: 2.50 yuan", text(activity, R.id.ride_over_price));
        assertEquals("Your balance is too low", text(activity, R.id.ride_over_wallet_msg2));
        assertTrue(shown(activity, R.id.ali_pay));
        started();

        // The low-balance row pays the debt directly; since payment stays unpaid, it shows a
        // toast.
        click(activity.findViewById(R.id.ride_over_wallet_msg2));
        assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast());

        // The pay button hands the owed 2.5 and the agreement flag to the confirm screen and
        // closes this page.
        click(activity.findViewById(R.id.ali_pay));
        Intent confirm = started().get(0);
        assertEquals(ConfirmPaymentActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("2.5", confirm.getStringExtra("totalPrice"));
        assertTrue(confirm.getBooleanExtra("aliPayAgreementOpen", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serviceAreaDialogFollowsOutEdgeAndCost() {
        // Outside the service area with the cost on, the dialog and the bill row both show the 6
        // yuan fee, and the dialog's confirm button opens the rule page.
        RideOverActivity activity = launch(ride("\"serviceAreaOut\":true,\"serviceAreaOutTimesForCost\":true,\"outPrice\":\"6\""));
        ServiceAreaDialog out = dialog(ServiceAreaDialog.class);
        assertEquals("Outside the service area: 6 yuan fee", text(out, R.id.title_tv));
        assertEquals("Outside the service area fee: 6 yuan", text(activity, R.id.ride_over_service_area_tv));
        started();
        click(out.findViewById(R.id.confirm_tv));
        assertTrue(started().get(0).getDataString().endsWith("guid=bfc94c251c914ea08956784e6c9fb0d0"));

        // At the edge only, the dialog warns of the fee but the bill row stays hidden. While the
        // dialog shows, only the fault report page starts.
        activity = launch(ride("\"serviceAreaEdge\":true,\"outPrice\":\"6\""));
        ServiceAreaDialog edge = dialog(ServiceAreaDialog.class);
        assertEquals("At the edge of the service area", text(edge, R.id.title_tv));
        assertEquals("Parking at the edge may cost 6 yuan.", text(edge, R.id.content_tv));
        assertFalse(shown(activity, R.id.ride_over_service_area_llt));
        assertEquals("[com.cytavel.bike.business.report.fault.FaultReportActivity]", classes(started()));
    }

    @Test
    public void forbiddenParkDialogFollowsFineModeAndPrice() {
        // Fields shared by the launches below. Each launch adds the fine mode and cost trigger
        // that pick which dialog and text appear.
        String area = "\"inForbiddenParkArea\":true,\"inForbiddenPenalty\":\"4\",\"inForbiddenPrice\":4,";
        // An automatic fine with the cost triggered puts the fee in the dialog title.
        launch(ride(area + "\"inForbiddenFineAuto\":true,\"triggerForbiddenAreaCost\":true"));
        assertEquals("No-parking zone fee: 4 yuan", text(dialog(ParkForbiddenDialog.class), R.id.tv_title));

        // An automatic fine without the trigger states the fee in the dialog content.
        launch(ride(area + "\"inForbiddenFineAuto\":true"));
        assertEquals("A fee of 4 yuan applies for parking here.", text(dialog(ParkForbiddenDialog.class), R.id.tv_content));

        // A price of 0 overrides the earlier 4 and selects the no-cost text.
        launch(ride(area + "\"inForbiddenFineAuto\":true,\"inForbiddenPrice\":0"));
        assertEquals(app().getString(R.string.dialog_content_forbidden_area_not_cost),
                text(dialog(ParkForbiddenDialog.class), R.id.tv_content));

        // The trigger without automatic fining shows the pending-review dialog instead of the
        // plain one. Its right button opens the unlock scan page and closes this one.
        RideOverActivity activity = launch(ride(area + "\"triggerForbiddenAreaCost\":true"));
        PendingReviewParkForbiddenDialog pending = dialog(PendingReviewParkForbiddenDialog.class);
        assertNull(dialog(ParkForbiddenDialog.class));
        assertTrue(text(pending, R.id.tv_content).startsWith("A no-parking fee of 4 yuan is under review"));
        started();
        click(pending.findViewById(R.id.tv_right_btn));
        assertEquals("[com.cytavel.bundlelibrary.business.scancode.autoscan.OpenLockActivity]", classes(started()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void normalParkDialogAndRedPacketReplaceTheGiftPage() {
        // The normal-park dialog takes its fee from inForbiddenPenalty. While it shows, only the
        // fault report page starts.
        launch(ride("\"showNormalParkText\":true,\"inForbiddenPenalty\":\"3\""));
        EasyBikeDialog normalPark = dialog(EasyBikeDialog.class);
        assertEquals("Not parked in a marked spot: 3 yuan fee",
                ((TextView) normalPark.findViewById(R.id.normal_park_title)).getText().toString());
        assertEquals("[com.cytavel.bike.business.report.fault.FaultReportActivity]", classes(started()));

        // A red packet config with maxAmount 5, together with hasRedEnvelope, starts the red
        // packet page first, carrying 5, in place of the gift page.
        app().getSharedPreferences("sp_ride_config", 0).edit()
                .putString("ride_config_redpacket_conf", "{\"maxAmount\":\"5\"}").commit();
        launch(ride("\"hasRedEnvelope\":true"));
        List<Intent> intents = started();
        assertEquals("[com.cytavel.advertbundle.business.redpacket.open.RedPacketOpenActivity, com.cytavel.bike.business.report.fault.FaultReportActivity]", classes(intents));
        assertEquals("5", intents.get(0).getStringExtra("maxAmount"));
    }

    @Test
    public void quickFaultReportSendsThePickWithTheLocation() {
        // Location is started and given a fix first, so the report can carry 31.23, 121.47.
        MapLocationManager.getInstance().startLocation(app());
        TestSupport.fix(31.23, 121.47, 1000L);
        String ebikeRide = "{\"orderGuid\":\"E1\",\"bikeNo\":\"EV9\",\"bikeType\":2,\"enableReportFault\":true}";
        launch(ebikeRide);
        EasyBikeDialog faultDialog = dialog(EasyBikeDialog.class);
        NoScrollGridView grid = faultDialog.findViewById(R.id.fault_type_gv);
        View confirm = faultDialog.findViewById(R.id.fault_ride_over_confirm);
        // The server's e-bike list has five fault types, and confirm stays disabled until one is
        // picked.
        assertEquals(5, grid.getAdapter().getCount());
        assertFalse(confirm.isEnabled());

        // Picking position 1 enables confirm. The report then sends the ride id, the location and
        // the picked type, here Motor.
        grid.performItemClick(null, 1, 1);
        assertTrue(confirm.isEnabled());
        click(confirm);
        JsonNode report = ApiServer.getInstance().received("user.ev.fault.report").get(0);
        assertEquals("E1", report.path("rideId").asText());
        assertEquals(31.23, report.path("lat").asDouble(), 1e-9);
        assertEquals(121.47, report.path("lng").asDouble(), 1e-9);
        assertTrue(report.path("faultType").asText().contains("\"des\":\"Motor\""));
        assertEquals("Fault reported, thank you", ShadowToast.getTextOfLatestToast());

        // A second report for the same ride, E1, is refused with the already-reported toast.
        launch(ebikeRide);
        EasyBikeDialog again = dialog(EasyBikeDialog.class);
        ((NoScrollGridView) again.findViewById(R.id.fault_type_gv)).performItemClick(null, 0, 0);
        click(again.findViewById(R.id.fault_ride_over_confirm));
        assertEquals("This fault was already reported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faultTypesAreCutToEightAndFewerThanFourShowNothing() throws Exception {
        launch(ride("\"enableReportFault\":true"));
        EasyBikeDialog faultDialog = dialog(EasyBikeDialog.class);
        assertEquals(8, ((NoScrollGridView) faultDialog.findViewById(R.id.fault_type_gv)).getAdapter().getCount());
        started();
        // The other button opens the full fault report page with pageType 4.
        click(faultDialog.findViewById(R.id.fault_ride_over_other));
        Intent other = started().get(0);
        assertEquals("com.cytavel.bike.business.report.fault.FaultReportActivity", other.getComponent().getClassName());
        assertEquals(4, other.getIntExtra("pageType", 0));

        // Removing the Lights and Brakes entries from the server data leaves too few e-bike types,
        // so no fault dialog opens.
        TestSupport.serverData("{\"typeCode\": 24, \"typeName\": \"Lights\"},", "", "{\"typeCode\": 23, \"typeName\": \"Brakes\"},", "");
        launch("{\"orderGuid\":\"E2\",\"bikeType\":2,\"enableReportFault\":true}");
        assertNull(dialog(EasyBikeDialog.class));
    }

    @Test
    public void eachRowOpensItsPage() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("samples/ride-check.json")), "UTF-8");
        RideOverActivity activity = launch(json.replace("\"discountType\": 5", "\"discountType\": 0"));
        // Dialogs from the launch and pages already started are cleared, so each click below maps
        // to one intent, in order.
        ShadowDialog.reset();
        started();
        // Rows are clicked in this order, and the intents below are checked at the same positions:
        // the detail page, five rule pages, the fault report, the lift house page, the reduction
        // link, a titled page, and the ride card purchase page.
        int[] rows = {R.id.ride_over_detail_tv, R.id.ride_over_credit_rule, R.id.ride_over_forbidden_rule,
                R.id.hellobi_rule_look_over_tv, R.id.ride_over_service_area_desc, R.id.ride_over_discount_llt,
                R.id.report_show_tv, R.id.tv_receive, R.id.ride_cost_reduction_llt, R.id.self_occupy_tip_tv,
                R.id.ride_over_wallet_msg2};
        for (int row : rows) {
            click(activity.findViewById(row));
        }
        List<Intent> intents = started();
        assertEquals(rows.length, intents.size());
        assertEquals("Ride details", intents.get(0).getStringExtra("title"));
        // The detail link carries the sample's order id and create time.
        assertEquals("https://m.cytavel.test/journey/detail/R20261216001?createTime=1797400000000", intents.get(0).getDataString());
        String[] guids = {"0f34f16f88fa4786b60842ffc53317ac", "1bd0d507084b48c9a6ef6deab3e61e8c",
                "630901a587cf42688199a70785b83f9f", "0b35d51b45474ff89171ca9559db2b1b", "dd81211065c149598840350f90231b11"};
        for (int i = 0; i < guids.length; i++) {
            assertEquals("https://m.cytavel.test/page?guid=" + guids[i], intents.get(i + 1).getDataString());
        }
        assertEquals(4, intents.get(6).getIntExtra("pageType", 0));
        assertEquals("com.cytavel.userbundle.business.lifthouse.LiftHouseJumpActivity", intents.get(7).getComponent().getClassName());
        assertEquals("https://m.cytavel.test/page?guid=reduction", intents.get(8).getDataString());
        assertNotNull(intents.get(9).getStringExtra("title"));
        assertEquals("com.cytavel.userbundle.business.ridecard.buyjump.RideCardBuyJumpActivity", intents.get(10).getComponent().getClassName());
    }
}
