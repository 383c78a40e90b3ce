/*
 * Keeps two player records, the local player and the player of the day, in one private
 * SharedPreferences file under separate key sets, along with a login flag. It also reformats date
 * strings and fetches profile pictures over the network. The picture helpers turn bitmaps into
 * circular images, either straight away or, for an ImageView, after its next layout. Every
 * preference method looks the file up again and commits its writes before returning.
 */
package com.selvavex.trap.potd;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.media.ThumbnailUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.syvatec.wordsearch.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class POTDHandler {
	/**
	 * Used as a key inside the "potd" preferences file, not as a file name of its own.
	 */
	public static String prefNameLoginStatus = "fblogin";
	/**
	 * Reassigned by every preference method, so it only holds the most recently fetched instance.
	 */
	private static SharedPreferences mPrefs;
	private static String prefName = "potd";
	public static final String id = "PLAYER_ID";
	public static final String playerName = "PLAYER_NAME";
	public static final String profilePic = "PROFILE_PIC";
	public static final String date = "PLAYER_DATE";
	public static final String score = "PLAYER_SCORE";
	public static final String deviceId = "DEVICE_ID";
	/**
	 * The POTD_* keys keep the player of the day apart from the PLAYER_* keys of the local player,
	 * so both records sit in the same file.
	 */
	public static final String potdName = "POTD_NAME";
	public static final String potdScore = "POTD_SCORE";
	public static final String potdDate = "POTD_DATE";
	public static final String potdProfilePic = "POTD_PROFILE_PIC_URL";
	public static final String potdDeviceId = "POTD_DEVICE_ID";
	public static final String potdFBId = "POTD_FB_ID";
	public static final String pendingPOTDHit = "POTD_PENDING_HIT";
	public static final String gameTime = "GAME_TIME";

	Context context;

	/**
	 * Written by the layout callback in getCicularBitmap just before they size the circle.
	 */
	static int actualwidth;
	static int actualheight;


	/**
	 * Any key never written comes back as null, so a fresh install yields a Player whose fields
	 * are all null.
	 */
	public static Player getPlayerFromPref(Context ctx) { 
		Player player = new Player();
		mPrefs = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		player.setId(mPrefs.getString(id, null));
		player.setPlayerName(mPrefs.getString(playerName, null));
		player.setProfilePic(mPrefs.getString(profilePic, null));
		player.setDate(mPrefs.getString(date, null));
		player.setScore(mPrefs.getString(score, null));
		player.setDeviceId(mPrefs.getString(deviceId, null));
		player.setGametime(mPrefs.getString(gameTime, null));
		return player;
	}

	/**
	 * commit writes to storage synchronously, so a following getPlayerFromPref sees these values.
	 */
	public static void setPlayerToPref(Context ctx, Player player) {
		mPrefs = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString(id, player.getId());
		editor.putString(playerName, player.getPlayerName());
		editor.putString(profilePic, player.getProfilePic());
		editor.putString(date, player.getDate());
		editor.putString(score, player.getScore());
		editor.putString(deviceId, player.getDeviceId());
		editor.putString(gameTime, player.getGametime());
		editor.commit();
	}

	/**
	 * The player of the day's id comes from POTD_FB_ID, and no game time is stored for this
	 * record.
	 */
	public static Player getPOTDFromPref(Context ctx) { 
		Player player = new Player();
		mPrefs = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		player.setPlayerName(mPrefs.getString(potdName, null));
		player.setScore(mPrefs.getString(potdScore, null));
		player.setDate(mPrefs.getString(potdDate, null));
		player.setProfilePic(mPrefs.getString(potdProfilePic, null));
		player.setDeviceId(mPrefs.getString(potdDeviceId, null));
		player.setId(mPrefs.getString(potdFBId, null));
		return player;
	}

	public static void setPOTDToPref(Context ctx, Player player) {
		mPrefs = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString(potdDeviceId, player.getDeviceId());
		editor.putString(potdName, player.getPlayerName());
		editor.putString(potdScore, player.getScore());
		editor.putString(potdDate, player.getDate());
		editor.putString(potdProfilePic, player.getProfilePic());
		editor.putString(potdFBId, player.getId());
		editor.commit();
	}

	/**
	 * Stays false until setLoginStatusToPref runs; no method here sets it back to false.
	 */
	public static boolean getLoginStatusFromPref(Context ctx) {
		mPrefs = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		return mPrefs.getBoolean(prefNameLoginStatus, false);
	}

	public static void setLoginStatusToPref(Context ctx){
		mPrefs = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean(prefNameLoginStatus, true);
		editor.commit();
	}

	/**
	 * Parses inputDate with inputFormat and reprints it with outputFormat, both in the default
	 * locale. When the input does not match inputFormat, the error is logged and an empty string
	 * is returned.
	 */
	public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate){
		String outputDate="";
		SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
		SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());
		try {
			Date d=df_input.parse(inputDate);
			outputDate= df_output.format(d);

		} catch (ParseException e) {
			Log.e("","ParseException - dateFormat");
		}
		return outputDate;

	}

	
	/**
	 * Blocks on the network, so it must run off the UI thread. The result is null when the
	 * response body does not decode as an image.
	 */
	public static Bitmap getFacebookProfilePicture(String userID) throws SocketException, SocketTimeoutException,
			MalformedURLException, IOException, Exception{
		String imageURL="http://graph.facebook.com/"+userID+"/picture?type=small";
		URL url = new URL(imageURL);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setDoInput(true);
		connection.connect();
		InputStream input = connection.getInputStream();
		Bitmap bitmap = BitmapFactory.decodeStream(input);
		input.close();
		return bitmap;
	}

	/**
	 * A null bitmap leaves the stream empty, so the result is an empty string. For PNG the quality
	 * argument is ignored because the format is lossless.
	 */
	public static String bitmapToBase64(Bitmap b) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if (b != null) {
			// convert bitmap to byte
			b.compress(Bitmap.CompressFormat.PNG, 0, baos);
		}
		byte[] imageBytes = baos.toByteArray();

		return Base64.encodeToString(imageBytes, Base64.DEFAULT);
	}

	//Getting Cropped Circular Image
	public static Bitmap getCicularBitmap(final Context activity, final Bitmap b,final  ImageView imageView) {
		// The circle is built only once the view has been laid out and its size is known; the
		// method itself returns the input bitmap unchanged, and the circular image is later set on
		// imageView directly.
		ViewTreeObserver observer = imageView
				.getViewTreeObserver();
		observer
		.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				Bitmap bitmap=b;
				if(bitmap==null){
					bitmap= BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_profile);
				}
				// Both sides take the view's height, so the target is a square whose side is that
				// height.
				actualheight = imageView.getHeight();
				actualwidth = imageView.getHeight();
				// Before measuring, the view reports 0, so the size falls back to half the
				// bitmap's height; a 200-pixel-tall bitmap gives a 100 by 100 square.
				if(actualheight==0 || actualwidth==0){
					actualheight=bitmap.getHeight()/2;
					actualwidth=actualheight;
				}
				try{
					// Scales and center-crops the bitmap to the target square, so the shader below
					// draws it without stretching.
					bitmap= ThumbnailUtils.extractThumbnail(bitmap, actualwidth, actualheight);	
				}catch(Exception e){
					e.printStackTrace();
				}
				Bitmap circleBitmap = Bitmap.createBitmap(actualwidth, actualheight,
						Bitmap.Config.ARGB_8888);
				BitmapShader shader = new BitmapShader (bitmap,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
				Paint paint = new Paint();
				paint.setShader(shader);
				paint.setAntiAlias(true);
				Canvas c = new Canvas(circleBitmap);
				// A circle of radius half the side, centered in the square; for a side of 100 that
				// is center (50, 50) and radius 50, touching all four edges.
				c.drawCircle(actualwidth / 2, actualheight / 2,
						actualwidth / 2, paint);
				imageView.setImageBitmap(circleBitmap);
				// Removing the listener makes the image be built once instead of on every later
				// layout pass.
				imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
		return b;
	}

	//Getting Cropped Circular Image
	public static Bitmap getCroppedBitmap(Bitmap bitmap) {
		// The output has the source's size and an alpha channel, so the area outside the circle
		// can be transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		// Only the alpha of this mask circle counts, because SRC_IN keeps just the alpha of what
		// was drawn first.
		paint.setColor(0xff424242);
		// The radius is half the width, so for a 100 by 60 bitmap the circle centered at (50, 30)
		// reaches past the top and bottom and is clipped there.
		canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
				bitmap.getWidth() / 2, paint);
		// With SRC_IN, the bitmap's pixels are kept only where the circle was drawn, and
		// everything else stays transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * Downloads and decodes the image before returning, so it must not be called on the UI
	 * thread. The result is null when the image cannot be read.
	 */
	public static Bitmap downloadImageFromURL(String url,Context context){
		Bitmap bitmap = null;
		try {
			InputStream input = new URL(url).openStream();
			bitmap = BitmapFactory.decodeStream(input);
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}


}
