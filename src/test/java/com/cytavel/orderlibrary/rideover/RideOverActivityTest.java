package com.cytavel.orderlibrary.rideover;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cytavel.orderlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class RideOverActivityTest {
    @Test
    public void showsBillFromSample() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("samples/ride-check.json")), "UTF-8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RideOverActivity.class).putExtra("rideCheck", json);
        RideOverActivity activity = Robolectric.buildActivity(RideOverActivity.class, intent).setup().get();
        assertEquals("Pay 18 yuan", ((TextView) activity.findViewById(R.id.ride_over_price)).getText().toString());
    }
}
