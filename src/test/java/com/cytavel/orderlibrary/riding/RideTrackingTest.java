/*
 * Robolectric tests that run a ride through RideManager and LocationReportService and check what
 * the ride keeps and reports. Each test starts a ride, and where the service is involved, hands
 * its start or stop intents over by hand through deliverServiceIntent. Fixes come in through
 * TestSupport.fix or recordLocation. The kept points are read back as JSON from the ride_prefs
 * shared preferences, and the ride report is read from what ApiServer received under
 * user.ride.report.
 */
package com.cytavel.orderlibrary.riding;

import static com.cytavel.orderlibrary.TestSupport.app;
import static com.cytavel.orderlibrary.TestSupport.fix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.cytavel.common.util.JsonUtils;
import com.cytavel.corebundle.net.server.ApiServer;
import com.cytavel.orderlibrary.TestSupport;
import com.cytavel.orderlibrary.riding.model.api.RideReportCallback;
import com.cytavel.orderlibrary.riding.model.api.RideReportRequest;
import com.cytavel.orderlibrary.riding.model.entity.location.LocationRecord;
import com.cytavel.orderlibrary.riding.service.LocationReportService;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.type.TypeReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RideTrackingTest {
    private static final long START = 1_797_400_000_000L;
    /**
     * One day in milliseconds: 24*60*60 = 86,400 as an int, then times 1000L gives 86,400,000 as a
     * long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final RideManager rides = RideManager.getInstance();
    /**
     * JUnit 4 makes a new test object for each test method, so this is null at the start of every
     * test; later deliveries reuse the same service.
     */
    private ServiceController<LocationReportService> service;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Delivers the intent that LocationReportService.start or stop sent, as Android does.
     */
    private void deliverServiceIntent() {
        // Robolectric records startService calls rather than running them, and this takes the
        // oldest one off the queue, or null when none is left.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Fails the test if start or stop sent no intent.
        assertNotNull(intent);
        if (service == null) {
            service = Robolectric.buildService(LocationReportService.class, intent).create();
        }
        // Calls onStartCommand with the intent, flags 0 and start id 1.
        service.withIntent(intent).startCommand(0, 1);
    }

    private List<LocationRecord> stored() {
        // getString gives null when nothing was stored, and fixesOutsideTheRideAreNotKept expects
        // stored() to be null then.
        String json = app().getSharedPreferences("ride_prefs", 0).getString("ride_locations", null);
        // The anonymous TypeReference subclass keeps the generic List<LocationRecord> type for
        // Jackson.
        return JsonUtils.fromJson(json, new TypeReference<List<LocationRecord>>() {
        });
    }

    private void rideTwoSegments(String orderId) {
        rides.startRide(app(), orderId, START);
        LocationReportService.start(app());
        deliverServiceIntent();
        // The first leg goes 0.001 degrees north, about 111 m; the second goes 0.001 degrees east
        // at latitude 31.231, about 111 × cos 31.231° ≈ 95 m.
        fix(31.2300, 121.4700, START + 1000);
        fix(31.2310, 121.4700, START + 2000);
        fix(31.2310, 121.4710, START + 3000);
    }

    @Test
    public void locationServiceKeepsTheRideAndSumsItsDistance() {
        final List<Integer> told = new ArrayList<>();
        rides.addListener(new RideManager.DistanceListener() {
            @Override
            public void onDistanceChanged(int distance) {
                told.add(distance);
            }
        });
        rideTwoSegments("O1");
        int distance = rides.getRideDistance(app());
        // The two legs sum to about 206 m, so the range 200 to 220 allows for rounding in the
        // distance formula.
        assertTrue("distance " + distance, distance > 200 && distance < 220);
        // Only the last value the listener was told must equal the final distance.
        assertEquals(Integer.valueOf(distance), told.get(told.size() - 1));

        // The same place again replaces the last fix and adds nothing.
        fix(31.2310, 121.4710, START + 4000);
        assertEquals(distance, rides.getRideDistance(app()));
        assertEquals(3, stored().size());
        // The third record now carries the new time, so the fix replaced it rather than being
        // appended.
        assertEquals(START + 4000, stored().get(2).getPointTime());

        // The daemon re-sends the start action, which changes nothing while reporting runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // deliverServiceIntent asserts that an intent is queued, so five idle minutes on the main
        // looper must have made the service send the start action again.
        deliverServiceIntent();

        LocationReportService.stop(app());
        deliverServiceIntent();
        fix(31.2400, 121.4800, START + 5000);
        // After stop, a new fix is not stored.
        assertEquals(3, stored().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // A further five minutes queue no start intent, so stop also ended the re-sending.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void fixesOutsideTheRideAreNotKept() {
        rides.recordLocation(app(), location(31.23, 121.47, START));
        // With no ride started, nothing is stored.
        assertNull(stored());

        rides.startRide(app(), "O1", START);
        rides.recordLocation(app(), location(31.23, 121.47, START + 1000));
        // The fix three days after the start is not kept.
        rides.recordLocation(app(), location(31.24, 121.47, START + 3 * DAY + 1000));
        // The fix at 0,0 is not kept, so only the fix at START + 1000 remains.
        rides.recordLocation(app(), location(0, 0, START + 2000));
        assertEquals(1, stored().size());

        rides.startRide(app(), "o1", 0);
        // Starting "o1" at time 0 leaves the stored record in place.
        assertEquals(1, stored().size());
        rides.startRide(app(), "O2", START);
        // Starting a different order, O2, clears the stored points.
        assertNull(stored());
        assertEquals("O2", rides.getOrderId(app()));
    }

    @Test
    public void rideReportSendsDistanceAndPointsThenClearsTheRide() {
        rideTwoSegments("O1");
        int distance = rides.getRideDistance(app());
        new RideReportRequest().setOrderGuid("O1").buildCmd(app(), new RideReportCallback(app())).execute();
        JsonNode report = ApiServer.getInstance().received("user.ride.report").get(0);
        assertEquals("O1", report.path("orderGuid").asText());
        assertEquals(distance, report.path("distance").asInt());
        assertEquals(3, report.path("point").size());
        // After the report, the ride's order id reads as empty.
        assertEquals("", rides.getOrderId(app()));

        rides.startRide(app(), "O2", START);
        // The request names O9, but the report goes out for the current ride O2; with no fixes,
        // its distance is 0.
        new RideReportRequest().setOrderGuid("O9").buildCmd(app(), new RideReportCallback(app())).execute();
        report = ApiServer.getInstance().received("user.ride.report").get(1);
        assertEquals("O2", report.path("orderGuid").asText());
        assertEquals(0, report.path("distance").asInt());
    }

    /**
     * Builds a fix from the gps provider with only latitude, longitude and time set.
     */
    private static Location location(double lat, double lng, long time) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(time);
        return location;
    }
}
