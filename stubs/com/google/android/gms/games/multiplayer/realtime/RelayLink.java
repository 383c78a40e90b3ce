// Part of the Play services stand-in (no Play services class): this process's connection to the relay
// com.selvavex.stubserver.GamesRelay, which stands in for the Play Games and Google+ servers. It registers the local
// player, carries the requests of RealTimeMultiplayer, Invitations and PlusClient, and calls their listeners on
// the main thread with what the relay reports, in the order the relay reports it.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Keeps one link per relay address, reopening when the address property changes or the link has
 * closed. Connect and then HELLO run in that order on the out thread. The relay-in thread posts
 * each tab-split line to the main thread, where INVITED, UNINVITED, MSG and ROOM go to listeners
 * and any other line goes to the oldest ask callback. A CREATED event takes the oldest config from
 * creating, and later events find it in rooms. Participant ids are relay player ids prefixed with
 * p_.
 */
public final class RelayLink {

	/** System property holding the relay's address as host:port. */
	public static final String ADDRESS = "gms.relay";
	public static final String DEFAULT_ADDRESS = "127.0.0.1:8738";

	private static RelayLink link;

	private final String address;
	private final Handler main = new Handler(Looper.getMainLooper());
	// Connecting and writing run here in order, off the main thread.
	private final ExecutorService out = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "relay-out");
		t.setDaemon(true);
		return t;
	});
	private Writer writer;
	private volatile boolean closed;
	final Map<String, RoomConfig> rooms = new HashMap<>();
	final Queue<RoomConfig> creating = new LinkedList<>();
	private final Queue<Consumer<String[]>> replies = new LinkedList<>();
	private OnInvitationReceivedListener invitationListener;

	/** Connects on sign-in, again when the relay went away or its address changed, and registers the player. */
	public static synchronized RelayLink open() {
		String address = System.getProperty(ADDRESS, DEFAULT_ADDRESS);
		if (link == null || link.closed || !link.address.equals(address))
			link = new RelayLink(address);
		return link;
	}

	public static synchronized RelayLink get() {
		return link == null ? open() : link;
	}

	private RelayLink(String address) {
		this.address = address;
		out.execute(() -> {
			try {
				Socket socket = new Socket(address.substring(0, address.lastIndexOf(':')),
						Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
				writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				Thread reader = new Thread(() -> read(in), "relay-in");
				reader.setDaemon(true);
				reader.start();
			} catch (IOException e) {
				closed = true;
				Log.w("RelayLink", "no relay at " + address + ": " + e);
			}
		});
		Player me = Games.Players.getCurrentPlayer(null);
		send("HELLO", me.getPlayerId(), me.getDisplayName());
	}

	private void read(BufferedReader in) {
		try {
			for (String line; (line = in.readLine()) != null;) {
				String[] fields = line.split("\t", -1);
				main.post(() -> dispatch(fields));
			}
		} catch (IOException e) {
			// the relay went away
		}
		closed = true;
	}

	public void send(String... fields) {
		out.execute(() -> {
			try {
				if (writer != null) {
					writer.write(String.join("\t", fields) + "\n");
					writer.flush();
				}
			} catch (IOException e) {
				closed = true;
			}
		});
	}

	/** Sends a request whose answer (the next line that is no event) goes to reply. */
	public void ask(Consumer<String[]> reply, String... request) {
		replies.add(reply);
		send(request);
	}

	public void setInvitationListener(OnInvitationReceivedListener listener) {
		invitationListener = listener;
	}

	void send(byte[] data, String roomId, String recipientParticipantId) {
		send("SEND", roomId, recipientParticipantId.substring("p_".length()), Base64.getEncoder().encodeToString(data));
	}

	private void dispatch(String[] f) {
		switch (f[0]) {
		case "INVITED":
			if (invitationListener != null)
				invitationListener.onInvitationReceived(new Invitation(f[1], new Participant(new Player(f[2], f[3]), Participant.STATUS_JOINED)));
			break;
		case "UNINVITED":
			if (invitationListener != null)
				invitationListener.onInvitationRemoved(f[1]);
			break;
		case "MSG":
			if (rooms.containsKey(f[1]))
				rooms.get(f[1]).messageReceivedListener.onRealTimeMessageReceived(new RealTimeMessage("p_" + f[2], Base64.getDecoder().decode(f[3])));
			break;
		case "ROOM":
			room(f);
			break;
		default:
			replies.remove().accept(f);
		}
	}

	private void room(String[] f) {
		RoomConfig config = f[1].equals("CREATED") ? creating.poll() : rooms.get(f[2]);
		if (config == null)
			return;
		rooms.put(f[2], config);
		ArrayList<Participant> participants = new ArrayList<>();
		for (int i = 5; i < f.length; i += 3)
			participants.add(new Participant(new Player(f[i], f[i + 1]), f[i + 2].equals("J") ? Participant.STATUS_JOINED : Participant.STATUS_LEFT));
		Room room = new Room(f[2], Integer.parseInt(f[3]), participants);
		ArrayList<String> peers = new ArrayList<>();
		for (String id : f[4].split(","))
			if (!id.isEmpty())
				peers.add("p_" + id);
		RoomUpdateListener update = config.roomUpdateListener;
		RoomStatusUpdateListener status = config.roomStatusUpdateListener;
		switch (f[1]) {
		case "CREATED":
			// Room callbacks always get STATUS_OK here, unlike Play services, where create or join
			// can report an error status.
			update.onRoomCreated(GamesStatusCodes.STATUS_OK, room);
			break;
		case "JOINED":
			update.onJoinedRoom(GamesStatusCodes.STATUS_OK, room);
			break;
		case "CONNECTED":
			status.onPeerJoined(room, peers);
			status.onRoomConnecting(room);
			status.onConnectedToRoom(room);
			status.onPeersConnected(room, peers);
			update.onRoomConnected(GamesStatusCodes.STATUS_OK, room);
			break;
		case "DECLINED":
			status.onPeerDeclined(room, peers);
			break;
		case "LEFT":
			status.onPeersDisconnected(room, peers);
			status.onPeerLeft(room, peers);
			break;
		}
	}
}
