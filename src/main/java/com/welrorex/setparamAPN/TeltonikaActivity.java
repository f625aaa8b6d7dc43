/*
 * Builds a form screen that composes a configuration text message for a tracker and hands it to a
 * messaging app through an ACTION_VIEW "smsto:" intent, so the user sends it. onCreate binds views
 * from the activity_main layout, wires a device-type spinner that launches one of three
 * activities, and wires a radio group that shows one of two send buttons and relabels textView5.
 * Both send buttons build the same body from editText2, editText5 and editText6 and address it to
 * the number in editText1. onCreate ends by asking for SEND_SMS, and the permission callback only
 * fetches the default SmsManager when it is granted.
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

public class TeltonikaActivity extends Activity {
	/**
	 * tx supplies the recipient number; tx2, tx5 and tx6 supply the values placed in the message
	 * body.
	 */
	EditText tx, tx2, tx3, tx4, tx5, tx55, tx6;
	TextView textView5;
	/**
	 * Holds editText5's trimmed text as it was during onCreate; it does not follow later edits.
	 */
	String textchange;
	LinearLayout fieldip;
	private RadioGroup radioGroup;
	private RadioButton radioButton;
	RadioButton RB1, RB2;
	MaterialBetterSpinner typeText;
	String TAG = "MainActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		btnSend1 = (Button) findViewById(R.id.button2);
		btnSend2 = (Button) findViewById(R.id.button3);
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

		// The radio listener fires only on changes, so the starting state for the IP option is set
		// here: button2 shown, button3 hidden.
		btnSend1.setVisibility(View.VISIBLE);
		btnSend2.setVisibility(View.GONE);
		typeText = (MaterialBetterSpinner) findViewById(R.id.type_text);

		textchange = tx5.getText().toString().trim();
		// Declared final so the anonymous listener can read it; the clicked position indexes
		// straight into this array.
		final String[] SPINNERLIST = { "Welrorex (G4N20)", "Teltonika",
				"Concox" };
		arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, SPINNERLIST);
		typeText.setAdapter(arrayAdapter);
		typeText.setText("Teltonika");
		typeText.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Each choice starts a new activity without finishing this one, so picking
				// "Teltonika" stacks another copy of this screen on top.
				if (SPINNERLIST[position]
						.equals("Welrorex (G4N20)")) {

					Intent intent = new Intent(getApplication(), MainActivity.class);
					startActivity(intent);
				} else if (SPINNERLIST[position].equals(
						"Teltonika")) {
					Intent intent = new Intent(getApplication(),
							TeltonikaActivity.class);
					startActivity(intent);

				} else if (SPINNERLIST[position].equals(
						"Concox")) {
					Intent intent = new Intent(getApplication(),
							ConcoxActivity.class);
					startActivity(intent);

				}

			}
		});

		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Any checkedId other than the two radio ids leaves the buttons and label
						// unchanged.
						switch (checkedId) {
						case R.id.radioip:
							Log.e("", "onCheckedChanged ip: ");
							btnSend1.setVisibility(View.VISIBLE);
							btnSend2.setVisibility(View.GONE);
							textView5.setText("IP :");

							break;
						case R.id.radiodomaine:
							Log.e("", "onCheckedChanged domaine: ");
							btnSend1.setVisibility(View.GONE);
							btnSend2.setVisibility(View.VISIBLE);

							textView5.setText("Domaine :");

							break;

						}
					}
				});

		btnSend1.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onClick(View v) {
				try {
					// These checks cover only the views; empty text still builds a message, for
					// example an empty number gives the URI "smsto:".
					if (tx != null && tx2 != null && tx5 != null && tx6 != null) {
						// ACTION_VIEW on an smsto URI opens a messaging app with the number filled
						// in, and the sms_body extra fills in the text.
						Uri sendSmsTo = Uri.parse("smsto:" + tx.getText().toString());
						Intent sendIntent = new Intent(Intent.ACTION_VIEW, sendSmsTo);
						sendIntent.setData(sendSmsTo);

						// With editText2 "a", editText5 "b" and editText6 "c" the body is "
						// setparam 2001:a:;2003:;2004:b;2005:c;2006:0", keeping the two leading
						// spaces.
						sendIntent
								.putExtra(
										"sms_body",
										"  setparam 2001:" + tx2.getText().toString()
												+ ":;2003:;2004:"
												+ tx5.getText().toString() + ";2005:"
												+ tx6.getText().toString() + ";2006:0");
						startActivity(sendIntent);

					}

				} catch (Exception e) {
					// Any exception, such as ActivityNotFoundException when no app handles the
					// intent, ends here: a long toast is shown and the stack trace printed.
					Toast.makeText(
							getApplicationContext(),
							"Commande échoué, s'il vous plaît réessayer plus tard!",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			}
		});

		btnSend2.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onClick(View v) {
				try {
					if (tx != null && tx2 != null && tx5 != null && tx6 != null) {
						Uri sendSmsTo = Uri.parse("smsto:" + tx.getText().toString());
						Intent sendIntent = new Intent(Intent.ACTION_VIEW, sendSmsTo);
						sendIntent.setData(sendSmsTo);

						// Same body as btnSend1: key 2004 takes editText5 and 2005 editText6.
						sendIntent
								.putExtra(
										"sms_body",
										"  setparam 2001:" + tx2.getText().toString()
												+ ":;2003:;2004:"
												+ tx5.getText().toString() + ";2005:"
												+ tx6.getText().toString() + ";2006:0");
						// Shown only while the domain option is checked; only the label differs
						// from the IP path.
						startActivity(sendIntent);

					}

				} catch (Exception e) {
					Toast.makeText(
							getApplicationContext(),
							"Commande échoué, s'il vous plaît réessayer plus tard!",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			}
		});

		// Runs on every creation; sendSMSMessage asks only when the permission is missing and no
		// rationale is due.
		sendSMSMessage();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Settings is consumed here with no further action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	protected void sendSMSMessage() {

		// When a rationale should be shown, nothing is requested and no explanation is displayed,
		// so the permission stays ungranted.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
			// Should we show an explanation?
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.SEND_SMS)) {
				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.SEND_SMS },
						MY_PERMISSIONS_REQUEST_SEND_SMS);

			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// If request is cancelled, the result arrays are empty.
		switch (requestCode) {
		case MY_PERMISSIONS_REQUEST_SEND_SMS: {
			// A cancelled request arrives with empty arrays, which the length check routes to the
			// denied branch.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Only obtains the default manager; no message is sent from here.
				SmsManager.getDefault();

			} else {
				// permission denied

			}
			return;
		}

		}
	}

	/**
	 * Must match the case label in onRequestPermissionsResult, or the callback falls through the
	 * switch.
	 */
	private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 0;
	Button btnSend1, btnSend2;
	ArrayAdapter<String> arrayAdapter;
}
