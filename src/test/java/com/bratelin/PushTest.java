/*
 * Checks that a Parse push broadcast for channel C42 reaching the app becomes exactly one system
 * notification, whose text is the alert field of the push data.
 */
package com.bratelin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTest {

	@Test
	public void pushForASubscribedChannelIsShownAsANotification() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// the broadcast that Parse's push service sends when a push arrives for the channel C42
		Intent push = new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("com.parse.Channel", "C42")
				.putExtra("com.parse.Data", new JSONObject().put("alert", "Allarme impianto Casa").toString());
		// The broadcast is delivered on the main looper, so the looper is idled before the
		// notifications are read.
		app.sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Exactly one notification means the push is shown once and not repeated.
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Allarme impianto Casa", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
