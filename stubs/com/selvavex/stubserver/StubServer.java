// Stands in for the game's own server that com.selvavex.trap.network.NetworkHandler talks to.
package com.selvavex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * A small HTTP server on the loopback answering, in JSON:
 * GET /daily (the packs of the last DAYS days, ids yyyyMMdd newest first, each a 10x10 grid
 * hiding the words of one line of packs.txt), GET /played?ids=a,b and POST /played id=a (people
 * played, growing with each hit), GET /adwordcount, GET /potd and POST /potd (the day's Player of
 * the Day: highest score, then the shorter game time). State lives in memory only.
 */
public class StubServer {

	static final int DEFAULT_PORT = 8737;
	static final int DAYS = 7;
	static final int SIZE = 10;
	static final int AD_WORD_COUNT = 3;
	/** Row and column steps of GameScreen's direction codes 0 to 7. */
	static final int[][] STEPS = { { 0, 1 }, { 1, 0 }, { 0, -1 }, { -1, 0 }, { -1, 1 }, { 1, 1 }, { 1, -1 }, { -1, -1 } };
	static final String[] POTD_FIELDS = { "date", "deviceId", "name", "pic", "score", "gametime", "fbId" };

	private final List<String[]> wordLists = new ArrayList<>();
	private final Map<String, Integer> played = new HashMap<>();
	private Map<String, String> potd;
	private String potdDay;
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		int port = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("Word search server stand-in on http://127.0.0.1:" + port);
	}

	/** Starts on 127.0.0.1 (port 0 picks a free one) and returns the port. */
	public int start(int port) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(
				StubServer.class.getResourceAsStream("packs.txt"), StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;)
			if (!line.isBlank() && !line.startsWith("#"))
				wordLists.add(line.trim().split("\\s+"));
		in.close();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	// The server's default executor runs one exchange at a time, so the state needs no lock.
	private void handle(HttpExchange exchange) throws IOException {
		boolean post = "POST".equals(exchange.getRequestMethod());
		Map<String, String> params = params(post
				? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
				: exchange.getRequestURI().getRawQuery());
		String body = null;
		switch (exchange.getRequestURI().getPath()) {
		case "/daily":
			body = daily();
			break;
		case "/played":
			body = post ? "{\"count\":" + played.merge(params.get("id"), 1, Integer::sum) + "}" : counts(params.get("ids"));
			break;
		case "/adwordcount":
			body = "{\"count\":" + AD_WORD_COUNT + "}";
			break;
		case "/potd":
			if (post)
				submit(params);
			body = potdJson();
			break;
		}
		byte[] out = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	private String daily() {
		StringBuilder ids = new StringBuilder();
		StringBuilder packs = new StringBuilder();
		LocalDate today = LocalDate.now();
		for (int i = 0; i < DAYS; i++) {
			LocalDate day = today.minusDays(i);
			String id = day.format(DateTimeFormatter.BASIC_ISO_DATE);
			String sep = i == 0 ? "" : ",";
			ids.append(sep).append(id);
			packs.append(sep).append('"').append(id).append("\":")
					.append(pack(wordLists.get((int) Math.floorMod(day.toEpochDay(), (long) wordLists.size())), Integer.parseInt(id)));
		}
		return "{\"ids\":[" + ids + "],\"packs\":{" + packs + "}}";
	}

	/**
	 * Hides the words in a grid, each in a straight line in one of the 8 directions, where its
	 * cells are free or already hold the same letter; a word that finds no place is left out. The
	 * other cells get random letters. The id seeds the random, so a pack is the same on every call.
	 */
	static String pack(String[] words, int seed) {
		Random random = new Random(seed);
		char[] grid = new char[SIZE * SIZE];
		StringBuilder placed = new StringBuilder();
		StringBuilder info = new StringBuilder();
		for (String word : words) {
			for (int tries = 0; tries < 500; tries++) {
				int dir = random.nextInt(8), row = random.nextInt(SIZE), col = random.nextInt(SIZE);
				if (fits(grid, word, row, col, STEPS[dir])) {
					for (int k = 0; k < word.length(); k++)
						grid[(row + k * STEPS[dir][0]) * SIZE + col + k * STEPS[dir][1]] = word.charAt(k);
					String sep = placed.length() == 0 ? "" : ",";
					placed.append(sep).append('"').append(word).append('"');
					info.append(sep).append("{\"word\":\"").append(word).append("\",\"row\":").append(row)
							.append(",\"col\":").append(col).append(",\"dir\":").append(dir).append('}');
					break;
				}
			}
		}
		for (int i = 0; i < grid.length; i++)
			if (grid[i] == 0)
				grid[i] = (char) ('A' + random.nextInt(26));
		return "{\"grid\":\"" + new String(grid) + "\",\"words\":[" + placed + "],\"info\":[" + info + "]}";
	}

	private static boolean fits(char[] grid, String word, int row, int col, int[] step) {
		for (int k = 0; k < word.length(); k++) {
			int r = row + k * step[0], c = col + k * step[1];
			if (r < 0 || r >= SIZE || c < 0 || c >= SIZE || (grid[r * SIZE + c] != 0 && grid[r * SIZE + c] != word.charAt(k)))
				return false;
		}
		return true;
	}

	private String counts(String ids) {
		StringBuilder json = new StringBuilder();
		for (String id : ids.split(","))
			json.append(json.length() == 0 ? "" : ",").append('"').append(id).append("\":").append(played.getOrDefault(id, 0));
		return "{" + json + "}";
	}

	/** Keeps the result if it is the first of the server's day or beats the day's best. */
	private void submit(Map<String, String> result) {
		String today = LocalDate.now().toString();
		if (potd == null || !today.equals(potdDay)
				|| Integer.parseInt(result.get("score")) > Integer.parseInt(potd.get("score"))
				|| (Integer.parseInt(result.get("score")) == Integer.parseInt(potd.get("score"))
						&& seconds(result.get("gametime")) < seconds(potd.get("gametime")))) {
			potd = result;
			potd.put("date", new SimpleDateFormat("dd-MMMM-yyyy", Locale.ENGLISH).format(new Date()));
			potdDay = today;
		}
	}

	private String potdJson() {
		if (potd == null || !LocalDate.now().toString().equals(potdDay))
			return "{}";
		StringBuilder json = new StringBuilder();
		for (String field : POTD_FIELDS)
			if (potd.get(field) != null)
				json.append(json.length() == 0 ? "" : ",").append('"').append(field).append("\":\"")
						.append(potd.get(field).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		return "{" + json + "}";
	}

	/** "HH:MM:SS" in seconds. */
	private static int seconds(String time) {
		int seconds = 0;
		for (String part : time.split(":"))
			seconds = seconds * 60 + Integer.parseInt(part);
		return seconds;
	}

	private static Map<String, String> params(String form) {
		Map<String, String> params = new HashMap<>();
		if (form != null)
			for (String pair : form.split("&"))
				if (pair.contains("="))
					params.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
		return params;
	}
}
