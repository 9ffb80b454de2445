/*
 * Edits the client code kept in mypref under the password key. On start, an existing non-empty
 * code is put into the field and a warning says a new entry will overwrite it. The confirm button
 * saves whatever the field holds, then shows a confirmation dialog; the back button starts
 * MainActivity.
 */
package com.bratelin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class SettingsView extends Activity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_view); 	
		
		// A missing key yields the empty default, which the check below treats as no code saved.
		String clientCode = getSharedPreferences("mypref", MODE_PRIVATE).getString("password", ""); 
		
		// Se il codice cliente è già stato inserito, viene mostrato nel campo
		if(! clientCode.equals("")){
			TextView clientPass = (TextView)findViewById(R.id.field_clientCode); 
			// Si setta il codice cliente già inserito
			clientPass.setText(clientCode);
			Log.v("", "clientCode già presente");
			
			// Mostro anche un'alert
			showSettingsAlert();
		}
		Log.v("", "View Impostazioni");
		
		// Tasto di ritorno
	    Button btn_back = (Button)findViewById(R.id.btn_back_settings);
	    btn_back.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		Intent myIntent = new Intent(v.getContext(), MainActivity.class);
	    		startActivityForResult(myIntent, 0);
	    	}
	    }); 
		
	    Button btn_confirm = (Button)findViewById(R.id.btn_confirmSettings); 
        btn_confirm.setOnClickListener(saveSettingsButtonClicked);
	
	} // Fine onCreate()
	
	// Salva nelle preferenze il codice cliente inserito nel campo
	private void saveSettings() {
		TextView clientPass = (TextView)findViewById(R.id.field_clientCode);
		// The text is saved even when empty, and an empty saved code is later treated by onCreate
		// the same as none.
		String clientCode = clientPass.getText().toString();
		Log.v("", "clientCode salvato");
        
		SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("password", clientCode);
		// The old code is replaced without comparison; commit finishes before the confirmation
		// dialog appears.
		editor.commit();
	}
	
	View.OnClickListener saveSettingsButtonClicked = new View.OnClickListener() {
		public void onClick(View v) {
			saveSettings();
			
			// The confirmation is shown regardless of what was entered.
			showConfirmAlert();
	    }
	  };
	  
	// Il codice utente è già stato inserito, mostro un alert.
  	public void showSettingsAlert() {
  		// Only an OK button, which cancels the dialog; it changes nothing.
  		AlertDialog alertDialog = new AlertDialog.Builder(SettingsView.this).create();
  		alertDialog.setTitle("ATTENZIONE!!!");
  		alertDialog.setMessage("Il codice utente è già stato inserito, inserendone uno nuovo questo verrà sovrascritto!");
  		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
  			public void onClick(DialogInterface dialog, int which) {
  				dialog.cancel();
  		}});
  		alertDialog.show();
  	} // Fine showSettingsAlert()
  	
  	public void showConfirmAlert() {
  		AlertDialog alertDialog = new AlertDialog.Builder(SettingsView.this).create();
  		alertDialog.setTitle("OK!");
  		alertDialog.setMessage("Il codice cliente \u00e8 stato inserito correttamente.");
  		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
  			public void onClick(DialogInterface dialog, int which) {
  				dialog.cancel();
  		}});
  		alertDialog.show();
  	} // Fine showConfirmAlert()

} // Fine classe
