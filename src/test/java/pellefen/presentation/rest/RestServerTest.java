/*
 * Starts one RestServer for the whole class on a free loopback port, with a temporary working
 * folder. The tests send real HTTP requests with the JDK client and compare response bodies as
 * plain strings. They cover listing, saving and loading expeditions, the algorithm list, packing
 * with too many items, and an unknown path.
 */
package pellefen.presentation.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pellefen.data.File;
import pellefen.logic.PelleFen;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;

/**
 * Calls the REST server over HTTP on a free loopback port.
 *
 */
class RestServerTest {

	private static final String ITEM = "{\"name\":\"Seil\",\"weight\":3,\"profit\":9}";
	/**
	 * The expedition read back must equal this JSON exactly, field order included.
	 */
	private static final String BERG = "{\"name\":\"Berg\",\"items\":[" + ITEM
			+ ",{\"name\":\"Funk\",\"weight\":5,\"profit\":28},{\"name\":\"Zelt\",\"weight\":7,\"profit\":35},"
			+ "{\"name\":\"Kocher\",\"weight\":5,\"profit\":30},{\"name\":\"Karte\",\"weight\":2,\"profit\":14}]}";

	@TempDir
	static Path folder;

	private static String base;

	private static HttpClient client = HttpClient.newHttpClient();


	@BeforeAll
	static void start() throws Exception {
		System.setProperty("user.dir", folder.toString());
		int port;
		// Binding port 0 asks the system for a free port, and closing the socket frees it for the
		// server.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		base = "http://127.0.0.1:" + port;
		// The server object is not kept, since the tests reach it only over HTTP.
		new RestServer(new PelleFen(new File()), port);
		// Polls up to 50 times, 100 ms apart (about 5 s), until the server answers; a refused
		// connection throws IOException and causes the wait. If none succeeds, start still returns
		// and the first test request fails.
		for (int i = 0; i < 50; i++) {
			try {
				get("/exman");
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
	}


	@Test
	void savesListsAndLoadsExpeditions() throws Exception {
		assertTrue(get("/exman").startsWith("PelleFen REST-Schnittstelle"));
		assertEquals("No expeditions available.", get("/exman/expeditions"));
		assertEquals("Save done.", post("/exman/expedition", BERG));
		assertEquals("[\"Berg\"]", get("/exman/expeditions"));
		assertEquals(BERG, get("/exman/expedition/Berg"));
		assertEquals("Could not find expedition Mond.", get("/exman/expedition/Mond"));
	}


	@Test
	void packsWithAnAlgorithmOfTheList() throws Exception {
		assertEquals("[\"Simple\",\"HeavyFirst\",\"ProfitDensityFirst\",\"AllCombinations\",\"Pareto\"]", get("/exman/algorithms"));
		assertEquals("{\"name\":\"Packung\",\"items\":[{\"name\":\"Funk\",\"weight\":5,\"profit\":28},{\"name\":\"Kocher\",\"weight\":5,\"profit\":30}]}",
				post("/exman/pack?limit=10&algorithm=Pareto", BERG));
		// Twenty copies plus the last one make 21 items, one more than the 20 the reply names.
		assertEquals("Could not pack. 20 items exceeded.",
				post("/exman/pack?limit=10&algorithm=Simple", "{\"items\":[" + (ITEM + ",").repeat(20) + ITEM + "]}"));
	}


	@Test
	void answersAnUnknownUrl() throws Exception {
		assertEquals("The requested URL was not found. Please check your request.", get("/exman/unknown"));
	}


	private static String get(String path) throws Exception {
		return send(HttpRequest.newBuilder(URI.create(base + path)).build());
	}


	private static String post(String path, String json) throws Exception {
		return send(HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString(json)).build());
	}


	/**
	 * Only the body is returned and the status code is ignored, so errors are recognised by their
	 * message text.
	 */
	private static String send(HttpRequest request) throws Exception {
		return client.send(request, HttpResponse.BodyHandlers.ofString()).body();
	}
}
