/*
 * Builds a screen that composes device setup commands as text messages and hands each one to the
 * phone's messaging app, prefilled for a recipient number. Two spinners choose a device model and
 * a server domain. Their listeners keep selectedModel and selectedDomaine in step with the
 * spinners and fill a default port. A radio group switches between IP mode, which shows btnSend1
 * and the IP field, and domain mode, which shows btnSend2 and the domain spinner. Each send button
 * reads the text fields when clicked and builds a model-specific message body.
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

public class ConfigFragment extends Fragment {

    /**
     * tx holds the recipient phone number used in every smsto URI, tx5 is the server IP in IP
     * mode, tx6 is the port, and tx2 to tx4 are spliced into message bodies.
     */
    EditText tx, tx2, tx3, tx4, tx5, tx6,tx55;
    Button btnSend1, btnSend2, btnSend3, btnSend4, btnSend5, btnSend22;
    LinearLayout fieldip;
    MaterialBetterSpinner typeText,typeDomaine;
    /**
     * Both selections are compared with equals against the literal spinner strings, so any change
     * to a list entry must also change every comparison below.
     */
    String selectedModel, textchange,selectedDomaine;
    ArrayAdapter<String> arrayAdapter,arrayAdapterDomaine;
    RadioButton RB1, RB2;
    TextView textView5;
    private RadioGroup radioGroup;
    private RadioButton radioButton;

    /**
     * This is the request code matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS =0 ;
    String TAG = "TeltonikaActivity";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Every findViewById below depends on ids in this layout; a missing id yields null and the
        // first setVisibility or setAdapter call on it throws.
        View view = inflater.inflate(R.layout.activity_main, container, false);


        getActivity().setTitle("Send Configuration ");

        btnSend1 = (Button) view. findViewById(R.id.button2);
        btnSend2 = (Button) view.findViewById(R.id.button3);
        btnSend3 = (Button) view. findViewById(R.id.button4);
        btnSend4 = (Button) view. findViewById(R.id.button5);
        btnSend5 = (Button) view. findViewById(R.id.button6);
        btnSend22 = (Button) view.findViewById(R.id.button22);

        tx = (EditText) view. findViewById(R.id.editText1);
        tx2 = (EditText) view. findViewById(R.id.editText2);
        tx3 = (EditText) view. findViewById(R.id.editText3);
        tx4 = (EditText) view. findViewById(R.id.editText4);
        tx5 = (EditText) view. findViewById(R.id.editText5);
        tx6 = (EditText) view. findViewById(R.id.editText6);
        textView5=(TextView) view. findViewById(R.id.textView5);

        radioGroup=(RadioGroup) view. findViewById(R.id.radio);
        RB1=(RadioButton) view. findViewById(R.id.radioip) ;
        RB2=(RadioButton) view. findViewById(R.id.radiodomaine) ;

        fieldip=(LinearLayout) view. findViewById(R.id.fieldip);

        // The view starts in IP-mode state here, whatever the radio group's initial check is,
        // until onCheckedChanged fires.
        btnSend1.setVisibility(View.VISIBLE);
        btnSend2.setVisibility(View.GONE);

        typeText = (MaterialBetterSpinner) view.findViewById(R.id.type_text);
        typeDomaine = (MaterialBetterSpinner) view.findViewById(R.id.type_domaine);

        textchange = tx5.getText().toString().trim();


        // The listener indexes this array by adapter position, so its order must match the
        // adapter's; it is final so the anonymous listener can capture it.
        final String[] SPINNERLIST = {"Acme (G4N20)", "Acme (G4N35)", "Teltonika (FMB 920,120,140,640)", "Navtelecom (2435,2421,2411)", "Meitrack"};

        arrayAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_dropdown_item_1line, SPINNERLIST);

        typeText.setAdapter(arrayAdapter);
        // setText shows a default without firing onItemClick, so selectedModel is set by hand to
        // match, and tx6 stays unfilled until a pick is made.
        typeText.setText("Acme (G4N20)");
        selectedModel="Acme (G4N20)";//type de boitier selectionne




        // Same pattern as the model list: the listener reads this array by position, and the first
        // entry is shown and stored as the default.
        final String[] SPINNERLISTDOMAINE = {"gis1-dcs.example", "gis2-dcs.example"
                ,"gis3-dcs.example","gis4-dcs.example","gis5-dcs.example","gis6-dcs.example","gis7-dcs.example","gis8-dcs.example"
                ,"gis9-dcs.example","gis10-dcs.example" };

        arrayAdapterDomaine = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_dropdown_item_1line, SPINNERLISTDOMAINE);

        typeDomaine.setAdapter(arrayAdapterDomaine);
        typeDomaine.setText("gis1-dcs.example");
        selectedDomaine="gis1-dcs.example";


        typeText.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //SELECTION DU TYPE DE BOITIER
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each pick overwrites whatever port the user typed; for example choosing the
                // third entry sets tx6 to 37540, and the first two both give 26000.
                selectedModel = SPINNERLIST[i];

                if (selectedModel.equals("Acme (G4N20)")){
                    tx6.setText("26000");
                }

                if (selectedModel.equals("Acme (G4N35)")){
                    tx6.setText("26000");
                }

                if (selectedModel.equals("Teltonika (FMB 920,120,140,640)")){
                    tx6.setText("37540");
                }

                if (selectedModel.equals("Navtelecom (2435,2421,2411)")){
                    tx6.setText("57540");
                }

                if (selectedModel.equals("Meitrack")){
                    tx6.setText("49540");
                }

            }

        });


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Switching to IP mode clears tx6, so the port must be retyped; switching to
                // domain mode refills 26000 only for the first model, and other models keep the
                // current tx6.
                if(i == R.id.radioip){
                  Log.e("","onCheckedChanged ip: ");

                    btnSend1.setVisibility(View.VISIBLE);
                    btnSend2.setVisibility(View.GONE);

                    tx5.setVisibility(View.VISIBLE);
                    tx6.setText("");
                    typeDomaine.setVisibility(View.GONE);


                    textView5.setText("IP :");

                }else if(i == R.id.radiodomaine){
                   Log.e("","onCheckedChanged domaine: ");

                    btnSend1.setVisibility(View.GONE);
                    btnSend2.setVisibility(View.VISIBLE);
                    tx5.setVisibility(View.GONE);
                    typeDomaine.setVisibility(View.VISIBLE);

                    textView5.setText("Domaine :");
                    if (selectedModel.equals("Acme (G4N20)")){
                        tx6.setText("26000");
                    }

                }

            }
        });

        typeDomaine.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //SELECTION DU DOMAINE
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedDomaine = SPINNERLISTDOMAINE[i];


            }

        });


        // IP-mode send requires tx, tx2, tx5 and tx6 to be non-empty, though tx2 does not appear
        // in the body.
        btnSend1.setOnClickListener(new View.OnClickListener()
        {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                try {
                    SmsManager.getDefault();
                    if (!tx.getText().toString().isEmpty() && !tx2.getText().toString().isEmpty() && !tx5.getText().toString().isEmpty() && !tx6.getText().toString().isEmpty()){
                        // ACTION_VIEW with an smsto URI opens a messaging app with the body
                        // prefilled; the user still sends it, and with no app to handle it
                        // startActivity throws into the catch below.
                        Uri uri = Uri.parse("smsto:"+tx.getText().toString());
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        it.setData(uri);
                        // For example, host h and port 26000 give the body SERVER,0,h,26000,0#.
                        it.putExtra("sms_body", "SERVER,0,"+tx5.getText().toString()+","+tx6.getText().toString()+",0#");
                        startActivity(it);

                    }else {
                        Toast.makeText(getContext(),"Veuillez remplire les champs", Toast.LENGTH_LONG).show();
                    }


                } catch (Exception e) {
                    // Any exception in the click, including a missing messaging app, ends here
                    // with a generic failure toast.
                    Toast.makeText(getContext(),"Commande échoué, s'il vous plaît réessayer plus tard!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });

        btnSend2.setOnClickListener(new View.OnClickListener()
        {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                try {
                    // Domain-mode send checks the same fields as IP mode, with selectedDomaine in
                    // place of tx5, and picks the body format from selectedModel.
                    SmsManager.getDefault();

                    // The model checks are separate ifs, but selectedModel holds exactly one entry,
                    // so at most one branch runs. If none matches, nothing is sent and no toast
                    // appears.
                    if (selectedModel.equals("Acme (G4N20)")){
                        if (!tx.getText().toString().isEmpty() && !tx2.getText().toString().isEmpty() && !"".equals(selectedDomaine) && !tx6.getText().toString().isEmpty()){
                            Uri uri = Uri.parse("smsto:"+tx.getText().toString());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            it.setData(uri);
                            // The second field is 1 here where IP mode sends 0; with the default
                            // domain d and port 26000 the body is SERVER,1,d,26000,0#.
                            it.putExtra("sms_body", "SERVER,1,"+selectedDomaine+","+tx6.getText().toString()+",0#");
                            startActivity(it);

                        }else {
                            Toast.makeText(getContext(),"Veuillez remplire les champs", Toast.LENGTH_LONG).show();
                        }
                    }

                    if (selectedModel.equals("Acme (G4N35)")){
                        if (!tx.getText().toString().isEmpty() && !tx2.getText().toString().isEmpty() && !"".equals(selectedDomaine) && !tx6.getText().toString().isEmpty()){
                            Uri uri = Uri.parse("smsto:"+tx.getText().toString());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            it.setData(uri);
                            // The port in this body is fixed at 57540 rather than read from tx6,
                            // and tx2 fills the AP1 value.
                            it.putExtra("sms_body", "*!EDITS TRANS:SRV1(,,,"+selectedDomaine+",57540),AP1("+tx2.getText().toString()+")");
                            startActivity(it);

                        }else {
                            Toast.makeText(getContext(),"Veuillez remplire les champs", Toast.LENGTH_LONG).show();
                        }
                    }

                    if (selectedModel.equals("Teltonika (FMB 920,120,140,640)")){
                        if (!tx.getText().toString().isEmpty() && !tx2.getText().toString().isEmpty() && !"".equals(selectedDomaine) && !tx6.getText().toString().isEmpty()){
                            Uri uri = Uri.parse("smsto:"+tx.getText().toString());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            it.setData(uri);
                            // The body begins with two spaces and sets keys 2001 to 2006 from tx2,
                            // tx3, tx4, the domain, tx6 and a literal 0; tx3 and tx4 are not
                            // checked, so they may be sent empty.
                            it.putExtra("sms_body", "  setparam 2001:"+tx2.getText().toString()+";2002:"+tx3.getText().toString()+
                            ";2003:"+tx4.getText().toString()+";2004:"+selectedDomaine+";2005:"+tx6.getText().toString()+";2006:0");
                            startActivity(it);

                        }else {
                            Toast.makeText(getContext(),"Veuillez remplire les champs", Toast.LENGTH_LONG).show();
                        }

                    }

                    if (selectedModel.equals("Navtelecom (2435,2421,2411)")){
                        if (!tx.getText().toString().isEmpty() && !tx2.getText().toString().isEmpty() && !"".equals(selectedDomaine) && !tx6.getText().toString().isEmpty()){
                            Uri uri = Uri.parse("smsto:"+tx.getText().toString());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            it.setData(uri);
                            // This branch builds the same body as the second model's branch,
                            // including the fixed port 57540.
                            it.putExtra("sms_body", "*!EDITS TRANS:SRV1(,,,"+selectedDomaine+",57540),AP1("+tx2.getText().toString()+")");
                            startActivity(it);

                        }else {
                            Toast.makeText(getContext(),"Veuillez remplire les champs", Toast.LENGTH_LONG).show();
                        }

                    }

                    if (selectedModel.equals("Meitrack")){
                        if (!tx.getText().toString().isEmpty() && !tx2.getText().toString().isEmpty() && !"".equals(selectedDomaine) && !tx6.getText().toString().isEmpty()){
                            Uri uri = Uri.parse("smsto:"+tx.getText().toString());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            it.setData(uri);
                            // The body carries the domain and tx2 to tx4; tx6 must be filled to
                            // pass the check but is not part of this message.
                            it.putExtra("sms_body", "0000,A21,1,"+selectedDomaine+","+tx2.getText().toString()+","+tx3.getText().toString()+","+tx4.getText().toString()+"");
                            startActivity(it);

                        }else {
                            Toast.makeText(getContext(),"Veuillez remplire les champs", Toast.LENGTH_LONG).show();
                        }


                    }


                } catch (Exception e) {
                    Toast.makeText(getContext(),"Commande échoué, s'il vous plaît réessayer plus tard!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });


        // This send runs in either mode and checks only that the view references are non-null, not
        // their text, so empty fields give the body APN,,,#.
        btnSend22.setOnClickListener(new View.OnClickListener()
        {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                try {
                    SmsManager.getDefault();
                    if (tx!=null && tx2!=null && tx5!=null && tx6!=null){
                        Uri uri = Uri.parse("smsto:"+tx.getText().toString());
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        it.setData(uri);
                        // tx2, tx3 and tx4 fill the three fields between the APN prefix and the
                        // closing #.
                        it.putExtra("sms_body", "APN,"+tx2.getText().toString()+","+tx3.getText().toString()+","+tx4.getText().toString()+"#");
                        startActivity(it);

                    }


                } catch (Exception e) {
                    Toast.makeText(getContext(),"Commande échoué, s'il vous plaît réessayer plus tard!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed by returning true without any action; every other item
        // goes to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the SMS request code is handled; on a grant it just obtains the default SmsManager,
        // and a denial or empty result does nothing.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_SEND_SMS:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SmsManager.getDefault();
                }
                return;
        }
    }

}
