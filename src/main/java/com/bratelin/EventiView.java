/*
 * Displays a client's events in a WebView by posting the client code of the selected plant to an
 * address that is fetched first. onCreate reads the plant number from "from_impiantoX" in "mypref"
 * and looks up the matching clientCodeN key written by AddImpiantoView. It then builds a form body
 * and starts the background fetch, whose callback performs the POST. The selection key is cleared
 * afterwards, so the plant choice is used once per entry into this screen.
 */
package com.bratelin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import org.apache.http.util.EncodingUtils;

public class EventiView extends Activity {
	
	private WebView myWebView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventi_view);
		
		Log.v("", "Vista Eventi");
		
		SharedPreferences sharedPref = EventiView.this.getSharedPreferences("mypref",Context.MODE_PRIVATE);
		String from_impiantoX = sharedPref.getString("from_impiantoX", "");
		Log.v("", "from_impiantoX: "+from_impiantoX);
		
		/* CONTROLLO QUALE IMPIANTO ABBIAMO SELEZIONATO E 
		 * PRENDO IL CODICE DELL'UTENTE ASSOCIATO
		 */
		String clientCode = "";
		// Only "1", "2" and "3" are recognised; for example "3" reads key clientCode3. Any other
		// value, or no stored selection, leaves clientCode empty, and the POST is still sent with
		// an empty cliente field.
		if (from_impiantoX.equals("1")) {
			String number_impianto = "1";
			String var_clientCode = "clientCode" + number_impianto;
			clientCode = sharedPref.getString(var_clientCode, "");
		}
		else if (from_impiantoX.equals("2")) {
			String number_impianto = "2";		
			String var_clientCode = "clientCode" + number_impianto;
			clientCode = sharedPref.getString(var_clientCode, "");
		}
		else if (from_impiantoX.equals("3")) {
			String number_impianto = "3";
			String var_clientCode = "clientCode" + number_impianto;
			clientCode = sharedPref.getString(var_clientCode, "");
		}
		
		Button btn_back = (Button) findViewById(R.id.btn_back_eventi);
		btn_back.setOnClickListener(new View.OnClickListener() {
		    
			@Override
		public void onClick(View view) {
		        Intent myIntent = new Intent(view.getContext(), MainActivity.class);
		        startActivityForResult(myIntent, 0);
		    }
		});
		
		myWebView = (WebView) findViewById(R.id.webview_eventi);
		// JavaScript is enabled, and a plain WebViewClient keeps page loads, redirects included,
		// inside this WebView instead of handing them to a browser.
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.setWebViewClient(new WebViewClient());
		
	    /* Provide the client code using post data. */
	    String postRequest = "cliente="+clientCode+"&Submit=Vai";
	    Log.v("", "POST EVENTI: " + postRequest);
	    final byte[] post = EncodingUtils.getBytes(postRequest, "UTF-8");
	    
		/* L'URL si scarica in background e la POST parte quando arriva */
		new HttpUtil() {
			// Runs with the fetched address once the background request ends. An empty result is
			// treated as an unreachable server and only shows a toast, without loading anything.
			@Override
			protected void onPostExecute(String urlTaken) {
				Log.v("", "url android preso: \n"+ urlTaken);
				if (urlTaken.equals("")) {
					Toast.makeText(EventiView.this, "Server non raggiungibile, riprovare pi\u00f9 tardi.", Toast.LENGTH_LONG).show();
					return;
				}
			    myWebView.postUrl(urlTaken, post);	
			}
		}.execute("http://alarm-events.example/clientLog/url_iphone_new.html");
	    
	    /* UPDATE DI from_impiantoX CONTENUTO NELLO SHARED PREFERENCES COME "" */
	    SharedPreferences shared = getSharedPreferences("mypref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();

		editor.putString("from_impiantoX", "");

		editor.commit();
	}
	
    /****************************************************************
     *		POP UP PER AVVERTIRE CHE IL CODICE UTENTE NON E' INSERITO
     ****************************************************************/    
	public void showSettingsAlert(){

	    // setButton2 adds the dialog's only button, labelled Impostazioni, which opens
	    // SettingsView so the client code can be entered.
	    AlertDialog alertDialog = new AlertDialog.Builder(EventiView.this).create();
	    alertDialog.setTitle("ATTENZIONE!!!");
	    alertDialog.setMessage("Il codice utente non \u00e8 stato inserito, inserirlo dalla vista IMPOSTAZIONI!");
	    alertDialog.setButton2("Impostazioni", new DialogInterface.OnClickListener() 
	    {
	        public void onClick(DialogInterface dialog, int which) 
	        {
	        	Intent settings = new Intent(getApplicationContext(),SettingsView.class);
	            startActivity(settings);
	        	
	            return;
	            } }); 	
	    alertDialog.show(); 	
	}


}
