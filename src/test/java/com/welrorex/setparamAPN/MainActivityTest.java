package com.welrorex.setparamAPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Fills the form: number, APN, user, password, IP or domain, port. */
    static void fill(View root, String... values) {
        int[] ids = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5, R.id.editText6};
        for (int i = 0; i < values.length; i++) {
            ((EditText) root.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** Clicks the button and returns the sms_body of the smsto: intent it starts, or null. */
    static String send(Activity activity, View root, int button) {
        root.findViewById(button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("smsto:0600", intent.getDataString());
        return intent.getStringExtra("sms_body");
    }

    @Test
    public void buildsServerDomainAndApnTexts() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View root = activity.getWindow().getDecorView();
        fill(root, "0600", "internet", "user", "pass", "10.0.0.1", "5000");

        assertEquals("SERVER,0,10.0.0.1,5000,0#", send(activity, root, R.id.button2));
        assertEquals(View.GONE, activity.findViewById(R.id.button3).getVisibility());

        ((RadioButton) activity.findViewById(R.id.radiodomaine)).performClick();
        assertEquals("Domaine :", ((TextView) activity.findViewById(R.id.textView5)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button3).getVisibility());
        assertEquals("SERVER,1,10.0.0.1,5000,0#", send(activity, root, R.id.button3));
        assertEquals("APN,internet,user,pass#", send(activity, root, R.id.button22));
    }

    @Test
    public void showsToastWhenNoAppTakesTheText() {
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
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }
}
