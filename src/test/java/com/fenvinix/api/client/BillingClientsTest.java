/*
 * Runs the telecom billing clients against a local BillingServer that the JVM's HTTP proxy
 * properties point at. Each test first sets which operator the server reports. It then checks the
 * client class the lookup returns, its uid, the billing result before and after a purchase is
 * marked paid, and the SMS billing path with its result.
 */
package com.fenvinix.api.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.wireless.messaging.TextMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import billingserver.BillingServer;

/** The telecom billing clients against the billing stand-in, reached through the proxy settings. */
public class BillingClientsTest {
	static BillingServer server;

	@BeforeClass
	public static void startTheBillingStandIn() throws Exception {
		// The proxy port below comes from getPort, not from the 0 passed here.
		server = new BillingServer(0, TelecomName.CHT, "0912345678");
		// Set once before any lookup, so the clients' HTTP requests in every test reach the same
		// server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	static OTAClientBilling lookUp(int operator) {
		// One server serves all tests, so each lookup first changes the operator it answers with.
		server.setOperator(operator);
		return new TelecomIpHome(5000).getClientOnlineIpName();
	}

	@Test
	public void theOperatorLookupGivesItsClientAndTheClientTheUid() {
		// Parallel arrays: the operator at index i must give the client class at index i, and a
		// uid of that operator's id as a string plus the server's number.
		int[] operators = { TelecomName.CHT, TelecomName.FET, TelecomName.TWM, TelecomName.VIBO };
		Class<?>[] clients = { CHTClient.class, FETClient.class, TWMClient.class, VIBOClient.class };
		for (int i = 0; i < operators.length; i++) {
			OTAClientBilling client = lookUp(operators[i]);
			assertEquals(clients[i], client.getClass());
			assertArrayEquals(new String[] { String.valueOf(operators[i]), "0912345678" }, client.getUid());
		}
	}

	@Test
	public void anIdThatNamesNoOperatorGivesNoClient() {
		// IMODE is not among the four operators that have a client, so the lookup gives null.
		assertNull(lookUp(TelecomName.IMODE));
	}

	@Test
	public void aBillingResultIsUnpaidUntilThePurchaseIsPaid() {
		// Each operator checks a different item, so marking one item paid cannot make a later
		// operator's unpaid check pass.
		String[] items = { "101", "102", "105", "112" };
		int[] operators = { TelecomName.CHT, TelecomName.FET, TelecomName.TWM, TelecomName.VIBO };
		for (int i = 0; i < operators.length; i++) {
			OTAClientBilling client = lookUp(operators[i]);
			String op = String.valueOf(operators[i]);
			assertTrue(client.getBillingResult(items[i], op, "0912345678").indexOf("<Success>0</Success>") >= 0);
			server.markPaid(items[i]);
			assertTrue(client.getClass().getSimpleName(), client.getBillingResult(items[i], op, "0912345678").indexOf("<Success>1</Success>") >= 0);
		}
	}

	@Test
	public void smsBillingSendsTheSmsAndItsResultIsPolledByTransaction() {
		OTAClientBilling client = lookUp(TelecomName.TWM);
		// Connection.SENT is static and may already hold messages, so the test counts from its
		// size before the call.
		int sent = Connection.SENT.size();
		String transaction = client.getSMSBillingStart();
		assertEquals(sent + 1, Connection.SENT.size());
		TextMessage sms = (TextMessage) Connection.SENT.lastElement();
		assertEquals("sms://" + OTAClientBilling.CCNET, sms.getAddress());
		assertEquals("BILLING@" + transaction, sms.getPayloadText());

		assertTrue(client.getSMSBillingResult(transaction, "105").indexOf("<Success>0</Success>") >= 0);
		// The SMS result is looked up by transaction, so the transaction, not the item, is marked
		// paid.
		server.markPaid(transaction);
		assertTrue(client.getSMSBillingResult(transaction, "105").indexOf("<Success>1</Success>") >= 0);
	}
}
