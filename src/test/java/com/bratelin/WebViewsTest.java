/*
 * Robolectric tests of the screens that fetch a URL in the background and then post to it or load
 * it. The events screen posts the slot's client code, and the history screen posts the code with
 * the stored date and refuses today's date. The news screen loads the URL in its WebView. Each
 * test waits for the fetch through the log or the WebView, and the last one delays every
 * background task.
 */
package com.bratelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The screens that take a URL from the company's web hosts (stubs/www) and open it in their WebView. */
public class WebViewsTest extends AppTest {

	@Test
	public void liveEventsPostTheSlotCodeToTheGivenUrl() throws Exception {
		store("from_impiantoX", "2", "clientCode2", "C42");
		EventiView eventi = start(EventiView.class);
		String url = stubFile("www/clientLog/url_iphone_new.html");
		// The screen logs the fetched URL, so matching the full stub content shows the page was
		// fetched and read.
		waitFor("the events URL", () -> logged("url android preso: \n" + url));
		// The form-encoded body holds the client code of slot 2 and a fixed Submit=Vai.
		assertTrue(logged("POST EVENTI: cliente=C42&Submit=Vai"));
		// from_impiantoX is cleared to an empty string once it has been used.
		assertEquals("", prefs().getString("from_impiantoX", "?"));
		assertEquals(MainActivity.class.getName(), clickStarts(eventi, R.id.btn_back_eventi));
	}

	@Test
	public void historyPostsTheCodeAndStoredDate() throws Exception {
		store("from_impiantoX", "3", "clientCode3", "C7", "date", "01/05/2026");
		StoricoView storico = start(StoricoView.class);
		String url = stubFile("www/clientLog/url_iphone_history.html");
		waitFor("the history URL", () -> logged("url android preso: \n" + url));
		// The date's slashes appear as %2F because the body is URL-encoded; the stored date is
		// then cleared.
		assertTrue(logged("Post: cliente=C7&data=01%2F05%2F2026&Submit=Vai"));
		assertEquals("", prefs().getString("date", "?"));
		assertEquals("", prefs().getString("from_impiantoX", "?"));
		assertEquals(MainActivity.class.getName(), clickStarts(storico, R.id.btn_back_storico));
	}

	@Test
	public void historyOfTodayAlertsAndGoesBackToTheDate() {
		// Today's date in the MM/dd/yyyy form that SetStoryView stores triggers the alert at
		// start.
		store("from_impiantoX", "1", "clientCode1", "C1", "date", new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
		StoricoView storico = start(StoricoView.class);
		assertEquals("La data inserita \u00e8 quella odierna, inserire una data precendente dalla vista STORICO!", alertMessage());
		clickAlert(DialogInterface.BUTTON_POSITIVE);
		assertEquals(SetStoryView.class.getName(), nextStarted(storico));
	}

	@Test
	public void newsLoadsTheGivenUrl() throws Exception {
		NovitaView novita = start(NovitaView.class);
		WebView page = novita.findViewById(R.id.webview_pubblicita);
		// getLastLoadedUrl stays null until the WebView loads something, so it serves as the wait
		// condition.
		waitFor("the news URL", () -> shadowOf(page).getLastLoadedUrl() != null);
		assertEquals(stubFile("www/clientLog/url_android_pubblicita.html"), shadowOf(page).getLastLoadedUrl());
		assertEquals(MainActivity.class.getName(), clickStarts(novita, R.id.btn_back_novita));
	}

	@Test
	public void screensOpenWhileTheirUrlIsStillOnItsWay() throws Exception {
		// each download starts 2 s late, as on a slow network
		ShadowPausedAsyncTask.overrideExecutor(download -> new Thread(() -> {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				// An interrupted sleep drops that download.
				return;
			}
			download.run();
		}).start());
		store("from_impiantoX", "1", "clientCode1", "C1", "date", "01/05/2026");
		start(EventiView.class);
		start(StoricoView.class);
		WebView page = start(NovitaView.class).findViewById(R.id.webview_pubblicita);
		String events = "url android preso: \n" + stubFile("www/clientLog/url_iphone_new.html");
		String history = "url android preso: \n" + stubFile("www/clientLog/url_iphone_history.html");
		// Right after the three starts, no result has arrived, yet every screen was created.
		assertFalse(logged(events) || logged(history));
		assertNull(shadowOf(page).getLastLoadedUrl());
		waitFor("the three URLs", () -> logged(events) && logged(history) && shadowOf(page).getLastLoadedUrl() != null);
	}
}
