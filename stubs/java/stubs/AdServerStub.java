/*
 * Stand-in for the offer-wall SDK's ad server (net.jalnedor.appdriver.sdk): serves the offer list
 * and the install / points replies. Mounted by StubServer at PATH.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

public class AdServerStub implements HttpHandler {
	public static final String PATH = "/appdriver/";

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		exchange.sendResponseHeaders(404, -1);
		exchange.close();
	}
}
