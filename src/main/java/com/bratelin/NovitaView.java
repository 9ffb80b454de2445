/*
 * News screen: it shows a page in a WebView whose address is not built in but fetched from the
 * server at startup through an HttpUtil subclass. When the fetched address arrives, onPostExecute
 * loads it; an empty reply shows a toast instead. The back button starts a fresh MainActivity
 * rather than closing this one.
 */
package com.bratelin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

public class NovitaView extends Activity {
	private WebView myWebView;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.novita_view); 	
		Log.v("", "Vista novità"); 
		
		// Tasto di ritorno
	    Button btn_back = (Button)findViewById(R.id.btn_back_novita);
	    btn_back.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		Intent myIntent = new Intent(v.getContext(), MainActivity.class);
	    		startActivityForResult(myIntent, 0);
	    	}
	    }); 
		
		myWebView = (WebView) findViewById(R.id.webview_pubblicita);
		WebSettings webSettings = myWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Setting a plain WebViewClient keeps link navigation inside this WebView instead of
		// handing it to an external browser.
		myWebView.setWebViewClient(new WebViewClient());  
		
		// Si crea un AsyncTask che esegue l'HTTP Get verso il server
		// in modo da prendere l'url della pubblicità, caricato quando arriva
		HttpUtil url_pubblicita = new HttpUtil() {
			@Override
			protected void onPostExecute(String url_pubblicita_android) {
				Log.v("", "url android: \n" + url_pubblicita_android);
				// Empty text is the only failure case checked; the WebView then stays blank.
				if (url_pubblicita_android.equals("")) {
					Toast.makeText(NovitaView.this, "Server non raggiungibile, riprovare pi\u00f9 tardi.", Toast.LENGTH_LONG).show();
					return;
				}
				myWebView.loadUrl(url_pubblicita_android);
			}
		};
		url_pubblicita.execute("http://server.example/clientLog/url_android_pubblicita.html");
		
    }// Fine onCreate()

}
