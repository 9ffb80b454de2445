/*
 * Lets the user pick a date for the history screen: on confirm, saveDate stores the picker's value
 * in mypref under date as mm/dd/yyyy, and only then is StoricoView started. The back button starts
 * MainActivity. showSettingsAlert builds a two-button dialog pointing to SettingsView when a user
 * code is missing.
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
import android.widget.DatePicker;

import java.util.Locale;

public class SetStoryView extends Activity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.set_storico_view); 	
		Log.v("", "Vista Set Storico");
		
		// Qui si ottiene il valore della lingua impostato sul dispositivo
		String language = Locale.getDefault().getLanguage();
		Log.v("", "Lingua impostata sul dispositivo: " + language);
 
		DatePicker datePicker = (DatePicker) findViewById(R.id.datePicker);
		
		// Tasto di ritorno
	    Button btn_back = (Button)findViewById(R.id.btn_back_set_storico);
	    btn_back.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		Intent myIntent = new Intent(v.getContext(), MainActivity.class);
	    		startActivityForResult(myIntent, 0);
	    	}
	    }); 
	    
	    Button btn_confirm = (Button)findViewById(R.id.btn_confirmDate); 
        // The listener is a field initialised with the instance, so it already exists when
        // onCreate attaches it.
        btn_confirm.setOnClickListener(saveSettingsButtonClicked);
	
	} // Fine onCreate()
	
	// Salva nelle preferenze la data scelta nel datePicker, nel formato mm/dd/yyyy
		private void saveDate() {
			DatePicker datePicker = (DatePicker) findViewById(R.id.datePicker);
			int day  = datePicker.getDayOfMonth();
			// DatePicker months run from 0 to 11, so one is added to get calendar months 1 to 12.
			int month = datePicker.getMonth() + 1;
			int year =  datePicker.getYear();    
			
			String yyyy = String.valueOf(year);
			String dd = String.valueOf(day);
			String mm = String.valueOf(month);
			// Pads single-digit values to two characters; day 5 and month index 2 give "03/05/"
			// followed by the year, while days 10 to 31 and months 10 to 12 pass through
			// unchanged.
			if(dd.equals("1") || dd.equals("2") || dd.equals("3") || dd.equals("4") || dd.equals("5")
					|| dd.equals("6") || dd.equals("7") || dd.equals("8") || dd.equals("9"))
				dd = "0" + dd;
			if(mm.equals("1") || mm.equals("2") || mm.equals("3") || mm.equals("4") || mm.equals("5")
					|| mm.equals("6") || mm.equals("7") || mm.equals("8") || mm.equals("9"))
				mm = "0" + mm;
			String dateTaken = mm + "/" + dd + "/" + yyyy;
			Log.v("", "Data presa dal datePicker: " + dateTaken);
	        
			SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putString("date", dateTaken);
			// commit writes synchronously, so the date is stored before the click handler starts
			// StoricoView.
			editor.commit();
		}
		
		View.OnClickListener saveSettingsButtonClicked = new View.OnClickListener() {
			public void onClick(View v) {
				saveDate();
				// Starts StoricoView only after saveDate returns.
				Intent myIntent1 = new Intent(v.getContext(), StoricoView.class);
				startActivityForResult(myIntent1, 0);  
		    }
		  };
		  
		// Alert che avvisa che il codice utente non è stato inserito
		  	public void showSettingsAlert() {
		  		// The second button opens SettingsView from the application context; OK only
		  		// cancels the dialog.
		  		AlertDialog alertDialog = new AlertDialog.Builder(SetStoryView.this).create();
		  		alertDialog.setTitle("ATTENZIONE!!!");
		  		alertDialog.setMessage("Il codice utente non \u00e8 stato inserito, inserirlo dalla vista IMPOSTAZIONI!");
		  		alertDialog.setButton2("Impostazioni", new DialogInterface.OnClickListener() {
		  			public void onClick(DialogInterface dialog, int which) {
		  				Intent settings = new Intent(getApplicationContext(), SettingsView.class);
		            	startActivity(settings);
		  		}});
		  		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		  			public void onClick(DialogInterface dialog, int which) {
		  				dialog.cancel();
		  		}});
		  		alertDialog.show();
		  	} // Fine showSettingsAlert()

} // Fine classe
