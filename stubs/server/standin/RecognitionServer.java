// Plain stand-in for the recognition server, which cannot be had: it does not understand the FSR
// protocol. Each POST of type application/x-fsr is answered with 200 and the text
// "D bytes=<n> crc32=<8 hex digits>" describing the request body it received, with an explicit
// Content-Length; anything else gets a 4xx. It listens on 127.0.0.1 only.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.CRC32;

public class RecognitionServer {

	/** Content type both communicators give the request body. */
	static final String CONTENT_TYPE = "application/x-fsr";

	/**
	 * Starts the server on 127.0.0.1.
	 *
	 * @param port port to bind, 0 for any free port
	 * @return the started server; read getAddress().getPort() and call stop(0) when done
	 */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// "/" matches every path, so any path taken from the backend URL is served.
		server.createContext("/", RecognitionServer::handle);
		server.start();
		return server;
	}

	/** Answers one request; public so that a test can serve its own context through it. */
	public static void handle(HttpExchange exchange) throws IOException {
		try {
			byte[] body;
			try (InputStream in = exchange.getRequestBody()) {
				body = in.readAllBytes();
			}
			if (!"POST".equals(exchange.getRequestMethod())) {
				exchange.sendResponseHeaders(405, -1);
				return;
			}
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type == null || !CONTENT_TYPE.equalsIgnoreCase(type.split(";", 2)[0].trim())) {
				exchange.sendResponseHeaders(415, -1);
				return;
			}
			CRC32 crc = new CRC32();
			crc.update(body, 0, body.length);
			byte[] answer = String.format(Locale.ROOT, "D bytes=%d crc32=%08x", body.length, crc.getValue())
					.getBytes(StandardCharsets.US_ASCII);
			// A length above 0 makes the JDK server send Content-Length instead of chunks.
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		} finally {
			exchange.close();
		}
	}

	public static void main(String[] args) throws IOException {
		int port = -1;
		if (args.length == 1) {
			try {
				port = Integer.parseInt(args[0]);
			} catch (NumberFormatException e) {
				port = -1;
			}
		}
		if (port < 0) {
			System.err.println("usage: java standin.RecognitionServer <port>   (0 = any free port)");
			System.exit(2);
		}
		HttpServer server = start(port);
		System.out.println("listening on 127.0.0.1:" + server.getAddress().getPort());
	}
}
