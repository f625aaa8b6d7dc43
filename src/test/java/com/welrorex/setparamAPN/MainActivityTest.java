/*
 * Checks MainActivity: the texts its buttons send, how the domain radio swaps buttons and the
 * label, the toast when no app takes the SMS intent, and the settings item. It also checks the
 * SEND_SMS request the three model activities make at start.
 */
package com.welrorex.setparamAPN;

import static com.welrorex.setparamAPN.Screens.fill;
import static com.welrorex.setparamAPN.Screens.send;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buildsServerDomainAndApnTexts() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View root = activity.getWindow().getDecorView();
        fill(root, "0600", "internet", "user", "pass", "10.0.0.1", "5000");

        assertEquals("SERVER,0,10.0.0.1,5000,0#", send(activity, root, R.id.button2));
        // In IP mode only button2 is visible; the domain radio swaps it for button3.
        assertEquals(View.GONE, activity.findViewById(R.id.button3).getVisibility());

        ((RadioButton) activity.findViewById(R.id.radiodomaine)).performClick();
        assertEquals("Domaine :", ((TextView) activity.findViewById(R.id.textView5)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.button2).getVisibility());
        assertEquals("SERVER,1,10.0.0.1,5000,0#", send(activity, root, R.id.button3));
        assertEquals("APN,internet,user,pass#", send(activity, root, R.id.button22));
    }

    @Test
    public void showsToastWhenNoAppTakesTheText() {
        // SEND_SMS is granted first, so no permission request stands in the way of the send path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // With activity checks on, starting an intent that no installed activity resolves throws.
        // The test expects the failure toast instead of a crash, and the activity to stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View root = activity.getWindow().getDecorView();
        fill(root, "0600");

        assertNull(send(activity, root, R.id.button2));
        assertEquals("Commande échoué, s'il vous plaît réessayer plus tard!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void settingsItemIsShownAndConsumed() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The PopupMenu only supplies an empty Menu to inflate into, outside a real action bar.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void eachActivityAsksForSendSmsUntilGranted() {
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, TeltonikaActivity.class, ConcoxActivity.class)) {
            // Without the grant, each activity requests SEND_SMS alone, with request code 0.
            ShadowActivity.PermissionsRequest request = shadowOf(Robolectric.setupActivity(screen)).getLastRequestedPermission();
            assertEquals(0, request.requestCode);
            assertArrayEquals(new String[]{Manifest.permission.SEND_SMS}, request.requestedPermissions);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // Once SEND_SMS is granted, a new MainActivity makes no request at all.
        assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getLastRequestedPermission());
    }
}
