package com.ralberen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The stand-in for the app's feed servers: serves a folder over HTTP on port 80 of the address that
 * "localhost" resolves to (stubs/hosts maps every host the app fetches from there). A request for
 * http://host/path is answered by root/host/path if that file exists, else by root/path, else 404.
 */
public final class FeedServer {

	public static final File FEEDS = new File("stubs/feeds");

	private static HttpServer server;
	/**
	 * Volatile because serve may swap the folder while the server's threads are reading it.
	 */
	private static volatile File root = FEEDS;

	/** Serves the given folder from now on, starting the server on first use. */
	public static synchronized void serve(File folder) throws Exception {
		root = folder;
		if (server == null) {
			// Port 80 lets the app's URLs work without a port. Backlog 0 uses the system default.
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 80), 0);
			server.createContext("/", exchange -> {
				String host = exchange.getRequestHeaders().getFirst("Host");
				String path = exchange.getRequestURI().getPath();
				// The port in the Host header is dropped. For example, "localhost:80" plus "/x"
				// looks up root/localhost/x first.
				File file = new File(root, (host == null ? "" : host.split(":")[0]) + path);
				if (!file.isFile()) {
					file = new File(root, path);
				}
				byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
				// A length of -1 means no body, which covers the 404 and an empty file sent as
				// 200.
				exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			});
			server.start();
		}
	}

	/** Runs the main looper until the condition holds, failing after the timeout. */
	public static void waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			// Posted main-looper tasks run before each check, so work posted by background threads
			// reaches the views.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met within " + timeoutMs + " ms");
			}
			// The short sleep gives background threads time to progress between checks.
			Thread.sleep(20);
		}
	}
}
