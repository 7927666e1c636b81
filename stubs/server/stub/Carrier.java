/*
 * Stand-in for the phone's carrier (a device's part, not available here), installed under Robolectric as
 * the SmsManager's shadow: it takes the SMS the app sends, reports each as sent through its sent
 * PendingIntent with the result a test chose (OK by default), and for the LianDong SMS channel (numbers
 * starting with 10658008) puts the channel's reply with a check code into the SMS inbox that
 * content://sms/inbox reads; a message inserted there arrives as the newest. Nothing here pays: the pay platform decides that.
 */
package stub;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@Implements(SmsManager.class)
public class Carrier extends ShadowSmsManager {
	public static final String LIANDONG = "10658008";

	/** Every SMS sent: {to, text}. */
	public static final List<String[]> sent = new ArrayList<>();
	/** The result each sent SMS is reported with. */
	public static int result = Activity.RESULT_OK;
	/** Whether the LianDong channel answers. */
	public static boolean channelReplies = true;
	/** The inbox, newest first: {address, body}. */
	static final List<String[]> inbox = new ArrayList<>();
	private static final List<String> replyNumbers = new ArrayList<>();
	private static final Random random = new Random();

	/** Puts the carrier in place for a fresh run. */
	public static void install() {
		sent.clear();
		inbox.clear();
		replyNumbers.clear();
		result = Activity.RESULT_OK;
		channelReplies = true;
		Robolectric.setupContentProvider(Inbox.class, "sms");
	}

	/**
	 * Unlike Android's SmsManager, which throws IllegalArgumentException for an empty address or
	 * text, this stub accepts any message; it ignores the service centre and the delivery intent,
	 * so no delivery report is ever sent.
	 */
	@Implementation
	protected void sendTextMessage(String to, String serviceCenter, String text, PendingIntent sentIntent,
			PendingIntent deliveryIntent) {
		sent.add(new String[] { to, text });
		final int code = result;
		Handler network = new Handler(Looper.getMainLooper());
		network.postDelayed(() -> report(sentIntent, code), 1000);
		if (code == Activity.RESULT_OK && channelReplies && to.startsWith(LIANDONG) && !replyNumbers.contains(to)) {
			String from = LIANDONG + (100 + random.nextInt(900));
			replyNumbers.add(from);
			String check = String.valueOf(100 + random.nextInt(900));
			network.postDelayed(() -> inbox.add(0, new String[] { from, "您正在购买的商品需要确认，回复数字" + check + "即可完成购买。" }), 2000);
		}
	}

	private static void report(PendingIntent sentIntent, int code) {
		if (sentIntent != null) {
			ShadowPendingIntent pending = Shadows.shadowOf(sentIntent);
			pending.getSavedContext().sendOrderedBroadcast(pending.getSavedIntent(), null, null, null, code, null, null);
		}
	}

	/** The check code in the newest reply the channel sent. */
	public static String lastCheckCode() {
		String body = inbox.get(0)[1];
		int at = body.indexOf("回复数字") + 4;
		return body.substring(at, at + 3);
	}

	/** The SMS inbox provider (content://sms/inbox). */
	public static class Inbox extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Projection, selection and sort order are ignored, so every inbox row comes back,
			// whereas Android's SMS provider filters and orders by them.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "address", "body" });
			for (int i = 0; i < inbox.size(); i++) {
				cursor.addRow(new Object[] { inbox.size() - i, inbox.get(i)[0], inbox.get(i)[1] });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			inbox.add(0, new String[] { values.getAsString("address"), values.getAsString("body") });
			return uri;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// Removes nothing and returns 0, unlike the SMS provider on a device.
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
