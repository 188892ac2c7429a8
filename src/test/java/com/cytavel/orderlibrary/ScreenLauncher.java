/*
 * Drives one app screen under Robolectric from a data file: run() reads the screen and input
 * system properties, reads the file and hands its trimmed text to one builder per screen. Each
 * builder prepares what the screen needs, such as a location fix or a host activity. It then
 * passes the activity to show(), which idles the main looper and prints texts, dialogs, toasts and
 * started pages through walk() and page(). The ride path instead drives the ride manager and the
 * location service with a list of fixes, and prints distances and the requests the API server
 * received.
 */
package com.cytavel.orderlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.location.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.cytavel.common.util.JsonUtils;
import com.cytavel.corebundle.net.server.ApiServer;
import com.cytavel.mapbundle.MapLocationManager;
import com.cytavel.orderlibrary.arrearspay.ArrearsHostActivity;
import com.cytavel.orderlibrary.arrearspay.presenter.ArrearsPayPresenter;
import com.cytavel.orderlibrary.confirmpayment.ConfirmPaymentActivity;
import com.cytavel.orderlibrary.rideover.RideOverActivity;
import com.cytavel.orderlibrary.riding.RideManager;
import com.cytavel.orderlibrary.riding.model.api.RideReportCallback;
import com.cytavel.orderlibrary.riding.model.api.RideReportRequest;
import com.cytavel.orderlibrary.riding.model.entity.LastOrder;
import com.cytavel.orderlibrary.riding.service.LocationReportService;
import com.cytavel.orderlibrary.scheme.OrderSchemeActivity;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The README's start command (outside surefire's name patterns: plain "mvn test" skips it). Opens
 * one screen from an input file; prints visible texts, open dialogs, toasts and started pages.
 * mvn -B -q test -Dtest=ScreenLauncher -Dscreen=ride-over -Dinput=samples/ride-check.json
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLauncher {
    /**
     * Robolectric's application for this run; system services and the record of started pages are
     * read from it below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        // An empty default falls to the switch's default branch, so a missing -Dscreen fails with
        // the list of known names.
        String screen = System.getProperty("screen", "");
        String input = System.getProperty("input");
        if (input == null) throw new IllegalArgumentException("give the input file: -Dinput=<file>");
        // Trimming drops a trailing newline, so a link file parses as one URI.
        String text = Files.readString(Path.of(input)).trim();
        out("=== screen " + screen + ", input " + input);
        switch (screen) {
            case "ride-over" -> rideOver(text);
            case "confirm-payment" -> confirmPayment(text);
            case "link" -> link(text);
            case "arrears" -> arrears(text);
            case "ride" -> ride(text);
            default -> throw new IllegalArgumentException("unknown -Dscreen=" + screen
                    + " (ride-over, confirm-payment, link, arrears, ride)");
        }
        out("=== end");
    }

    private void rideOver(String json) {
        // Location is started and fed a fix before the activity is built, so a position already
        // exists when the screen is created.
        MapLocationManager.getInstance().startLocation(app);
        feed(31.2304, 121.4737, System.currentTimeMillis());
        Intent intent = new Intent(app, RideOverActivity.class).putExtra("rideCheck", json);
        show(Robolectric.buildActivity(RideOverActivity.class, intent).setup().get());
    }

    private void confirmPayment(String json) {
        // Keys missing from the file read through path() as defaults: an empty total price, the
        // agreement off, and bike type 1.
        JsonNode in = JsonUtils.fromJson(json, JsonNode.class);
        // as in the app, an activity calls start(): it adds no FLAG_ACTIVITY_NEW_TASK
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmPaymentActivity.start(caller, in.path("totalPrice").asText(),
                in.path("aliPayAgreementOpen").asBoolean(), in.path("bikeType").asInt(1));
        // The screen is built from the intent that start() recorded on the caller, so its extras
        // are exactly those start() put in.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        show(Robolectric.buildActivity(ConfirmPaymentActivity.class, intent).setup().get());
    }

    private void link(String link) {
        // An explicit VIEW intent targets the link screen directly and carries the file's text as
        // the URI to route.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link), app, OrderSchemeActivity.class);
        show(Robolectric.buildActivity(OrderSchemeActivity.class, intent).setup().get());
    }

    private void arrears(String json) {
        ArrearsHostActivity host = Robolectric.buildActivity(ArrearsHostActivity.class).setup().get();
        // The host fills all three presenter roles, so its toasts and alert dialogs are what
        // show() prints.
        new ArrearsPayPresenter(host, host, host).showArrearsPay(JsonUtils.fromJson(json, LastOrder.class));
        show(host);
    }

    /**
     * Reads an optional header line "#orderId,startTime", then one "lat,lng,time" fix per line.
     * For example, "#R9,1000" gives order R9 started at 1000; without a header the order is R-ride
     * started at 0.
     */
    private void ride(String csv) {
        String orderId = "R-ride";
        long startTime = 0;
        String[] lines = csv.split("\\R");
        if (lines[0].startsWith("#")) {
            String[] head = lines[0].substring(1).split(",");
            orderId = head[0].trim();
            // A header with only an id keeps the start time at 0.
            startTime = head.length > 1 ? Long.parseLong(head[1].trim()) : 0;
        }
        RideManager rides = RideManager.getInstance();
        rides.startRide(app, orderId, startTime);
        LocationReportService.start(app);
        // Robolectric only records the start request, so the service is built from that recorded
        // intent and its start command is run by hand as start id 1.
        ServiceController<LocationReportService> service = Robolectric.buildService(LocationReportService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        out("Ride " + orderId + " started at " + startTime + "; fixes:");
        for (String line : lines) {
            // The header line also starts with # and is skipped here, together with blank lines.
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split(",");
            feed(Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()), Long.parseLong(f[2].trim()));
            out("  " + line.trim() + " -> distance " + rides.getRideDistance(app) + " m");
        }
        LocationReportService.stop(app);
        // The stop request is delivered the same way, as start id 2. The idle after it lets the
        // service act on it before the stopped-by-itself flag is read.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        idle();
        out("Service stopped itself: " + shadowOf(service.get()).isStoppedBySelf());
        // The report is sent only after the service has stopped, so the last distance line shows
        // the state the report leaves behind.
        new RideReportRequest().setOrderGuid(orderId).buildCmd(app, new RideReportCallback(app)).execute();
        idle();
        out("Server received user.ride.report:");
        for (JsonNode request : ApiServer.getInstance().received("user.ride.report")) out("  " + request);
        out("Distance after the report: " + rides.getRideDistance(app) + " m");
    }

    /** One GPS fix through Android's LocationManager, then the main looper. */
    private void feed(double lat, double lng, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(time);
        location.setAccuracy(5f);
        // Elapsed realtime is set to the current clock so the fix carries a present timestamp in
        // both time bases.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    private static void out(String line) {
        System.out.println(line);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(Activity activity) {
        idle();
        // Marks a screen that called finish() during setup, as the ride-over page does when its
        // input is unusable.
        out("Screen " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        walk(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            out("Dialog " + dialog.getClass().getSimpleName());
            View decor = dialog.getWindow().getDecorView();
            // Each dialog window is measured at 1080 wide and up to 1920 tall, then laid out, so
            // lists inside it create their rows before walk() reads them.
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            decor.layout(0, 0, 1080, decor.getMeasuredHeight());
            walk(decor);
        }
        // The toast text is read from the shadow's private text field by reflection.
        for (Toast toast : shadowOf(app).getShownToasts()) out("Toast: " + ReflectionHelpers.getField(shadowOf(toast), "text"));
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) page(intent);
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) page(intent);
    }

    /** Each shown TextView with text, by id; switches and check boxes with their state. */
    private static void walk(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView tv) {
            // Line breaks and the spaces around them collapse to " / ", so a two-line label prints
            // as one line.
            String text = tv.getText().toString().trim().replaceAll("\\s*\\n\\s*", " / ");
            String state = view instanceof CompoundButton cb ? (cb.isChecked() ? "[on] " : "[off] ") : "";
            // A view with neither text nor a checked state prints nothing, but containers are
            // still walked below.
            if (!text.isEmpty() || !state.isEmpty()) out("  " + idName(view) + state + text);
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) walk(group.getChildAt(i));
        }
    }

    private static String idName(View view) {
        try {
            // Only positive ids are looked up. An id with no resource entry makes the lookup
            // throw, and the view then prints without a name.
            return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void page(Intent intent) {
        // Implicit intents have no component, so their action names the target instead.
        String target = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
        String title = intent.getStringExtra("title");
        out("Page started: " + target + (intent.getData() != null ? " " + intent.getData() : "")
                + (title != null ? " title \"" + title + "\"" : ""));
    }
}
