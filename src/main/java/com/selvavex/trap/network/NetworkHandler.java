package com.selvavex.trap.network;

import android.content.Context;
import android.util.Log;

import com.selvavex.trap.MyConfig;
import com.selvavex.trap.RefrenceWrapper;
import com.selvavex.trap.potd.POTDHandler;
import com.selvavex.trap.potd.Player;

import generator.puzzle.WordInfoBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Client of the game's own server. Replies are JSON, turned here into the Vector/Hashtable shapes
 * MelvimexHandler reads. melviMexCall, getMelviMexPlayed, getWordCountForGameInterstitial and
 * getPlayeroftheDay block and are called off the UI thread; melviMexPlayed and hitPlayerOfTheDay
 * are called from the UI thread and start their own thread. A failed call is logged and leaves the
 * stored data as it was.
 */
public class NetworkHandler {

	/**
	 * The server's base address is the system property wordsearch.server, by default this machine.
	 */
	public static final String SERVER_PROPERTY = "wordsearch.server";
	public static final String DEFAULT_SERVER = "http://127.0.0.1:8737";
	private static final int TIMEOUT = 10000;
	private static final String TAG = "NetworkHandler";

	/**
	 * Form fields of a Player of the Day hit, in the order of the vector GameScreen builds.
	 */
	private static final String[] POTD_FIELDS = { "date", "deviceId", "name", "pic", "score", "gametime", "fbId" };

	RefrenceWrapper refrenceWrapper;

	public NetworkHandler(RefrenceWrapper refrenceWrapper) {
		this.refrenceWrapper = refrenceWrapper;
	}

	/**
	 * GET /daily gives {"ids":[yyyyMMdd, ...newest first], "packs":{"id":{"grid":100 letters row by
	 * row, "words":[...], "info":[{"word","row","col","dir"}]}}}. Each pack goes to
	 * handlerDailyPacks as [gameString, Vector words, ArrayList of WordInfoBean]. The counts are
	 * asked again afterwards, because handlerDailyPacks asks for them before it stores new packs.
	 */
	public void melviMexCall(Context context) {
		try {
			JSONObject json = new JSONObject(request("/daily", null));
			JSONArray ids = json.getJSONArray("ids");
			JSONObject packs = json.getJSONObject("packs");
			Vector<Integer> idVec = new Vector<Integer>();
			Hashtable<Integer, Vector> packHash = new Hashtable<Integer, Vector>();
			for (int i = 0; i < ids.length(); i++) {
				int id = ids.getInt(i);
				idVec.add(id);
				JSONObject pack = packs.optJSONObject(String.valueOf(id));
				if (pack == null)
					continue;
				Vector<String> words = new Vector<String>();
				JSONArray wordArray = pack.getJSONArray("words");
				for (int j = 0; j < wordArray.length(); j++)
					words.add(wordArray.getString(j));
				ArrayList<WordInfoBean> info = new ArrayList<WordInfoBean>();
				JSONArray infoArray = pack.getJSONArray("info");
				for (int j = 0; j < infoArray.length(); j++) {
					JSONObject o = infoArray.getJSONObject(j);
					info.add(new WordInfoBean(o.getString("word"), o.getInt("row"), o.getInt("col"), o.getInt("dir")));
				}
				Vector melvimexVec = new Vector();
				melvimexVec.add(pack.getString("grid"));
				melvimexVec.add(words);
				melvimexVec.add(info);
				packHash.put(id, melvimexVec);
			}
			Vector data = new Vector();
			data.add(idVec);
			data.add(packHash);
			refrenceWrapper.getMelvimexHandler().handlerDailyPacks(data, context);
			getMelviMexPlayed(context, idVec);
		} catch (Exception e) {
			Log.e(TAG, "melviMexCall: " + e);
		}
	}

	/**
	 * GET /played?ids=a,b gives {"a":count, "b":count}; handed on as [id → count, ids].
	 */
	public void getMelviMexPlayed(Context context, Vector idVec) {
		try {
			StringBuilder query = new StringBuilder();
			for (Object id : idVec)
				query.append(query.length() == 0 ? "" : ",").append(id);
			JSONObject json = new JSONObject(request("/played?ids=" + query, null));
			Hashtable<Integer, Integer> counts = new Hashtable<Integer, Integer>();
			for (Object id : idVec)
				counts.put((Integer) id, json.getInt(String.valueOf(id)));
			Vector data = new Vector();
			data.add(counts);
			data.add(idVec);
			refrenceWrapper.getMelvimexHandler().handlePeoplePlayed(data);
		} catch (Exception e) {
			Log.e(TAG, "getMelviMexPlayed: " + e);
		}
	}

	/**
	 * POST /played with id=packId: one more person played that pack. The reply is not needed,
	 * MelvimexHandler already counted the play locally.
	 */
	public void melviMexPlayed(Context context, final int packId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					request("/played", "id=" + packId);
				} catch (Exception e) {
					Log.e(TAG, "melviMexPlayed: " + e);
				}
			}
		}).start();
	}

	/**
	 * GET /adwordcount gives {"count":n}: an interstitial event every n found words, so never
	 * below 1.
	 */
	public void getWordCountForGameInterstitial(Context context) {
		try {
			MyConfig.AdsCount = Math.max(1, new JSONObject(request("/adwordcount", null)).getInt("count"));
		} catch (Exception e) {
			Log.e(TAG, "getWordCountForGameInterstitial: " + e);
		}
	}

	/**
	 * GET /potd gives the day's Player of the Day, or {} when nobody has one yet, which clears the
	 * stored one.
	 */
	public void getPlayeroftheDay(Context context) {
		try {
			POTDHandler.setPOTDToPref(context, toPlayer(new JSONObject(request("/potd", null))));
		} catch (Exception e) {
			Log.e(TAG, "getPlayeroftheDay: " + e);
		}
	}

	/**
	 * POST /potd with the fields of the daily result vector [date, deviceId, name, pic, score,
	 * gametime, fbId]; the server answers with the day's Player of the Day, which is stored.
	 */
	public void hitPlayerOfTheDay(Context context, Object vec) {
		final Context appContext = context.getApplicationContext();
		final Vector result = (Vector) vec;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					StringBuilder form = new StringBuilder();
					for (int i = 0; i < POTD_FIELDS.length; i++) {
						if (result.get(i) != null)
							form.append(form.length() == 0 ? "" : "&").append(POTD_FIELDS[i]).append('=')
									.append(URLEncoder.encode((String) result.get(i), "UTF-8"));
					}
					POTDHandler.setPOTDToPref(appContext, toPlayer(new JSONObject(request("/potd", form.toString()))));
				} catch (Exception e) {
					Log.e(TAG, "hitPlayerOfTheDay: " + e);
				}
			}
		}).start();
	}

	private static Player toPlayer(JSONObject json) {
		Player player = new Player();
		player.setPlayerName(json.optString("name", null));
		player.setScore(json.optString("score", null));
		player.setDate(json.optString("date", null));
		player.setProfilePic(json.optString("pic", null));
		player.setDeviceId(json.optString("deviceId", null));
		player.setId(json.optString("fbId", null));
		return player;
	}

	/**
	 * GET when form is null, otherwise POST of the url-encoded form. Returns the reply body.
	 */
	private static String request(String path, String form) throws IOException {
		URL url = new URL(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER) + path);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		try {
			if (form != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				body.write(buffer, 0, n);
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
