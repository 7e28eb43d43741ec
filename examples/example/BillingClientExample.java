package example;

import com.fenvinix.api.client.OTAClientBilling;
import com.fenvinix.api.client.TelecomIpHome;

/**
 * The caller's part of the telecom billing clients, as MainBilling makes it with its test flag off: the
 * operator lookup gives the client, the client the uid, then a billing result and an SMS billing with its result.
 */
public class BillingClientExample {
	public static void main(String[] args) {
		OTAClientBilling client = new TelecomIpHome().getClientOnlineIpName();
		if (client == null) {
			System.out.println("no operator");
			return;
		}
		String[] uid = client.getUid();
		System.out.println(client.getClass().getName() + ": operator " + uid[0] + ", uid " + uid[1]);
		System.out.println("billing result: " + client.getBillingResult("302", uid[0], uid[1]));
		String transaction = client.getSMSBillingStart();
		System.out.println("SMS billing " + transaction + ": " + client.getSMSBillingResult(transaction, "302"));
	}
}
