/*
 * Hosts one fragment at a time in the container view and switches it from the options menu.
 * onCreate installs ConfigFragment only on a first start. Each menu entry builds a fresh fragment
 * that replaces whatever is shown, except the Teltonika entry, which starts a separate activity.
 */
package com.welrorex.setparamAPN;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Where the app starts: hosts the Send Configuration, Client Configuration and Read Configuration
 * screens, and opens TeltonikaActivity, whose model list reaches the other activities.
 */
public class HomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // On re-creation the fragment manager restores the fragment that was shown.
        if (savedInstanceState == null) {
            show(new ConfigFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_config) {
            show(new ConfigFragment());
        } else if (id == R.id.nav_client) {
            show(new ClientConfigFragment());
        } else if (id == R.id.nav_read) {
            show(new ReadFragment());
        } else if (id == R.id.nav_teltonika) {
            startActivity(new Intent(this, TeltonikaActivity.class));
        } else {
            // Unhandled ids go to the superclass. Handled ids return true, which marks the click
            // as consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void show(Fragment fragment) {
        // replace removes the current fragment, so the container never holds two. commit runs
        // later on the main thread, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
