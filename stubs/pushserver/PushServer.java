// Stand-in for the maker's push server (the ad SDK's Constants.URL): on 127.0.0.1 it answers
// a POST to <any path>?action=getData with the content of a JSON file, and serves the files
// of a folder at GET /files/<name> for downloads.
// Run: java pushserver.PushServer <port> <json file> <folder>; the app then posts to
// Constants.URL = "http://127.0.0.1:<port>/push?action=".
package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class PushServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
		System.out.println("push server on http://127.0.0.1:" + server.getAddress().getPort() + "/push?action=");
	}

	/** Starts the server (port 0 picks a free one); stop it with server.stop(0). */
	public static HttpServer start(int port, final File jsonFile, final File dir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				drain(exchange.getRequestBody());
				String query = exchange.getRequestURI().getQuery();
				if ("POST".equals(exchange.getRequestMethod()) && "action=getData".equals(query)) {
					answer(exchange, 200, Files.readAllBytes(jsonFile.toPath()));
				} else {
					answer(exchange, 404, new byte[0]);
				}
			}
		});
		server.createContext("/files/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File(dir, exchange.getRequestURI().getPath().substring("/files/".length()));
				if ("GET".equals(exchange.getRequestMethod()) && file.isFile()) {
					answer(exchange, 200, Files.readAllBytes(file.toPath()));
				} else {
					answer(exchange, 404, new byte[0]);
				}
			}
		});
		server.start();
		return server;
	}

	private static void drain(InputStream in) throws IOException {
		byte[] buffer = new byte[4096];
		while (in.read(buffer) != -1) {
		}
		in.close();
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
