/*
 * Shows a client's event history for one chosen date in a WebView. It reads the chosen plant and
 * saved date from the "mypref" preferences and picks that plant's clientCode. If the saved date
 * equals today's, it shows an alert that leads back to SetStoryView and loads nothing. Otherwise
 * HttpUtil fetches the target URL in the background, the page is loaded with a form-encoded POST,
 * and the date and plant choice are cleared so the next visit starts empty.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import java.util.Calendar;

import org.apache.http.util.EncodingUtils;

public class StoricoView extends Activity {
	private WebView myWebView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storico_view);
		Log.v("", "Vista Eventi");
		
		SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
		
		//prendo l'impianto da cui si accede alla vista Storico
		String from_impiantoX = sharedPref.getString("from_impiantoX", "");
		Log.v("", "from_impiantoX: "+from_impiantoX);
		
		String clientCode = "";
		// Only "1", "2" and "3" pick a stored code; any other value, including the empty default,
		// leaves clientCode empty, and that empty value is still sent in the POST.
		if(from_impiantoX.equals("1")){
			String number_impianto = "1";
			String var_clientCode = "clientCode"+number_impianto;
			Log.v("", "var_clientCode: "+var_clientCode);
			//prendo il clientCode alla URL della vista eventi
			clientCode = sharedPref.getString(var_clientCode, "");
			Log.v("", "clientCode: "+clientCode);
		}
		else if(from_impiantoX.equals("2")){
			String number_impianto = "2";
			String var_clientCode = "clientCode"+number_impianto;
			Log.v("", "var_clientCode: "+var_clientCode);
			//prendo il clientCode alla URL della vista eventi
			clientCode = sharedPref.getString(var_clientCode, "");
			Log.v("", "clientCode: "+clientCode);
		}
		else if(from_impiantoX.equals("3")){
			String number_impianto = "3";
			String var_clientCode = "clientCode"+number_impianto;
			Log.v("", "var_clientCode: "+var_clientCode);
			//prendo il clientCode alla URL della vista eventi
			clientCode = sharedPref.getString(var_clientCode, "");
			Log.v("", "clientCode: "+clientCode);
		}
		
		String date = sharedPref.getString("date", "");
		
		//prendo la data odierna e la confronto con quella salvata
		//se sono uguali apro un alert che avvisa l'errore
		String dataOdierna = getCurrentDate();
		Log.v("", "Data odierna: "+dataOdierna);
		Log.v("", "Data salvata: "+date);
		// This is plain string equality, so it only matches when the saved date uses the same
		// zero-padded mm/dd/yyyy form that getCurrentDate builds.
		if(date.equals(dataOdierna)){
			Log.v("", "Data non presente, lancio l'alert!!!");
			showDateAlert();
		}
		else{
			Log.v("", "data salvata: "+date);
		}

		
		Button btn_back = (Button) findViewById(R.id.btn_back_storico);
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(v.getContext(), MainActivity.class);
				// Opens MainActivity with request code 0 and does not finish this activity.
				startActivityForResult(myIntent, 0); 
			}
		});
		
		//con la data odierna l'alert rimanda alla vista STORICO: non si carica nulla e
		//l'impianto scelto resta per la nuova data
		if(date.equals(dataOdierna)){
			// Returning here leaves the WebView unset and the preferences untouched, so the chosen
			// plant is kept for the next date the user picks.
			return;
		}
		
		myWebView = (WebView) findViewById(R.id.webview_storico);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setWebViewClient(new WebViewClient());
        
		//Pre impostazione del parametro date da aggiungere alla POST
		String codifiedDate = date.replace("/", "%2F");
		
		//preparazione dei dati POST
		String postRequest = "cliente="+clientCode+"&data="+codifiedDate+"&Submit=Vai";
		Log.v("", "Post: "+postRequest);
        // The array is final so the anonymous onPostExecute below can capture it.
        final byte[] post = EncodingUtils.getBytes(postRequest, "UTF-8");
		
        //prendo in background l'url dell'iphone dal file .html e quando arriva
        //carico la URL + la request parameters
        new HttpUtil() {
        	@Override
        	protected void onPostExecute(String urlTaken) {
        		Log.v("", "url android preso: \n"+urlTaken);
        		// An empty string from HttpUtil is taken to mean the server could not be reached,
        		// so nothing is posted.
        		if(urlTaken.equals("")){
        			Toast.makeText(StoricoView.this, "Server non raggiungibile, riprovare pi\u00f9 tardi.", Toast.LENGTH_LONG).show();
        			return;
        		}
        		myWebView.postUrl(urlTaken, post);
        	}
        }.execute("http://alarms.example/clientLog/url_iphone_history.html");
        
        
        //svuoto il campo data presente nelle SharedPreferences
        date = "";
        Log.v("", "Svuoto il campo data: "+date);
		SharedPreferences shared = getSharedPreferences("mypref", MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putString("date", date);
		editor.putString("from_impiantoX", "");
		// commit() writes synchronously, so the cleared values are stored before onCreate returns.
		editor.commit();
	}
	
	//alert
	public void showDateAlert(){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("ATTENZIONE");
        builder1.setMessage("La data inserita è quella odierna, inserire una data "
        					+ "precendente dalla vista STORICO!");
        // Dismissing the dialog without pressing OK leaves the user on this screen with nothing
        // loaded.
        builder1.setCancelable(true);
        builder1.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	// OK opens SetStoryView so an earlier date can be chosen.
            	Intent settings = new Intent(getApplicationContext(), SetStoryView.class); 
            	startActivity(settings);
            }
        });
        AlertDialog alert = builder1.create();
        alert.show();
    }
	
	//prendo la data odierna
	public String getCurrentDate(){
		Calendar c = Calendar.getInstance();
	    int year = c.get(Calendar.YEAR);
	    // Calendar.MONTH counts from zero, so one is added; March gives 2 + 1 = 3.
	    int month = c.get(Calendar.MONTH) + 1;
	    int day = c.get(Calendar.DAY_OF_MONTH);

	    Log.v("", "current date: "+day+month+year);
	    
	    //castare tutto a stringhe
	    String yyyy = String.valueOf(year);
	    // Day and month are padded below to two digits so the result matches the stored format:
	    // day 5 of month 3 gives "03/05/" followed by the year.
	    String dd = String.valueOf(day);
	    String mm = String.valueOf(month);
	    
	    //il formato deve essere mm/dd/yyyy nel caso in cui il giorno o il mese sia compreso tra 1-9 gli appongo uno 0 davanti
	    if(dd.equals("1") || dd.equals("2") || dd.equals("3") || dd.equals("4") || dd.equals("5") || dd.equals("6") || dd.equals("7") || dd.equals("8") || dd.equals("9"))
	    	dd = "0"+dd;
	    
	    if(mm.equals("1") || mm.equals("2") || mm.equals("3") || mm.equals("4") || mm.equals("5") || mm.equals("6") || mm.equals("7") || mm.equals("8") || mm.equals("9"))
	    	mm = "0"+mm;
	    
	    return ""+mm+"/"+dd+"/"+yyyy;
	}
}
