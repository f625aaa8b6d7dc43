/*
 * Builds a read screen in a fragment: picking an entry in its command spinner at once opens the
 * messaging app, addressed to the number in the single edit field, with a fixed command text
 * pre-filled. onCreateView inflates the layout, sets the host activity's title, fills the model
 * spinner (whose listener can open another activity) and the command spinner, and returns the
 * view. Each label maps to its body by string comparison. Most bodies are the label followed by
 * '#', while START and STOP send RELAY texts. Failures to build or start the intent end in a
 * toast.
 */
package com.welrorex.setparamAPN;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

public class ReadFragment extends Fragment{

    /**
     * Only input on this screen; its text is the recipient number for every command.
     */
    EditText tx;
    MaterialBetterSpinner typeText;
    MaterialBetterSpinner typeCommand;
    private RadioGroup radioGroup;
    RadioButton RB1,RB2;
    LinearLayout fieldip;
    TextView  textView5;
    /**
     * arrayAdapter feeds the model spinner and arrayAdapterCommand feeds the command spinner.
     */
    ArrayAdapter<String> arrayAdapter, arrayAdapterCommand;
    String  textchange ;
    String  TAG = "TeltonikaActivity";
    private RadioButton radioButton;
    /**
     * Matched in onRequestPermissionsResult below; it must equal the code used when the SEND_SMS
     * request is made.
     */
    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 0;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_read, container, false);
        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        getActivity().setTitle("Read Configuration ");

        tx = (EditText) view.findViewById(R.id.editText1);

        textView5 = (TextView) view.findViewById(R.id.textView5);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio);
        RB1 = (RadioButton)  view.findViewById(R.id.radioip);
        RB2 = (RadioButton)  view.findViewById(R.id.radiodomaine);
        fieldip = (LinearLayout) view.findViewById(R.id.fieldip);
        typeText = (MaterialBetterSpinner)  view.findViewById(R.id.type_text);
        typeCommand = (MaterialBetterSpinner)  view.findViewById(R.id.type_commande);

        // Labels compared by value in the listener below, so the text here and there must match
        // exactly.
        final String[] SPINNERLIST = {"Welrorex (G4N20)"};

        arrayAdapter = new ArrayAdapter<String>(
                getContext(), android.R.layout.simple_dropdown_item_1line, SPINNERLIST);

        typeText.setAdapter(arrayAdapter);
        // Sets the label directly; setText does not trigger the item click listener.
        typeText.setText("Welrorex (G4N20)");
        typeText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                if (!SPINNERLIST[position].equals("Welrorex (G4N20)")) {

                    if (SPINNERLIST[position].equals("Teltonika"))
                    {
                        // getContext() is the host activity while attached, which is enough to
                        // start the target screen.
                        Intent intent = new Intent(getContext(), TeltonikaActivity.class);
                        startActivity(intent);
                    }
                    else if (SPINNERLIST[position].equals("Concox"))
                    {
                        Intent intent = new Intent(getContext(), ConcoxActivity.class);
                        startActivity(intent);
                    }



                }

            }
        });




        // Command labels in display order; the listener maps a position back to its label through
        // this same array, so order may change freely while the labels stay as the branches
        // expect.
        final String[] SPINNERLISTCOMMAND = {"APN", "SERVER",  "RESET", "PARAM", "WHERE", "STATUS", "SPEED", "MOVING","START","STOP"};

        arrayAdapterCommand = new ArrayAdapter<String>(
                getContext(), android.R.layout.simple_dropdown_item_1line, SPINNERLISTCOMMAND);

        typeCommand.setAdapter(arrayAdapterCommand);
        // Placeholder text that is not in the list; it only shows until the user picks a command.
        typeCommand.setText("Select command --");
        typeCommand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Each branch follows the same steps: build an smsto: URI from tx, set a fixed
                // body, start the messaging app and turn any exception into a toast.
                if (SPINNERLISTCOMMAND[position].equals("APN")) {

                    try {

                        if (tx != null) {

                            // The raw text of tx becomes the recipient unchecked; an empty field
                            // leaves the recipient for the user to fill in.
                            Uri uri = Uri.parse("smsto:" + tx.getText().toString());

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setData(uri);
                            // Bare query body: the command name followed by '#'.
                            intent.putExtra("sms_body","APN#");
                            startActivity(intent);
                        }




                    } catch (Exception e) {
                        // Catches the failure when no app handles the intent, and any other
                        // exception in building it, and shows a long French retry message.
                        Toast.makeText(getContext(), "Commande échoué, s'il vous plaît réessayer plus tard!",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }

                }

                else if (SPINNERLISTCOMMAND[position].equals("SERVER"))
                {
                    // SERVER: same flow as APN with body "SERVER#".
                    try {

                        if (tx != null) {

                            Uri uri = Uri.parse("smsto:" + tx.getText().toString());

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setData(uri);
                            intent.putExtra("sms_body","SERVER#");
                            startActivity(intent);
                        }




                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Commande échoué, s'il vous plaît réessayer plus tard!",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }

                else if (SPINNERLISTCOMMAND[position].equals("RESET"))
                {
                    // RESET: same flow with body "RESET#".
                    try {

                        if (tx != null) {

                            Uri uri = Uri.parse("smsto:" + tx.getText().toString());

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setData(uri);
                            intent.putExtra("sms_body","RESET#");
                            startActivity(intent);
                        }




                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Commande échoué, s'il vous plaît réessayer plus tard!",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }

                else if (SPINNERLISTCOMMAND[position].equals("PARAM"))
                {
                    // PARAM: same flow with body "PARAM#".
                    try {

                        if (tx != null) {

                            Uri uri = Uri.parse("smsto:" + tx.getText().toString());

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setData(uri);
                            intent.putExtra("sms_body","PARAM#");
                            startActivity(intent);
                        }




                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Commande échoué, s'il vous plaît réessayer plus tard!",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }

                else if (SPINNERLISTCOMMAND[position].equals("WHERE"))
                {
                    // WHERE: same flow with body "WHERE#".
                    try {

                        if (tx != null) {

                            Uri uri = Uri.parse("smsto:" + tx.getText().toString());

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setData(uri);
                            intent.putExtra("sms_body","WHERE#");
                            startActivity(intent);
                        }




                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Commande échoué, s'il vous plaît réessayer plus tard!",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }

                else if (SPINNERLISTCOMMAND[position].equals("STATUS"))
                {
                    // STATUS: same flow with body "STATUS#".
                    try {

                        if (tx != null) {

                            Uri uri = Uri.parse("smsto:" + tx.getText().toString());

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setData(uri);
                            intent.putExtra("sms_body","STATUS#");
                            startActivity(intent);
                        }




                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Commande échoué, s'il vous plaît réessayer plus tard!",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }


                else if (SPINNERLISTCOMMAND[position].equals("SPEED"))
                {
                    // SPEED: same flow with body "SPEED#".
                    try {

                        if (tx != null) {

                            Uri uri = Uri.parse("smsto:" + tx.getText().toString());

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setData(uri);
                            intent.putExtra("sms_body","SPEED#");
                            startActivity(intent);
                        }




                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Commande échoué, s'il vous plaît réessayer plus tard!",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }

                else if (SPINNERLISTCOMMAND[position].equals("MOVING"))
                {
                    // MOVING: same flow with body "MOVING#".
                    try {

                        if (tx != null) {

                            Uri uri = Uri.parse("smsto:" + tx.getText().toString());

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setData(uri);
                            intent.putExtra("sms_body","MOVING#");
                            startActivity(intent);
                        }




                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Commande échoué, s'il vous plaît réessayer plus tard!",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }


                else if (SPINNERLISTCOMMAND[position].equals("START"))
                {
                    try {

                        if (tx != null) {

                            Uri uri = Uri.parse("smsto:" + tx.getText().toString());

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setData(uri);
                            // Unlike the others, START does not send its own label: the body is
                            // "RELAY,0#".
                            intent.putExtra("sms_body","RELAY,0#");
                            startActivity(intent);
                        }




                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Commande échoué, s'il vous plaît réessayer plus tard!",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }


                else if (SPINNERLISTCOMMAND[position].equals("STOP"))
                {
                    try {

                        if (tx != null) {

                            Uri uri = Uri.parse("smsto:" + tx.getText().toString());

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setData(uri);
                            // STOP sends "RELAY,1#", the same relay command as START with the
                            // value 1 instead of 0.
                            intent.putExtra("sms_body","RELAY,1#");
                            startActivity(intent);
                        }




                    } catch (Exception e) {
                        // Same long French failure toast as the other branches; the stack trace
                        // goes to standard error.
                        Toast.makeText(getContext(), "Commande échoué, s'il vous plaît réessayer plus tard!",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }

            }
        });


        // The returned view is the one whose listeners were wired above; the fragment manager
        // attaches it to the container.
        return view;
    }






    /**
     * Consumes the settings item with no action and passes every other item up to the base
     * Fragment.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Handles only request code 0, where an empty result array means the request was cancelled. A
     * grant only fetches the default SmsManager, and a denial leaves nothing changed.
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
