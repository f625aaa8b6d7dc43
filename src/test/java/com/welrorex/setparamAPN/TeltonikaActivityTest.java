/*
 * Checks TeltonikaActivity: both send buttons produce the same setparam text from APN, IP and
 * port. The model list opens MainActivity, itself or ConcoxActivity, depending on position.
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
public class TeltonikaActivityTest {

    @Test
    public void sendsSetparamWithIpAndPort() {
        TeltonikaActivity activity = Robolectric.setupActivity(TeltonikaActivity.class);
        View root = activity.getWindow().getDecorView();
        fill(root, "0600", "internet", "", "", "10.0.0.1", "5000");

        // The text starts with two spaces, and with user and password empty it keeps an empty 2003
        // field.
        String text = "  setparam 2001:internet:;2003:;2004:10.0.0.1;2005:5000;2006:0";
        assertEquals(text, send(activity, root, R.id.button2));
        ((RadioButton) root.findViewById(R.id.radiodomaine)).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.button3).getVisibility());
        // Once shown, button3 sends the very same text as button2, including the IP typed in
        // editText5.
        assertEquals(text, send(activity, root, R.id.button3));
    }

    @Test
    public void modelListOpensEachActivity() {
        TeltonikaActivity activity = Robolectric.setupActivity(TeltonikaActivity.class);
        View root = activity.getWindow().getDecorView();
        // This list has three positions, against two in the Concox list.
        pick(root, R.id.type_text, 0);
        assertEquals(MainActivity.class.getName(), opened(activity));
        pick(root, R.id.type_text, 1);
        assertEquals(TeltonikaActivity.class.getName(), opened(activity));
        pick(root, R.id.type_text, 2);
        assertEquals(ConcoxActivity.class.getName(), opened(activity));
    }
}
