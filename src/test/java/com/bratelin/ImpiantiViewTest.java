/*
 * Robolectric tests of the screen listing three plant slots. Button labels come from
 * nameImpiantoN. Add acts only on empty slots and delete only on filled ones. Tapping a filled
 * slot records it in from_impiantoX and opens events or history according to from_main. Opening
 * the screen subscribes the installation to the stored client codes and creates on Parse Server
 * the clientCode objects that its lookup does not find.
 */
package com.bratelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import com.parse.ParseInstallation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class ImpiantiViewTest extends AppTest {

	/**
	 * Queries clientCode for objects whose impianto equals the given name and returns the results
	 * array.
	 */
	static JSONArray plants(String impianto) throws Exception {
		return (JSONArray) parseServer("classes/clientCode", new JSONObject().put("impianto", impianto).toString());
	}

	/** Sets who may do what on class clientCode (Parse Server's schema API). */
	static void clientCodePermissions(JSONObject permissions) throws Exception {
		// A PUT to the schema endpoint replaces the class-level permissions of clientCode, and the
		// test fails unless Parse Server answers 200.
		HttpURLConnection connection = parseServerConnection("schemas/clientCode");
		connection.setRequestMethod("PUT");
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setDoOutput(true);
		connection.getOutputStream().write(new JSONObject().put("classLevelPermissions", permissions).toString().getBytes(StandardCharsets.UTF_8));
		assertEquals(200, connection.getResponseCode());
	}

	@Test
	public void slotsShowStoredNamesAndBackOpensHome() {
		store("nameImpianto2", "Casa");
		ImpiantiView impianti = start(ImpiantiView.class);
		assertEquals("Impianto 1", ((Button) impianti.findViewById(R.id.btn_impianto1)).getText().toString());
		assertEquals("Casa", ((Button) impianti.findViewById(R.id.btn_impianto2)).getText().toString());
		assertEquals("Impianto 3", ((Button) impianti.findViewById(R.id.btn_impianto3)).getText().toString());
		assertEquals(MainActivity.class.getName(), clickStarts(impianti, R.id.btn_back_impianti));
	}

	@Test
	public void addOpensTheFormOnlyForAnEmptySlot() {
		store("nameImpianto1", "Negozio");
		ImpiantiView impianti = start(ImpiantiView.class);
		// Slot 3 is empty, so add starts the form and records 3. Slot 1 is filled, so nothing
		// starts, yet from_impiantoX is still set to 1.
		assertEquals(AddImpiantoView.class.getName(), clickStarts(impianti, R.id.btn_add3));
		assertEquals("3", prefs().getString("from_impiantoX", ""));
		assertNull(clickStarts(impianti, R.id.btn_add1));
		assertEquals("1", prefs().getString("from_impiantoX", ""));
		assertEquals("L'impianto \u00e8 gi\u00e0 stato inserito.", alertMessage());
	}

	@Test
	public void deleteAsksAndClearsTheSlot() {
		store("nameImpianto2", "Casa", "clientCode2", "C2", "clientName2", "Mario", "clientSurname2", "Rossi");
		ImpiantiView impianti = start(ImpiantiView.class);
		impianti.findViewById(R.id.btn_delete1).performClick();
		assertEquals("L'impianto non \u00e8 ancora stato inserito.", alertMessage());

		impianti.findViewById(R.id.btn_delete2).performClick();
		assertEquals("Sei sicuro di voler cancellare l'impianto \"Casa\"?", alertMessage());
		// Cancel closes the dialog and leaves the slot stored.
		assertFalse(clickAlert(DialogInterface.BUTTON_NEGATIVE).isShowing());
		assertEquals("Casa", prefs().getString("nameImpianto2", ""));

		impianti.findViewById(R.id.btn_delete2).performClick();
		clickAlert(DialogInterface.BUTTON_POSITIVE);
		// Confirming writes empty strings rather than removing the keys, because getString returns
		// "" and not the "?" default. The label falls back to "Impianto 2".
		assertEquals("Impianto 2", ((Button) impianti.findViewById(R.id.btn_impianto2)).getText().toString());
		for (String key : new String[] {"nameImpianto2", "clientCode2", "clientName2", "clientSurname2"}) {
			assertEquals("", prefs().getString(key, "?"));
		}
	}

	@Test
	public void slotOpensEventsOrHistoryByTheHomeChoice() {
		store("nameImpianto2", "Casa", "from_main", "eventi");
		ImpiantiView impianti = start(ImpiantiView.class);
		assertNull(clickStarts(impianti, R.id.btn_impianto1));
		assertEquals("L'impianto non \u00e8 ancora stato inserito.", alertMessage());
		assertEquals(EventiView.class.getName(), clickStarts(impianti, R.id.btn_impianto2));
		assertEquals("2", prefs().getString("from_impiantoX", ""));
		// Changing from_main after the screen has started still takes effect, so the choice is
		// read at each tap.
		store("from_main", "storico");
		assertEquals(SetStoryView.class.getName(), clickStarts(impianti, R.id.btn_impianto2));
	}

	@Test
	public void openingSubscribesTheCodesAndCreatesMissingPlants() throws Exception {
		String id = UUID.randomUUID().toString();
		// Slots 1 and 3 are filled and slot 2 is empty; slot 3 has no name or surname stored.
		store("nameImpianto1", "Casa " + id, "clientCode1", "A" + id, "clientName1", "Mario", "clientSurname1", "Rossi",
				"nameImpianto3", "Ufficio " + id, "clientCode3", "B" + id);
		start(ImpiantiView.class);
		String installationId = ParseInstallation.getCurrentInstallation().getInstallationId();
		// The channels must be exactly the two codes in slot order, A before B, and the empty slot
		// adds nothing.
		waitFor("the installation's channels", () -> {
			JSONArray found = (JSONArray) parseServer("installations",
					new JSONObject().put("installationId", installationId).toString());
			return found.length() == 1 && found.getJSONObject(0).optJSONArray("channels") != null
					&& found.getJSONObject(0).getJSONArray("channels").toString()
							.equals(new JSONArray().put("A" + id).put("B" + id).toString());
		});
		// Slot 1's object carries the stored name and surname, while slot 3 is checked only for
		// its code.
		waitFor("slots 1 and 3 created in clientCode", () -> {
			JSONArray casa = plants("Casa " + id), ufficio = plants("Ufficio " + id);
			return casa.length() == 1 && casa.getJSONObject(0).getString("code").equals("A" + id)
					&& casa.getJSONObject(0).getString("nome").equals("Mario")
					&& casa.getJSONObject(0).getString("cognome").equals("Rossi")
					&& ufficio.length() == 1 && ufficio.getJSONObject(0).getString("code").equals("B" + id);
		});
		// a plant that the lookup finds is not created again
		start(ImpiantiView.class);
		// Waiting on both log lines makes sure both lookups have answered before the counts are
		// read.
		waitFor("both lookups to find their plant", () -> logged("impianto1 trovato!!") && logged("impianto3 trovato!!"));
		assertEquals(1, plants("Casa " + id).length());
		assertEquals(1, plants("Ufficio " + id).length());
	}

	@Test
	public void aLookupThatFailsCreatesNoSecondPlant() throws Exception {
		String id = UUID.randomUUID().toString();
		store("nameImpianto1", "Casa " + id, "clientCode1", "A" + id);
		start(ImpiantiView.class);
		waitFor("slot 1 created in clientCode", () -> plants("Casa " + id).length() == 1);
		// from here on Parse Server refuses the lookup, and still lets clients create
		clientCodePermissions(new JSONObject("{\"find\": {}, \"create\": {\"*\": true}}"));
		try {
			start(ImpiantiView.class);
			// For about 3 s the looper runs and the count must stay at one every time, so a failed
			// lookup is never taken as a missing plant.
			for (int i = 0; i < 30; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				assertEquals(1, plants("Casa " + id).length());
				Thread.sleep(100);
			}
		} finally {
			// The permissions are restored from the schema in parse-server.json even if an
			// assertion failed, so later tests can query clientCode again.
			clientCodePermissions(new JSONObject(stubFile("parse-server.json")).getJSONObject("schema")
					.getJSONArray("definitions").getJSONObject(0).getJSONObject("classLevelPermissions"));
		}
	}
}
