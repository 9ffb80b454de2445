/*
 * Shows three impianto slots, each with an add, a delete and a go button, and keeps their data in
 * the "mypref" SharedPreferences under per-slot keys nameImpiantoN, clientCodeN, clientNameN and
 * clientSurnameN. A slot counts as empty when its button still reads the default "Impianto N", so
 * the listeners and the confirm-delete dialogs all decide on the button text, which onCreate fills
 * from the stored names. Add and go both write the clicked slot's index to "from_impiantoX" before
 * starting the next screen, and go picks that screen from the "from_main" key. On every create the
 * screen also subscribes the Parse installation to one push channel per stored client code. It
 * also makes sure a "clientCode" object exists on Parse for each named slot.
 */
package com.bratelin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class ImpiantiView extends Activity {
	
	/**
	 * Add listener for slot 1. It opens AddImpiantoView only when the button still shows the
	 * default label, and otherwise shows the "already inserted" alert.
	 */
	View.OnClickListener addImpianto1ButtonClicked
	   = new View.OnClickListener() {

	 public void onClick(View v) {
		// Runs before the check, so from_impiantoX becomes "1" even when the slot is filled and
		// only the alert follows.
		addImpianto1();
		
        Button btn_impianto1 = (Button)findViewById(R.id.btn_impianto1);
        String buttonText = btn_impianto1.getText().toString();
        // Button text is the only emptiness test. A stored name that is literally "Impianto 1" is
        // therefore treated as an empty slot.
        if(!buttonText.equals("Impianto 1")) {
        	alertForAddImpianto();
        }
 		else {
 			Intent myIntent1 = new Intent(v.getContext(), AddImpiantoView.class);
			startActivityForResult(myIntent1, 0);
 		}
 		
	 }
	};
	
	/**
	 * Same flow as the slot 1 add listener, with index "2" and default label "Impianto 2".
	 */
	View.OnClickListener addImpianto2ButtonClicked
	   = new View.OnClickListener() {

	 public void onClick(View v) {
		addImpianto2();
		
        Button btn_impianto2 = (Button)findViewById(R.id.btn_impianto2);
        String buttonText = btn_impianto2.getText().toString();
 		if(!buttonText.equals("Impianto 2")) {
 			alertForAddImpianto();
 		}
 		else {
 			Intent myIntent1 = new Intent(v.getContext(), AddImpiantoView.class);
			startActivityForResult(myIntent1, 0);
 		}
	 }
	};
	
	/**
	 * Same flow as the slot 1 add listener, with index "3" and default label "Impianto 3".
	 */
	View.OnClickListener addImpianto3ButtonClicked
	   = new View.OnClickListener() {

	 public void onClick(View v) {
		addImpianto3();
		
        Button btn_impianto3 = (Button)findViewById(R.id.btn_impianto3);
        String buttonText = btn_impianto3.getText().toString();
 		if(!buttonText.equals("Impianto 3")) {
 			alertForAddImpianto();
 		}
 		else {
 			Intent myIntent1 = new Intent(v.getContext(), AddImpiantoView.class);
			startActivityForResult(myIntent1, 0);
 		}
	 }
	};
	
	/**
	 * Delete listeners only delegate. deleteImpiantoN chooses between the not-set alert and the
	 * confirm dialog.
	 */
	View.OnClickListener deleteImpianto1ButtonClicked
	   = new View.OnClickListener() {

	 public void onClick(View v) {
		deleteImpianto1();
	 }
	};
	
	View.OnClickListener deleteImpianto2ButtonClicked
	   = new View.OnClickListener() {

	 public void onClick(View v) {
		deleteImpianto2();
	 }
	};
	
	View.OnClickListener deleteImpianto3ButtonClicked
	   = new View.OnClickListener() {

	 public void onClick(View v) {
		deleteImpianto3();
	 }
	};
	
	/**
	 * Go listener for slot 1, with the add test inverted. The default label means nothing is
	 * stored, so it shows an alert. Otherwise it records the slot and opens the next screen.
	 */
	View.OnClickListener goImpianto1ButtonClicked
	  = new View.OnClickListener() {

	 public void onClick(View v) {
		Button btn_impianto1 = (Button)findViewById(R.id.btn_impianto1);
 		if(btn_impianto1.getText().toString().equals("Impianto 1")) {	
 			alertForGoImpianto();
			Log.v("", "goImpianto1 alert");
 		}
 		else {
 			// commit() writes synchronously, so from_impiantoX already holds "1" on disk when the
 			// intent below starts.
 			goImpianto1();
 			
 			SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
 		    // A missing key yields "", so any value other than exactly "eventi", including no
 		    // value, opens SetStoryView.
 		    String fromMain = sharedPref.getString("from_main", "");
 			if(fromMain.equals("eventi")) {
 				Intent myIntent1 = new Intent(v.getContext(), EventiView.class);
				startActivityForResult(myIntent1, 0);
 			}
 			else {
 				Intent myIntent1 = new Intent(v.getContext(), SetStoryView.class);
				startActivityForResult(myIntent1, 0);
 			}
 		}
	 }
	};
	
	
	
	/**
	 * Same as the slot 1 go listener, using btn_impianto2, goImpianto2 and label "Impianto 2".
	 */
	View.OnClickListener goImpianto2ButtonClicked
	 = new View.OnClickListener() {

	 public void onClick(View v) {
		Button btn_impianto2 = (Button)findViewById(R.id.btn_impianto2);
 		if(btn_impianto2.getText().toString().equals("Impianto 2")) {
 			alertForGoImpianto();
			Log.v("", "goImpianto2 alert");
 		}
 		else {
 			goImpianto2();
 			
 			SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
 		    String fromMain = sharedPref.getString("from_main", "");
 			if(fromMain.equals("eventi")) {
 				Intent myIntent1 = new Intent(v.getContext(), EventiView.class);
				startActivityForResult(myIntent1, 0);
 			}
 			else {
 				Intent myIntent1 = new Intent(v.getContext(), SetStoryView.class);
				startActivityForResult(myIntent1, 0);
 			}
 		}
	 }
	};
	
	/**
	 * Same as the slot 1 go listener, using btn_impianto3, goImpianto3 and label "Impianto 3".
	 */
	View.OnClickListener goImpianto3ButtonClicked
	   = new View.OnClickListener() {

	 public void onClick(View v) {
		Button btn_impianto3 = (Button)findViewById(R.id.btn_impianto3);
 		if(btn_impianto3.getText().toString().equals("Impianto 3")) {
 			alertForGoImpianto();
			Log.v("", "goImpianto3 alert");
 		}
 		else {
 			goImpianto3();
 			
 			SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
 		    String fromMain = sharedPref.getString("from_main", "");
 			if(fromMain.equals("eventi")) {
 				Intent myIntent1 = new Intent(v.getContext(), EventiView.class);
				startActivityForResult(myIntent1, 0);
 			}
 			else {
 				Intent myIntent1 = new Intent(v.getContext(), SetStoryView.class);
				startActivityForResult(myIntent1, 0);
 			}
 		}
	 }
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before alignGraphicComponents and the findViewById calls below,
		// which would otherwise find no views.
		setContentView(R.layout.impianti_view);
		
		Log.v("", "View impianti");
		
		alignGraphicComponents();
		
	    // getString returns "" for absent keys, and the confirm-delete dialogs also store "", so
	    // "" is the single empty-slot marker for names and codes.
	    SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
		String nameImpianto1 = sharedPref.getString("nameImpianto1", "");
		String nameImpianto2 = sharedPref.getString("nameImpianto2", "");
		String nameImpianto3 = sharedPref.getString("nameImpianto3", "");
		String codeImpianto1 = sharedPref.getString("clientCode1", "");
		String codeImpianto2 = sharedPref.getString("clientCode2", "");
		String codeImpianto3 = sharedPref.getString("clientCode3", "");
		
		//Push Notifications
		ArrayList<String> codes = new ArrayList<String>();
		// Only non-empty codes become channels, in slot order. For example, with slots 1 and 3
		// filled and slot 2 deleted, the list holds two codes: slot 1's, then slot 3's.
		if((codeImpianto1 != null) && (!codeImpianto1.equals(""))) {
			codes.add(codeImpianto1);
		}
		if((codeImpianto2 != null) && (!codeImpianto2.equals(""))) {
			codes.add(codeImpianto2);
		}
		if((codeImpianto3 != null) && (!codeImpianto3.equals(""))) {
			codes.add(codeImpianto3);
		}
		// The whole "channels" field is replaced on every create, so a code cleared by a delete
		// stops being a channel once this screen is opened again. saveInBackground returns at once
		// without waiting for the server.
		ParseInstallation install = ParseInstallation.getCurrentInstallation();
		install.put("channels",codes);
		install.saveInBackground();
		
		//top screen buttons
		if((nameImpianto1 != null) && (!nameImpianto1.equals(""))) {
			// Only filled slots get their stored name. Empty ones keep the layout label, and the
			// listeners treat a slot as empty only when that label matches "Impianto N".
			Button btn_impianto1 = (Button)findViewById(R.id.btn_impianto1);
			btn_impianto1.setText(nameImpianto1);
		}
		if((nameImpianto2 != null) && (!nameImpianto2.equals(""))) {
			Button btn_impianto2 = (Button)findViewById(R.id.btn_impianto2);
			btn_impianto2.setText(nameImpianto2);
		}
		if((nameImpianto3 != null) && (!nameImpianto3.equals(""))) {
			Button btn_impianto3 = (Button)findViewById(R.id.btn_impianto3);
			btn_impianto3.setText(nameImpianto3);
		}
		
		//returns to MainActivity
        Button btn_back = (Button)findViewById(R.id.btn_back_impianti);
        btn_back.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
     		// Goes back by starting MainActivity rather than by finishing this activity.
     		Intent myIntent = new Intent(view.getContext(), MainActivity.class);
     		startActivityForResult(myIntent, 0);
         } 
        });
        
        
        //starts AddImpiantoView or shows an alert
        Button btn_add1 = (Button)findViewById(R.id.btn_add1);
        btn_add1.setOnClickListener(addImpianto1ButtonClicked);
        Button btn_add2 = (Button)findViewById(R.id.btn_add2);
        btn_add2.setOnClickListener(addImpianto2ButtonClicked);
        Button btn_add3 = (Button)findViewById(R.id.btn_add3);
        btn_add3.setOnClickListener(addImpianto3ButtonClicked);
        
        //delete buttons, with confirm or check alert
        Button btn_delete1 = (Button)findViewById(R.id.btn_delete1);
        btn_delete1.setOnClickListener(deleteImpianto1ButtonClicked);
        Button btn_delete2 = (Button)findViewById(R.id.btn_delete2);
        btn_delete2.setOnClickListener(deleteImpianto2ButtonClicked);
        Button btn_delete3 = (Button)findViewById(R.id.btn_delete3);
        btn_delete3.setOnClickListener(deleteImpianto3ButtonClicked);
        
        //from_main = "eventi" opens EventiView, otherwise SetStoryView;
        // check alert if the impianto is not set
        Button btn_go1 = (Button)findViewById(R.id.btn_impianto1);
        // The slot buttons serve twice: they show the slot's name and act as its go button. The go
        // listeners then read their text to decide.
        btn_go1.setOnClickListener(goImpianto1ButtonClicked);
        Button btn_go2 = (Button)findViewById(R.id.btn_impianto2);
        btn_go2.setOnClickListener(goImpianto2ButtonClicked);
        Button btn_go3 = (Button)findViewById(R.id.btn_impianto3);
        btn_go3.setOnClickListener(goImpianto3ButtonClicked);
        
        //Parse
		if((nameImpianto1 != null) && (!nameImpianto1.equals(""))) {
	        // Parse objects are matched on the "impianto" field against the stored name, not on
	        // the client code. Any existing object with the same name counts as found.
	        ParseQuery<ParseObject> query = ParseQuery.getQuery("clientCode");
			query.whereEqualTo("impianto", nameImpianto1);
			// A query that finds the plant only logs and one that finds nothing creates it. One that
			// fails leaves it for the next open, as the plant may be there.
			query.findInBackground(new FindCallback<ParseObject>() {
			  @Override
			  public void done(List<ParseObject> clientCodes, ParseException e) {
			      if (e == null && !clientCodes.isEmpty()) {
				      Log.d("OK", "impianto1 trovato!!");
			      } else if (e == null) {
			    	//impianto non trovato, quindi lo creo
		    		    	    
		    	    SharedPreferences sharedPref = ImpiantiView.this.getSharedPreferences("mypref", MODE_PRIVATE);
		    	    // Reads the prefs again when the answer arrives instead of reusing the locals
		    	    // from onCreate, so the saved values are those current at callback time.
		    	    String nameImpianto = sharedPref.getString("nameImpianto1", "");
		    	    String codeImpianto = sharedPref.getString("clientCode1", "");
		    	    String clientName = sharedPref.getString("clientName1", "");
		    	    String clientSurname = sharedPref.getString("clientSurname1", "");
		    	    
		    	    // The save has no callback, so a failed save goes unseen. The next create then
		    	    // finds nothing and tries again.
		    	    ParseObject clientCodeParse = new ParseObject("clientCode");
		    	    clientCodeParse.put("code", codeImpianto);
		    	    clientCodeParse.put("impianto", nameImpianto);
		    	    clientCodeParse.put("nome", clientName);
		    	    clientCodeParse.put("cognome", clientSurname);
		    	    clientCodeParse.saveInBackground();
			      }
			  }
			});
		}
		// Slot 2 version of the lookup above, reading the "…2" keys in its create path.
		if((nameImpianto2 != null) && (!nameImpianto2.equals(""))) {
	        ParseQuery<ParseObject> query = ParseQuery.getQuery("clientCode");
			query.whereEqualTo("impianto", nameImpianto2);
			query.findInBackground(new FindCallback<ParseObject>() {
			  @Override
			  public void done(List<ParseObject> clientCodes, ParseException e) {
			      // Three outcomes, as for slot 1: a non-empty result only logs, an empty result
			      // creates the object, and an error does nothing.
			      if (e == null && !clientCodes.isEmpty()) {
				      Log.d("OK", "impianto2 trovato!!");
			      } else if (e == null) {
		    	    SharedPreferences sharedPref = ImpiantiView.this.getSharedPreferences("mypref", MODE_PRIVATE);
		    	    String nameImpianto = sharedPref.getString("nameImpianto2", "");
		    	    String codeImpianto = sharedPref.getString("clientCode2", "");
		    	    String clientName = sharedPref.getString("clientName2", "");
		    	    String clientSurname = sharedPref.getString("clientSurname2", "");
		    	    
		    	    ParseObject clientCodeParse = new ParseObject("clientCode");
		    	    clientCodeParse.put("code", codeImpianto);
		    	    clientCodeParse.put("impianto", nameImpianto);
		    	    clientCodeParse.put("nome", clientName);
		    	    clientCodeParse.put("cognome", clientSurname);
		    	    clientCodeParse.saveInBackground();
			      }
			  }
			});
		}
		// Slot 3 version of the lookup, reading the "…3" keys in its create path.
		if((nameImpianto3 != null) && (!nameImpianto3.equals(""))) {
	        ParseQuery<ParseObject> query = ParseQuery.getQuery("clientCode");
			query.whereEqualTo("impianto", nameImpianto3);
			query.findInBackground(new FindCallback<ParseObject>() {
			  @Override
			  public void done(List<ParseObject> clientCodes, ParseException e) {
			      // Same three outcomes: found logs, none found creates, error leaves it for the
			      // next create.
			      if (e == null && !clientCodes.isEmpty()) {
				      Log.d("OK", "impianto3 trovato!!");
			      } else if (e == null) {
		    	    SharedPreferences sharedPref = ImpiantiView.this.getSharedPreferences("mypref", MODE_PRIVATE);
		    	    String nameImpianto = sharedPref.getString("nameImpianto3", "");
		    	    String codeImpianto = sharedPref.getString("clientCode3", "");
		    	    String clientName = sharedPref.getString("clientName3", "");
		    	    String clientSurname = sharedPref.getString("clientSurname3", "");
		    	    
		    	    ParseObject clientCodeParse = new ParseObject("clientCode");
		    	    clientCodeParse.put("code", codeImpianto);
		    	    clientCodeParse.put("impianto", nameImpianto);
		    	    clientCodeParse.put("nome", clientName);
		    	    clientCodeParse.put("cognome", clientSurname);
		    	    clientCodeParse.saveInBackground();
			      }
			  }
			});
		}
	}
	
	/**
	 * Stores "1" under the same from_impiantoX key the go path uses, so the key holds whichever
	 * slot was last clicked for add or go.
	 */
	private void addImpianto1() {
		String impianto1 = "1";
		SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("from_impiantoX", impianto1);
        Log.v("", "AddImpianto1: " + impianto1);
		editor.commit();
	}
	
	/**
	 * Slot 2 variant. It writes "2" with the same synchronous commit.
	 */
	private void addImpianto2() {
		String impianto2 = "2";
		SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("from_impiantoX", impianto2);
        Log.v("", "AddImpianto2: " + impianto2);
		editor.commit();
	}
	
	/**
	 * Slot 3 variant. It writes "3" with the same synchronous commit.
	 */
	private void addImpianto3() {
		String impianto3 = "3";
		SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("from_impiantoX", impianto3);
        Log.v("", "AddImpianto3: " + impianto3);
		editor.commit();
	}
	
	/**
	 * The default label means nothing is stored, so it shows the not-set alert. Any other text
	 * opens the confirmation that clears slot 1.
	 */
	private void deleteImpianto1() {
		Button btn_impianto1 = (Button)findViewById(R.id.btn_impianto1);
 		if(btn_impianto1.getText().toString().equals("Impianto 1")) {
	       	alertForDeleteImpianto();
 		}
 		else {
	       	alertForConfirmDeleteImpianto1();
		}
	}
	
	/**
	 * Same decision for slot 2, leading to alertForConfirmDeleteImpianto2.
	 */
	private void deleteImpianto2() {
		Button btn_impianto2 = (Button)findViewById(R.id.btn_impianto2);
 		if(btn_impianto2.getText().toString().equals("Impianto 2")) {
	       	alertForDeleteImpianto();
 		}
 		else {
	       	alertForConfirmDeleteImpianto2();
		}
	}
	
	/**
	 * Same decision for slot 3, leading to alertForConfirmDeleteImpianto3.
	 */
	private void deleteImpianto3() {
		Button btn_impianto3 = (Button)findViewById(R.id.btn_impianto3);
 		if(btn_impianto3.getText().toString().equals("Impianto 3")) {
	       	alertForDeleteImpianto();
 		}
 		else {
	       	alertForConfirmDeleteImpianto3();
		}
	}
	
	/**
	 * Writes the same key and value as addImpianto1. The two differ only in their log text.
	 */
	private void goImpianto1() {
		String impianto1 = "1";
		SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("from_impiantoX", impianto1);
        Log.v("", "goImpianto1: " + impianto1);
		editor.commit();
	}
	
	/**
	 * Writes "2" to from_impiantoX, as addImpianto2 does.
	 */
	private void goImpianto2() {
		String impianto2 = "2";
		SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("from_impiantoX", impianto2);
        Log.v("", "goImpianto2: " + impianto2);
		editor.commit();
	}
	
	/**
	 * Writes "3" to from_impiantoX, as addImpianto3 does.
	 */
	private void goImpianto3() {
		String impianto3 = "3";
		SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("from_impiantoX", impianto3);
        Log.v("", "goImpianto1: " + impianto3);
		editor.commit();
	}
	
	/**
	 * Shown when add is pressed on a filled slot. OK and back both just dismiss it, and no
	 * preference or label changes.
	 */
	private void alertForAddImpianto() {
	    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
	    builder1.setTitle("ATTENZIONE!");
	    builder1.setMessage("L'impianto \u00e8 gi\u00e0 stato inserito.");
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
	
	/**
	 * Shown when go is pressed on an empty slot. The dialog is informational only, and
	 * from_impiantoX is not written on this path.
	 */
	private void alertForGoImpianto() {
	    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
	    builder1.setTitle("ATTENZIONE!");
	    builder1.setMessage("L'impianto non \u00e8 ancora stato inserito.");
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
	
	/**
	 * Shown when delete is pressed on an empty slot. It has the same text and behaviour as the go
	 * alert.
	 */
	private void alertForDeleteImpianto() {
	    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
	    builder1.setTitle("ATTENZIONE!");
	    builder1.setMessage("L'impianto non \u00e8 ancora stato inserito.");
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
	
	/**
	 * Builds the slot 1 delete confirmation. The name in the message is taken from the button
	 * text, which for a filled slot is the stored name set in onCreate.
	 */
	private void alertForConfirmDeleteImpianto1() {
		Button btn_impianto1 = (Button)findViewById(R.id.btn_impianto1);
		String nomeImpianto = btn_impianto1.getText().toString();
		
	    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
	    builder1.setTitle("ATTENZIONE!");
	    builder1.setMessage("Sei sicuro di voler cancellare l'impianto \"" + nomeImpianto + "\"?");
	    builder1.setCancelable(true);
	    
	    builder1.setPositiveButton(
	        "SI",
	        new DialogInterface.OnClickListener() {
	            // On "SI" all four slot 1 keys become "" and the label returns to default. This
	            // makes add possible again, while go and delete show alerts. The Parse object and
	            // channel are not touched here. The channels are rebuilt without this code on the
	            // next create.
	            public void onClick(DialogInterface dialog, int id) {
	            	SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
	                SharedPreferences.Editor editor = sharedPref.edit();
	                // Writes "" rather than removing the keys. Both read back as "" with the
	                // defaults used in this class.
	                editor.putString("nameImpianto1", "");
	            	editor.putString("clientCode1", "");
	            	editor.putString("clientName1", "");
	            	editor.putString("clientSurname1", "");
	        		editor.commit();
	        		
	                Button btn_impianto1 = (Button)findViewById(R.id.btn_impianto1);
	        		// Resetting the label matters as much as clearing the prefs, because every
	        		// listener decides from the button text, not from the stored values.
	        		btn_impianto1.setText("Impianto 1");
	            }
	        });
	    
	    builder1.setNegativeButton(
        "NO",
        new DialogInterface.OnClickListener() {
            // "NO" only dismisses the dialog, so both the preferences and the label stay as they
            // were.
            public void onClick(DialogInterface dialog, int id) {
                 dialog.cancel();
            }
        });
	    
	    AlertDialog alert = builder1.create();
	    
	    alert.show();
	}
	
	/**
	 * Slot 2 confirmation. It has the same structure as slot 1 but clears the "…2" keys and
	 * restores "Impianto 2".
	 */
	private void alertForConfirmDeleteImpianto2() {
		Button btn_impianto2 = (Button)findViewById(R.id.btn_impianto2);
		String nomeImpianto = btn_impianto2.getText().toString();
		
	    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
	    builder1.setTitle("ATTENZIONE!");
	    builder1.setMessage("Sei sicuro di voler cancellare l'impianto \"" + nomeImpianto + "\"?");
	    builder1.setCancelable(true);
	    
	    builder1.setPositiveButton(
	        "SI",
	        new DialogInterface.OnClickListener() {
	            // Clears nameImpianto2, clientCode2, clientName2 and clientSurname2, then resets
	            // the button so the slot reads as empty.
	            public void onClick(DialogInterface dialog, int id) {
	            	SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
	                SharedPreferences.Editor editor = sharedPref.edit();
	                editor.putString("nameImpianto2", "");
	            	editor.putString("clientCode2", "");
	            	editor.putString("clientName2", "");
	            	editor.putString("clientSurname2", "");
	        		editor.commit();
	        		
	                Button btn_impianto2 = (Button)findViewById(R.id.btn_impianto2);
	        		btn_impianto2.setText("Impianto 2");
	            }
	        });
	    
	    builder1.setNegativeButton(
        "NO",
        new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                 dialog.cancel();
            }
        });
	    
	    AlertDialog alert = builder1.create();
	    
	    alert.show();
	}
	
	/**
	 * Slot 3 confirmation. It has the same structure as slot 1 but clears the "…3" keys and
	 * restores "Impianto 3".
	 */
	private void alertForConfirmDeleteImpianto3() {
		Button btn_impianto3 = (Button)findViewById(R.id.btn_impianto3);
		String nomeImpianto = btn_impianto3.getText().toString();
		
	    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
	    builder1.setTitle("ATTENZIONE!");
	    builder1.setMessage("Sei sicuro di voler cancellare l'impianto \"" + nomeImpianto + "\"?");
	    builder1.setCancelable(true);
	    
	    builder1.setPositiveButton(
	        "SI",
	        new DialogInterface.OnClickListener() {
	            // Clears the four "…3" keys, commits synchronously, then puts back the default
	            // label that marks the slot as empty.
	            public void onClick(DialogInterface dialog, int id) {
	            	SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
	                SharedPreferences.Editor editor = sharedPref.edit();
	                editor.putString("nameImpianto3", "");
	            	editor.putString("clientCode3", "");
	            	editor.putString("clientName3", "");
	            	editor.putString("clientSurname3", "");
	        		editor.commit();
	        		
	                Button btn_impianto3 = (Button)findViewById(R.id.btn_impianto3);
	        		btn_impianto3.setText("Impianto 3");
	            }
	        });
	    
	    builder1.setNegativeButton(
        "NO",
        new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                 dialog.cancel();
            }
        });
	    
	    AlertDialog alert = builder1.create();
	    
	    alert.show();
	}
	
	/**
	 * Converts the density scale to a dpi bucket as density × DENSITY_DEFAULT (160), truncated to
	 * int. For example, 2.0 gives 320, which is XHIGH, and 1.5 gives 240, which is HIGH. A scale
	 * such as 2.625 gives 420, which matches no branch, so nothing happens.
	 */
	public void alignGraphicComponents() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
	    final int densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
	    Log.v("", "DPI: " + densityDpi);
		if(densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			Log.v("", "MDPI");
		}
		else if(densityDpi == DisplayMetrics.DENSITY_HIGH) {
			Log.v("", "HDPI");
		}
		else if(densityDpi == DisplayMetrics.DENSITY_XHIGH) {
			Log.v("", "XHDPI");
			ImageView imageViewImpianti = (ImageView)findViewById(R.id.imageView_impianti);
			// The only layout change made on any density. setY takes pixels, so the image sits 30
			// raw pixels from the parent's top, not 30 dp.
			imageViewImpianti.setY(30);
		}
		else if(densityDpi == DisplayMetrics.DENSITY_XXHIGH) {
			Log.v("", "XXHDPI");
		}
	}
}
