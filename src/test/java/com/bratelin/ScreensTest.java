/*
 * Robolectric tests of the plain screens: the date picker that stores the history date, the info
 * and contacts pages, and the settings form that edits the stored password. They also cover the
 * alert that EventiView and SetStoryView show when no code is stored.
 */
package com.bratelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

public class ScreensTest extends AppTest {

	@Test
	public void historyDateIsStoredZeroPadded() {
		SetStoryView date = start(SetStoryView.class);
		((DatePicker) date.findViewById(R.id.datePicker)).updateDate(2026, 0, 5);
		assertEquals(StoricoView.class.getName(), clickStarts(date, R.id.btn_confirmDate));
		assertEquals("01/05/2026", prefs().getString("date", ""));
		((DatePicker) date.findViewById(R.id.datePicker)).updateDate(2025, 10, 23);
		clickStarts(date, R.id.btn_confirmDate);
		assertEquals("11/23/2025", prefs().getString("date", ""));
		assertEquals(MainActivity.class.getName(), clickStarts(date, R.id.btn_back_set_storico));
	}

	@Test
	public void infoAndContactsShowTheirContentAndGoBack() {
		InfoView info = start(InfoView.class);
		assertNotNull(((ImageView) info.findViewById(R.id.imageView_info)).getDrawable());
		assertEquals(MainActivity.class.getName(), clickStarts(info, R.id.btn_back_info));
		ContattiView contatti = start(ContattiView.class);
		assertNotNull(((ImageView) contatti.findViewById(R.id.imageView_contatti)).getDrawable());
		assertEquals(MainActivity.class.getName(), clickStarts(contatti, R.id.btn_back_contatti));
	}

	@Test
	public void settingsShowAndOverwriteTheStoredCode() {
		store("password", "P1");
		SettingsView settings = start(SettingsView.class);
		TextView field = settings.findViewById(R.id.field_clientCode);
		assertEquals("P1", field.getText().toString());
		// A stored password fills the field, and an alert on opening warns that a new one will
		// replace it.
		assertEquals("Il codice utente \u00e8 gi\u00e0 stato inserito, inserendone uno nuovo questo verr\u00e0 sovrascritto!", alertMessage());
		field.setText("P2");
		settings.findViewById(R.id.btn_confirmSettings).performClick();
		assertEquals("P2", prefs().getString("password", ""));
		assertEquals("Il codice cliente \u00e8 stato inserito correttamente.", alertMessage());
		assertEquals(MainActivity.class.getName(), clickStarts(settings, R.id.btn_back_settings));
	}

	@Test
	public void missingCodeAlertsOpenSettings() {
		EventiView eventi = start(EventiView.class);
		// showSettingsAlert is called directly, so the check does not depend on how each screen
		// finds the code missing.
		eventi.showSettingsAlert();
		assertSettingsOpened(eventi);
		SetStoryView date = start(SetStoryView.class);
		date.showSettingsAlert();
		assertSettingsOpened(date);
	}

	static void assertSettingsOpened(Activity activity) {
		assertEquals("Il codice utente non \u00e8 stato inserito, inserirlo dalla vista IMPOSTAZIONI!", alertMessage());
		// The negative button is the one that opens SettingsView.
		clickAlert(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(SettingsView.class.getName(), nextStarted(activity));
	}
}
