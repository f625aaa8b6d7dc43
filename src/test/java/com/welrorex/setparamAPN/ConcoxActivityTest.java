/*
 * Checks ConcoxActivity in Robolectric: typed fields become SERVER and APN texts, and the model
 * list switches between activities.
 */
package com.welrorex.setparamAPN;

import static com.welrorex.setparamAPN.Screens.fill;
import static com.welrorex.setparamAPN.Screens.opened;
import static com.welrorex.setparamAPN.Screens.pick;
import static com.welrorex.setparamAPN.Screens.send;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConcoxActivityTest {

    @Test
    public void sendsServerAndApnTexts() {
        ConcoxActivity activity = Robolectric.setupActivity(ConcoxActivity.class);
        View root = activity.getWindow().getDecorView();
        fill(root, "0600", "internet", "user", "pass", "10.0.0.1", "5000");

        // In IP mode, button2 sends the typed address with 0 as the second field. After the domain
        // radio is clicked, button3 sends the same values with 1.
        assertEquals("SERVER,0,10.0.0.1,5000,0#", send(activity, root, R.id.button2));
        ((RadioButton) root.findViewById(R.id.radiodomaine)).performClick();
        assertEquals("SERVER,1,10.0.0.1,5000,0#", send(activity, root, R.id.button3));
        // The APN text joins APN, user and password with commas and ends in #.
        assertEquals("APN,internet,user,pass#", send(activity, root, R.id.button22));
    }

    @Test
    public void modelListOpensEachActivity() {
        ConcoxActivity activity = Robolectric.setupActivity(ConcoxActivity.class);
        View root = activity.getWindow().getDecorView();
        // Position 0 opens MainActivity, and position 1 reopens ConcoxActivity itself.
        pick(root, R.id.type_text, 0);
        assertEquals(MainActivity.class.getName(), opened(activity));
        pick(root, R.id.type_text, 1);
        assertEquals(ConcoxActivity.class.getName(), opened(activity));
    }
}
