/*
 * Runs as a standalone activity with the same layout and the same SMS-intent approach as
 * ClientConfigFragment, but here the spinner navigates between screens instead of choosing a
 * command format. btnSend1 and btnSend2 both build SERVER commands that differ only in their
 * second field, and the radio group swaps which one is visible. btnSend22 builds an APN command.
 * After wiring the listeners, onCreate calls sendSMSMessage, which may ask for the SEND_SMS
 * permission, and the permission result leaves no state behind.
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

public class ConcoxActivity extends Activity {
    EditText tx ;
    EditText tx2;
    EditText tx3;
    EditText tx4;
    EditText tx5;
    EditText tx55;
    EditText tx6;
    String TAG="TeltonikaActivity" ;

    Button btnSend1,btnSend2,btnSend22;
    TextView textView5 ;

    String textchange;
    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 0;
    MaterialBetterSpinner typeText;
    ArrayAdapter<String>arrayAdapter;
    LinearLayout fieldip ;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    RadioButton RB1 ,  RB2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // This screen binds only three buttons, so unlike the fragment it has no references to
        // button4, button5 or button6.
        btnSend1 =(Button)findViewById(R.id.button2);
        btnSend2 =(Button)findViewById(R.id.button3);
        btnSend22 =(Button)findViewById(R.id.button22);
        tx=(EditText)findViewById(R.id.editText1);
        tx2=(EditText)findViewById(R.id.editText2);
        tx3=(EditText)findViewById(R.id.editText3);
        tx4=(EditText)findViewById(R.id.editText4);
        tx5=(EditText)findViewById(R.id.editText5);
        tx6=(EditText)findViewById(R.id.editText6);

        textView5 = (TextView)findViewById(R.id.textView5);
        radioGroup = (RadioGroup) findViewById(R.id.radio);
        RB1   = (RadioButton)findViewById(R.id.radioip);
        RB2   = (RadioButton)findViewById(R.id.radiodomaine);
        fieldip = (LinearLayout)findViewById(R.id.fieldip);
        btnSend1.setVisibility(View.VISIBLE);
        btnSend2.setVisibility(View.GONE);

        typeText = (MaterialBetterSpinner)findViewById(R.id.type_text);

        textchange=tx5.getText().toString().trim();
        // The spinner holds only two labels, so positions 0 and 1 are the only values onItemClick
        // can receive.
        final String[] SPINNERLIST = {"Welrorex (G4N20)","Concox"};

        arrayAdapter = new ArrayAdapter<String>(ConcoxActivity.this,
                android.R.layout.simple_dropdown_item_1line, SPINNERLIST);
        typeText.setAdapter(arrayAdapter);
        // setText only sets the shown text and fires no item click, so opening the screen does not
        // start any activity.
        typeText.setText("Concox");

        typeText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This selectedModel is a local variable, and nothing here stores the choice for
                // the send buttons.
                String selectedModel = SPINNERLIST[i] ;
                if (selectedModel.equals("Welrorex (G4N20)")){
                    // The application context works here because the target is an explicit
                    // component, and the new screen opens on top of this one.
                    Intent intent = new Intent(getApplication(), MainActivity.class);
                    startActivity(intent);
                }else if (selectedModel.equals("Teltonika")){
                    Intent intent = new Intent(getApplication(), TeltonikaActivity.class);
                    startActivity(intent);
                }
                else if (selectedModel.equals("Concox")){
                    // Picking the label this screen already shows still sends an intent for
                    // ConcoxActivity, so another screen of this class opens.
                    Intent intent = new Intent(getApplication(), ConcoxActivity.class);
                    startActivity(intent);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioip){
                    Log.e("","onCheckedChanged ip: ");

                    btnSend1.setVisibility(View.VISIBLE);
                    btnSend2.setVisibility(View.GONE);

                    textView5.setText("IP :");
                }else if (checkedId == R.id.radiodomaine){
                    Log.e("","onCheckedChanged domaine: " );
                    btnSend1.setVisibility(View.GONE);
                    btnSend2.setVisibility(View.VISIBLE);

                    textView5.setText("Domaine :");
                }
            }
        });


        btnSend1.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                try{
                    SmsManager.getDefault();

                    if (tx != null && tx2 != null && tx5 != null && tx6 != null ) {
                        Uri myUri = Uri.parse("smsto:" + tx.getText().toString());
                        Intent myAppIntent = new Intent(
                                Intent.ACTION_VIEW, myUri);
                        myAppIntent.setData(myUri);
                        // Prefills the SMS app with the server command
                        myAppIntent.putExtra("sms_body", "SERVER,0,"+tx5.getText().toString()+","+tx6.getText().toString()+",0#");

                        startActivity(myAppIntent);
                    }

                }catch (Exception e) {
                    // Failures from startActivity, such as ActivityNotFoundException, land here.
                    Toast.makeText(getApplicationContext(),"Commande échoué, s'il vous plaît réessayer plus tard!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        });
        btnSend2.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                try{
                    SmsManager.getDefault();

                    if (tx != null && tx2 != null && tx5 != null && tx6 != null ) {
                        Uri myUri = Uri.parse("smsto:" + tx.getText().toString());
                        Intent myAppIntent = new Intent(
                                Intent.ACTION_VIEW, myUri);
                        myAppIntent.setData(myUri);
                        // This matches btnSend1 except for the 1 in the second field, which is the
                        // only difference between IP mode and domain mode here.
                        myAppIntent.putExtra("sms_body", "SERVER,1,"+tx5.getText().toString()+","+tx6.getText().toString()+",0#");

                        startActivity(myAppIntent);
                    }

                }catch (Exception e) {
                    Toast.makeText(getApplicationContext(),"Commande échoué, s'il vous plaît réessayer plus tard!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        });
        btnSend22.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                try{
                    SmsManager.getDefault();

                    if (tx != null && tx2 != null && tx5 != null && tx6 != null ) {
                        Uri myUri = Uri.parse("smsto:" + tx.getText().toString());
                        Intent myAppIntent = new Intent(
                                Intent.ACTION_VIEW, myUri);
                        myAppIntent.setData(myUri);
                        // tx2, tx3 and tx4 are joined with commas between "APN," and "#", so "a",
                        // "b" and "c" give "APN,a,b,c#".
                        myAppIntent.putExtra("sms_body", "APN,"+tx2.getText().toString()+","+tx3.getText().toString()+","+tx4.getText().toString()+"#");

                        startActivity(myAppIntent);
                    }
                }catch (Exception e) {
                    Toast.makeText(getApplicationContext(),"Commande échoué, s'il vous plaît réessayer plus tard!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        });

        // Runs after all listeners are set, so the screen is fully wired whether or not the
        // permission dialog appears.
        sendSMSMessage();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Sends nothing itself. It asks for SEND_SMS only when the permission is missing and no
     * rationale is due, and when a rationale is due it does nothing.
     */
    protected void sendSMSMessage(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED)
        {
            // Only asks when no rationale should be shown
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS))
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, MY_PERMISSIONS_REQUEST_SEND_SMS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Only request code 0 with a granted first entry reaches getDefault, whose result is
            // discarded. A denial or an empty result array passes silently.
            if (requestCode == MY_PERMISSIONS_REQUEST_SEND_SMS) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SmsManager.getDefault();
                }
            }
    }
}
