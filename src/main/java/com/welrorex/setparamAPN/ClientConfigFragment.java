/*
 * Builds a screen that composes configuration SMS commands for tracking devices from a recipient
 * number and several text fields, then hands each command to the SMS app through an ACTION_VIEW
 * intent on an smsto URI, so the user still confirms and sends it. A radio group switches between
 * IP mode, which shows btnSend1, and domain mode, which shows btnSend2, while btnSend22 stays
 * available in both. The spinner writes selectedModel, and only btnSend2 reads it to choose the
 * command format. Nothing is sent from here directly, and every SmsManager.getDefault call
 * discards its result.
 */
package com.welrorex.setparamAPN;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

public class ClientConfigFragment extends Fragment {
    /**
     * tx holds the recipient number placed in every smsto URI, and tx2 to tx6 supply the fields
     * spliced into the command bodies.
     */
    EditText tx ;
    EditText tx2;
    EditText tx3;
    EditText tx4;
    EditText tx5;
    EditText tx55;
    EditText tx6;
    String TAG="TeltonikaActivity" ;
    String textchange;
    Button btnSend1,btnSend2,btnSend22,btnSend3,btnSend4,btnSend5;
    TextView textView5 ;

    /**
     * Always one label of SPINNERLIST: it starts as the first label and changes only when the user
     * picks a spinner item.
     */
    String selectedModel;
    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 0;
    MaterialBetterSpinner typeText , typeDomaine ;
    ArrayAdapter<String>arrayAdapter;
    LinearLayout fieldip ;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    RadioButton RB1 ,  RB2;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Uses the same activity_main layout as ConcoxActivity, so both screens find the same view
        // ids below.
        View view = inflater.inflate(R.layout.activity_main, container, false);
        getActivity().setTitle("Send Configuration ");

        btnSend1 =(Button)view.findViewById(R.id.button2);
        btnSend2 =(Button)view.findViewById(R.id.button3);
        btnSend3 =(Button)view.findViewById(R.id.button4);
        btnSend4 =(Button)view.findViewById(R.id.button5);
        btnSend5 =(Button)view.findViewById(R.id.button6);
        btnSend22 =(Button)view.findViewById(R.id.button22);
        tx=(EditText)view.findViewById(R.id.editText1);
        tx2=(EditText)view.findViewById(R.id.editText2);
        tx3=(EditText)view.findViewById(R.id.editText3);
        tx4=(EditText)view.findViewById(R.id.editText4);
        tx5=(EditText)view.findViewById(R.id.editText5);
        tx6=(EditText)view.findViewById(R.id.editText6);

        textView5 = (TextView)view.findViewById(R.id.textView5);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio);
        RB1   = (RadioButton)view.findViewById(R.id.radioip);
        RB2   = (RadioButton)view.findViewById(R.id.radiodomaine);
        fieldip = (LinearLayout)view.findViewById(R.id.fieldip);
        // The starting visibility matches IP mode, and the radio listener keeps exactly one of
        // btnSend1 and btnSend2 visible.
        btnSend1.setVisibility(View.VISIBLE);
        btnSend2.setVisibility(View.GONE);

        typeText = (MaterialBetterSpinner)view.findViewById(R.id.type_text);
        typeDomaine = (MaterialBetterSpinner)view.findViewById(R.id.type_domaine);

        // This is read once at creation, so later edits to tx5 do not change textchange.
        textchange=tx5.getText().toString().trim();

        // btnSend2 picks a format by exact string equality with these labels, so a renamed label
        // here needs the same change in its equals checks.
        final String[] SPINNERLIST = {"Welrorex (G4N20)", "Welrorex (G4N35)", "Teltonika (FMB 920,120,140,640)", "Navtelecom (2435,2421,2411)", "Meitrack"};

        arrayAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_dropdown_item_1line, SPINNERLIST);
        typeText.setAdapter(arrayAdapter);
        // setText only changes the shown text and does not call the item click listener, so
        // selectedModel is set by hand to the same label.
        typeText.setText("Welrorex (G4N20)");
        selectedModel = "Welrorex (G4N20)" ;

        typeText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter was built from SPINNERLIST in the same order, so position i maps
                // straight to its label.
                selectedModel = SPINNERLIST[i];
            }
        });
        // Only the two known ids change the view. Any other checked id, including -1 when the
        // group is cleared, leaves buttons and label as they are.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioip){
                    Log.e("","onCheckedChanged ip: ");

                    btnSend1.setVisibility(View.VISIBLE);
                    btnSend2.setVisibility(View.GONE);

                    // textView5 labels tx5, which holds the IP or domain the server commands
                    // carry.
                    textView5.setText("IP :");
                }else if (checkedId == R.id.radiodomaine){
                    Log.e("","onCheckedChanged domaine: " );
                    // Domain mode shows btnSend2 in place of btnSend1.
                    btnSend1.setVisibility(View.GONE);
                    btnSend2.setVisibility(View.VISIBLE);

                    textView5.setText("Domaine :");
                }
            }
        });

        btnSend1.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                try {
                    // The returned manager is not kept, so this line has no effect on the message
                    // path below.
                    SmsManager.getDefault();

                    // All four of tx, tx2, tx5 and tx6 must be non-empty even though this body
                    // uses only tx5 and tx6, while tx3 and tx4 may stay empty.
                    if (!tx.getText().toString().isEmpty() && !tx2.getText().toString().isEmpty() && !tx5.getText().toString().isEmpty() && !tx6.getText().toString().isEmpty()) {
                        // The recipient text goes into the URI as typed, so the SMS app receives
                        // whatever the user entered in tx.
                        Uri myUri = Uri.parse("smsto:" + tx.getText().toString());
                        Intent myAppIntent = new Intent(
                                Intent.ACTION_VIEW, myUri);
                        myAppIntent.setData(myUri);
                        // Prefills the SMS app with the server command
                        myAppIntent.putExtra("sms_body", "SERVER,0,"+tx5.getText().toString()+","+tx6.getText().toString()+",0#");

                        startActivity(myAppIntent);
                    } else {
                        Toast.makeText(getContext(), "Veuillez remplire les champs", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(getContext(), "Commande échoué, s'il vous plaît réessayer plus tard!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        });

        btnSend2.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                try {
                    SmsManager.getDefault();

                    // These are independent ifs, not else-if. Because selectedModel equals at most
                    // one label, at most one intent starts. A label with no branch does nothing and
                    // shows no toast.
                    if (selectedModel.equals("Welrorex (G4N20)")){
                        if (!tx.getText().toString().isEmpty() && !tx2.getText().toString().isEmpty() && !tx5.getText().toString().isEmpty() && !tx6.getText().toString().isEmpty()){
                        Uri myUri = Uri.parse("smsto:" + tx.getText().toString());
                        Intent myAppIntent = new Intent(
                                Intent.ACTION_VIEW, myUri);
                        myAppIntent.setData(myUri);
                        // This first-label format is the btnSend1 command with 1 instead of 0 in
                        // the second field, so host "a.example" and tx6 "5000" give
                        // "SERVER,1,a.example,5000,0#".
                        myAppIntent.putExtra("sms_body", "SERVER,1,"+tx5.getText().toString()+","+tx6.getText().toString()+",0#");

                        startActivity(myAppIntent);
                        }else {
                             Toast.makeText(getContext(), "Veuillez remplire les champs", Toast.LENGTH_LONG).show();
                         }
                    }
                    if (selectedModel.equals("Welrorex (G4N35)")){
                        if (!tx.getText().toString().isEmpty() && !tx2.getText().toString().isEmpty() && !tx5.getText().toString().isEmpty() && !tx6.getText().toString().isEmpty()) {
                            Uri myUri = Uri.parse("smsto:" + tx.getText().toString());
                            Intent myAppIntent = new Intent(
                                    Intent.ACTION_VIEW, myUri);
                            myAppIntent.setData(myUri);
                            // tx5 goes inside SRV1 with the fixed 57540 after it, and tx2 goes
                            // inside AP1. tx6 must be filled to pass the check but does not appear
                            // in the body.
                            myAppIntent.putExtra("sms_body", "*!EDITS TRANS:SRV1(,,,"+tx5.getText().toString()+",57540),AP1("+tx2.getText().toString()+")");

                            startActivity(myAppIntent);
                        } else {
                            Toast.makeText(getContext(), "Veuillez remplire les champs", Toast.LENGTH_LONG).show();
                        }
                    }
                    if (selectedModel.equals("Teltonika (FMB 920,120,140,640)")){
                        if (!tx.getText().toString().isEmpty() && !tx2.getText().toString().isEmpty() && !tx5.getText().toString().isEmpty() && !tx6.getText().toString().isEmpty()) {
                            Uri myUri = Uri.parse("smsto:" + tx.getText().toString());
                            Intent myAppIntent = new Intent(
                                    Intent.ACTION_VIEW, myUri);
                            myAppIntent.setData(myUri);
                            // The body starts with two spaces and pairs keys 2001 to 2005 with tx2
                            // to tx6, ending with a fixed 2006:0. tx3 and tx4 are not in the empty
                            // check, so an empty tx3 yields "2002:;" in the text.
                            myAppIntent.putExtra("sms_body", "  setparam 2001:"+tx2.getText().toString()+";2002:"+tx3.getText().toString()+";2003:"+tx4.getText().toString()+";2004:"+tx5.getText().toString()+";2005:"+tx6.getText().toString()+";2006:0");

                            startActivity(myAppIntent);
                        } else {
                            Toast.makeText(getContext(), "Veuillez remplire les champs", Toast.LENGTH_LONG).show();
                        }
                    }
                    if (selectedModel.equals("Navtelecom (2435,2421,2411)")){
                        if (!tx.getText().toString().isEmpty() && !tx2.getText().toString().isEmpty() && !tx5.getText().toString().isEmpty() && !tx6.getText().toString().isEmpty()) {
                            Uri myUri = Uri.parse("smsto:" + tx.getText().toString());
                            Intent myAppIntent = new Intent(
                                    Intent.ACTION_VIEW, myUri);
                            myAppIntent.setData(myUri);
                            // This branch builds exactly the same body as the second-label branch,
                            // so tx5 and tx2 fill SRV1 and AP1 the same way.
                            myAppIntent.putExtra("sms_body", "*!EDITS TRANS:SRV1(,,,"+tx5.getText().toString()+",57540),AP1("+tx2.getText().toString()+")");

                            startActivity(myAppIntent);
                        } else {
                            Toast.makeText(getContext(), "Veuillez remplire les champs", Toast.LENGTH_LONG).show();
                        }
                    }
                    if (selectedModel.equals("Meitrack")){
                        if (!tx.getText().toString().isEmpty() && !tx2.getText().toString().isEmpty() && !tx5.getText().toString().isEmpty() && !tx6.getText().toString().isEmpty()) {
                            Uri myUri = Uri.parse("smsto:" + tx.getText().toString());
                            Intent myAppIntent = new Intent(
                                    Intent.ACTION_VIEW, myUri);
                            myAppIntent.setData(myUri);
                            // The fifth-label format is a comma list: with tx5 "h", tx2 "a", tx3
                            // "u" and tx4 "p" it reads "0000,A21,1,h,a,u,p". tx6 is required but
                            // unused.
                            myAppIntent.putExtra("sms_body", "0000,A21,1,"+tx5.getText().toString()+","+tx2.getText().toString()+
                                    ","+tx3.getText().toString()+","+tx4.getText().toString());

                            startActivity(myAppIntent);
                        } else {
                            Toast.makeText(getContext(), "Veuillez remplire les champs", Toast.LENGTH_LONG).show();
                        }
                    }

                } catch (Exception e) {
                    // Any exception from the branches above, such as a failed startActivity, ends
                    // the click here with a toast and a printed stack trace.
                    Toast.makeText(getContext(), "Commande échoué, s'il vous plaît réessayer plus tard!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        });
        btnSend22.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                try {
                    SmsManager.getDefault();

                    // The check is only that the views exist, not that they hold text, so empty
                    // fields still open the SMS app with a body like "APN,,,#" and no toast
                    // appears.
                    if (tx!=null && tx2!=null && tx5!=null && tx6!=null) {
                        Uri myUri = Uri.parse("smsto:" + tx.getText().toString());
                        Intent myAppIntent = new Intent(
                                Intent.ACTION_VIEW, myUri);
                        myAppIntent.setData(myUri);
                        // With tx2 "a", tx3 "b" and tx4 "c" the body is "APN,a,b,c#". tx5 and tx6
                        // are checked above but not used.
                        myAppIntent.putExtra("sms_body", "APN,"+tx2.getText().toString()+","+tx3.getText().toString()+","+tx4.getText().toString()+"#");

                        startActivity(myAppIntent);
                    }
                } catch (Exception e) {
                    Toast.makeText(getContext(), "Commande échoué, s'il vous plaît réessayer plus tard!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed with no further action, and every other item goes to the
        // default Fragment handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Only request code 0 with a granted first result is handled, and that path calls
        // getDefault and keeps nothing, so the outcome changes no state.
        if (requestCode == MY_PERMISSIONS_REQUEST_SEND_SMS){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                SmsManager.getDefault();
            }
        }
    }
}
