/*
 * Builds a form that turns typed values into command texts and hands each one to the device's
 * messaging app, addressed to the number typed in the first field. onCreate binds the views, fills
 * the model spinner and sets up a radio group that swaps which of two server buttons is visible.
 * It also attaches three click handlers that assemble a SERVER or APN message from the edit
 * fields. No text is sent from here: each handler opens an smsto: view intent with the message
 * pre-filled as sms_body, so the user confirms the send in the messaging app. At the end of
 * onCreate the SEND_SMS runtime permission is requested if it is not already granted.
 */
package com.welrorex.setparamAPN;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

public class MainActivity extends Activity {
    /**
     * btnSend1 sends the SERVER message in IP mode (second field 0), btnSend2 sends it in domain
     * mode (second field 1), and btnSend22 sends the APN message.
     */
    Button btnSend1,btnSend2,btnSend22;

    /**
     * tx holds the recipient number, tx2 to tx4 feed the three APN fields, and tx5 and tx6 feed
     * the two SERVER values.
     */
    EditText  tx,tx2,tx3,tx4,tx5,tx55 ,tx6;
    MaterialBetterSpinner typeText;
    private RadioGroup radioGroup;
    RadioButton RB1,RB2;
    LinearLayout fieldip;
    TextView  textView5;
    ArrayAdapter<String> arrayAdapter;
    /**
     * Captured once in onCreate, so it does not follow later edits to tx5.
     */
    String  textchange ;
    String TAG = "TeltonikaActivity";

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * the two uses must stay equal.
     */
    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS =0 ;
    private RadioButton radioButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btnSend1 = (Button) findViewById(R.id.button2);
        btnSend2 = (Button) findViewById(R.id.button3);
        btnSend22 = (Button) findViewById(R.id.button22);

        tx = (EditText) findViewById(R.id.editText1);
        tx2 = (EditText) findViewById(R.id.editText2);
        tx3 = (EditText) findViewById(R.id.editText3);
        tx4 = (EditText) findViewById(R.id.editText4);
        tx5 = (EditText) findViewById(R.id.editText5);
        tx6 = (EditText) findViewById(R.id.editText6);
        textView5 = (TextView) findViewById(R.id.textView5);
        radioGroup = (RadioGroup) findViewById(R.id.radio);
        RB1 = (RadioButton) findViewById(R.id.radioip);
        RB2 = (RadioButton) findViewById(R.id.radiodomaine);
        fieldip = (LinearLayout) findViewById(R.id.fieldip);
        // Starts in IP mode, so only the mode-0 server button is offered until the radio group
        // reports a change.
        btnSend1.setVisibility(View.VISIBLE);
        btnSend2.setVisibility(View.GONE);
        typeText = (MaterialBetterSpinner)
                findViewById(R.id.type_text);
        // Trimmed text of tx5 as it stands when the view is built, normally the layout's initial
        // text.
        textchange = tx5.getText().toString().trim();


        final String[] SPINNERLIST = {"Welrorex (G4N20)"};

        arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, SPINNERLIST);

        typeText.setAdapter(arrayAdapter);
        // Shows the single entry as the current label; setText does not fire the item click
        // listener.
        typeText.setText("Welrorex (G4N20)");
        typeText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Picks the next screen by the clicked label; the label equal to the current model
                // leaves the user on this screen.
                if (!SPINNERLIST[position].equals("Welrorex (G4N20)")) {

                      if (SPINNERLIST[position].equals("Teltonika"))
                      {
                            // The intent targets the activity class directly, so starting it needs
                            // only the application context.
                            Intent intent = new Intent(MainActivity.this.getApplication(), TeltonikaActivity.class);
                            MainActivity.this.startActivity(intent);
                      }
                     else if (SPINNERLIST[position].equals("Concox"))
                      {
                           Intent intent = new Intent(MainActivity.this.getApplication(), ConcoxActivity.class);
                          MainActivity.this.startActivity(intent);
                       }



                }

            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {

                        // i is the id of the newly checked button; ids other than the two radio
                        // buttons change nothing.
                        if (i == R.id.radioip){
                            Log.e("", "onCheckedChanged ip: " );
                            btnSend1   .setVisibility(View.VISIBLE);
                            btnSend2         .setVisibility(View.GONE);
                            // The label tells the user whether tx5 should hold an IP address or a
                            // domain name, matching the visible send button.
                            textView5.setText("IP :");

                        }else if (i == R.id.radiodomaine){
                            Log.e("", "onCheckedChanged domaine: " );
                            btnSend1   .setVisibility(View.GONE);
                            btnSend2   .setVisibility(View.VISIBLE);

                            textView5.setText("Domaine :");

                        }
                    }
                }
        );




        btnSend1.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                try {
                    SmsManager.getDefault();

                    // Proceeds only when all four view lookups returned views.
                    if( tx != null && tx2 != null &&
                            tx5 != null && tx6 != null ){

                        // The raw text of tx goes into the URI unchecked; an empty field gives
                        // "smsto:", and the messaging app then asks for a recipient.
                        Uri uri = Uri.parse("smsto:" + tx.getText().toString());

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setData(uri);
                            intent.putExtra("sms_body",
                                    "SERVER,0,"+ tx5.getText().toString() +","+ tx6.getText().toString() +",0#");
                            // If no app handles the smsto: view intent, startActivity throws, and
                            // the catch below shows the failure toast.
                            startActivity(intent);


                    }

                } catch (Exception e) {
                    // Any exception from building or starting the intent ends up here, and the
                    // user sees a long French toast asking to retry later.
                    Toast.makeText(getApplicationContext(), "Commande échoué, s'il vous plaît réessayer plus tard!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });

        btnSend2.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                try {
                    SmsManager.getDefault();

                    if( tx != null && tx2 != null &&
                            tx5 != null && tx6 != null ){

                        Uri uri = Uri.parse("smsto:" + tx.getText().toString());

                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setData(uri);
                        // Same layout as the IP button except the second field is 1. Example: tx5
                        // "host.example" and tx6 "8080" give "SERVER,1,host.example,8080,0#".
                        intent.putExtra("sms_body",
                                "SERVER,1,"+ tx5.getText().toString() +","+ tx6.getText().toString() +",0#");
                        startActivity(intent);


                    }

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Commande échoué, s'il vous plaît réessayer plus tard!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });




        btnSend22.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                try {
                    SmsManager.getDefault();

                    if( tx != null && tx2 != null &&
                            tx5 != null && tx6 != null ){

                        Uri uri = Uri.parse("smsto:" + tx.getText().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                        intent.setData(uri);
                        // Joins the three APN fields with commas and ends with '#'. Example:
                        // "internet", "user", "pass" give "APN,internet,user,pass#", and empty
                        // fields leave empty slots, as in "APN,,,#".
                        intent.putExtra("sms_body",
                                "APN,"+ tx2.getText().toString() +","+ tx3.getText().toString() +","+ tx4.getText().toString() +"#");
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Commande échoué, s'il vous plaît réessayer plus tard!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });



        // Runs the permission check after every listener is wired, so the form is usable while the
        // system dialog is shown.
        sendSMSMessage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Reports the settings item as handled without doing anything else.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for SEND_SMS only when it is not granted and the platform does not want a rationale
     * shown; when a rationale is due, nothing is requested on this call. It sends no message
     * itself.
     */
    protected void sendSMSMessage() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.SEND_SMS)) {

            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.SEND_SMS},
                        MY_PERMISSIONS_REQUEST_SEND_SMS);
            }
        }
    }

    /**
     * Called with the outcome of the request above; a cancelled request yields empty arrays, which
     * the length check covers. A grant only fetches the default SmsManager, and a denial or any
     * other code falls through with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_SEND_SMS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    SmsManager.getDefault();

                    return;
                }
            }
        }
    }
}
