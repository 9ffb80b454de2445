/*
 * Base class for the Robolectric tests. It boots the app's real Application with the manifest's
 * permissions granted and resets Parse after each test. Its helpers seed and read the mypref
 * preferences, start activities, and click views or alert buttons while draining the main looper.
 * They also report which activity was started or which alert is showing. Parse Server is read
 * directly over REST with the credentials in stubs/parse-server.json, and waitFor polls it while
 * letting Parse callbacks run.
 */
package com.bratelin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.parse.Parse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/** The app as Robolectric starts it, with the servers of stubs/ (stubs/start) up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTest.InstalledApplication.class)
public abstract class AppTest {

	/** The app's Application with the manifest's permissions granted, as an install grants them. */
	public static class InstalledApplication extends BratelinApplication {
		/**
		 * The permissions are granted before super.onCreate, so they are already in place when
		 * Parse is initialised.
		 */
		@Override
		public void onCreate() {
			try {
				shadowOf(this).grantPermissions(getPackageManager()
						.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
			} catch (PackageManager.NameNotFoundException e) {
				throw new IllegalStateException(e);
			}
			super.onCreate();
		}
	}

	/** Each test gets a new Application, which initialises Parse again: undo the last one. */
	@After
	public void destroyParse() throws Exception {
		java.lang.reflect.Method destroy = Parse.class.getDeclaredMethod("destroy");
		destroy.setAccessible(true);
		destroy.invoke(null);
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);
	}

	/**
	 * Takes keys and values in turn: store("a", "1", "b", "2") writes a=1 and b=2. An odd count
	 * throws on the last key. commit writes synchronously, so the activity started next reads the
	 * values.
	 */
	static void store(String... keysAndValues) {
		SharedPreferences.Editor editor = prefs().edit();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			editor.putString(keysAndValues[i], keysAndValues[i + 1]);
		}
		editor.commit();
	}

	/**
	 * setup drives the activity through create, start and resume, so its onCreate work, including
	 * alerts and background fetches, has begun when this returns.
	 */
	static <T extends Activity> T start(Class<T> activity) {
		return Robolectric.buildActivity(activity).setup().get();
	}

	/** Clicks the view and returns the class name of the activity that it starts. */
	static String clickStarts(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return nextStarted(activity);
	}

	/** The class name of the activity that the activity started last, or null. */
	static String nextStarted(Activity activity) {
		// getNextStartedActivity consumes the intent, so a second call gives the following start
		// or null.
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	static String alertMessage() {
		Dialog latest = ShadowDialog.getLatestDialog();
		// A dialog that is not an AlertDialog would fail this cast.
		return latest == null ? null : shadowOf((AlertDialog) latest).getMessage().toString();
	}

	/** Clicks a button of the last alert shown and returns the alert. */
	static AlertDialog clickAlert(int which) {
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		alert.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return alert;
	}

	static boolean logged(String message) {
		// Compares whole messages exactly, so callers must pass the full text, including any
		// newline.
		return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
	}

	static String stubFile(String path) throws Exception {
		// trim removes surrounding whitespace, such as a final newline, so the content compares
		// equal to what the app logs or loads.
		return new String(Files.readAllBytes(Paths.get("stubs", path)), StandardCharsets.UTF_8).trim();
	}

	/** GET of Parse Server's REST API with the master key of stubs/parse-server.json. */
	static Object parseServer(String path, String where) throws Exception {
		String query = where == null ? "" : "?where=" + URLEncoder.encode(where, "UTF-8");
		try (InputStream in = parseServerConnection(path + query).getInputStream()) {
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// A bare array body is returned as it is; otherwise the results array of the query
			// envelope is returned.
			return body.startsWith("[") ? new JSONArray(body) : new JSONObject(body).getJSONArray("results");
		}
	}

	static HttpURLConnection parseServerConnection(String path) throws Exception {
		JSONObject config = new JSONObject(stubFile("parse-server.json"));
		HttpURLConnection connection = (HttpURLConnection) new URL(config.getString("serverURL") + "/" + path).openConnection();
		connection.setRequestProperty("X-Parse-Application-Id", config.getString("appId"));
		connection.setRequestProperty("X-Parse-Master-Key", config.getString("masterKey"));
		return connection;
	}

	/** Runs the main looper (where Parse calls back) until the condition holds, 30 s at most. */
	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// Each round idles first, so callbacks posted since the last check run before the
		// condition is read. 300 rounds of 100 ms give the limit.
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(100);
		}
		assertTrue("timed out waiting for " + what, false);
	}
}
