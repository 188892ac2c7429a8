// Replacement for the app's bundle library (outside code): a link screen. It reads the link, asks
// resolveIntent for the screen of its route (the link's path, e.g. "/confirm_payment"), starts
// what it returns and finishes.
package com.cytavel.bundlelibrary.scheme;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public abstract class SchemeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        if (link != null) {
            Intent target = resolveIntent(link.getPath(), link.getQuery());
            if (target != null) {
                startActivity(target);
            }
        }
        finish();
    }

    public abstract Intent resolveIntent(String route, String query);
}
