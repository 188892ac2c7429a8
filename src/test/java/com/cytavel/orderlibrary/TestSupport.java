/*
 * Keeps test classes independent. reset() returns the API server, the billing and signing switches
 * and the data-file property to their defaults before each test. The other helpers run the main
 * looper after each action, so posted work is done before any assertion.
 */
package com.cytavel.orderlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.cytavel.corebundle.net.server.ApiServer;
import com.cytavel.userbundle.business.zmsign.SignActivity;
import com.cytavel.userbundle.pay.BillingStandIn;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests share: a fresh API server and stand-ins, the main looper, started pages and
 * location fixes.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void reset() {
        // The property is cleared before the server reset, so a data file set by serverData() in
        // an earlier test is not loaded again.
        System.clearProperty("api.server.data");
        ApiServer.reset();
        BillingStandIn.setPaidForTest(false);
        SignActivity.setSignsForTest(false);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The pages started since the last call, oldest first.
     */
    public static List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        // getNextStartedActivity hands out the newest page first, so each one is put at the front
        // of the list. Draining also empties the record for the next call.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intents.add(0, i);
        }
        return intents;
    }

    /**
     * The API server's data file with texts replaced (pairs of old and new), used from now on.
     */
    public static void serverData(String... fromTo) throws Exception {
        String data = new String(Files.readAllBytes(Paths.get("stubs/data/api-server.json")), StandardCharsets.UTF_8);
        File file = File.createTempFile("api-server", ".json");
        file.deleteOnExit();
        // Pairs apply in order, and each replaces every occurrence of its old text. An odd count
        // of arguments throws on the missing partner.
        for (int i = 0; i < fromTo.length; i += 2) {
            data = data.replace(fromTo[i], fromTo[i + 1]);
        }
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        System.setProperty("api.server.data", file.getPath());
        // The server is rebuilt so it loads the new file at once; reset() clears the property
        // again for the next test.
        ApiServer.reset();
    }

    public static void fix(double lat, double lng, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(time);
        location.setAccuracy(5f);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }
}
