/*
 * Static helpers shared by the activity tests. Every screen's form uses the same six EditText ids,
 * so one fill and one send work for every activity and fragment.
 */
package com.welrorex.setparamAPN;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

/** Drives a screen's form as a user would, and reads the smsto: text it opens. */
final class Screens {

    private Screens() {
    }

    /** Fills the form: number, APN, user, password, IP or domain, port. */
    static void fill(View root, String... values) {
        // Values map by position, so passing fewer leaves the later fields as they were. Passing
        // more than six throws ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5, R.id.editText6};
        for (int i = 0; i < values.length; i++) {
            ((EditText) root.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** Picks the list entry at position, through the listener the screen set on the list. */
    static void pick(View root, int list, int position) {
        ((AutoCompleteTextView) root.findViewById(list)).getOnItemClickListener().onItemClick(null, null, position, position);
    }

    /** The sms_body of the smsto:0600 intent the activity started last, or null when none started. */
    static String sent(Activity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started intent
        // is read only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // Every send must be a VIEW intent to smsto:0600, so tests always fill 0600 as the number.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("smsto:0600", intent.getDataString());
        return intent.getStringExtra("sms_body");
    }

    /** The class name of the activity the activity started last. */
    static String opened(Activity activity) {
        // Throws NullPointerException when nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Clicks the button and returns what it sent. */
    static String send(Activity activity, View root, int button) {
        root.findViewById(button).performClick();
        return sent(activity);
    }
}
