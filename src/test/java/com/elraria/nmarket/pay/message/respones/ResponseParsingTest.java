/*
 * Checks how response objects parse the server's JSON envelope. reply builds an envelope with a
 * fixed CommandID and ErrorMsg "x", plus an optional Body. The tests show that list bodies are
 * read entry by entry, that missing optional fields keep their defaults, that a nonzero RetCode
 * skips the body, that a successful answer needs a body except for SyncPayrecord, and that a fresh
 * BaseResponse has a nonzero code.
 */
package com.elraria.nmarket.pay.message.respones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elraria.nmarket.pay.message.paramlist.ChargeHisSchema;

import org.json.JSONException;
import org.junit.Test;

public class ResponseParsingTest {
	/**
	 * For example, reply(104, null) gives {"CommandID":33282,"RetCode":104,"ErrorMsg":"x"}. With a
	 * body, ",\"Body\":" and the body text are added before the closing brace.
	 */
	private static String reply(int retCode, String body) {
		return "{\"CommandID\":33282,\"RetCode\":" + retCode + ",\"ErrorMsg\":\"x\"" + (body == null ? "" : ",\"Body\":" + body) + "}";
	}

	@Test
	public void listsAreReadEntryByEntry() throws JSONException {
		GetChrHisMessageResponse history = new GetChrHisMessageResponse();
		// The second entry has no IlAmount, which shows that an entry may leave out fields.
		// TotalNum 12 is read as given, even though the list holds only 2 entries.
		history.parseJson(reply(0, "{\"TotalNum\":12,\"RecordNum\":2,\"ChargeHisList\":[{\"CPOprID\":\"C1\",\"Status\":\"S\","
				+ "\"IlAmount\":500},{\"CPOprID\":\"C2\",\"Status\":\"W\"}]}"));
		assertEquals(12, history.getTotalNum());
		assertEquals(2, history.getChargeHisList().size());
		assertEquals(500, ((ChargeHisSchema) history.getChargeHisList().get(0)).IlAmount);
		assertEquals("W", ((ChargeHisSchema) history.getChargeHisList().get(1)).Status);

		GetAccountMessageResponse account = new GetAccountMessageResponse();
		// An empty JSON array gives an empty list, not null.
		account.parseJson(reply(0, "{\"AccountNum\":0,\"AccountList\":[]}"));
		assertEquals(0, account.getAccountSchemaList().size());
	}

	@Test
	public void missingOptionalFieldsKeepTheirDefaults() throws JSONException {
		UserCheckMessageResponse check = new UserCheckMessageResponse();
		check.parseJson(reply(0, "{\"Status\":1}"));
		assertEquals(1, check.getStatus());
		assertEquals(1, check.getPaypwdSet()); // its default
		assertNull(check.getUserDC());

		GetSMSChannelMessageResponse channels = new GetSMSChannelMessageResponse();
		// When the body has no SmsChannelList, the list stays null rather than becoming empty.
		channels.parseJson(reply(0, "{\"Price\":100}"));
		assertEquals(100, channels.getPrice());
		assertNull(channels.getSmsChannelList());
	}

	@Test
	public void errorCodesSkipTheBodyAndSuccessNeedsOne() throws JSONException {
		GetAccountMessageResponse refused = new GetAccountMessageResponse();
		refused.parseJson(reply(104, null));
		assertEquals(104, refused.getRetCode());
		assertEquals("x", refused.getErrorMsg());
		try {
			// Success with no Body must throw ParseJsonException for this response type.
			new GetAccountMessageResponse().parseJson(reply(0, null));
			fail("a successful answer without its body");
		} catch (ParseJsonException expected) {
		}
		SyncPayrecordMessageResponse synced = new SyncPayrecordMessageResponse();
		// With RetCode 0, SyncPayrecord accepts a missing body without throwing.
		synced.parseJson(reply(0, null)); // nothing to read
		assertEquals(0, synced.getRetCode());
		// An unparsed response does not look successful, so a response that was never parsed
		// cannot pass as RetCode 0.
		assertTrue(new BaseResponse().getRetCode() != 0);
	}
}
