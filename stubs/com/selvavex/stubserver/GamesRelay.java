// Stands in for the Play Games real-time multiplayer and Google+ people servers: a relay on the loopback that the
// Play services stand-in of each app instance connects to (com.google.android.gms.games.multiplayer.realtime.RelayLink).
package com.selvavex.stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One line per message, its fields split by tabs; a thread per client. A client first says HELLO id name, then
 * PEOPLE (answered by PEOPLE and the id and name of every other player), CREATE variant auto(0|1) invitedIds
 * (comma separated), JOIN roomId, DECLINE roomId, LEAVE roomId, SEND roomId playerId base64. It is told
 * INVITED roomId inviterId inviterName, UNINVITED roomId, MSG roomId senderId base64, and
 * ROOM event roomId variant subjectIds, then id, name and J (joined) or L (left) of each participant, where the
 * event is CREATED or JOINED (to the player who created or joined), CONNECTED (subject: the peers newly
 * connected to the player), DECLINED or LEFT (subject: that peer). An auto-match CREATE joins the waiting room of
 * another player with the same variant if there is one. A client whose connection ends leaves its rooms.
 */
public class GamesRelay {

	static final int DEFAULT_PORT = 8738;

	private final Map<String, Client> players = new LinkedHashMap<>();
	private final List<Client> clients = new ArrayList<>();
	private final Map<String, Room> rooms = new LinkedHashMap<>();
	private int lastRoom;
	private ServerSocket server;

	public static void main(String[] args) throws IOException {
		int port = new GamesRelay().start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("Play Games relay stand-in on 127.0.0.1:" + port);
	}

	/** Starts on 127.0.0.1 (port 0 picks a free one) and returns the port. */
	public int start(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try {
				while (true) {
					Client client = new Client(server.accept());
					synchronized (this) {
						clients.add(client);
					}
					new Thread(() -> serve(client)).start();
				}
			} catch (IOException e) {
				// stopped
			}
		}).start();
		return server.getLocalPort();
	}

	public synchronized void stop() throws IOException {
		server.close();
		for (Client client : clients)
			client.socket.close();
	}

	private void serve(Client client) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(client.socket.getInputStream(), StandardCharsets.UTF_8));
			for (String line; (line = in.readLine()) != null;)
				handle(client, line.split("\t", -1));
		} catch (IOException e) {
			// the client went away
		}
		synchronized (this) {
			for (Room room : new ArrayList<>(rooms.values()))
				if (room.members.contains(client))
					leave(client, room);
			players.remove(client.id, client);
			clients.remove(client);
		}
	}

	private synchronized void handle(Client client, String[] f) {
		Room room = f.length > 1 ? rooms.get(f[1]) : null;
		switch (f[0]) {
		case "HELLO":
			client.id = f[1];
			client.name = f[2];
			players.put(client.id, client);
			break;
		case "PEOPLE":
			StringBuilder people = new StringBuilder("PEOPLE");
			for (Client p : players.values())
				if (p != client)
					people.append('\t').append(p.id).append('\t').append(p.name);
			client.send(people.toString());
			break;
		case "CREATE":
			create(client, Integer.parseInt(f[1]), f[2].equals("1"), f[3]);
			break;
		case "JOIN":
			if (room != null && room.invited.remove(client.id)) {
				room.add(client);
				event(client, "JOINED", room, "");
				connect(client, room);
			}
			break;
		case "DECLINE":
			if (room != null && room.invited.remove(client.id))
				for (Client member : room.members)
					event(member, "DECLINED", room, client.id);
			break;
		case "LEAVE":
			if (room != null && room.members.contains(client))
				leave(client, room);
			break;
		case "SEND":
			Client to = players.get(f[2]);
			if (room != null && room.members.contains(client) && room.members.contains(to))
				to.send("MSG\t" + room.id + "\t" + client.id + "\t" + f[3]);
			break;
		}
	}

	private void create(Client client, int variant, boolean auto, String invited) {
		if (auto && invited.isEmpty())
			for (Room room : rooms.values())
				if (room.auto && room.variant == variant && room.members.size() == 1 && !room.members.contains(client)) {
					room.add(client);
					event(client, "CREATED", room, "");
					connect(client, room);
					return;
				}
		Room room = new Room("room" + ++lastRoom, variant, auto);
		rooms.put(room.id, room);
		room.add(client);
		event(client, "CREATED", room, "");
		for (String id : invited.split(","))
			if (!id.isEmpty()) {
				room.invited.add(id);
				if (players.containsKey(id))
					players.get(id).send("INVITED\t" + room.id + "\t" + client.id + "\t" + client.name);
			}
	}

	/** The newcomer hears of the others first, so it knows the room before their first message reaches it. */
	private void connect(Client newcomer, Room room) {
		StringBuilder others = new StringBuilder();
		for (Client member : room.members)
			if (member != newcomer)
				others.append(others.length() == 0 ? "" : ",").append(member.id);
		event(newcomer, "CONNECTED", room, others.toString());
		for (Client member : room.members)
			if (member != newcomer)
				event(member, "CONNECTED", room, newcomer.id);
	}

	private void leave(Client client, Room room) {
		room.members.remove(client);
		for (Client member : room.members)
			event(member, "LEFT", room, client.id);
		if (room.members.isEmpty()) {
			rooms.remove(room.id);
			for (String id : room.invited)
				if (players.containsKey(id))
					players.get(id).send("UNINVITED\t" + room.id);
		}
	}

	private void event(Client to, String event, Room room, String subject) {
		StringBuilder line = new StringBuilder("ROOM\t" + event + "\t" + room.id + "\t" + room.variant + "\t" + subject);
		for (Client p : room.participants)
			line.append('\t').append(p.id).append('\t').append(p.name).append('\t').append(room.members.contains(p) ? "J" : "L");
		to.send(line.toString());
	}

	private static class Room {
		final String id;
		final int variant;
		final boolean auto;
		final List<Client> participants = new ArrayList<>();
		final List<Client> members = new ArrayList<>();
		final Set<String> invited = new HashSet<>();

		Room(String id, int variant, boolean auto) {
			this.id = id;
			this.variant = variant;
			this.auto = auto;
		}

		void add(Client client) {
			participants.add(client);
			members.add(client);
		}
	}

	private static class Client {
		final Socket socket;
		final Writer out;
		String id;
		String name;

		Client(Socket socket) throws IOException {
			this.socket = socket;
			out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
		}

		void send(String line) {
			try {
				out.write(line + "\n");
				out.flush();
			} catch (IOException e) {
				// its reader thread sees the end and leaves its rooms
			}
		}
	}
}
