/*
 * Robolectric tests of the form that fills one plant slot. The slot number comes from the
 * from_impiantoX preference. The four fields start with placeholder text, and a tap clears it.
 * Confirming is refused while any field is empty or still shows its placeholder. Otherwise it
 * writes the four values under keys ending in the slot number and saves a clientCode object on
 * Parse Server.
 */
package com.bratelin;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;

import java.util.UUID;

public class AddImpiantoViewTest extends AppTest {

	/**
	 * Field ids are in the same order as the placeholders, values and keys below, so index i
	 * matches across all the arrays.
	 */
	static final int[] FIELDS = {R.id.field_name_impianto, R.id.field_codice_impianto, R.id.field_nome_cliente, R.id.field_cognome_cliente};

	@Test
	public void fieldsStartAtPlaceholdersAndAllMustBeFilled() {
		store("from_impiantoX", "1");
		AddImpiantoView form = start(AddImpiantoView.class);
		String[] placeholders = {"Inserire nome impianto", "Inserire codice impianto", "Inserire nome cliente", "Inserire cognome cliente"};
		for (int i = 0; i < FIELDS.length; i++) {
			assertEquals(placeholders[i], ((TextView) form.findViewById(FIELDS[i])).getText().toString());
		}
		// Only the first three fields are tapped, so the fourth still shows its placeholder at the
		// first confirm.
		for (int i = 0; i < 3; i++) {
			form.findViewById(FIELDS[i]).performClick();
			assertEquals("", ((TextView) form.findViewById(FIELDS[i])).getText().toString());
		}
		form.findViewById(R.id.btn_confirm_add_impianto).performClick();
		assertEquals("Tutti i campi devono essere riempiti", alertMessage());
		// a field tapped and left empty is not filled either
		form.findViewById(FIELDS[3]).performClick();
		form.findViewById(R.id.btn_confirm_add_impianto).performClick();
		assertEquals("Tutti i campi devono essere riempiti", alertMessage());
		assertEquals("", prefs().getString("nameImpianto1", ""));
		assertEquals(MainActivity.class.getName(), clickStarts(form, R.id.btn_back_add_impianto));
	}

	@Test
	public void confirmStoresTheSlotAndSavesItOnParseServer() throws Exception {
		// A random id keeps the names unique on the shared Parse Server, so the later query finds
		// exactly this test's object even if earlier runs left theirs behind.
		String id = UUID.randomUUID().toString();
		store("from_impiantoX", "2");
		AddImpiantoView form = start(AddImpiantoView.class);
		String[] values = {"Casa " + id, "C" + id, "Mario", "Rossi"};
		for (int i = 0; i < FIELDS.length; i++) {
			((TextView) form.findViewById(FIELDS[i])).setText(values[i]);
		}
		form.findViewById(R.id.btn_confirm_add_impianto).performClick();
		assertEquals("I dati sono stati salvati correttamente.", alertMessage());
		String[] keys = {"nameImpianto2", "clientCode2", "clientName2", "clientSurname2"};
		for (int i = 0; i < keys.length; i++) {
			assertEquals(values[i], prefs().getString(keys[i], ""));
		}
		clickAlert(DialogInterface.BUTTON_POSITIVE);
		assertEquals(ImpiantiView.class.getName(), nextStarted(form));
		// The save reaches Parse Server asynchronously, so the test polls until exactly one object
		// with this name holds the code, name and surname.
		waitFor("the clientCode object on Parse Server", () -> {
			JSONArray found = ImpiantiViewTest.plants("Casa " + id);
			return found.length() == 1 && found.getJSONObject(0).getString("code").equals("C" + id)
					&& found.getJSONObject(0).getString("nome").equals("Mario")
					&& found.getJSONObject(0).getString("cognome").equals("Rossi");
		});
	}
}
