/*
 * Initialises the Parse SDK once when the process starts, with the server URL taken from the
 * manifest's meta-data. If the package's own info can't be read, Parse stays uninitialised and
 * only an error is logged.
 */
package com.bratelin;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.parse.Parse;

public class BratelinApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Id e chiave li legge il Builder dal manifest (com.parse.APPLICATION_ID, com.parse.CLIENT_KEY),
		// l'indirizzo del server lo prendiamo da com.parse.SERVER_URL
		try {
			Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
			Parse.initialize(new Parse.Configuration.Builder(this)
					.server(metaData.getString("com.parse.SERVER_URL"))
					.build());
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("", "Impostazioni di Parse non trovate", e);
		}
	}

}
