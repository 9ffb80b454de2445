/*
 * Downloads the page at the first given URL on a background thread and returns its text, with the
 * lines joined without separators, so a page holding one URL yields just that URL. On an IO
 * failure it logs the error and returns whatever was read before it, which may be the empty
 * string.
 */
package com.bratelin;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/* GET della pagina all'url dato; il risultato e' il testo della pagina (per le viste un url) */
public class HttpUtil extends AsyncTask<String, String, String> {

	@Override
	protected String doInBackground(String... urls) {
		StringBuilder text = new StringBuilder();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					text.append(line);
				}
				reader.close();
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.e("", "GET fallito: " + urls[0], e);
		}
		return text.toString();
	}

}
