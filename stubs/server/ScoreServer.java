/*
 * Stand-in for the game's score server, kept in memory: it records each player's highest score and
 * answers the leaderboard as JSON, and the partner-ad address with a page holding one link.
 * Start it with `java stubs/server/ScoreServer.java [port]` (8080 by default).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

	// Player name to {platform, score, country}.
	private final Map<String, String[]> players = new LinkedHashMap<String, String[]>();
	private final HttpServer http;

	public ScoreServer(int port) throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/leaderboard", this::leaderboard);
		http.createContext("/partnerads", this::partnerAd);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public synchronized void record(String user, String platform, long score, String country) {
		String[] known = players.get(user);
		if (known == null || Long.parseLong(known[1]) < score)
			players.put(user, new String[] { platform, String.valueOf(score), country });
	}

	private void leaderboard(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
				kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String user = query.get("user");
		long score = Long.parseLong(query.get("score"));
		String country = query.get("cc");
		StringBuilder json = new StringBuilder("{\"scores\":[");
		int rank = 1;
		List<String> rows = new ArrayList<String>();
		synchronized (this) {
			record(user, "A", score, country);
			long best = Long.parseLong(players.get(user)[1]);
			for (Map.Entry<String, String[]> player : players.entrySet()) {
				String[] p = player.getValue();
				if ("true".equals(query.get("local")) && !p[2].equals(country))
					continue;
				if (Long.parseLong(p[1]) > best)
					rank++;
				rows.add("{\"user\":\"" + escape(player.getKey()) + "\",\"pform\":\"" + p[0] + "\",\"score\":\"" + p[1]
					+ "\",\"cc\":\"" + escape(p[2]) + "\"}");
			}
		}
		json.append(String.join(",", rows)).append("],\"rankandcount\":\"").append(rank).append('/').append(rows.size()).append("\"}");
		send(exchange, "application/json", json.toString());
	}

	private void partnerAd(HttpExchange exchange) throws IOException {
		send(exchange, "text/html", "<html><body><a href=\"http://localhost:" + port()
			+ "/?a=1&_AP_FLURRY_=Click%20-%20Top\">Play more games</a></body></html>");
	}

	private static String escape(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private static void send(HttpExchange exchange, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws Exception {
		ScoreServer server = new ScoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Score server listening on port " + server.port());
	}
}
