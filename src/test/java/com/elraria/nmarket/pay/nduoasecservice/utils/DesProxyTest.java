/*
 * Checks the DesProxy helpers: the session cipher, local parameters enciphered under numbered
 * keys, and the RSA and init signatures. Each pair is run forward and back, and once with a wrong
 * key or index to see it fail.
 */
package com.elraria.nmarket.pay.nduoasecservice.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DesProxyTest {
	private static final String KEY = "abcdefghijklmnopqrstuvwx";

	@Test
	public void sessionCipherRoundTripsAndRefusesOtherKeys() {
		String cipher = DesProxy.doDes("460001234567890", KEY);
		assertEquals("460001234567890", DesProxy.doDec(cipher, KEY));
		assertNotEquals("460001234567890", DesProxy.doDec(cipher, "xwvutsrqponmlkjihgfedcba"));
		// Input that is not hex deciphers to null instead of throwing.
		assertNull(DesProxy.doDec("not hex", KEY));
	}

	@Test
	public void localParamsAreDeterministicPerKey() {
		assertEquals(DesProxy.encLocParam("CfgVersion", 1), DesProxy.encLocParam("CfgVersion", 1));
		assertNotEquals(DesProxy.encLocParam("CfgVersion", 1), DesProxy.encLocParam("CfgVersion", 2));
		// The key is picked by index, so the same index reverses what it enciphered; an index past
		// getLocKeyRange().getMax() gives null.
		assertEquals("CfgVersion", DesProxy.decLocParam(DesProxy.encLocParam("CfgVersion", 3), 3));
		assertNull(DesProxy.encLocParam("x", DesProxy.getLocKeyRange().getMax() + 1));
	}

	@Test
	public void rsaSignaturesVerifyWithTheOtherExponent() {
		DesProxy.ClientRsaKey key = DesProxy.getClientRsa();
		String md5 = DesProxy.md5Digest("{\"CommandID\":1}");
		String sign = DesProxy.signBegMsg(md5, key.getPrivatekey(), key.getModkey());
		// The digest is signed with the private exponent and read back with the public one, and a
		// trailing space on the signature is tolerated.
		assertEquals(md5, DesProxy.decSignBegMsg(sign + " ", key.getPublickey(), key.getModkey()));
		assertNotEquals(md5, DesProxy.decSignBegMsg(sign, key.getPrivatekey(), key.getModkey()));

		int seq = DesProxy.getInitIndex();
		assertEquals(md5, DesProxy.decInitMsg(DesProxy.signInitMsg(md5, seq) + " ", seq));
		// Reading an init signature with a different sequence index, here 99, gives null.
		assertNull(DesProxy.decInitMsg(DesProxy.signInitMsg(md5, seq), 99));
	}
}
