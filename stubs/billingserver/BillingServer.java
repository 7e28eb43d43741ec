/*
 * Billing stand-in: a small HTTP server on 127.0.0.1 in place of the telecom billing servers that the
 * com.fenvinix.api.client classes call by their fixed host names (they reach it through the JVM's
 * http.proxyHost and http.proxyPort settings). It serves one phone: its operator and its uid. Every purchase
 * answers unpaid (<Success>0</Success>) until markPaid is called for it, by its game item id (direct billing)
 * or its transaction id (SMS billing).
 */
package billingserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BillingServer {
	private final HttpServer server;
	private final Set<String> paid = new HashSet<String>();
	private volatile int operator;
	private final String uid;
	private int transactions;

	/** starts serving on 127.0.0.1 (port 0: any free port) a phone of this operator id and uid */
	public BillingServer(int port, int operator, String uid) throws IOException {
		this.operator = operator;
		this.uid = uid;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** the operator id that the lookup answers */
	public void setOperator(int operator) {
		this.operator = operator;
	}

	/** a game item id or an SMS transaction id that is paid from now on */
	public synchronized void markPaid(String purchase) {
		paid.add(purchase);
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		Map<String, String> query = new HashMap<String, String>();
		if (uri.getRawQuery() != null)
			for (String pair : uri.getRawQuery().split("&"))
				if (pair.indexOf('=') > 0)
					query.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		String path = uri.getPath(), body;
		if (path.endsWith("/getTelecom.jsp"))
			body = "<TelecomOperator_id>" + operator + "</TelecomOperator_id>";
		else if (path.endsWith("/AuthCS"))
			body = "<subno>" + uid + "</subno>";
		else if (path.endsWith("/getFetUid.jsp"))
			body = "<FetUid>" + uid + "</FetUid>";
		else if (path.endsWith("/getTwmUid.jsp"))
			body = "<TwmUid>" + uid + "</TwmUid>";
		else if (path.endsWith("/getViboUid.jsp"))
			body = "<ViboUid>" + uid + "</ViboUid>";
		else if (path.endsWith("/ccnet_get_billing_info.jsp"))
			body = "BILLING@" + newTransaction();
		else if (path.endsWith("/index.jsp") && "1".equals(query.get("is_sms_billing"))) {
			String transaction = query.containsKey("sms_trans_id") ? query.get("sms_trans_id") : query.get("auer_trans_id");
			body = result(isPaid(transaction), transaction);
		} else if (path.endsWith("/index.jsp")) {
			String item = query.get("game_item_id"), transaction = newTransaction();
			body = result(isPaid(item), transaction);
			// the VIBO platform hands a paid item over with a download receipt to send back
			if (isPaid(item) && uri.getHost().endsWith("gamebilling.example"))
				body += "<objectURI>http://download.gamebilling.example/d/ingame/content?contid=" + item + "</objectURI>"
						+ "<installNotifyURI>http://download.gamebilling.example/d/ingame/notify?transaction=" + transaction + "</installNotifyURI>";
		} else if (path.endsWith("/download_return.jsp"))
			body = result(isPaid(query.get("contid")), query.get("txid"));
		else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private synchronized boolean isPaid(String purchase) {
		return paid.contains(purchase);
	}

	private synchronized String newTransaction() {
		return "T" + ++transactions;
	}

	private static String result(boolean paid, String transaction) {
		return "<Success>" + (paid ? 1 : 0) + "</Success><Auer_trans_id>" + transaction + "</Auer_trans_id>";
	}

	/** BillingServer [port [operator id [uid]]]: serves until stopped */
	public static void main(String[] args) throws IOException {
		BillingServer server = new BillingServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
				args.length > 1 ? Integer.parseInt(args[1]) : 5, args.length > 2 ? args[2] : "0912345678");
		System.out.println("billing stand-in on 127.0.0.1:" + server.getPort());
	}
}
