/*
 * Robolectric tests of the home screen. Starting it must report an AppOpened event that Parse
 * Server logs as both received and answered. Each button must open its screen, and the two leading
 * to the plant list record eventi or storico in from_main. Layout sizes must follow the screen
 * density.
 */
package com.bratelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;

public class MainActivityTest extends AppTest {

	@Test
	public void startOpensHomeAndTracksAppOpenedOnParseServer() throws Exception {
		// Log entries older than this instant belong to earlier tests and are skipped.
		Instant started = Instant.now();
		MainActivity home = start(MainActivity.class);
		assertTrue(home.findViewById(R.id.btn_monitor).isShown());
		waitFor("AppOpened answered by Parse Server", () -> {
			boolean asked = false, answered = false;
			// size=100 bounds how many recent log entries of Parse Server are scanned on each
			// poll.
			JSONArray log = (JSONArray) parseServer("scriptlog?level=verbose&size=100", null);
			for (int i = 0; i < log.length(); i++) {
				JSONObject entry = log.getJSONObject(i);
				String message = entry.optString("message");
				if (Instant.parse(entry.getString("timestamp")).isBefore(started)) {
					continue;
				}
				JSONObject headers = entry.optJSONObject("headers");
				// The request must come from the Android SDK and carry the app's client key, which
				// shows that the app's own Parse setup sent it.
				asked |= message.startsWith("REQUEST for [POST] /parse/events/AppOpened")
						&& headers.getString("user-agent").startsWith("Parse Android SDK")
						&& headers.getString("x-parse-client-key").equals("bratelin-client-key");
				// The flags are accumulated across entries because the request and its response
				// are logged as separate entries.
				answered |= message.startsWith("RESPONSE from [POST] /parse/events/AppOpened")
						&& entry.getJSONObject("result").has("response");
			}
			return asked && answered;
		});
	}

	@Test
	public void buttonsOpenTheirScreens() {
		MainActivity home = start(MainActivity.class);
		assertEquals(ImpiantiView.class.getName(), clickStarts(home, R.id.btn_monitor));
		assertEquals("eventi", prefs().getString("from_main", ""));
		assertEquals(ImpiantiView.class.getName(), clickStarts(home, R.id.btn_storico));
		assertEquals("storico", prefs().getString("from_main", ""));
		assertEquals(NovitaView.class.getName(), clickStarts(home, R.id.btn_news));
		assertEquals(InfoView.class.getName(), clickStarts(home, R.id.btn_info));
		assertEquals(ContattiView.class.getName(), clickStarts(home, R.id.btn_contatti));
	}

	@Test
	public void layoutFollowsScreenDensity() {
		// Each qualifier change makes the next started activity take its sizes from that density's
		// resources; for example, btn_monitor is 230 at xhdpi and 432 at xxhdpi.
		RuntimeEnvironment.setQualifiers("+mdpi");
		assertEquals(30f, start(MainActivity.class).findViewById(R.id.btn_info).getTranslationX(), 0f);
		RuntimeEnvironment.setQualifiers("+hdpi");
		assertEquals(160, start(MainActivity.class).findViewById(R.id.btn_contatti).getLayoutParams().width);
		RuntimeEnvironment.setQualifiers("+xhdpi");
		Button monitor = start(MainActivity.class).findViewById(R.id.btn_monitor);
		assertEquals(230, monitor.getLayoutParams().width);
		assertEquals(30f, start(ImpiantiView.class).findViewById(R.id.imageView_impianti).getTranslationY(), 0f);
		RuntimeEnvironment.setQualifiers("+xxhdpi");
		assertEquals(432, start(MainActivity.class).findViewById(R.id.btn_monitor).getLayoutParams().width);
	}
}
