/*
 * Starts the app from its launcher intent and drives the home screen's fragments through the menu.
 * It checks which fragment is shown, the title, the port each model presets, and the SMS text each
 * button or list pick produces. Each test gets a fresh HomeActivity from startApp. Helpers from
 * Screens then fill fields, pick list entries and read the started smsto intent.
 */
package com.welrorex.setparamAPN;

import static com.welrorex.setparamAPN.Screens.fill;
import static com.welrorex.setparamAPN.Screens.opened;
import static com.welrorex.setparamAPN.Screens.pick;
import static com.welrorex.setparamAPN.Screens.send;
import static com.welrorex.setparamAPN.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity home;

    /** Starts the activity the launcher starts. */
    @Before
    public void startApp() {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        // Every test fails if the manifest's launcher entry stops pointing at HomeActivity.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    private Fragment shown() {
        // Fragment commits run asynchronously, so the main looper is drained before the container
        // is queried; otherwise the previous fragment would still be found.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Picks a menu entry of the home screen and returns the view of the fragment it shows. */
    private View open(int item) {
        // clickMenuItem reports what onOptionsItemSelected returns, so false here means the id
        // fell through to the superclass.
        assertTrue(shadowOf(home).clickMenuItem(item));
        return shown().getView();
    }

    /** Picks each model in turn and checks the text button3 sends for it. */
    private void sendsByModel(View root, String... texts) {
        // The index into texts doubles as the list position, so texts must follow the list's model
        // order.
        for (int model = 0; model < texts.length; model++) {
            pick(root, R.id.type_text, model);
            assertEquals(texts[model], send(home, root, R.id.button3));
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnSendConfigurationAndReachesEveryScreen() {
        assertTrue(shown() instanceof ConfigFragment);
        // The title carries a trailing space, which the assertion requires.
        assertEquals("Send Configuration ", home.getTitle().toString());
        open(R.id.nav_client);
        assertTrue(shown() instanceof ClientConfigFragment);
        open(R.id.nav_read);
        assertTrue(shown() instanceof ReadFragment);
        assertEquals("Read Configuration ", home.getTitle().toString());
        open(R.id.nav_config);
        assertTrue(shown() instanceof ConfigFragment);
        // This entry starts an activity instead of swapping a fragment, so it is checked through
        // the started intent.
        assertTrue(shadowOf(home).clickMenuItem(R.id.nav_teltonika));
        assertEquals(TeltonikaActivity.class.getName(), opened(home));
    }

    @Test
    public void configModelPresetsThePort() {
        View root = shown().getView();
        String[] ports = {"26000", "26000", "37540", "57540", "49540"};
        // For example, picking position 2 must put 37540 in editText6, while positions 0 and 1
        // both give 26000.
        for (int model = ports.length - 1; model >= 0; model--) {
            pick(root, R.id.type_text, model);
            assertEquals(ports[model], text(root, R.id.editText6));
        }
    }

    @Test
    public void configIpModeNeedsTheFields() {
        View root = shown().getView();
        fill(root, "0600", "internet", "", "", "10.0.0.1", "");
        // An empty port blocks the send: no intent starts and the fields toast appears. Empty user
        // and password alone do not block it, as the next fill shows.
        assertNull(send(home, root, R.id.button2));
        assertEquals("Veuillez remplire les champs", ShadowToast.getTextOfLatestToast());

        fill(root, "0600", "internet", "", "", "10.0.0.1", "5000");
        assertEquals("SERVER,0,10.0.0.1,5000,0#", send(home, root, R.id.button2));
    }

    @Test
    public void configDomainModeSendsEachModelsText() {
        View root = shown().getView();
        fill(root, "0600", "internet", "user", "pass");
        ((RadioButton) root.findViewById(R.id.radiodomaine)).performClick();
        // Domain mode hides the IP field and button2, shows the domain list and relabels
        // textView5.
        assertEquals(View.GONE, root.findViewById(R.id.editText5).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.type_domaine).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.button2).getVisibility());
        assertEquals("Domaine :", text(root, R.id.textView5));
        // Position 1 of the domain list supplies gis2-dcs.example to every model text below.
        pick(root, R.id.type_domaine, 1);

        sendsByModel(root,
                "SERVER,1,gis2-dcs.example,26000,0#",
                "*!EDITS TRANS:SRV1(,,,gis2-dcs.example,57540),AP1(internet)",
                "  setparam 2001:internet;2002:user;2003:pass;2004:gis2-dcs.example;2005:37540;2006:0",
                "*!EDITS TRANS:SRV1(,,,gis2-dcs.example,57540),AP1(internet)",
                "0000,A21,1,gis2-dcs.example,internet,user,pass");
    }

    @Test
    public void configSendsTheApn() {
        View root = shown().getView();
        fill(root, "0600", "internet", "user", "pass");
        assertEquals("APN,internet,user,pass#", send(home, root, R.id.button22));
    }

    @Test
    public void clientConfigSendsEachModelsTextFromTheTypedDomain() {
        View root = open(R.id.nav_client);
        fill(root, "0600", "internet", "user", "pass", "", "5000");
        ((RadioButton) root.findViewById(R.id.radiodomaine)).performClick();
        // With the domain field empty, the client screen refuses to send and shows the same toast.
        assertNull(send(home, root, R.id.button3));
        assertEquals("Veuillez remplire les champs", ShadowToast.getTextOfLatestToast());

        // Here the domain is typed into editText5, and the typed port 5000 appears in the first
        // and third texts.
        fill(root, "0600", "internet", "user", "pass", "my.host", "5000");
        sendsByModel(root,
                "SERVER,1,my.host,5000,0#",
                "*!EDITS TRANS:SRV1(,,,my.host,57540),AP1(internet)",
                "  setparam 2001:internet;2002:user;2003:pass;2004:my.host;2005:5000;2006:0",
                "*!EDITS TRANS:SRV1(,,,my.host,57540),AP1(internet)",
                "0000,A21,1,my.host,internet,user,pass");
    }

    @Test
    public void readSendsTheChosenCommand() {
        View root = open(R.id.nav_read);
        // Only the number is needed, because sent checks for 0600.
        fill(root, "0600");
        String[] texts = {"APN#", "SERVER#", "RESET#", "PARAM#", "WHERE#", "STATUS#", "SPEED#", "MOVING#", "RELAY,0#", "RELAY,1#"};
        for (int command = 0; command < texts.length; command++) {
            pick(root, R.id.type_commande, command);
            // Picking an entry sends the command by itself, with no button click.
            assertEquals(texts[command], sent(home));
        }
    }
}
