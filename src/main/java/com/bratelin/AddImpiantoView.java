/*
 * Collects a new plant's name and code plus a client's first and last name from four text fields,
 * then stores them both as a Parse object and under numbered keys in the "mypref" shared
 * preferences. onCreate adjusts the logo for the screen density. It then wires one listener per
 * field that empties it on tap, and a confirm listener that validates all four fields before
 * saving. A valid form runs saveSettings and then showConfirmAlert, whose OK button opens
 * ImpiantiView; an invalid one only shows showSettingsAlert. The number that suffixes the
 * preference keys comes from "from_impiantoX", which this class only reads and never writes.
 */
package com.bratelin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseObject;

public class AddImpiantoView extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_impianto_view);
		
		// FUNZIONE PER ARRANGIARE I COMPONENTI GRAFICI PRESENTI IN BASE ALLA DENSITA' DI PIXEL DEL DEVICE
		alignGraphicComponents();
		
		// The back button starts MainActivity as a new activity with request code 0; this activity
		// is not finished, so it stays on the back stack underneath.
		Button btn_back = (Button) findViewById(R.id.btn_back_add_impianto);
		btn_back.setOnClickListener(new View.OnClickListener() {
		    
			@Override
		public void onClick(View view) {
				Intent myIntent = new Intent(view.getContext(), MainActivity.class);
		        startActivityForResult(myIntent, 0);
		    }
		});
		
		/* FIND EDITTEXT FIELDS AND BUTTON CONFIRM AND SET A ON_CLICK LISTENE */		
		Button btn_confirm = (Button) findViewById(R.id.btn_confirm_add_impianto);
		btn_confirm.setOnClickListener( saveSettingsButtonClicked );		
		
		// Tapping any of the four fields erases its whole text, so a prompt string left in a field
		// is gone before typing starts; the listener fields are initialised when the object is
		// built, before onCreate runs, so they are non-null here.
		TextView field_nameImpianto = (TextView) findViewById(R.id.field_name_impianto);
		field_nameImpianto.setOnClickListener( fieldNameImpiantoClicked );
		
		TextView field_codeImpianto = (TextView) findViewById(R.id.field_codice_impianto);
		field_codeImpianto.setOnClickListener( fieldCodeImpiantoClicked);
		
		TextView field_nameClient = (TextView) findViewById(R.id.field_nome_cliente);
		field_nameClient.setOnClickListener( fieldNameClientClicked);
		
		TextView field_surnameClient = (TextView) findViewById(R.id.field_cognome_cliente);
		field_surnameClient.setOnClickListener( fieldSurnameClientClicked); 

	}
	
    /****************************************************************
     * 						ON CLICK LISTENER
     ****************************************************************/
	View.OnClickListener fieldNameImpiantoClicked = new View.OnClickListener() {

        // Looks the field up again by id instead of using v; here that is the same view, since
        // this listener is attached only to that field.
        public void onClick(View v) {

        	TextView nome_impianto = (TextView) findViewById(R.id.field_name_impianto);
        	nome_impianto.setText("");

        }
	};
	
	View.OnClickListener fieldCodeImpiantoClicked = new View.OnClickListener() {

        public void onClick(View v) {

        	TextView codice_impianto = (TextView) findViewById(R.id.field_codice_impianto);
        	codice_impianto.setText("");

        }
	};
	
	View.OnClickListener fieldNameClientClicked = new View.OnClickListener() {

        public void onClick(View v) {

        	TextView field_nome_cliente = (TextView) findViewById(R.id.field_nome_cliente);
        	field_nome_cliente.setText("");

        }
	};
	
	View.OnClickListener fieldSurnameClientClicked = new View.OnClickListener() {

        public void onClick(View v) {

        	TextView cognome_cliente = (TextView) findViewById(R.id.field_cognome_cliente);
        	cognome_cliente.setText("");

        }
	};
	
    /**
     * The form is read fresh from the four views on every press, so whatever is on screen at that
     * moment is what gets validated and saved.
     */
    View.OnClickListener saveSettingsButtonClicked = new View.OnClickListener() {

        public void onClick(View v) {
        	
        	TextView nome_impianto = (TextView) findViewById(R.id.field_name_impianto);
        	TextView codice_impianto = (TextView) findViewById(R.id.field_codice_impianto);
        	TextView nome_cliente = (TextView) findViewById(R.id.field_nome_cliente);
        	TextView cognome_cliente = (TextView) findViewById(R.id.field_cognome_cliente);
        	
        	// These prompt strings count as not filled in: a field passes only when its text is
        	// non-empty and differs from its prompt exactly, case included.
        	String nome_impianto_std = "Inserire nome impianto";
        	String codice_impianto_std = "Inserire codice impianto";
        	String nome_cliente_std = "Inserire nome cliente";
        	String cognome_cliente_std = "Inserire cognome cliente";

        	// All four must pass. For example, a surname still reading "Inserire cognome cliente",
        	// or cleared to length zero, sends the flow to showSettingsAlert and nothing is saved.
        	// Text is not trimmed, so a field holding only a space passes.
        	if (!(nome_impianto.getText().toString().equals(nome_impianto_std)) && nome_impianto.length() > 0 && 
        		!(codice_impianto.getText().toString().equals(codice_impianto_std)) && codice_impianto.length() > 0 && 
        		!(nome_cliente.getText().toString().equals(nome_cliente_std)) && nome_cliente.length() > 0 && 
        		!(cognome_cliente.getText().toString().equals(cognome_cliente_std)) && cognome_cliente.length() > 0)  {

	        	// saveSettings commits the preferences synchronously before the confirmation
	        	// dialog appears, but the Parse save inside it is only started, so the dialog does
	        	// not reflect whether the server accepted it.
	        	saveSettings();
	        	showConfirmAlert(); 
        	}
        	else {
        		showSettingsAlert();
        	}

        }
	};	
	
	
 
    /****************************************************************
     *		FUNZIONE PER SALVARE I DATI DEL NUOVO IMPIANTO
     ****************************************************************/ 
     private void saveSettings() {
 		
 		//CREATION OF SHARED PREFERENCES
 		SharedPreferences sharedPref = AddImpiantoView.this.getSharedPreferences("mypref",Context.MODE_PRIVATE);
 		
 		// QUI SOTTO LO SHARED PREFERENCES MI RIPORTA DA QUALE VISTA SONO STATO
 		// CHIAMATO
 		String number_impianto = sharedPref.getString("from_impiantoX", "");

 		// Salvo i valori presenti nei campi di input
         TextView nome_impianto = (TextView) findViewById(R.id.field_name_impianto);
         String nameImpianto = nome_impianto.getText().toString();
         // Each value is logged at verbose level with an empty tag.
         Log.v("", "nameImpianto: " + nameImpianto);
         
         TextView codice_impianto = (TextView) findViewById(R.id.field_codice_impianto);
         String clientCode = codice_impianto.getText().toString();
         Log.v("", "clientCode: " + clientCode);
         
         TextView nome_cliente = (TextView) findViewById(R.id.field_nome_cliente);
         String clientName = nome_cliente.getText().toString();
         Log.v("", "clientName: " + clientName);
         
         TextView cognome_cliente = (TextView) findViewById(R.id.field_cognome_cliente);
         String clientSurname = cognome_cliente.getText().toString();
         Log.v("", "clientSurname: " + clientSurname);
         
         // SAVING DATA IN PARSE SERVER
         ParseObject clientCodeParse = new ParseObject("clientCode");
         // A new object of class "clientCode" is created on every save, so saving the same plant
         // twice gives two server rows; the plant-number suffix is not sent to Parse.
         clientCodeParse.put("code", clientCode);
         clientCodeParse.put("impianto", nameImpianto);
         clientCodeParse.put("nome", clientName);
         clientCodeParse.put("cognome", clientSurname);
         clientCodeParse.saveInBackground();

 		/* SALVO I VALORI NELLO SHARED PREFERENCES ASSOCIANDO
 		 * ALLA PARTE MODIFICABILE DELLA VARIABILE IL NUMERO 
 		 * DELL'IMPIANTO 
 		 */
 		SharedPreferences.Editor editor = sharedPref.edit();

 		// Keys are the base name plus the stored plant number. For example, number "2" gives
 		// nameImpianto2, clientCode2, clientName2 and clientSurname2, overwriting earlier values
 		// for that plant; EventiView reads clientCodeN back the same way.
 		String var_nameImpianto = "nameImpianto" + number_impianto;
 		String var_clientCode = "clientCode" + number_impianto;
 		String var_clientName = "clientName" + number_impianto;
 		String var_clientSurname = "clientSurname" + number_impianto;
 		
 		editor.putString(var_nameImpianto, nameImpianto);
 		editor.putString(var_clientCode, clientCode);
 		editor.putString(var_clientName, clientName);
 		editor.putString(var_clientSurname, clientSurname);
 		
 		// commit writes to storage before returning, so the values are in place by the time the
 		// confirmation dialog can lead to another screen.
 		editor.commit(); // Do not forget to commit your changes
 		
     }
	
    /****************************************************************
     *		POP UP IN CASO TUTTI I CAMPI NON SONO COMPILATI
     ****************************************************************/	
    public void showSettingsAlert(){
     	// Warning dialog for an incomplete form; OK only cancels it, leaving the typed values in
     	// place for correction.
     	AlertDialog.Builder builder1 = new AlertDialog.Builder(AddImpiantoView.this);
        builder1.setTitle("ATTENZIONE!"); 
        builder1.setMessage("Tutti i campi devono essere riempiti");      
        builder1.setCancelable(true);
        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
       
         AlertDialog alert = builder1.create();
         alert.show(); 
         
     }
    
    /****************************************************************
     *			POP UP PER AVVERTIRE DELL'AVVENUTO SALVATAGGIO
     ****************************************************************/	
    public void showConfirmAlert(){
     	AlertDialog.Builder builder1 = new AlertDialog.Builder(AddImpiantoView.this);
        builder1.setTitle("OK!"); 
        builder1.setMessage("I dati sono stati salvati correttamente.");      
        builder1.setCancelable(true);
        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    	
                    	// Only the OK button navigates to ImpiantiView; because the dialog is
                    	// cancelable, dismissing it with back leaves the user on this form even
                    	// though the data was already saved.
                    	Intent settings = new Intent(getApplicationContext(),ImpiantiView.class);
                    	startActivity(settings);
                    }
                });
       
         AlertDialog alert = builder1.create();
         alert.show(); 
         
     }
    
    /****************************************************************
     *			PER AGGIUSTARE LE GRAFICHE DI ALCUNI ELEMENTI
     ****************************************************************/    
    public void alignGraphicComponents() {
    	
    	
    	DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // Rebuilds the density bucket from the scale factor. DENSITY_DEFAULT is 160, so density
        // 2.0 gives 320, which equals DENSITY_XHIGH, and 1.5 gives 240, which equals DENSITY_HIGH.
        // The cast truncates, and in-between factors such as 2.625 give 420, which matches no
        // branch.
        int dpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
        Log.v("", "DPI: "+dpi);
        if (dpi == DisplayMetrics.DENSITY_MEDIUM) {  // mdpi  
        Log.v("", "MDPI");
        }
        else if (dpi == DisplayMetrics.DENSITY_HIGH) {  // hdpi 
        Log.v("", "HDPI");
        }
        else if (dpi == DisplayMetrics.DENSITY_XHIGH) {  // xhdpi 
        Log.v("", "XHDPI");
        // Only xhdpi screens change the layout: the logo's visual position is set to 30 pixels
        // from its parent's top. Every other density only logs.
        ImageView imageViewLogo = (ImageView) findViewById(R.id.imageView_add_impianto);
        imageViewLogo.setY(30);

        }
        else if (dpi == DisplayMetrics.DENSITY_XXHIGH) {  // xxhdpi 
        	Log.v("", "XXHDPI");
        }
    }

}
